package app.ads.listeners2;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditSocialNetworkDetailActivity;

/**
 * Reads activity.alertDialog at click time, so it dismisses whatever dialog that field holds then, not
 * the one present at construction.
 */
public class SocialNetworkDismissListener implements View.OnClickListener {
    private final AddEditSocialNetworkDetailActivity activity;

    public SocialNetworkDismissListener(AddEditSocialNetworkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
    }
}
