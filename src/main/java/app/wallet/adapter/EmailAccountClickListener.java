/*
 * Opens AddEditEmailAccountDetailActivity for the email account whose row was tapped, sending the
 * account and its id and expecting a result.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditEmailAccountDetailActivity;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.EmailAccount;

public class EmailAccountClickListener implements View.OnClickListener {

    public final EmailAccount account;
    /**
     * Provides the context for the Intent; the cast in onClick means it must be an Activity.
     */
    public final EmailAccountAdapter adapter;

    public EmailAccountClickListener(EmailAccountAdapter adapterInstance, EmailAccount emailAccount) {
        this.adapter = adapterInstance;
        this.account = emailAccount;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AddEditEmailAccountDetailActivity.class);
        // Asks the system to skip calling onUserLeaveHint on the current activity during this
        // launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_get_email_account_detail", this.account);
        // The whole account and its id go as separate extras; the result reaches onActivityResult
        // with request code 802.
        intent.putExtra("action_getid_email_account", this.account.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 802);
    }
}
