/*
 * Decides whether opening the email account detail goes through an interstitial. Offline it calls
 * openDetailAndFinish directly. Online it calls App.prepareAd, then reads interstitialAdType: "FB"
 * uses the activity's FB interstitial, and every other value delegates to
 * AddEditEmailAccountDetailActivity.showInterstitialAd.
 */
package app.ads.listeners2;

import android.util.Log;

import app.ads.dialogs.NetworkUtils;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditEmailAccountDetailActivity;

/**
 * Runnable for showing ads in the AddEditEmailAccountDetail activity.
 */
public class EmailAccountAdRunnable implements Runnable {
    public final AddEditEmailAccountDetailActivity activity;

    public EmailAccountAdRunnable(AddEditEmailAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            App.prepareAd(activity);

            // A null or empty interstitialAdType still shows an interstitial, through the AdMob path like any
            // unknown value.
            if (activity.interstitialAdType != null && !activity.interstitialAdType.equals("")) {
                int request_code = AddEditEmailAccountDetailActivity.defaultValue;
                Log.println(Log.ASSERT, "AddEditEmailAccountDetailActivity", "====adtype===" + activity.interstitialAdType);
                if (activity.interstitialAdType.equals("ADMOB")) {
                    AddEditEmailAccountDetailActivity.showInterstitialAd(activity);
                } else if (activity.interstitialAdType.equals("FB")) {
                    // The FB ad is shown only when it exists, reports loaded and is not
                    // invalidated. In the other two cases a replacement is requested with the
                    // "fb_interstitial" unit id and openDetailAndFinish runs right after the
                    // request.
                    if (activity.facebookInterstitialAd != null && activity.facebookInterstitialAd.isAdLoaded()) {
                        if (activity.facebookInterstitialAd.isAdInvalidated()) {
                            // Invalidated FB ad: load a new one and proceed
                            activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                            activity.openDetailAndFinish();
                        } else {
                            // No openDetailAndFinish call is made on this branch.
                            activity.facebookInterstitialAd.show();
                        }
                    } else {
                        // Proceed if FB ad isn't loaded
                        activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                        activity.openDetailAndFinish();
                    }
                } else {
                    // Example: a value such as "OTHER" is neither "ADMOB" nor "FB", so it reaches
                    // this call and is treated like "ADMOB".
                    AddEditEmailAccountDetailActivity.showInterstitialAd(activity);
                }
            } else {
                int request_code = AddEditEmailAccountDetailActivity.defaultValue;
                Log.println(Log.ASSERT, "AddEditEmailAccountDetailActivity", "====adType NULL=====");
                AddEditEmailAccountDetailActivity.showInterstitialAd(activity);
            }
        } else {
            int request_code = AddEditEmailAccountDetailActivity.defaultValue;
            // Offline, App.prepareAd is skipped and no ad is requested.
            activity.openDetailAndFinish();
        }
    }
}
