package app.ads.listeners2;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditCreditCardDetailActivity;

/**
 * Reads activity.alertDialog at click time, so it dismisses whatever dialog that field holds then, not
 * the one present at construction.
 */
public class CreditCardDialogDismissListener implements View.OnClickListener {
    private final AddEditCreditCardDetailActivity activity;

    public CreditCardDialogDismissListener(AddEditCreditCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
    }
}
