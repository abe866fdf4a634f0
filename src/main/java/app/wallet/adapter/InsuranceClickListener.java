/*
 * Turns a tap on an insurance row into a launch of AddEditInsuranceDetailActivity for that policy,
 * with the result expected back at the listing activity.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditInsuranceDetailActivity;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.Insurance;

public class InsuranceClickListener implements View.OnClickListener {

    public final Insurance insurance;
    /**
     * Its context field builds the Intent and is cast to Activity in onClick, so it must hold an
     * Activity.
     */
    public final InsuranceAdapter adapter;

    public InsuranceClickListener(InsuranceAdapter adapterInstance, Insurance insuranceItem) {
        this.adapter = adapterInstance;
        this.insurance = insuranceItem;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AddEditInsuranceDetailActivity.class);
        // Tells the system not to call onUserLeaveHint on the current activity for this
        // transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_get_insurance_detail", this.insurance);
        // The policy and its id are sent under separate keys, and the reply arrives in
        // onActivityResult with request code 702.
        intent.putExtra("action_getid_insurance", this.insurance.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 702);
    }
}
