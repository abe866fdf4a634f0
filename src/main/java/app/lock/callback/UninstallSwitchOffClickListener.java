/*
 * Handles the cancel side of the dialog that DeviceAdminRequestClickListener confirms. Instead of
 * asking for device admin, it closes activity.dialog and unchecks switchView.
 */
package app.lock.callback;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.midaza.securefolderlock.applock.safefolderlock.settings.UninstallProtectionActivity;

/**
 * Dismisses the dialog of the UninstallProtectionActivity and turns
 * the switch back off.
 */
public class UninstallSwitchOffClickListener implements View.OnClickListener {
    public final UninstallProtectionActivity activity;
    public final SwitchCompat switchView;
    public UninstallSwitchOffClickListener(UninstallProtectionActivity activityField,
                                           SwitchCompat switchViewField) {
        activity = activityField;
        switchView = switchViewField;
    }
    @Override
    public void onClick(View v) {
        UninstallProtectionActivity activity = this.activity;
        activity.dialog.dismiss();
        // If the switch has an OnCheckedChangeListener, this call triggers it whenever the state
        // actually changes.
        switchView.setChecked(false);
    }
}
