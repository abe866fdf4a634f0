/*
 * Controls the interstitial shown before openNextScreen on the insurance detail screen. With no
 * network it navigates at once. Otherwise it calls App.prepareAd and branches on pendingAdId,
 * which is compared against ad network names. "FB" uses the activity's interstitial field, and
 * "ADMOB", null, empty and unknown values go through ViewInsuranceDetailActivity.showInstertitial.
 */
package app.ads.listeners2;

import android.util.Log;

import app.ads.dialogs.NetworkUtils;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewInsuranceDetailActivity;

/**
 * Runnable for showing ads in the InsuranceDetail activity.
 */
public class InsuranceAdRunnable implements Runnable {
    public final ViewInsuranceDetailActivity activity;

    public InsuranceAdRunnable(ViewInsuranceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            App.prepareAd(activity);

            if (activity.pendingAdId != null && !activity.pendingAdId.equals("")) {
                Log.println(Log.ASSERT, "ViewInsuranceDetailActivity", "====adtype===" + activity.pendingAdId);
                if (activity.pendingAdId.equals("ADMOB")) {
                    ViewInsuranceDetailActivity.showInstertitial(activity);
                } else if (activity.pendingAdId.equals("FB")) {
                    // When interstitial is null, not loaded or invalidated, a new FB ad is
                    // requested and openNextScreen runs right after the request. Only a loaded,
                    // valid ad is shown, and that branch makes no navigation call here.
                    if (activity.interstitial != null && activity.interstitial.isAdLoaded()) {
                        if (activity.interstitial.isAdInvalidated()) {
                            // Invalidated FB ad: load a new one and proceed
                            activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                            activity.openNextScreen();
                        } else {
                            activity.interstitial.show();
                        }
                    } else {
                        // Proceed if FB ad isn't loaded
                        activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                        activity.openNextScreen();
                    }
                } else {
                    ViewInsuranceDetailActivity.showInstertitial(activity);
                }
            } else {
                Log.println(Log.ASSERT, "ViewInsuranceDetailActivity", "====adType NULL=====");
                ViewInsuranceDetailActivity.showInstertitial(activity);
            }
        } else {
            // Offline, no ad is prepared or requested.
            activity.openNextScreen();
        }
    }
}
