/*
 * Starts AddEditGeneralPurposeDetailActivity for the general-purpose item whose row was tapped,
 * handing over the item and its id and expecting a result.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditGeneralPurposeDetailActivity;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.GeneralPurpose;

public class GeneralPurposeClickListener implements View.OnClickListener {

    public final GeneralPurpose purpose;
    /**
     * Its context builds the Intent and is cast to Activity to start the screen for a result.
     */
    public final GeneralPurposeAdapter adapter;

    public GeneralPurposeClickListener(GeneralPurposeAdapter adapterInstance, GeneralPurpose generalPurpose) {
        this.adapter = adapterInstance;
        this.purpose = generalPurpose;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AddEditGeneralPurposeDetailActivity.class);
        // Prevents onUserLeaveHint from being called on the current activity when the detail
        // screen opens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_get_general_purpose_detail", this.purpose);
        // The item and its id are passed under two keys, and the result comes back to
        // onActivityResult tagged 1402.
        intent.putExtra("action_getid_general_purpose", this.purpose.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 1402);
    }
}
