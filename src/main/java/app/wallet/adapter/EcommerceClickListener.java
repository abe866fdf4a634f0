/*
 * Turns a tap on an e-commerce row into a launch of AddEditEcommerceDetailActivity for that entry,
 * with the result coming back to the listing activity.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditEcommerceDetailActivity;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.Ecommerce;

public class EcommerceClickListener implements View.OnClickListener {

    public final Ecommerce ecommerce;
    /**
     * Source of the context for both the Intent and the result-expecting launch; it has to be an
     * Activity.
     */
    public final EcommerceAdapter adapter;

    public EcommerceClickListener(EcommerceAdapter adapterInstance, Ecommerce ecommerceItem) {
        this.adapter = adapterInstance;
        this.ecommerce = ecommerceItem;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AddEditEcommerceDetailActivity.class);
        // Keeps onUserLeaveHint from being called on the current activity for this transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_get_ecommerce_detail", this.ecommerce);
        // The entry and its id are sent under two keys, and the reply returns to onActivityResult
        // with request code 1102.
        intent.putExtra("action_getid_ecommerce", this.ecommerce.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 1102);
    }
}
