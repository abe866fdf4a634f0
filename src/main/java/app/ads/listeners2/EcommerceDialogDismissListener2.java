/*
 * Click handler that only dismisses the dialog it was given; the activity argument is not stored.
 */
package app.ads.listeners2;

import android.app.Dialog;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewEcommerceDetailActivity;

public class EcommerceDialogDismissListener2 implements View.OnClickListener {
    public final Dialog dialog;

    public EcommerceDialogDismissListener2(ViewEcommerceDetailActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Nothing else changes on click, so whatever the dialog was showing is left as it was.
        dialog.dismiss();
    }
}
