/*
 * Reads and writes the app's lock settings through Android SharedPreferences: which lock types are
 * on, the intruder and dial-launch switches, fingerprint, face-down, the stored secrets and the
 * security question. Each static helper opens the default preferences and commits one value at
 * once. An instance instead works on its own file and turns string resource ids into key names
 * through its context. Instance writes share one editor: putValue and putString only stage
 * changes, and nothing is stored until saveChanges applies the batch. getCurrentLockType maps the
 * stored lock type to 1, 2 or 0, and isCurrentPasswordEmpty uses that number to pick which secret
 * to check.
 */
package app.ads.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.midaza.securefolderlock.applock.safefolderlock.R;

/**
 * Two separate stores: the static methods use the default shared preferences (the security question
 * and answer excepted), the instance methods use the "pref_file_default" file. A key written through one side is never seen by the other.
 */
public class AppPrefs {
    public final Context context;
    public final SharedPreferences prefs;
    /**
     * Pending batch shared by putValue, putString and editor(). getEditor creates it lazily and
     * saveChanges drops it, so several puts land together in one apply.
     */
    public SharedPreferences.Editor editor;

    public AppPrefs(Context context) {
        this.context = context;
        // All instances opened with this file name on the same context read and write the same
        // values.
        this.prefs = context.getSharedPreferences(
                "pref_file_default",
                Context.MODE_PRIVATE
        );
    }
    /**
     * Static setters use commit, which blocks until the value is written, unlike the instance
     * batch that saveChanges applies in the background.
     */
    public static void setPinEnabled(Context context, Boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_switch_pin", enabled).
                commit();
    }

    public static void setPasswordEnabled(Context context, Boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_switch_password", enabled).
                commit();
    }

    public static void setPatternEnabled(Context context, Boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_switch_pattern", enabled).
                commit();
    }

    public static String getDefaultLink(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_default_link", null);
    }

    public static boolean isIntruderSwitchOn(Context context) {
        // Defaults to true when never set, while the other switches in this class default to
        // false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("PREF_INTRUDER_SWITCH_ON", true);
    }

    public static boolean isFirstPasswordSet(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_is_first_password_set", false);
    }

    public static boolean isDialLaunch(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_key_dial_launch", false);
    }

    public static String getPassword(Context context) {
        // Returns the empty string rather than null when no password has been saved.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_password", "");
    }

    public static String getSecurityAnswer(Context context) {
        // Reads from the instance file rather than the default preferences, and returns null when
        // no answer is stored.
        return new AppPrefs(context).getStringPref(R.string.preference_security_answer);
    }

    public static String getSecurityQuestion(Context context) {
        return new AppPrefs(context).getStringPref(R.string.preference_security_question);
    }

