/*
 * Starts the ad flow and then picks how to show an interstitial for the PhotoActivity. Without a
 * network connection it skips ads and goes straight to continueAfterAd. With a connection, a null,
 * empty, "ADMOB" or unknown adType shows the AdMob interstitial. "FB" shows the Facebook ad only
 * if it is loaded and still valid. Otherwise it requests a new one, ends the ad flow and finishes
 * the activity.
 */
package app.album.adapter;

import android.util.Log;

import com.midaza.securefolderlock.applock.safefolderlock.photoVallet.PhotoActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import app.ads.dialogs.NetworkUtils;

public class InterstitialRunnable implements Runnable {
    public final PhotoActivity activity;
    public InterstitialRunnable(PhotoActivity a) { activity = a; }
    @Override
    public void run() {
        App.beginAdFlow(activity);
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            if (activity.adType == null || activity.adType.equals("")) {
                Log.println(Log.ASSERT, "PhotoActivity", "====adType NULL=====");
                PhotoActivity.showAdMobInterstitial(activity);
            } else {
                Log.println(Log.ASSERT, "PhotoActivity",
                        "====adtype===" + activity.adType);
                if (activity.adType.equals("ADMOB")) {
                    PhotoActivity.showAdMobInterstitial(activity);
                } else if (activity.adType.equals("FB")) {
                    PhotoActivity a = activity;
                    // Both checks must pass to show the ad. Example: a loaded but invalidated ad
                    // is not shown; a new request is made and the activity finishes.
                    if (a.fbInterstitialAd != null && a.fbInterstitialAd.isAdLoaded()) {
                        if (a.fbInterstitialAd.isAdInvalidated()) {
                            a.showFbInterstitial(a, App.getAdUnitId("fb_interstitial"));
                            App.endAdFlow();
                            a.finish();
                        } else {
                            // This is the only FB branch that does not call endAdFlow here.
                            a.fbInterstitialAd.show();
                        }
                    } else {
                        a.showFbInterstitial(a, App.getAdUnitId("fb_interstitial"));
                        App.endAdFlow();
                        a.finish();
                    }
                } else {
                    PhotoActivity.showAdMobInterstitial(activity);
                }
            }
        } else {
            PhotoActivity.continueAfterAd(activity);
        }
    }
}
