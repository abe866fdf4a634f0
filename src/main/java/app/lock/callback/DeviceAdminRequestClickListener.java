/*
 * Handles the confirm button of the uninstall-protection dialog. It closes the dialog and starts
 * the system screen that asks the user to make activity.adminComponent a device admin, showing the
 * app's info string as the explanation.
 */
package app.lock.callback;

import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.settings.UninstallProtectionActivity;

/**
 * Dismisses the dialog and asks the user to enable device admin
 * for the UninstallProtectionActivity.
 */
public class DeviceAdminRequestClickListener implements View.OnClickListener {
    public final UninstallProtectionActivity activity;
    public DeviceAdminRequestClickListener(UninstallProtectionActivity activityField) {
        activity = activityField;
    }
    @Override
    public void onClick(View v) {
        UninstallProtectionActivity activity = this.activity;
        activity.dialog.dismiss();
        Intent callDeviceIntent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        callDeviceIntent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, activity.adminComponent);
        callDeviceIntent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                activity.getString(R.string.info));
        // The outcome comes back to the activity's onActivityResult with request code 1.
        activity.startActivityForResult(callDeviceIntent, 1);
    }
}
