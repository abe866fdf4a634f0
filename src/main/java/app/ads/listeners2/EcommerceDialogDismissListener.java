/*
 * Dismisses the activity's alertDialog on click.
 */
package app.ads.listeners2;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditEcommerceDetailActivity;

public class EcommerceDialogDismissListener implements View.OnClickListener {

    public final AddEditEcommerceDetailActivity activity;

    public EcommerceDialogDismissListener(AddEditEcommerceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The field is read at click time, so this closes whatever dialog the activity holds then.
        activity.alertDialog.dismiss();
    }
}
