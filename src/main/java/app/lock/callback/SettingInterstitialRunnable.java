/*
 * Decides what happens when the user leaves settings for the trash screen. With no network it
 * opens the trash directly. Otherwise it prepares ads and, based on activity.adId, shows an AdMob
 * interstitial through SettingActivity.showInterstitialAd or a Facebook one. If the Facebook ad
 * cannot be shown, it requests a new one and opens the trash, so navigation is not blocked by a
 * missing ad.
 */
package app.lock.callback;

import android.util.Log;

import com.facebook.ads.InterstitialAd;
import com.midaza.securefolderlock.applock.safefolderlock.settings.SettingActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import app.ads.dialogs.NetworkUtils;

public class SettingInterstitialRunnable implements Runnable {
    public final SettingActivity activity;

    public SettingInterstitialRunnable(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            App.prepareAds(activity);
            String str = activity.adId;
            // A null or empty adId, "ADMOB" and any unrecognised value all take the AdMob path.
            if (str == null || str.equals("")) {
                int i = SettingActivity.ZERO;
                Log.println(7, "SettingActivity", "====adType NULL=====");
                SettingActivity.showInterstitialAd(activity);
                return;
            }
            int i = SettingActivity.ZERO;
            Log.println(7, "SettingActivity", "====adtype===" + activity.adId);
            if (activity.adId.equals("ADMOB")) {
                SettingActivity.showInterstitialAd(activity);
            } else if (activity.adId.equals("FB")) {
                InterstitialAd interstitialAd = activity.facebookInterstitialAd;
                // Show a loaded, valid Facebook ad; otherwise reload it and continue
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    // An invalidated ad is not shown; a fresh one is requested and the user goes
                    // straight to the trash.
                    if (activity.facebookInterstitialAd.isAdInvalidated()) {
                        activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                        activity.openTrash();
                        return;
                    }
                    // This path returns without opening the trash itself.
                    activity.facebookInterstitialAd.show();
                    return;
                }
                // Reached when no Facebook ad object exists or it has not finished loading.
                activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                activity.openTrash();
            } else {
                SettingActivity.showInterstitialAd(activity);
            }
        } else {
            int i = SettingActivity.ZERO;
            activity.openTrash();
        }
    }
}
