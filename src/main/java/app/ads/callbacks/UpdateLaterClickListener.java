package app.ads.callbacks;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.SplashActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import app.ads.dialogs.NetworkUtils;

/**
 * "Not now" button on the optional update dialog.
 */
public class UpdateLaterClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public UpdateLaterClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateDialog.dismiss();

        // After dismissing, the splash interstitial is requested only when shouldShowAds is true;
        // otherwise this listener calls openIndexActivity() itself.
        if (NetworkUtils.shouldShowAds(activity)) {
            App.AppSettings.fetchAndActivate()
                    .addOnCompleteListener(activity, new SplashInterstitialListener(activity));
        } else {
            activity.openIndexActivity();
        }
    }
}
