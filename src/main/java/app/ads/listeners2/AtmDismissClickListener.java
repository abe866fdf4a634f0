/*
 * Click handler that only dismisses the ATM activity's alertDialog, the same dialog the delete
 * listener closes, leaving the record and the activity unchanged.
 */
package app.ads.listeners2;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditAtmDetailsActivity;

public class AtmDismissClickListener implements View.OnClickListener {
    public final AddEditAtmDetailsActivity activity;

    public AtmDismissClickListener(AddEditAtmDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
    }
}
