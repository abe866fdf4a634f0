/*
 * Decides, when run, whether the ATM detail screen shows an interstitial before moving on. Without
 * a network it calls navigateAfterAd at once. Otherwise it calls App.prepareAd and branches on
 * fbPlacementId, which is compared against ad network names. "FB" uses the activity's FB
 * interstitial, and every other value, including null or empty, goes through
 * ViewAtmDetailActivity.showInterstitial.
 */
package app.ads.listeners2;

import android.util.Log;

import app.ads.dialogs.NetworkUtils;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewAtmDetailActivity;

/**
 * Runnable for showing ads in the ViewAtmDetailActivity.
 */
public class AtmAdRunnable implements Runnable {
    public final ViewAtmDetailActivity activity;

    public AtmAdRunnable(ViewAtmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            App.prepareAd(activity);

            // Null is tested before equals, so a missing value takes the else branch instead of
            // throwing.
            if (activity.fbPlacementId != null && !activity.fbPlacementId.equals("")) {
                Log.println(Log.ASSERT, "ViewAtmDetailActivity", "====adtype===" + activity.fbPlacementId);
                if (activity.fbPlacementId.equals("ADMOB")) {
                    ViewAtmDetailActivity.showInterstitial(activity);
                } else if (activity.fbPlacementId.equals("FB")) {
                    // A loaded but invalidated ad is not shown. In both that case and the
                    // not-loaded case, a new FB ad is requested with the "fb_interstitial" unit id
                    // and navigateAfterAd runs right after the request.
                    if (activity.facebookInterstitialAd != null && activity.facebookInterstitialAd.isAdLoaded()) {
                        if (activity.facebookInterstitialAd.isAdInvalidated()) {
                            // Invalidated FB ad: load a new one and proceed
                            activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                            activity.navigateAfterAd();
                        } else {
                            // No navigation call is made on this branch.
                            activity.facebookInterstitialAd.show();
                        }
                    } else {
                        // Proceed if FB ad isn't loaded
                        activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                        activity.navigateAfterAd();
                    }
                } else {
                    ViewAtmDetailActivity.showInterstitial(activity);
                }
            } else {
                Log.println(Log.ASSERT, "ViewAtmDetailActivity", "====adType NULL=====");
                ViewAtmDetailActivity.showInterstitial(activity);
            }
        } else {
            // Offline, App.prepareAd is skipped and no ad is requested.
            activity.navigateAfterAd();
        }
    }
}
