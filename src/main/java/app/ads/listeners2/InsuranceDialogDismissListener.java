/*
 * Click handler that only closes the activity's alertDialog without touching the insurance record;
 * that field must hold a dialog before a click arrives.
 */
package app.ads.listeners2;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditInsuranceDetailActivity;

public class InsuranceDialogDismissListener implements View.OnClickListener {
    public final AddEditInsuranceDetailActivity activity;

    public InsuranceDialogDismissListener(AddEditInsuranceDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
    }

}
