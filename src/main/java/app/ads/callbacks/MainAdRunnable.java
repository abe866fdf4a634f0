/*
 * Decides what happens when the main screen moves on. Online, it shows the interstitial preloaded
 * for adIdentifier, so InterstitialConfigListener must have set that field and started the load
 * earlier. AdMob, null, empty and unknown values all go through MainActivity.showInterstitialAd,
 * while "FB" uses the activity's Facebook interstitial directly.
 */
package app.ads.callbacks;

import android.util.Log;

import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import app.ads.dialogs.NetworkUtils;

/**
 * Shows the main-screen interstitial chosen by adIdentifier; offline it only calls
 * openAuthAndFinish().
 */
public class MainAdRunnable implements Runnable {
    public final MainActivity activity;

    public MainAdRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            // initAds runs on every online call, before any show is attempted.
            App.initAds(activity);
            if ((activity.adIdentifier == null) || activity.adIdentifier.equals("")) {
                Log.println(Log.ASSERT, MainActivity.logTag, "====adType NULL=====");

                MainActivity.showInterstitialAd(activity);

            } else {
                Log.println(Log.ASSERT, MainActivity.logTag, "====adtype===" + activity.adIdentifier);

                if (activity.adIdentifier.equals("ADMOB")) {
                    MainActivity.showInterstitialAd(activity);
                } else if (activity.adIdentifier.equals("FB")) {
                    // For FB, a loaded and still valid ad is shown. In that path this method does
                    // not call openAuthAndFinish().
                    if ((activity.fbInterstitial != null) && activity.fbInterstitial.isAdLoaded()) {
                        // An invalidated FB ad is not shown. A fresh load starts and
                        // openAuthAndFinish() runs, as when no ad is loaded yet.
                        if (activity.fbInterstitial.isAdInvalidated()) {
                            activity.loadFacebookInterstitial(activity,
                                    App.getAdUnit("fb_interstitial"));
                            activity.openAuthAndFinish();
                        } else {
                            activity.fbInterstitial.show();
                        }
                    } else {
                        // No FB ad exists or none has loaded yet: request one and move on at once,
                        // without waiting for it.
                        activity.loadFacebookInterstitial(activity,
                                App.getAdUnit("fb_interstitial"));
                        activity.openAuthAndFinish();
                    }
                } else {
                    MainActivity.showInterstitialAd(activity);
                }
            }
        } else {
            activity.openAuthAndFinish();
        }
    }
}
