/*
 * When run, decides how to leave the insurance edit screen: show an interstitial first, or go
 * straight to the detail screen. With no network it navigates at once. Otherwise it calls
 * App.prepareInterstitial and then reads interstitialType. Null, empty, "ADMOB" and unknown values
 * go to showInterstitialAd. "FB" shows facebookInterstitialAd only when it is loaded and not
 * invalidated. In every other FB case a new Facebook load starts and navigation happens without an
 * ad.
 */
package app.ads.listeners2;

import android.util.Log;

import com.facebook.ads.InterstitialAd;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditInsuranceDetailActivity;
import app.util.AdUtils;
import app.ads.dialogs.NetworkUtils;

public class InsuranceInterstitialRunnable implements Runnable {

    private final AddEditInsuranceDetailActivity activity;

    public InsuranceInterstitialRunnable(AddEditInsuranceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            App.prepareInterstitial(activity);
            if (activity.interstitialType == null || activity.interstitialType.equals("")) {
                Log.println(7, "AddEditInsuranceDetailActivity", "====adType NULL=====");
                AddEditInsuranceDetailActivity.showInterstitialAd(activity);
                // The early return keeps the logging and equals checks below from ever seeing a
                // null type.
                return;
            }

            AdUtils.appendAndLog(AdUtils.newMessage("====adtype==="), activity.interstitialType, 7, "AddEditInsuranceDetailActivity");

            if (activity.interstitialType.equals("ADMOB")) {
                AddEditInsuranceDetailActivity.showInterstitialAd(activity);
            } else if (activity.interstitialType.equals("FB")) {
                InterstitialAd ad = activity.facebookInterstitialAd;
                if (ad != null && ad.isAdLoaded()) {
                    // An invalidated ad is not shown; a new load starts and the user proceeds
                    // without waiting for it.
                    if (activity.facebookInterstitialAd.isAdInvalidated()) {
                        activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                        activity.navigateToDetail();
                    } else {
                        activity.facebookInterstitialAd.show();
                    }
                } else {
                    activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                    activity.navigateToDetail();
                }
            } else {
                // Unknown types behave like "ADMOB".
                AddEditInsuranceDetailActivity.showInterstitialAd(activity);
            }
        } else {
            activity.navigateToDetail();
        }
    }
}
