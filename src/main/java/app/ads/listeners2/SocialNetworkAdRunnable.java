/*
 * Runs the ad step before leaving the social-network detail screen. Offline, it calls
 * navigateAfterAd directly. Online, it calls App.resetAdState and dispatches on facebookAdUnitId,
 * which SocialNetworkInterstitialListener fills from the "interstitial" key. Null, empty, "ADMOB"
 * and unknown values go to the static showInterstitialOrProceed. "FB" shows a ready Facebook
 * interstitial, or otherwise starts a reload and navigates at once.
 */
package app.ads.listeners2;

import android.util.Log;

import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewSocialNetworkDetailActivity;

import app.ads.dialogs.NetworkUtils;
import app.util.AdUtils;

public class SocialNetworkAdRunnable implements Runnable {
    public final ViewSocialNetworkDetailActivity activity;

    public SocialNetworkAdRunnable(ViewSocialNetworkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            App.resetAdState(activity);
            // Null or empty is checked first so the equals calls below never run on null; it takes
            // the same path as "ADMOB".
            if (activity.facebookAdUnitId == null || activity.facebookAdUnitId.equals("")) {
                Log.println(7, "ViewSocialNetworkDetailActivity", "====adType NULL=====");
                ViewSocialNetworkDetailActivity.showInterstitialOrProceed(activity);
                return;
            }
            AdUtils.logMessage(AdUtils.buildMessage("====adtype==="), activity.facebookAdUnitId, 7, "ViewSocialNetworkDetailActivity");
            if (activity.facebookAdUnitId.equals("ADMOB")) {
                ViewSocialNetworkDetailActivity.showInterstitialOrProceed(activity);
            } else if (activity.facebookAdUnitId.equals("FB")) {
                // A missing, unloaded or invalidated Facebook ad starts a new load and navigates
                // immediately rather than waiting. Only a loaded, valid ad is shown, and that
                // branch does not navigate here.
                if (activity.facebookInterstitial == null || !activity.facebookInterstitial.isAdLoaded()) {
                    activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
                    activity.navigateAfterAd();
                } else if (activity.facebookInterstitial.isAdInvalidated()) {
                    activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
                    activity.navigateAfterAd();
                } else {
                    activity.facebookInterstitial.show();
                }
            } else {
                ViewSocialNetworkDetailActivity.showInterstitialOrProceed(activity);
            }
        } else {
            activity.navigateAfterAd();
        }
    }
}
