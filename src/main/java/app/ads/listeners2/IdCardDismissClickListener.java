/*
 * Click handler that only dismisses the ID card activity's mAlertDialog2, the same dialog the
 * delete listener closes, leaving the record and the activity unchanged.
 */
package app.ads.listeners2;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditIdCardDetailActivity;

public class IdCardDismissClickListener implements View.OnClickListener {
    public final AddEditIdCardDetailActivity activity;

    public IdCardDismissClickListener(AddEditIdCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mAlertDialog2.dismiss();
    }
}
