/*
 * Decides, when run, how to show an interstitial before the activity moves on. With no network it
 * skips straight to returnOrOpenPicker. Otherwise it prepares ads and picks a network from the
 * activity's savedLabel, which InterstitialConfigListener fills from remote config. "FB" uses the
 * activity's Facebook interstitial when it is loaded and still valid. Any other label, including
 * null or empty, goes through PhotoVideoActivity.showInterstitialAd.
 */
package app.album.adapter;

import android.util.Log;

import com.facebook.ads.InterstitialAd;
import com.midaza.securefolderlock.applock.safefolderlock.photoVallet.PhotoVideoActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import app.ads.dialogs.NetworkUtils;

public class AdShowRunnable implements java.lang.Runnable {
    public final PhotoVideoActivity activity;

    public AdShowRunnable(PhotoVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {

            App.prepareAds(activity);

            if (activity.savedLabel != null && !activity.savedLabel.equals("")) {

                Log.println(7, "PhotoVideoActivity", "====adtype===" + activity.savedLabel);
                if (activity.savedLabel.equals("ADMOB")) {

                    PhotoVideoActivity.showInterstitialAd(activity);

                } else if (activity.savedLabel.equals("FB")) {
                    InterstitialAd ad = activity.facebookInterstitial;
                    if (ad != null && ad.isAdLoaded()) {
                        // A loaded but invalidated ad can't be shown, so a fresh load is started
                        // and the user continues at once instead of waiting for it.
                        if (activity.facebookInterstitial.isAdInvalidated()) {
                            activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                            activity.returnOrOpenPicker();
                        } else {
                            activity.facebookInterstitial.show();
                        }
                    } else {
                        // No Facebook ad is ready, so the same reload-and-continue step as above
                        // runs.
                        activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                        activity.returnOrOpenPicker();
                    }
                } else {

                    PhotoVideoActivity.showInterstitialAd(activity);
                }
            } else {

                Log.println(7, "PhotoVideoActivity", "====adType NULL=====");
                PhotoVideoActivity.showInterstitialAd(activity);

            }
        } else {
            // Offline: no ad is attempted and the user continues immediately.
            activity.returnOrOpenPicker();
        }


    }
}
