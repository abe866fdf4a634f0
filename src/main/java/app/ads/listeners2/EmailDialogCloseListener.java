/*
 * Dismisses the dialog given at construction on any click of the view it is attached to; the
 * activity argument is not stored.
 */
package app.ads.listeners2;

import android.app.Dialog;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewEmailAccountDetailActivity;

/**
 * Click listener for the close button in the ViewEmailAccountDetail dialog.
 */
public class EmailDialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;

    public EmailDialogCloseListener(ViewEmailAccountDetailActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
