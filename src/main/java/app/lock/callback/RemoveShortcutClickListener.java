/*
 * Confirms removing the launcher shortcut. It closes the settings dialog, disables the
 * MainActivityAlias component, and broadcasts a launcher request to remove the home-screen
 * shortcut that points at IndexActivity3. It then records the change in preferences and in the
 * custom-call switch.
 */
package app.lock.callback;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.IndexActivity3;
import com.midaza.securefolderlock.applock.safefolderlock.settings.SettingNextActivity;

import app.ads.dialogs.AppPrefs;

public class RemoveShortcutClickListener implements View.OnClickListener {
    public final SettingNextActivity activity;
    public final PackageManager packageManager;

    public RemoveShortcutClickListener(SettingNextActivity activity, PackageManager packageManager) {
        this.activity = activity;
        this.packageManager = packageManager;
    }

    @Override
    public void onClick(View view) {
        activity.alertDialog.dismiss();
        // Disable the launcher alias and remove its home screen shortcut
        ComponentName componentName = new ComponentName(activity, "com.midaza.securefolderlock.applock.safefolderlock.MainActivityAlias");
        // 2 is COMPONENT_ENABLED_STATE_DISABLED and flag 1 is DONT_KILL_APP, so the running
        // process is not killed by the change.
        packageManager.setComponentEnabledSetting(componentName, 2, 1);
        Activity context = activity;
        Intent shortcutIntent = new Intent(context, IndexActivity3.class);
        shortcutIntent.setAction("android.intent.action.MAIN");
        Intent intent = new Intent();
        // The launcher identifies the shortcut to remove by this target intent and name, so they
        // must match the installed shortcut.
        intent.putExtra("android.intent.extra.shortcut.INTENT", shortcutIntent);
        intent.putExtra("android.intent.extra.shortcut.NAME", "Secure Folder");
        intent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
        context.sendBroadcast(intent);
        // commit() writes synchronously, so pref_app_shortcut is already false on disk before the
        // switch is updated.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_app_shortcut", false).commit();
        // Removing the shortcut turns the custom-call switch on and stores true for dial launch,
        // the opposite of ShortcutOffClickListener.
        activity.switchCustomCall.setChecked(true);
        AppPrefs.setDialLaunch(activity, Boolean.TRUE);
    }
}
