/*
 * Runs the interstitial step before IntruderActivity leaves for the main screen. Without a network
 * it calls openMainAndFinish directly. Otherwise it prepares ads and reads fbAdUnitId, as set by
 * IntruderInterstitialListener. Null, empty, "ADMOB" and unknown values use showInterstitialAd,
 * and "FB" shows the Facebook interstitial only when it is loaded and not invalidated.
 */
package e.k.a.a.a.intruderads;

import android.util.Log;

import com.midaza.securefolderlock.applock.safefolderlock.intruder.IntruderActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import app.util.AdUtils;
import app.ads.dialogs.NetworkUtils;

public class IntruderInterstitialRunnable implements Runnable {

    public final IntruderActivity activity;

    public IntruderInterstitialRunnable(IntruderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            // Runs before the branch on the ad type, in every online case.
            App.prepareAds(activity);
            if (activity.fbAdUnitId != null && !activity.fbAdUnitId.equals("")) {

                AdUtils.logMessage(AdUtils.newMessage("====adtype==="), activity.fbAdUnitId, Log.ASSERT, "intruderActivity");
                if (activity.fbAdUnitId.equals("ADMOB")) {
                    IntruderActivity.showInterstitialAd(activity);
                } else if (activity.fbAdUnitId.equals("FB")) {
                    // Without a usable Facebook ad, a new one is requested and the screen moves on
                    if (activity.facebookInterstitial != null && activity.facebookInterstitial.isAdLoaded()) {
                        // For a loaded but invalidated ad, a new one is requested from
                        // "fb_interstitial" and the screen moves on instead of showing it.
                        if (activity.facebookInterstitial.isAdInvalidated()) {
                            activity.loadFacebookInterstitial(activity, App.getAdConfig("fb_interstitial"));
                            activity.openMainAndFinish();
                        } else {
                            // Only this valid, loaded case shows an ad without navigating here.
                            activity.facebookInterstitial.show();
                        }
                    } else {
                        activity.loadFacebookInterstitial(activity, App.getAdConfig("fb_interstitial"));
                        activity.openMainAndFinish();
                    }
                } else {
                    IntruderActivity.showInterstitialAd(activity);
                }
            } else {
                Log.println(Log.ASSERT, "intruderActivity", "====adType NULL=====");
                IntruderActivity.showInterstitialAd(activity);
            }
        } else {
            // Offline, no ad is attempted.
            activity.openMainAndFinish();
        }
    }
}
