/*
 * Responds to a tap on one business-info row by opening AddEditBusinessInfoDetailActivity with
 * that entry, expecting a result back to the list's activity.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditBusinessInfoDetailActivity;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.BusinessInfo;

public class BusinessInfoClickListener implements View.OnClickListener {

    public final BusinessInfo info;
    /**
     * Supplies the context used to build the Intent; onClick casts it to Activity, so any other
     * context type fails there.
     */
    public final BusinessInfoAdapter adapter;

    public BusinessInfoClickListener(BusinessInfoAdapter adapterInstance, BusinessInfo businessInfo) {
        this.adapter = adapterInstance;
        this.info = businessInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AddEditBusinessInfoDetailActivity.class);
        // Tells the system not to call onUserLeaveHint on the current activity for this switch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_get_business_info_detail", this.info);
        // Both the whole entry and its id travel as extras, and the result returns to the caller's
        // onActivityResult with request code 1302.
        intent.putExtra("action_getid_business_info", this.info.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 1302);
    }
}
