package app.ads.listeners2;

import android.app.Dialog;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewSocialNetworkDetailActivity;

/**
 * Closes the dialog given at construction whenever the view it is attached to is clicked, so it
 * acts on that one dialog instance only.
 */
public class SocialNetworkDialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    public SocialNetworkDialogDismissListener(ViewSocialNetworkDetailActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
