/*
 * Decides, for the passport edit screen, whether an interstitial appears before navigateAfterAd
 * moves the user on. Offline, it calls navigateAfterAd directly. Online, it calls App.prepareAds
 * and then branches on activity.adType. A null or empty type, "ADMOB" and unknown values go
 * through the static showInterstitialOrProceed, while "FB" shows the Facebook ad only when it is
 * loaded and still valid.
 */
package app.ads.listeners2;

import android.util.Log;

import com.facebook.ads.InterstitialAd;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditPassportDetailActivity;

import app.ads.dialogs.NetworkUtils;

public class PassportAdRunnable implements Runnable {
    private final AddEditPassportDetailActivity activity;

    public PassportAdRunnable(AddEditPassportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Without a network, no ad is prepared or shown, and navigation still happens.
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(activity.getApplicationContext());
        if (networkAvailable) {
            App.prepareAds(activity);
            String adType = activity.adType;
            if (adType == null || adType.equals("")) {
                Log.println(7, "AddEditPassportDetailActivity", "====adType NULL=====");
                AddEditPassportDetailActivity.showInterstitialOrProceed(activity);
                return;
            }
            Log.println(7, "AddEditPassportDetailActivity", "====adtype===" + activity.adType);
            if (activity.adType.equals("ADMOB")) {
                AddEditPassportDetailActivity.showInterstitialOrProceed(activity);
            } else if (activity.adType.equals("FB")) {
                InterstitialAd interstitialAd = activity.facebookInterstitial;
                // A Facebook ad that is missing or not yet loaded is not waited for: a reload
                // starts for a later visit and navigation goes ahead at once.
                if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                    activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
                    activity.navigateAfterAd();
                    return;
                }
                // Reached only with a loaded, non-null ad; an invalidated one is treated like a
                // missing one.
                if (activity.facebookInterstitial.isAdInvalidated()) {
                    activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
                    activity.navigateAfterAd();
                    return;
                }
                // Only this path returns without calling navigateAfterAd here.
                activity.facebookInterstitial.show();
            } else {
                // Any type other than "ADMOB" or "FB" falls back to the same call as AdMob.
                AddEditPassportDetailActivity.showInterstitialOrProceed(activity);
            }
        } else {
            activity.navigateAfterAd();
        }
    }
}
