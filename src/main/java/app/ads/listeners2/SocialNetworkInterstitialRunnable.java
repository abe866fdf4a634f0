package app.ads.listeners2;

import android.util.Log;

import app.ads.dialogs.NetworkUtils;

import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditSocialNetworkDetailActivity;

public class SocialNetworkInterstitialRunnable implements Runnable {

    public final AddEditSocialNetworkDetailActivity activity;

    public SocialNetworkInterstitialRunnable(AddEditSocialNetworkDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Decides how to leave the screen: with no network it continues at once; otherwise
     * interstitialType picks AdMob or Facebook, and a null, empty or unknown value falls back to
     * AdMob.
     */
    @Override
    public void run() {
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            App.prepareInterstitial(activity);
            if (activity.interstitialType != null && !activity.interstitialType.equals("")) {
                int requestCode = AddEditSocialNetworkDetailActivity.DEFAULT_ID;
                Log.println(Log.ASSERT, "AddEditSocialNetworkDetailActivity", "====adtype===" + activity.interstitialType);
                if (activity.interstitialType.equals("ADMOB")) { // Admob Ads
                    AddEditSocialNetworkDetailActivity.showInterstitialAd(activity);
                } else if (activity.interstitialType.equals("FB")) { // Facebook Ads
                    // A Facebook ad is shown only when loaded and not invalidated; otherwise a new
                    // load starts for later and the flow continues without waiting for it.
                    if (activity.facebookInterstitial != null && activity.facebookInterstitial.isAdLoaded()) {
                        if (activity.facebookInterstitial.isAdInvalidated()) {
                            activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                            activity.openViewAndFinish();
                        } else {
                            // This path does not call openViewAndFinish itself.
                            activity.facebookInterstitial.show();
                        }
                    } else {
                        activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                        activity.openViewAndFinish();
                    }
                } else { // Admob Ads by default
                    AddEditSocialNetworkDetailActivity.showInterstitialAd(activity);
                }
            } else { // Admob Ads In case of error in getting remote Value
                int requestCode = AddEditSocialNetworkDetailActivity.DEFAULT_ID;
                Log.println(Log.ASSERT, "AddEditSocialNetworkDetailActivity", "====adType NULL=====");
                AddEditSocialNetworkDetailActivity.showInterstitialAd(activity);
            }
        } else {
            // NO NETWORK CONNECTION GO NEXT
            int requestCode = AddEditSocialNetworkDetailActivity.DEFAULT_ID;
            // Offline, no ad is loaded or shown.
            activity.openViewAndFinish();
        }
    }
}
