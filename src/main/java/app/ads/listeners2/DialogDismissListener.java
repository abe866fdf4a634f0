/*
 * Closes the dialog given at construction when the view it is attached to is clicked.
 */
package app.ads.listeners2;

import android.app.Dialog;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewWebAccountDetailActivity;

//dismisses dialog
public class DialogDismissListener implements View.OnClickListener {

    /**
     * Only the dialog is stored, because the click handler needs nothing else from the activity.
     */
    public final Dialog dialog;

    public DialogDismissListener(ViewWebAccountDetailActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
