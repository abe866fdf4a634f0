/*
 * Closes the dialog given at construction whenever the view this listener is attached to is
 * clicked; it does nothing else.
 */
package app.ads.listeners2;

import android.app.Dialog;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewGeneralPurposeDetailActivity;

/**
 * Dialog Dismiss Listener
 */
public class GeneralPurposeDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public GeneralPurposeDialogDismissListener(ViewGeneralPurposeDetailActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
