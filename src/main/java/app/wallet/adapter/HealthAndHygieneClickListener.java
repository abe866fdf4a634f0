/*
 * Handles a tap on a health-and-hygiene row by launching AddEditHealthAndHygieneDetailActivity
 * with that record and its id, expecting a result back.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditHealthAndHygieneDetailActivity;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.HealthandHygiene;

public class HealthAndHygieneClickListener implements View.OnClickListener {

    public final HealthandHygiene hygiene;
    /**
     * Source of the context for the Intent; onClick casts it to Activity, so it must be one.
     */
    public final HealthAndHygieneAdapter adapter;

    public HealthAndHygieneClickListener(HealthAndHygieneAdapter adapterInstance, HealthandHygiene healthandHygiene) {
        this.adapter = adapterInstance;
        this.hygiene = healthandHygiene;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AddEditHealthAndHygieneDetailActivity.class);
        // Keeps the system from calling onUserLeaveHint on the current activity for this launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_get_health-and_hygiene_detail", this.hygiene);
        // The record and its id travel under separate keys, and the result returns to
        // onActivityResult with request code 1502.
        intent.putExtra("action_getid_health_hygiene", this.hygiene.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 1502);
    }
}
