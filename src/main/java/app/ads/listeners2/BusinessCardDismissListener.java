package app.ads.listeners2;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditBusinessCardDetailsActivity;

/**
 * Cancel handler for dialog. It closes it without deleting or finishing the activity.
 */
public class BusinessCardDismissListener implements View.OnClickListener {
    private final AddEditBusinessCardDetailsActivity activity;

    public BusinessCardDismissListener(AddEditBusinessCardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
