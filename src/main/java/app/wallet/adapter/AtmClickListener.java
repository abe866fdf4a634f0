/*
 * Opens AddEditAtmDetailsActivity for the tapped ATM. It sends the object under
 * "action_get_atm_detail" and its id under "action_getid_atm", and starts the screen for a result
 * with request code 102 so the hosting Activity hears back in onActivityResult.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditAtmDetailsActivity;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.ATM;

public class AtmClickListener implements View.OnClickListener {
    public final ATM atm;
    public final AtmAdapter adapter;

    public AtmClickListener(AtmAdapter adapter, ATM atm) {
        this.adapter = adapter;
        this.atm = atm;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, AddEditAtmDetailsActivity.class);
        // This flag stops onUserLeaveHint from being called on the launching Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_get_atm_detail", atm);
        intent.putExtra("action_getid_atm", atm.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 102);
    }
}
