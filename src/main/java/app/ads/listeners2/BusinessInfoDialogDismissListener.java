/*
 * Closes the dialog given at construction whenever the view it is attached to is clicked, so it
 * always acts on that one dialog instance.
 */
package app.ads.listeners2;

import android.app.Dialog;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewBusinessInfoDetailActivity;

public class BusinessInfoDialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    public BusinessInfoDialogDismissListener(ViewBusinessInfoDetailActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
