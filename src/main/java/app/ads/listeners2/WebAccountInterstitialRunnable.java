package app.ads.listeners2;

import android.util.Log;

import app.ads.dialogs.NetworkUtils;
import app.util.AdUtils;

import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewWebAccountDetailActivity;

/**
 * When run, this either shows an interstitial or opens the next screen directly, depending on
 * connectivity and the stored ad network.
 */
public class WebAccountInterstitialRunnable implements Runnable {

    public final ViewWebAccountDetailActivity activity;

    public WebAccountInterstitialRunnable(ViewWebAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Without a connection the ad is skipped and the next screen opens directly
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            App.beginAdRequest(activity);
            // adMessage holds whatever the settings listener last stored. A null or empty value,
            // like any unknown value, goes through showInterstitial as AdMob does.
            if (activity.adMessage != null && !activity.adMessage.equals("")) {
                AdUtils.logMessage(AdUtils.newMessage("====adtype==="), activity.adMessage, Log.ASSERT, "ViewWebAccountDetailActivity");
                if (activity.adMessage.equals("ADMOB")) {
                    ViewWebAccountDetailActivity.showInterstitial(activity);
                } else if (activity.adMessage.equals("FB")) {
                    // A Facebook ad that is missing, unloaded or invalidated is never shown. A
                    // fresh load starts and the next screen opens at once, so the reloaded ad
                    // serves a later run.
                    if (activity.facebookInterstitial == null || !activity.facebookInterstitial.isAdLoaded()) {
                        activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                        activity.navigateAfterAd();
                    } else if (activity.facebookInterstitial.isAdInvalidated()) {
                        activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                        activity.navigateAfterAd();
                    } else {
                        // This is the only branch that calls neither navigateAfterAd nor
                        // showInterstitial itself.
                        activity.facebookInterstitial.show();
                    }
                } else {
                    ViewWebAccountDetailActivity.showInterstitial(activity);
                }
            } else {
                Log.println(Log.ASSERT, "ViewWebAccountDetailActivity", "====adType NULL=====");
                ViewWebAccountDetailActivity.showInterstitial(activity);
            }
        } else {
            activity.navigateAfterAd();
        }
    }

}
