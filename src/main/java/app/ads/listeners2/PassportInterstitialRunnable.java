/*
 * Decides, when run, whether the passport view screen shows an interstitial before moving on. With
 * no network it calls navigateAfterAd right away. Otherwise it calls App.prepareAds and branches
 * on facebookAdUnitId: "FB" shows a ready Facebook ad, while every other value, empty included,
 * hands off to showInterstitialOrProceed.
 */
package app.ads.listeners2;

import android.util.Log;

import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewPassportDetailActivity;
import app.ads.dialogs.NetworkUtils;

public class PassportInterstitialRunnable implements Runnable {
    private final ViewPassportDetailActivity activity;

    public PassportInterstitialRunnable(ViewPassportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            App.prepareAds(activity);
            if (activity.facebookAdUnitId != null&&! activity.facebookAdUnitId.equals("")) {
                Log.println(Log.ASSERT, "ViewPassportDetailActivity", "====adtype===" + activity.facebookAdUnitId);
                if (activity.facebookAdUnitId.equals("ADMOB")) {
                    ViewPassportDetailActivity.showInterstitialOrProceed(activity);
                } else if (activity.facebookAdUnitId.equals("FB")) {
                    // If no Facebook ad is held or it has not finished loading, a new load starts
                    // and the user moves on at once instead of waiting for it.
                    if (activity.facebookInterstitial == null || !activity.facebookInterstitial.isAdLoaded()) {
                        activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                        activity.navigateAfterAd();
                    } else if (activity.facebookInterstitial.isAdInvalidated()) {
                        activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                        activity.navigateAfterAd();
                    } else {
                        // This is the only Facebook branch that does not call navigateAfterAd
                        // itself.
                        activity.facebookInterstitial.show();
                    }

                } else {
                    //default case
                    ViewPassportDetailActivity.showInterstitialOrProceed(activity);
                }
            }else {
                // no ad type configured: fall back to AdMob
                Log.println(Log.ASSERT, "ViewPassportDetailActivity", "====adType NULL=====");
                ViewPassportDetailActivity.showInterstitialOrProceed(activity);
            }
        } else {
            activity.navigateAfterAd();
        }
    }

}
