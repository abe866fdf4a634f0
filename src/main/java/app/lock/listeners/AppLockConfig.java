/*
 * Snapshots the lock settings when constructed. The password, the pattern, the theme parsed from
 * JSON, the vibrate flag (default false) and the value of getCurrentLockType come from AppPrefs.
 * The orientation, the message and the attempt limit of 3 are fixed. Later preference changes are
 * not seen by an existing instance.
 */
package app.lock.listeners;

import android.content.Context;

import app.ads.dialogs.AppPrefs;

import com.google.gson.Gson;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.model.Theme;

import java.io.Serializable;

/**
 * Configurations and customizations for app lock
 */
public class AppLockConfig implements Serializable {
    /**
     * Because the class is Serializable, serializing an instance also requires Theme to be
     * Serializable.
     */
    public int lockTimeout;
    public String orientation;
    public String lockMessage;
    public String password, pattern;
    public Theme theme;
    public int attemptLimit;
    public Boolean vibrate;

    public AppLockConfig(Context context) {
        AppPrefs prefs = new AppPrefs(context);
        lockTimeout = prefs.getCurrentLockType();
        orientation = "portrait";
        lockMessage = "Enter password to unlock";
        password = prefs.getStringPref(R.string.pref_key_password);
        theme = new Gson().fromJson(prefs.getStringPref(R.string.pref_theme), Theme.class);
        vibrate = prefs.getBooleanPref(R.string.pref_key_vibrate, false);
        password = prefs.getStringPref(R.string.pref_key_password);
        pattern = prefs.getStringPref(R.string.pref_key_pattern);
        attemptLimit = 3;
    }
}
