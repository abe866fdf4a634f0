/*
 * Starts the license editor for the tapped entry, passing the whole License object and its id as
 * extras; the result comes back to the adapter's activity under request code 502.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditLicenseDetailActivity;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.License;

/**
 * Opens the license detail screen for one tapped entry. The adapter's context must be an Activity.
 */
public class LicenseClickListener implements View.OnClickListener {

    public final License license;
    public final LicenseAdapter adapter;

    public LicenseClickListener(LicenseAdapter adapterInstance, License item) {
        this.adapter = adapterInstance;
        this.license = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AddEditLicenseDetailActivity.class);
        // NO_USER_ACTION keeps the current activity from receiving onUserLeaveHint for this
        // switch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_get_license_detail", this.license);
        intent.putExtra("action_getid_license", this.license.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 502);
    }
}
