/*
 * Closes the dialog given at construction whenever the view it is attached to is clicked, so only
 * that one dialog is ever dismissed.
 */
package app.ads.listeners2;

import android.app.Dialog;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewHealthAndHygieneDetailActivity;

public class HealthDialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    public HealthDialogDismissListener(ViewHealthAndHygieneDetailActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
