/*
 * Closes the activity's alertDialog on click and leaves the entry untouched, while
 * HealthHygieneDeleteClickListener closes the same dialog before deleting.
 */
package app.ads.listeners2;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditHealthAndHygieneDetailActivity;

public class HealthHygieneDismissClickListener implements View.OnClickListener {
    public final AddEditHealthAndHygieneDetailActivity activity;

    public HealthHygieneDismissClickListener(AddEditHealthAndHygieneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.alertDialog.dismiss();
    }
}
