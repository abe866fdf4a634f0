/*
 * Decides whether an interstitial is shown before the ID card details flow opens the view screen.
 * It checks connectivity first, then reads the network name kept in interstitialAdType. AdMob, and
 * any other non-empty value except "FB", goes through the activity's static showInterstitialAd.
 * Facebook shows mfacebookInterstitial only when that ad is loaded and not invalidated. Every
 * other path calls openViewIdCardDetail itself.
 */
package app.ads.listeners2;

import android.util.Log;

import app.ads.dialogs.NetworkUtils;
import app.util.AdUtils;

import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditIdCardDetailActivity;

public class IdCardAddInterstitialRunnable implements Runnable {
    /**
     * Activity whose ad fields and navigation methods run uses; its fields are read as they stand
     * each time run executes.
     */
    public final AddEditIdCardDetailActivity activity;

    public IdCardAddInterstitialRunnable(AddEditIdCardDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        // Without a connection the ad is skipped and the next screen opens directly
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            // Called on every connected path, before the ad type is examined.
            App.beginAdRequest(activity);
            // interstitialAdType holds whatever the settings listener last stored. A null or empty value,
            // like any unknown value, goes through showInterstitialAd as AdMob does.
            if (activity.interstitialAdType != null && !activity.interstitialAdType.equals("")) {
                int i = AddEditIdCardDetailActivity.DEFAULT_VALUE;
                AdUtils.logMessage(AdUtils.newMessage("====adtype==="), activity.interstitialAdType, Log.ASSERT, "AddEditIdCardDetailActivity");
                if (activity.interstitialAdType.equals("ADMOB")) {
                    AddEditIdCardDetailActivity.showInterstitialAd(activity);
                } else if (activity.interstitialAdType.equals("FB")) {
                    // Null is tested first so isAdLoaded is never called on a missing ad. A
                    // missing, unloaded or invalidated ad starts a new load and opens the view
                    // screen at once, without waiting for that load to finish.
                    if (activity.mfacebookInterstitial == null || !activity.mfacebookInterstitial.isAdLoaded()) {
                        activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                        activity.openViewIdCardDetail();
                    } else if (activity.mfacebookInterstitial.isAdInvalidated()) {
                        activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                        activity.openViewIdCardDetail();
                    } else {
                        // This is the only branch that calls neither openViewIdCardDetail nor
                        // showInterstitialAd itself.
                        activity.mfacebookInterstitial.show();
                    }
                } else {
                    AddEditIdCardDetailActivity.showInterstitialAd(activity);
                }
            } else {
                int i = AddEditIdCardDetailActivity.DEFAULT_VALUE;
                Log.println(Log.ASSERT, "AddEditIdCardDetailActivity", "====adType NULL=====");
                AddEditIdCardDetailActivity.showInterstitialAd(activity);
            }
        } else {
            int i = AddEditIdCardDetailActivity.DEFAULT_VALUE;
            activity.openViewIdCardDetail();
        }
    }

}