    public static boolean isFingerPrintEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_switch_finger_print", false);
    }

    public static boolean isPinEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_switch_pin", false);
    }

    public static boolean isPasswordEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_switch_password", false);
    }

    public static boolean isPatternEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_switch_pattern", false);
    }

    public static void setIntruderSwitchOn(Context context, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("PREF_INTRUDER_SWITCH_ON", enabled).commit();
    }

    public static void setDialLaunch(Context context, Boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_key_dial_launch", enabled).
                commit();
    }

    public static void setFingerPrintEnabled(Context context, Boolean focus) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_switch_finger_print", focus).
                commit();
    }

    public void setFaceDownEnabled(boolean enabled) {
        // Writes straight to the instance file with its own commit, bypassing the shared editor
        // batch.
        prefs.edit().putBoolean("facedownn_data", enabled).commit();
    }

    public void saveChanges() {
        // apply writes in the background; clearing editor afterwards makes the next getEditor
        // start a fresh batch instead of reusing the one just applied.
        getEditor().apply();
        editor = null;
    }

    public SharedPreferences.Editor getEditor() {
        if (editor == null)
            editor = prefs.edit();
        return editor;
    }


    public boolean getBooleanPref(int pref_key_fingerprint, Boolean defaultVal) {
        // Falls back to defaultVal only when the key is absent; a stored false comes back as
        // false.
        Boolean b = getStoredBoolean(pref_key_fingerprint);
        return b == null ? defaultVal : b;
    }

    public final Boolean getStoredBoolean(int key_res) {
        String k = context.getString(key_res);
        // Returns null for a missing key so callers can tell a setting that was never written from
        // a stored false.
        return prefs.contains(k) ? prefs.getBoolean(k, false) : null;
    }

    public int getCurrentLockType() {
        String k = context.getString(R.string.pref_key_lock_type);
        String password = null;
        // A missing key counts as the password type, so a fresh install reports 1.
        if (prefs.contains(k))
            password = prefs.getString(k, null);
        else
            password = context.getString(R.string.pref_val_lock_type_password);

        if (password.equals(context.getString(R.string.pref_val_lock_type_password))) {
            Log.i("TAG", "getCurrentLockTypeInt: TYPE_PASSWORD ");
            return 1;
        } else if (password.equals(context.getString(R.string.pref_val_lock_type_pattern))) {
            Log.i("TAG", "getCurrentLockTypeInt: TYPE_PATTERN ");
            return 2;
        } else {
            // Any stored string that matches neither resource value maps to 0.
            return 0;
        }
    }


    public boolean isFaceDownEnabled(boolean defaultBoolean) {
        return prefs.getBoolean("facedownn_data", defaultBoolean);
    }
    public int getIntPref(int key_res, int defaultInt) {
        String k = context.getString(key_res);
        int defaulVal = prefs.contains(k) ? prefs.getInt(k, 0) : 0;
        // A stored 0 is treated like a missing key: with defaultInt 4, both a stored 0 and no
        // entry give 4, while a stored 7 gives 7.
        return defaulVal != 0 ? defaulVal : defaultInt;
    }

    public String getStringPref(int pref_key_password) {
        return prefs.getString(context.getString(pref_key_password), null);
    }

    public int getInt(int key_res, int defaultInt) { return getIntPref(key_res, defaultInt); }
    public boolean getBoolean(int key_res, boolean defaultVal) { return getBooleanPref(key_res, defaultVal); }
    public Boolean getBoolean(int key_res) { return getStoredBoolean(key_res); }
    public String getString(int key_res) { return getStringPref(key_res); }
    public String getPrefString(int key_res) { return getStringPref(key_res); }
    public SharedPreferences.Editor editor() { return getEditor(); }

    public boolean isBlocked() {
        return false;
    }

    public static boolean isDialLaunchEnabled(Context context) { return isDialLaunch(context); }

    public static String getDialLaunchPassword(Context context) {
        // The dial-launch number lives in the instance file as well; null when none has been
        // saved.
        return new AppPrefs(context).getStringPref(R.string.pref_key_dial_launch_number);
    }

    public boolean isCurrentPasswordEmpty() {
        int type = getCurrentLockType();
        String password = null;
        Log.i("TAG", "getCurrentPassword: " + type);
        // 1 = password lock, 2 = pattern lock
        switch (type) {
            case 1:
                password = getStringPref(R.string.pref_key_password);
                break;
            case 2:
                password = getStringPref(R.string.pref_key_pattern);
                break;
        }
        Log.i("TAG", "isCurrentPasswordEmpty: " + (password == null || password.isEmpty()));
        // For type 0 neither key is read, so password stays null and the result is true.
        return password == null || password.isEmpty();
    }



    /**
     * Stages the value in the shared editor without writing it, so the caller must call
     * saveChanges or commit the returned editor. A null value matches none of the instanceof
     * checks and throws the unknown type exception.
     */
    public SharedPreferences.Editor putValue(int key_res, Object value) {
        String key = context.getString(key_res);
        if (key == null) throw new IllegalArgumentException("No resource matched key resource id");
        SharedPreferences.Editor editor = getEditor();
        if (value instanceof String)
            editor.putString(key, (String) value);
        else if (value instanceof Integer)
            editor.putInt(key, (Integer) value);
        else if (value instanceof Boolean)
            editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Float)
            editor.putFloat(key, (Float) value);
        else if (value instanceof Long)
            editor.putLong(key, (Long) value);
        else
            throw new IllegalArgumentException("Unknown data type");
        return editor;
    }

    public SharedPreferences.Editor putString(int keyResId, String pin) {
        SharedPreferences.Editor editor = getEditor();
        // Staged only; saveChanges must follow. Passing a null pin to Editor.putString removes the
        // key once the batch is written.
        editor.putString(context.getString(keyResId), pin);

        return editor;
    }

}
