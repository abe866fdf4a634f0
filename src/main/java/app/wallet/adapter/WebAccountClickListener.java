/*
 * Opens AddEditWebAccountDetailActivity for a tapped web account. It sends the account under
 * "action_get_web_account_detail" and its id under "action_getid_web_account", then starts the
 * screen for a result with request code 1202 through the adapter's context, which must be an
 * Activity.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditWebAccountDetailActivity;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.WebAccount;

public class WebAccountClickListener implements View.OnClickListener {
    public final WebAccount webAccount;
    public final WebAccountAdapter adapter;

    public WebAccountClickListener(WebAccountAdapter adapter, WebAccount webAccount) {
        this.adapter = adapter;
        this.webAccount = webAccount;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, AddEditWebAccountDetailActivity.class);
        // FLAG_ACTIVITY_NO_USER_ACTION keeps onUserLeaveHint from being called on the launching
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_get_web_account_detail", webAccount);
        intent.putExtra("action_getid_web_account", webAccount.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 1202);
    }
}
