/*
 * When run, decides whether an interstitial is shown before the bank account screen moves on
 * through navigateAfterAd. Offline, it navigates at once. Online, it first calls App.prepareAds,
 * then reads the ad network name held in the activity's fbPlacementId. It either shows the AdMob
 * interstitial through the static showInterstitial or handles the activity's
 * facebookInterstitialAd.
 */
package app.ads.listeners2;

import android.util.Log;

import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewBankAccountDetailActivity;

import app.ads.dialogs.NetworkUtils;

/**
 * Ad Check Runner
 */
public class BankAccountAdRunnable implements Runnable {
    public final ViewBankAccountDetailActivity activity;

    public BankAccountAdRunnable(ViewBankAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            App.prepareAds(activity);
            // A null or empty value takes the AdMob path. So does any value other than "ADMOB" or
            // "FB", handled at the end.
            if (activity.fbPlacementId == null || activity.fbPlacementId.equals("")) {
                Log.println(Log.ASSERT, "ViewBankAccountDetailActivity", "====adType NULL=====");
                ViewBankAccountDetailActivity.showInterstitial(activity);
                return;
            }
            Log.println(Log.ASSERT, "ViewBankAccountDetailActivity", "====adtype===" + activity.fbPlacementId);
            if (activity.fbPlacementId.equals("ADMOB")) {
                ViewBankAccountDetailActivity.showInterstitial(activity);
                return;
            }
            if (activity.fbPlacementId.equals("FB")) {
                // With "FB", a loaded ad that is invalidated is not shown: a new load starts and
                // the screen moves on without an ad. A loaded, valid ad is shown, and this method
                // returns without calling navigateAfterAd.
                if (activity.facebookInterstitialAd != null && activity.facebookInterstitialAd.isAdLoaded()) {
                    if (activity.facebookInterstitialAd.isAdInvalidated()) {
                        activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
                        activity.navigateAfterAd();
                        return;
                    } else {
                        activity.facebookInterstitialAd.show();
                        return;
                    }
                }
                // When no Facebook ad is loaded, a load is started and the screen navigates right
                // away instead of waiting for it.
                activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
                activity.navigateAfterAd();
                return;
            }
            ViewBankAccountDetailActivity.showInterstitial(activity);
            return;
        }
        activity.navigateAfterAd();
    }
}
