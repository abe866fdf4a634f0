/*
 * Opens AddEditBankAccountDetailActivity for the tapped account. It passes the account under
 * "action_get_bank_account_detail" and its id under "action_getid_bank_account", and starts the
 * screen for a result with request code 202.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditBankAccountDetailActivity;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.BankAccount;

public class BankAccountClickListener implements View.OnClickListener {
    public final BankAccount bankAccount;
    public final BankAccountAdapter adapter;

    public BankAccountClickListener(BankAccountAdapter adapter, BankAccount bankAccount) {
        this.adapter = adapter;
        this.bankAccount = bankAccount;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, AddEditBankAccountDetailActivity.class);
        // FLAG_ACTIVITY_NO_USER_ACTION stops onUserLeaveHint from being called on the launching
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_get_bank_account_detail", bankAccount);
        // The adapter's context is cast to Activity to start the screen for a result, so it must
        // be one.
        intent.putExtra("action_getid_bank_account", bankAccount.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 202);
    }
}
