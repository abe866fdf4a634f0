/*
 * Dismisses the activity's alertDialog on click, reading the field at click time rather than
 * capturing a dialog at construction.
 */
package app.ads.listeners2;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditLicenseDetailActivity;

/**
 * Handles dismissal of the license-related alert dialog.
 */
public class LicenseDismissListener implements View.OnClickListener {
    public final AddEditLicenseDetailActivity activity;

    public LicenseDismissListener(AddEditLicenseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.alertDialog.dismiss();
    }
}
