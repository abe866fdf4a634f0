/*
 * Starts the passport editor for the tapped entry, passing the whole Passport object and its id as
 * extras; the result returns to the adapter's activity under request code 602.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditPassportDetailActivity;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.Passport;

/**
 * Opens the passport detail screen for one tapped entry. The adapter's context must be an Activity.
 */
public class PassportClickListener implements View.OnClickListener {

    public final Passport passport;
    public final PassportAdapter adapter;

    public PassportClickListener(PassportAdapter adapterInstance, Passport item) {
        this.adapter = adapterInstance;
        this.passport = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AddEditPassportDetailActivity.class);
        // NO_USER_ACTION keeps the current activity from receiving onUserLeaveHint for this
        // switch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_get_passport_detail", this.passport);
        intent.putExtra("action_getid_passport", this.passport.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 602);
    }
}
