/*
 * Shows an interstitial on the fake lock cover screen at the moment it is needed, following the
 * type string set by the load listener. With no network the flow continues through proceedAfterAd;
 * otherwise App.beforeInterstitialShow runs first and the type chooses the AdMob or Facebook ad.
 */
package app.lock.listeners;

import android.util.Log;

import com.midaza.securefolderlock.applock.safefolderlock.appLock.FakeLockCoverPagerActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import app.ads.dialogs.NetworkUtils;

public class LockInterstitialShowRunnable implements Runnable {
    public final FakeLockCoverPagerActivity activity;

    public LockInterstitialShowRunnable(FakeLockCoverPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {

            App.beforeInterstitialShow(activity);

            // Null, empty and any value other than "FB" all call showAdMobInterstitial.
            if (activity.interstitialAdType != null && !activity.interstitialAdType.equals("")) {

                Log.println(Log.ASSERT, "FakeLockCoverPagerActivity", "====adtype===" + activity.interstitialAdType);

                if (activity.interstitialAdType.equals("ADMOB")) {
                    FakeLockCoverPagerActivity.showAdMobInterstitial(activity);
                } else if (activity.interstitialAdType.equals("FB")) {

                    // When the Facebook ad is absent, still loading or invalidated, a fresh load
                    // is started and proceedAfterAd runs immediately, so this attempt goes on
                    // without an ad.
                    if (activity.facebookInterstitial == null || !activity.facebookInterstitial.isAdLoaded()) {
                        activity.loadFbInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                        activity.proceedAfterAd();
                    } else {
                        if (activity.facebookInterstitial.isAdInvalidated()) {
                            activity.loadFbInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                            activity.proceedAfterAd();
                        } else {
                            activity.facebookInterstitial.show();
                        }
                    }
                } else {
                    FakeLockCoverPagerActivity.showAdMobInterstitial(activity);
                }
            } else {
                Log.println(Log.ASSERT, "FakeLockCoverPagerActivity", "====adType NULL=====");
                FakeLockCoverPagerActivity.showAdMobInterstitial(activity);
            }

        } else {
            activity.proceedAfterAd();
        }
    }
}
