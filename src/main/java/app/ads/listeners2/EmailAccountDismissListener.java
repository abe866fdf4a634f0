/*
 * Click handler that only dismisses the email-account screen's alertDialog, leaving the account
 * and form unchanged.
 */
package app.ads.listeners2;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditEmailAccountDetailActivity;

public class EmailAccountDismissListener implements View.OnClickListener {
    public final AddEditEmailAccountDetailActivity activity;

    public EmailAccountDismissListener(AddEditEmailAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // alertDialog is read at click time, so it must already be assigned by then.
        activity.alertDialog.dismiss();
    }
}
