/*
 * Runs the interstitial step for ApplicationListActivity: when the network is up it prepares ad
 * display and picks the ad network from interstitialType, otherwise it calls proceed at once.
 * AdMob is used for "ADMOB" and also as the fallback when the type is null, empty or unknown. For
 * "FB", the held Facebook ad is shown only if it is loaded and not invalidated. Otherwise a new
 * one is requested and the activity proceeds without an ad.
 */
package app.lock.listeners;

import android.util.Log;

import com.facebook.ads.InterstitialAd;
import com.midaza.securefolderlock.applock.safefolderlock.appLock.ApplicationListActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import app.ads.dialogs.NetworkUtils;

/**
 * Shows the interstitial ad chosen by remote config for ApplicationListActivity, or continues when offline
 */
public class AppListAdRunnable implements Runnable {
    public final ApplicationListActivity activity;

    public AppListAdRunnable(ApplicationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            App.prepareAdDisplay(activity);
            // interstitialType is set by AppListInterstitialLoader; a null or empty value falls
            // back to the AdMob path.
            if (activity.interstitialType != null) {
                if (!activity.interstitialType.equals("")) {
                    Log.println(Log.ASSERT, "ApplicationLits", "====adtype===" + activity.interstitialType);
                    if (activity.interstitialType.equals("ADMOB")) {
                        ApplicationListActivity.showInterstitialAd(activity);
                    } else if (activity.interstitialType.equals("FB")) {
                        InterstitialAd ad = activity.facebookInterstitial;
                        // A missing or unloaded ad triggers a fresh load for next time, and the
                        // user continues without waiting for it.
                        if (ad == null || !ad.isAdLoaded()) {
                            activity.loadFbInterstitialAd(activity, App.getAdUnitId("fb_interstitial"));
                            activity.proceed();
                        } else if (activity.facebookInterstitial.isAdInvalidated()) {
                            activity.loadFbInterstitialAd(activity, App.getAdUnitId("fb_interstitial"));
                            activity.proceed();
                        } else {
                            activity.facebookInterstitial.show();
                        }
                    } else {
                        ApplicationListActivity.showInterstitialAd(activity);
                    }
                } else {
                    Log.println(Log.ASSERT, "ApplicationLits", "====adType NULL=====");
                    ApplicationListActivity.showInterstitialAd(activity);
                }
            } else {
                Log.println(Log.ASSERT, "ApplicationLits", "====adType NULL=====");
                ApplicationListActivity.showInterstitialAd(activity);
            }
        } else {
            activity.proceed();
        }
    }
}
