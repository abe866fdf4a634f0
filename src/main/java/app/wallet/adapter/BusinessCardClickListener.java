/*
 * Opens AddEditBusinessCardDetailsActivity for a tapped business card. It sends the card under
 * "action_get_business_card_detail" and its id under "action_getid_business_card", then starts the
 * screen for a result with request code 1002. Because this goes through the adapter's context,
 * that context must be an Activity.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditBusinessCardDetailsActivity;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.BusinessCard;

public class BusinessCardClickListener implements View.OnClickListener {
    public final BusinessCard businessCard;
    public final BusinessCardAdapter adapter;

    public BusinessCardClickListener(BusinessCardAdapter adapter, BusinessCard businessCard) {
        this.adapter = adapter;
        this.businessCard = businessCard;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, AddEditBusinessCardDetailsActivity.class);
        // This flag keeps onUserLeaveHint from firing on the launching Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_get_business_card_detail", businessCard);
        intent.putExtra("action_getid_business_card", businessCard.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 1002);
    }
}
