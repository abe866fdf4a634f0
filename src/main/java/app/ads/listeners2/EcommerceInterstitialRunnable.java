/*
 * Decides whether an interstitial is shown before the e-commerce details flow opens its next
 * screen. It checks connectivity first, then reads the network name kept in adMessage. AdMob, and
 * any other non-empty value except "FB", goes through the activity's static showInterstitial.
 * Facebook shows its cached ad only when that ad is loaded and not invalidated. Every other path
 * opens the e-commerce view itself.
 */
package app.ads.listeners2;

import android.util.Log;

import app.ads.dialogs.NetworkUtils;
import app.util.AdUtils;

import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditEcommerceDetailActivity;

public class EcommerceInterstitialRunnable implements Runnable {

    /**
     * Activity whose ad fields and navigation methods run uses; its fields are read as they stand
     * each time run executes.
     */
    public final AddEditEcommerceDetailActivity activity;

    public EcommerceInterstitialRunnable(AddEditEcommerceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Without a connection the ad is skipped and the next screen opens directly
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            // Called on every connected path, before the ad type is examined.
            App.beginAdRequest(activity);
            // adMessage holds whatever the settings listener last stored. A null or empty value,
            // like any unknown value, goes through showInterstitial as AdMob does.
            if (activity.adMessage != null && !activity.adMessage.equals("")) {
                int i = AddEditEcommerceDetailActivity.NONE;
                AdUtils.logMessage(AdUtils.newMessage("====adtype==="), activity.adMessage, Log.ASSERT, "AddEditEcommerceDetailActivity");
                if (activity.adMessage.equals("ADMOB")) {
                    AddEditEcommerceDetailActivity.showInterstitial(activity);
                } else if (activity.adMessage.equals("FB")) {
                    // Null is tested first so isAdLoaded is never called on a missing ad. A
                    // missing, unloaded or invalidated ad starts a new load and opens the next
                    // screen at once, without waiting for that load.
                    if (activity.facebookInterstitialAd == null || !activity.facebookInterstitialAd.isAdLoaded()) {
                        activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                        activity.openViewEcommerce();
                    } else if (activity.facebookInterstitialAd.isAdInvalidated()) {
                        activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                        activity.openViewEcommerce();
                    } else {
                        // This is the only branch that calls neither openViewEcommerce nor
                        // showInterstitial itself.
                        activity.facebookInterstitialAd.show();
                    }
                } else {
                    AddEditEcommerceDetailActivity.showInterstitial(activity);
                }
            } else {
                int i = AddEditEcommerceDetailActivity.NONE;
                Log.println(Log.ASSERT, "AddEditEcommerceDetailActivity", "====adType NULL=====");
                AddEditEcommerceDetailActivity.showInterstitial(activity);
            }
        } else {
            int i = AddEditEcommerceDetailActivity.NONE;
            activity.openViewEcommerce();
        }
    }

}
