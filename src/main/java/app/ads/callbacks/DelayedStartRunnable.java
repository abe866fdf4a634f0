/*
 * IndexActivity3's delayed Start action: it either goes straight to IndexActivity2 or shows an
 * interstitial, depending on connectivity and on activity.adUnitId as set by ConfigFetchListener.
 * On the AdMob path, the ad's own callbacks carry the user on afterwards.
 */
package app.ads.callbacks;

import com.midaza.securefolderlock.applock.safefolderlock.IndexActivity3;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import app.ads.dialogs.NetworkUtils;

/**
 * IndexActivity3's delayed Start: shows the interstitial of the configured type when online,
 * otherwise goes straight on to IndexActivity2.
 */
public class DelayedStartRunnable implements Runnable {
    public final IndexActivity3 activity;

    public DelayedStartRunnable(IndexActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!NetworkUtils.isConnected(activity.getApplicationContext())) {
            activity.navigateToIndexActivity2();
            return;
        }
        App.prepareInterstitial(activity);
        // Any type other than "FB" goes to the AdMob show path.
        if (!"FB".equals(activity.adUnitId)) {
            IndexActivity3.showInterstitialAd(activity);
        } else if (activity.fbInterstitialAd == null || !activity.fbInterstitialAd.isAdLoaded()
                || activity.fbInterstitialAd.isAdInvalidated()) {
            // An FB ad that is missing, not yet loaded or invalidated is not waited for. A new
            // load starts for next time and the user moves on at once.
            activity.loadFbInterstitial(activity, App.getAdUnitId("fb_interstitial"));
            activity.navigateToIndexActivity2();
        } else {
            activity.fbInterstitialAd.show();
        }
    }
}
