/*
 * Handles a tap on a credit-card row by starting AddEditCreditCardDetailActivity for that card and
 * waiting for its result.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditCreditCardDetailActivity;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.CreditCard;

public class CreditCardClickListener implements View.OnClickListener {

    public final CreditCard card;
    /**
     * Its context is the one the Intent is built from, and onClick casts it to Activity.
     */
    public final CreditCardAdapter adapter;

    public CreditCardClickListener(CreditCardAdapter adapterInstance, CreditCard creditCard) {
        this.adapter = adapterInstance;
        this.card = creditCard;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AddEditCreditCardDetailActivity.class);
        // Stops the system from calling onUserLeaveHint on the current activity when the detail
        // screen comes up.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_get_credit_card_detail", this.card);
        // The card and its id go as separate extras; the result comes back to onActivityResult
        // tagged with request code 302.
        intent.putExtra("action_getid_credit_card", this.card.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 302);
    }
}
