package app.ads.listeners2;

import android.util.Log;

import app.ads.dialogs.NetworkUtils;

import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewBusinessInfoDetailActivity;

public class BusinessInfoInterstitialRunnable implements Runnable {

    public final ViewBusinessInfoDetailActivity activity;

    public BusinessInfoInterstitialRunnable(ViewBusinessInfoDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Decides how to leave the screen: with no network it goes straight on; otherwise
     * lastAdId picks AdMob or Facebook, and a null, empty or unknown value falls back to
     * AdMob.
     */
    @Override
    public void run() {
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            App.prepareInterstitial(activity);
            if (activity.lastAdId != null && !activity.lastAdId.equals("")) {
                Log.println(Log.ASSERT, "ViewBusinessInfoDetailActivity", "====adtype===" + activity.lastAdId);
                if (activity.lastAdId.equals("ADMOB")) { // Admob Ads
                    ViewBusinessInfoDetailActivity.showInterstitialAd(activity);
                } else if (activity.lastAdId.equals("FB")) { // Facebook Ads
                    // A Facebook ad is shown only when loaded and not invalidated; otherwise a new
                    // load starts for later and the next screen opens without waiting.
                    if (activity.facebookInterstitialAd != null && activity.facebookInterstitialAd.isAdLoaded()) {
                        if (activity.facebookInterstitialAd.isAdInvalidated()) {
                            activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                            activity.openNextScreen();
                        } else {
                            // This path does not call openNextScreen itself.
                            activity.facebookInterstitialAd.show();
                        }
                    } else {
                        activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                        activity.openNextScreen();
                    }
                } else { // Admob Ads by default
                    ViewBusinessInfoDetailActivity.showInterstitialAd(activity);
                }
            } else { // Admob Ads In case of error in getting remote Value
                Log.println(Log.ASSERT, "ViewBusinessInfoDetailActivity", "====adType NULL=====");
                ViewBusinessInfoDetailActivity.showInterstitialAd(activity);
            }
        } else {
            // NO NETWORK CONNECTION GO NEXT
            // Offline, no ad is loaded or shown.
            activity.openNextScreen();
        }
    }
}
