package app.ads.listeners2;

import android.util.Log;

import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewLicenseDetailActivity;
import app.ads.dialogs.NetworkUtils;

/**
 * Shows the preloaded interstitial for ViewLicenseDetailActivity, or goes straight to the next
 * screen when none can be shown.
 */
public class ViewLicenseInterstitialRunnable implements Runnable {
    private final ViewLicenseDetailActivity activity;

    public ViewLicenseInterstitialRunnable(ViewLicenseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Offline, no ad is tried and navigation continues at once.
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            App.prepareInterstitial(activity);
            if (activity.pendingAdId != null && !activity.pendingAdId.equals("")) {
                Log.println(7, "ViewLicenseDetailActivity", "====adtype===" + activity.pendingAdId);
                if (activity.pendingAdId.equals("ADMOB")) {
                    ViewLicenseDetailActivity.showInterstitialAd(activity);
                } else if (activity.pendingAdId.equals("FB")) {
                    if (activity.facebookInterstitial != null && activity.facebookInterstitial.isAdLoaded()) {
                        if (activity.facebookInterstitial.isAdInvalidated()) {
                            activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
                            activity.openNextScreen();
                        } else {
                            activity.facebookInterstitial.show();
                        }
                    } else {
                        activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
                        activity.openNextScreen();
                    }
                } else {
                    ViewLicenseDetailActivity.showInterstitialAd(activity);
                }
            } else {
                Log.println(7, "ViewLicenseDetailActivity", "====adType NULL=====");
                ViewLicenseDetailActivity.showInterstitialAd(activity);
            }
        } else {
            activity.openNextScreen();
        }
    }
}
