/*
 * Dismisses the activity's dialog field on click, reading it at click time, so whichever dialog
 * the activity holds then is the one closed.
 */
package app.ads.listeners2;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditGeneralPurposeDetailActivity;

/**
 * Click listener for dismissing a dialog in the GeneralPurposeDetail screen.
 */
public class GeneralPurposeDismissListener implements View.OnClickListener {
    public final AddEditGeneralPurposeDetailActivity activity;

    public GeneralPurposeDismissListener(AddEditGeneralPurposeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
