/*
 * Closes the activity's alertDialog on click and changes no data, while
 * PassportDeleteClickListener closes the same dialog before deleting the passport.
 */
package app.ads.listeners2;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditPassportDetailActivity;

/**
 * Dismiss Dialog Listener
 */
public class PassportDismissClickListener implements View.OnClickListener {
    public final AddEditPassportDetailActivity activity;

    public PassportDismissClickListener(AddEditPassportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.alertDialog.dismiss();
    }
}
