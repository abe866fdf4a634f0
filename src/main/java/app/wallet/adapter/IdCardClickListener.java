/*
 * Opens AddEditIdCardDetailActivity for the ID card whose row was tapped, passing the card and its
 * id and waiting for a result.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditIdCardDetailActivity;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.IdCard;

public class IdCardClickListener implements View.OnClickListener {

    public final IdCard card;
    /**
     * Provides the context for the Intent, which onClick casts to Activity.
     */
    public final IdCardAdapter adapter;

    public IdCardClickListener(IdCardAdapter adapterInstance, IdCard idCard) {
        this.adapter = adapterInstance;
        this.card = idCard;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AddEditIdCardDetailActivity.class);
        // Stops onUserLeaveHint from being called on the current activity during this switch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);

        intent.putExtra("action_get_id_card_detail", this.card);
        // The card and its id go as two extras; the result comes back to onActivityResult with
        // request code 402.
        intent.putExtra("action_getid_id_card", this.card.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 402);
    }
}
