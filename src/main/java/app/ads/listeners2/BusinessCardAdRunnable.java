/*
 * Gates navigation to card details behind an interstitial. With no network it calls goToCardDetail
 * at once. With a network it runs App.prepareAd and picks the ad network from interstitialType.
 * "ADMOB", null, empty and unknown values all use
 * AddEditBusinessCardDetailsActivity.showInterstitial. "FB" shows the activity's FB interstitial
 * only when it is loaded and not invalidated; otherwise it requests a new one and goes on to the
 * card details.
 */
package app.ads.listeners2;

import android.util.Log;

import app.ads.dialogs.NetworkUtils;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditBusinessCardDetailsActivity;

/**
 * Runnable for showing ads in the BusinessCardDetail activity.
 */
public class BusinessCardAdRunnable implements Runnable {
    public final AddEditBusinessCardDetailsActivity activity;

    public BusinessCardAdRunnable(AddEditBusinessCardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            App.prepareAd(activity);

            if (activity.interstitialType != null && !activity.interstitialType.equals("")) {
                int request_code = AddEditBusinessCardDetailsActivity.NO_VALUE;
                Log.println(Log.ASSERT, "AddEditBusinessCardDetailsActivity", "====adtype===" + activity.interstitialType);
                if (activity.interstitialType.equals("ADMOB")) {
                    AddEditBusinessCardDetailsActivity.showInterstitial(activity);
                } else if (activity.interstitialType.equals("FB")) {
                    // Example: if interstitialType is "FB" and facebookInterstitial is still null,
                    // the else branch requests an ad with the "fb_interstitial" unit id and calls
                    // goToCardDetail without showing anything.
                    if (activity.facebookInterstitial != null && activity.facebookInterstitial.isAdLoaded()) {
                        if (activity.facebookInterstitial.isAdInvalidated()) {
                            // Invalidated FB ad: load a new one and proceed
                            activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                            activity.goToCardDetail();
                        } else {
                            // No navigation call is made on this branch.
                            activity.facebookInterstitial.show();
                        }
                    } else {
                        // Proceed if FB ad isn't loaded
                        activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                        activity.goToCardDetail();
                    }
                } else {
                    AddEditBusinessCardDetailsActivity.showInterstitial(activity);
                }
            } else {
                int request_code = AddEditBusinessCardDetailsActivity.NO_VALUE;
                Log.println(Log.ASSERT, "AddEditBusinessCardDetailsActivity", "====adType NULL=====");
                AddEditBusinessCardDetailsActivity.showInterstitial(activity);
            }
        } else {
            int request_code = AddEditBusinessCardDetailsActivity.NO_VALUE;
            // Offline, no ad is prepared or requested before navigating.
            activity.goToCardDetail();
        }
    }
}
