/*
 * Decides whether an interstitial is shown before the ATM details flow opens its next screen. It
 * checks connectivity first, then reads the network name kept in interstitialAdType. AdMob, and
 * any other non-empty value except "FB", goes through the activity's static showInterstitial.
 * Facebook shows its cached ad only when that ad is loaded and not invalidated. Every other path
 * opens the view ATM screen itself.
 */
package app.ads.listeners2;

import android.util.Log;

import app.ads.dialogs.NetworkUtils;
import app.util.AdUtils;

import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditAtmDetailsActivity;

public class AtmInterstitialRunnable implements Runnable {

    /**
     * Activity whose ad fields and navigation methods run uses; its fields are read as they stand
     * each time run executes.
     */
    public final AddEditAtmDetailsActivity activity;

    public AtmInterstitialRunnable(AddEditAtmDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Without a connection the ad is skipped and the next screen opens directly
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            // Called on every connected path, before the ad type is examined.
            App.beginAdRequest(activity);
            // interstitialAdType holds whatever the settings listener last stored. A null or empty value,
            // like any unknown value, goes through showInterstitial as AdMob does.
            if (activity.interstitialAdType != null && !activity.interstitialAdType.equals("")) {
                int i = AddEditAtmDetailsActivity.defaultIndex;
                AdUtils.logMessage(AdUtils.newMessage("====adtype==="), activity.interstitialAdType, Log.ASSERT, "AddEditAtmDetailsActivity");
                if (activity.interstitialAdType.equals("ADMOB")) {
                    AddEditAtmDetailsActivity.showInterstitial(activity);
                } else if (activity.interstitialAdType.equals("FB")) {
                    // Null is tested first so isAdLoaded is never called on a missing ad. A
                    // missing, unloaded or invalidated ad starts a new load and opens the next
                    // screen at once, without waiting for that load.
                    if (activity.facebookInterstitialAd == null || !activity.facebookInterstitialAd.isAdLoaded()) {
                        activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                        activity.openViewAtmActivity();
                    } else if (activity.facebookInterstitialAd.isAdInvalidated()) {
                        activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                        activity.openViewAtmActivity();
                    } else {
                        // This is the only branch that calls neither openViewAtmActivity nor
                        // showInterstitial itself.
                        activity.facebookInterstitialAd.show();
                    }
                } else {
                    AddEditAtmDetailsActivity.showInterstitial(activity);
                }
            } else {
                int i = AddEditAtmDetailsActivity.defaultIndex;
                Log.println(Log.ASSERT, "AddEditAtmDetailsActivity", "====adType NULL=====");
                AddEditAtmDetailsActivity.showInterstitial(activity);
            }
        } else {
            int i = AddEditAtmDetailsActivity.defaultIndex;
            activity.openViewAtmActivity();
        }
    }


}
