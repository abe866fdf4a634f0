/*
 * Dismisses the dialog supplied at construction on click; the ViewLicenseDetailActivity argument
 * is accepted but not stored.
 */
package app.ads.listeners2;

import android.app.Dialog;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewLicenseDetailActivity;

/**
 * Handles the closing of a dialog in ViewLicenseDetail.
 */
public class LicenseDialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;

    public LicenseDialogCloseListener(ViewLicenseDetailActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
