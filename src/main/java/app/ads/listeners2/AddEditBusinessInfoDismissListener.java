/*
 * Click handler that only dismisses the activity's shared alertDialog; it neither changes the
 * business record nor finishes the activity.
 */
package app.ads.listeners2;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditBusinessInfoDetailActivity;

public class AddEditBusinessInfoDismissListener implements View.OnClickListener {

    private final AddEditBusinessInfoDetailActivity activity;

    public AddEditBusinessInfoDismissListener(AddEditBusinessInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
    }
}
