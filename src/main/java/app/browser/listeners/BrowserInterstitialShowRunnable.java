/*
 * Decides at show time how to display an interstitial on the browser screen, using the type string
 * the load listener stored. With no network it goes straight to proceedAfterAd; otherwise it calls
 * App.beforeInterstitialShow and then takes the AdMob or Facebook path.
 */
package app.browser.listeners;

import android.util.Log;

import com.midaza.securefolderlock.applock.safefolderlock.browser.BrowserActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import app.ads.dialogs.NetworkUtils;

public class BrowserInterstitialShowRunnable implements Runnable {
    public final BrowserActivity activity;

    public BrowserInterstitialShowRunnable(BrowserActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            App.beforeInterstitialShow(activity);
            // Null, empty and every value other than "FB" end in showAdMobInterstitial, so only
            // "FB" reaches the Facebook branch.
            if (activity.interstitialAdType != null && !activity.interstitialAdType.equals("")) {
                Log.println(Log.ASSERT, "BrowserActivity", "====adtype===" + activity.interstitialAdType);
                if (activity.interstitialAdType.equals("ADMOB")) {
                    BrowserActivity.showAdMobInterstitial(activity);
                } else {
                    if (activity.interstitialAdType.equals("FB")) {
                        // A missing, unloaded or invalidated Facebook ad is not shown: a new load
                        // starts for the next attempt, and proceedAfterAd runs at once instead of
                        // waiting for it.
                        if (activity.facebookInterstitialAd == null || !activity.facebookInterstitialAd.isAdLoaded()) {
                            activity.loadFbInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                            activity.proceedAfterAd();
                        } else if (activity.facebookInterstitialAd.isAdInvalidated()) {
                            activity.loadFbInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                            activity.proceedAfterAd();
                        } else {
                            activity.facebookInterstitialAd.show();
                        }
                    } else {
                        BrowserActivity.showAdMobInterstitial(activity);
                    }
                }
            } else {
                Log.println(Log.ASSERT, "BrowserActivity", "====adType NULL=====");
                BrowserActivity.showAdMobInterstitial(activity);
            }
        } else {
            activity.proceedAfterAd();
        }
    }
}
