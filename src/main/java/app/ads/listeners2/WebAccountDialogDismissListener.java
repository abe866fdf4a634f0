/*
 * Click handler that only closes the activity's dialog field without changing the web account;
 * that field must hold a dialog before a click arrives.
 */
package app.ads.listeners2;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditWebAccountDetailActivity;

public class WebAccountDialogDismissListener implements View.OnClickListener {
    public final AddEditWebAccountDetailActivity activity;

    public WebAccountDialogDismissListener(AddEditWebAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();

    }

}
