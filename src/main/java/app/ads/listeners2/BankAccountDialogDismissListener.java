/*
 * Click handler that only closes the activity's alertDialog and leaves the bank account untouched;
 * that field must hold a dialog before a click arrives.
 */
package app.ads.listeners2;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditBankAccountDetailActivity;

public class BankAccountDialogDismissListener implements View.OnClickListener {
    public final AddEditBankAccountDetailActivity activity;
    public BankAccountDialogDismissListener(AddEditBankAccountDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();

    }

}
