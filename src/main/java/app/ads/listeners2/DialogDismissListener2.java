/*
 * Click handler that dismisses the Dialog given at construction and has no other effect on the
 * activity.
 */
package app.ads.listeners2;

import android.app.Dialog;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewBankAccountDetailActivity;

public class DialogDismissListener2 implements View.OnClickListener {

    private final Dialog dialog;

    public DialogDismissListener2(ViewBankAccountDetailActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
