/*
 * Closes the settings dialog, turns the custom-call switch off and stores false for dial launch.
 * This is the reverse of what RemoveShortcutClickListener sets, but the launcher alias and
 * shortcut are left untouched.
 */
package app.lock.callback;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.settings.SettingNextActivity;

import app.ads.dialogs.AppPrefs;

public class ShortcutOffClickListener implements View.OnClickListener {
    public final SettingNextActivity activity;

    public ShortcutOffClickListener(SettingNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.alertDialog.dismiss();
        activity.switchCustomCall.setChecked(false);
        AppPrefs.setDialLaunch(activity, Boolean.FALSE);
    }
}
