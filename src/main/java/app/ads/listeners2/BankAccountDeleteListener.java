package app.ads.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditBankAccountDetailActivity;

import java.sql.SQLException;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

/**
 * This confirm-delete handler removes the item, then finishes with RESULT_OK and the
 * "action_delete_bank_account" extra.
 */
public class BankAccountDeleteListener implements View.OnClickListener {
    public final AddEditBankAccountDetailActivity activity;

    public BankAccountDeleteListener(AddEditBankAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
        App.showProgress(activity);
        activity.fillAccountFromInputs();
        try {
            // A SQLException is printed. Progress is still hidden, and no delete result
            // is returned.
            activity.bankAccountDao.delete(activity.bankAccount);
        } catch (SQLException e) {
            e.printStackTrace();
            App.dismissProgress();
            return;
        }
        App.dismissProgress();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_delete_bank_account", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
