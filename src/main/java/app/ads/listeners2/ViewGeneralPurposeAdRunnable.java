/*
 * Decides, for the general-purpose view screen, whether an interstitial appears before
 * openNextScreen runs. Offline, it opens the next screen at once. Online, it calls App.prepareAds
 * and branches on activity.placementId, which holds a network name such as "ADMOB" or "FB". A null
 * or empty value, "ADMOB" and unknown values use the static showInterstitial, while "FB" shows the
 * Facebook ad only when it is loaded and valid.
 */
package app.ads.listeners2;

import android.util.Log;

import com.facebook.ads.InterstitialAd;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewGeneralPurposeDetailActivity;

import app.ads.dialogs.NetworkUtils;

public class ViewGeneralPurposeAdRunnable implements Runnable {
    private final ViewGeneralPurposeDetailActivity activity;

    public ViewGeneralPurposeAdRunnable(ViewGeneralPurposeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Without a network, no ad is prepared or shown, and navigation still happens.
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(activity.getApplicationContext());
        if (networkAvailable) {
            App.prepareAds(activity);
            String adType = activity.placementId;
            if (adType == null || adType.equals("")) {
                Log.println(7, "ViewGeneralPurposeDetailActivity", "====adType NULL=====");
                ViewGeneralPurposeDetailActivity.showInterstitial(activity);
                return;
            }
            Log.println(7, "ViewGeneralPurposeDetailActivity", "====adtype===" + activity.placementId);
            if (activity.placementId.equals("ADMOB")) {
                ViewGeneralPurposeDetailActivity.showInterstitial(activity);
            } else if (activity.placementId.equals("FB")) {
                InterstitialAd interstitialAd = activity.facebookInterstitialAd;
                // A missing or unloaded Facebook ad is not waited for: a reload starts for a later
                // visit and openNextScreen runs at once.
                if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                    activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
                    activity.openNextScreen();
                    return;
                }
                // Reached only with a loaded, non-null ad, so isAdInvalidated is never called on
                // null.
                if (activity.facebookInterstitialAd.isAdInvalidated()) {
                    activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
                    activity.openNextScreen();
                    return;
                }
                // Only this path ends without calling openNextScreen here.
                activity.facebookInterstitialAd.show();
            } else {
                // Any value other than "ADMOB" or "FB" falls back to the same call as AdMob.
                ViewGeneralPurposeDetailActivity.showInterstitial(activity);
            }
        } else {
            activity.openNextScreen();
        }
    }
}
