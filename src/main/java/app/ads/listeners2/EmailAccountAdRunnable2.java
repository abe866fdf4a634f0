/*
 * When run, decides whether an interstitial is shown before the email account screen moves on
 * through openNextScreen. Offline, it calls openNextScreen at once. Online, it first calls
 * App.prepareAds, then reads the ad network name held in the activity's placementId field. It
 * either shows the AdMob interstitial through the static showInterstitial or handles the
 * activity's facebookInterstitialAd.
 */
package app.ads.listeners2;

import android.util.Log;

import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewEmailAccountDetailActivity;

import app.ads.dialogs.NetworkUtils;

/**
 * Shows an interstitial of the configured ad network, or moves on when offline.
 */
public class EmailAccountAdRunnable2 implements Runnable {
    public final ViewEmailAccountDetailActivity activity;

    public EmailAccountAdRunnable2(ViewEmailAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            App.prepareAds(activity);
            // A null or empty value takes the AdMob path, as does any value other than "ADMOB" or
            // "FB" at the end of the method.
            if (activity.placementId == null || activity.placementId.equals("")) {
                Log.println(Log.ASSERT, "ViewEmailAccountDetailActivity", "====adType NULL=====");
                ViewEmailAccountDetailActivity.showInterstitial(activity);
                return;
            }
            Log.println(Log.ASSERT, "ViewEmailAccountDetailActivity", "====adtype===" + activity.placementId);
            if (activity.placementId.equals("ADMOB")) {
                ViewEmailAccountDetailActivity.showInterstitial(activity);
                return;
            }
            if (activity.placementId.equals("FB")) {
                // With "FB", a loaded but invalidated ad triggers a new load and the next screen
                // opens without an ad. A loaded, valid ad is shown, and this method returns
                // without calling openNextScreen.
                if (activity.facebookInterstitialAd != null && activity.facebookInterstitialAd.isAdLoaded()) {
                    if (activity.facebookInterstitialAd.isAdInvalidated()) {
                        activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
                        activity.openNextScreen();
                        return;
                    } else {
                        activity.facebookInterstitialAd.show();
                        return;
                    }
                }
                // When no Facebook ad is loaded yet, a load is started and the next screen opens
                // immediately instead of waiting for it.
                activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
                activity.openNextScreen();
                return;
            }
            ViewEmailAccountDetailActivity.showInterstitial(activity);
            return;
        }
        activity.openNextScreen();
    }
}
