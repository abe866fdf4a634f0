/*
 * Click handler that only closes the dialog it was given and leaves the activity open.
 */
package app.ads.listeners2;

import android.app.Dialog;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewAtmDetailActivity;

public class AtmDialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    public AtmDialogDismissListener(ViewAtmDetailActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
