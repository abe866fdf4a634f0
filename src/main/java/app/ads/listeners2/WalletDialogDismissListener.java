/*
 * Click handler that only dismisses the dialog it was given; the wallet activity argument is not
 * kept.
 */
package app.ads.listeners2;

import android.app.Dialog;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.WalletCategoryActivity;

public class WalletDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public WalletDialogDismissListener(WalletCategoryActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The click does nothing else, so wallet state is unaffected.
        dialog.dismiss();
    }
}
