/*
 * Runs the check that comes before the business info detail view opens. With a network it calls
 * App.prepareAds and then shows an interstitial from the network named in the activity's adType;
 * without one it goes straight to navigateToViewDetail. AdMob ads go through the static
 * showInterstitialAd, while a Facebook ad is shown from the activity's facebookInterstitialAd
 * field. adType is filled in by BusinessInfoInterstitialLoadListener, so its value here depends on
 * that listener having run.
 */
package app.ads.listeners2;

import android.util.Log;

import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditBusinessInfoDetailActivity;

import app.ads.dialogs.NetworkUtils;

/**
 * Ad Check Runner
 */
public class BusinessInfoAdRunnable implements Runnable {
    public final AddEditBusinessInfoDetailActivity activity;

    public BusinessInfoAdRunnable(AddEditBusinessInfoDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Offline always calls navigateToViewDetail directly. Online, a null or empty adType, "ADMOB", or
     * any unknown value takes the AdMob path; only "FB" uses the Facebook interstitial.
     */
    @Override
    public void run() {
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            // App.prepareAds runs on every online path, before adType is read.
            App.prepareAds(activity);
            if (activity.adType != null && !activity.adType.equals("")) {
                Log.println(Log.ASSERT, "AddEditBusinessInfoDetailActivity", "====adtype===" + activity.adType);
                if (activity.adType.equals("ADMOB")) {
                    AddEditBusinessInfoDetailActivity.showInterstitialAd(activity);
                } else if (activity.adType.equals("FB")) {
                    if (activity.facebookInterstitialAd != null && activity.facebookInterstitialAd.isAdLoaded()) {
                        // A loaded but invalidated ad is never shown. A new one is requested and
                        // the view opens without an ad.
                        if (activity.facebookInterstitialAd.isAdInvalidated()) {
                            activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
                            activity.navigateToViewDetail();
                        } else {
                            // This is the only online branch that does not call navigateToViewDetail
                            // itself.
                            activity.facebookInterstitialAd.show();
                        }
                    } else {
                        // With no Facebook ad loaded, a load starts and the view opens at once
                        // rather than waiting for the load.
                        activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
                        activity.navigateToViewDetail();
                    }
                } else {
                    AddEditBusinessInfoDetailActivity.showInterstitialAd(activity);
                }
            } else {
                Log.println(Log.ASSERT, "AddEditBusinessInfoDetailActivity", "====adType NULL=====");
                AddEditBusinessInfoDetailActivity.showInterstitialAd(activity);
            }
        } else {
            activity.navigateToViewDetail();
        }
    }
}
