/*
 * Confirm handler for deleting a license. It closes alertDialog, shows progress, copies the form
 * into license, deletes it through licenseDao, and then finishes with RESULT_OK.
 */
package app.ads.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditLicenseDetailActivity;

import java.sql.SQLException;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class LicenseDeleteListener implements View.OnClickListener {
    private final AddEditLicenseDetailActivity activity;

    public LicenseDeleteListener(AddEditLicenseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
        App.showProgress(activity);
        // Fields are copied into license before the delete, so the object passed to licenseDao
        // matches the form.
        activity.fillLicenseFromFields();
        try {
            // A failed delete is printed and progress hidden; no result is returned and the activity
            // stays open.
            activity.licenseDao.delete(activity.license);
        } catch (SQLException e) {
            e.printStackTrace();
            App.dismissProgress();
            return;
        }
        // Progress is hidden on both the success path and the failure path before control leaves
        // the method.
        App.dismissProgress();
        Intent result = new Intent();
        result.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        result.putExtra("action_edit_license", true);
        activity.setResult(Activity.RESULT_OK, result);
        // Finishing hands the result intent back to the activity that started this one for a
        // result.
        activity.finish();
    }
}
