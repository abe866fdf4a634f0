/*
 * Click handler that only dismisses the dialog it was given; the insurance activity argument is
 * not kept.
 */
package app.ads.listeners2;

import android.app.Dialog;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewInsuranceDetailActivity;

public class InsuranceDialogDismissListener2 implements View.OnClickListener {
    public final Dialog dialog;

    public InsuranceDialogDismissListener2(ViewInsuranceDetailActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // No other state changes, so the screen behind the dialog stays as it was.
        dialog.dismiss();
    }
}
