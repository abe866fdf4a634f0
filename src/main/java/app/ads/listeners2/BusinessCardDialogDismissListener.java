/*
 * Closes the dialog given at construction whenever the view this listener is attached to is
 * clicked; it does nothing else.
 */
package app.ads.listeners2;

import android.app.Dialog;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewBusinessCardDetailActivity;

/**
 * Dialog Dismiss Listener
 */
public class BusinessCardDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public BusinessCardDialogDismissListener(ViewBusinessCardDetailActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
