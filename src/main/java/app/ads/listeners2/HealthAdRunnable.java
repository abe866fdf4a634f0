/*
 * Decides, for the health and hygiene edit screen, whether an interstitial appears before the view
 * screen opens. With no network it opens the view screen at once. Otherwise it calls
 * App.prepareAds and branches on activity.interstitialAdType, which HealthInterstitialLoadListener
 * fills from remote config. A null or empty type, "ADMOB" and any unknown value all go to the
 * activity's static showInterstitial. "FB" shows the loaded Facebook ad or else navigates at once.
 */
package app.ads.listeners2;

import android.util.Log;

import com.facebook.ads.InterstitialAd;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditHealthAndHygieneDetailActivity;

import app.ads.dialogs.NetworkUtils;

public class HealthAdRunnable implements Runnable {
    private final AddEditHealthAndHygieneDetailActivity activity;

    public HealthAdRunnable(AddEditHealthAndHygieneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // When offline, no ad work is attempted, but the user still reaches the view screen.
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(activity.getApplicationContext());
        if (networkAvailable) {
            // prepareAds runs on every online path, before the ad type is read.
            App.prepareAds(activity);
            String adType = activity.interstitialAdType;
            if (adType == null || adType.equals("")) {
                Log.println(7, "AddEditHealthAndHygieneDetailActivity", "====adType NULL=====");
                AddEditHealthAndHygieneDetailActivity.showInterstitial(activity);
                return;
            }
            Log.println(7, "AddEditHealthAndHygieneDetailActivity", "====adtype===" + activity.interstitialAdType);
            if (activity.interstitialAdType.equals("ADMOB")) {
                AddEditHealthAndHygieneDetailActivity.showInterstitial(activity);
            } else if (activity.interstitialAdType.equals("FB")) {
                InterstitialAd interstitialAd = activity.facebookInterstitial;
                // A Facebook ad that is absent, not yet loaded or invalidated is never waited for.
                // A reload starts for a later visit and openViewActivity runs immediately.
                if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                    activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
                    activity.openViewActivity();
                    return;
                }
                // This runs only once the ad is known to be non-null and loaded, so
                // isAdInvalidated is never called on null.
                if (activity.facebookInterstitial.isAdInvalidated()) {
                    activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
                    activity.openViewActivity();
                    return;
                }
                // Only this path returns without calling openViewActivity here.
                activity.facebookInterstitial.show();
            } else {
                // An unrecognised type takes the same path as AdMob rather than skipping the ad.
                AddEditHealthAndHygieneDetailActivity.showInterstitial(activity);
            }
        } else {
            activity.openViewActivity();
        }
    }
}
