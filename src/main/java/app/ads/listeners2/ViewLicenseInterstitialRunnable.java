/*
 * Runs before the license view moves to its next screen and decides whether an interstitial is
 * shown first. Offline, it calls openNextScreen directly. Online, it calls App.prepareInterstitial
 * and then checks pendingAdId. "FB" tries the Facebook interstitial, while "ADMOB", null, empty or
 * any other value go through ViewLicenseDetailActivity.showInstertitial.
 */
package app.ads.listeners2;

import android.util.Log;

import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewLicenseDetailActivity;
import app.ads.dialogs.NetworkUtils;

public class ViewLicenseInterstitialRunnable implements Runnable {
    private final ViewLicenseDetailActivity activity;

    public ViewLicenseInterstitialRunnable(ViewLicenseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            App.prepareInterstitial(activity);
            if (activity.pendingAdId != null && !activity.pendingAdId.equals("")) {
                Log.println(7, "ViewLicenseDetailActivity", "====adtype===" + activity.pendingAdId);
                if (activity.pendingAdId.equals("ADMOB")) {
                    ViewLicenseDetailActivity.showInstertitial(activity);
                } else if (activity.pendingAdId.equals("FB")) {
                    // A Facebook ad is shown only when it is present, loaded and not invalidated;
                    // otherwise a new one is requested and openNextScreen runs right away.
                    // Example: an ad that loaded but was later invalidated takes the
                    // reload-and-navigate path.
                    if (activity.interstitial != null && activity.interstitial.isAdLoaded()) {
                        if (activity.interstitial.isAdInvalidated()) {
                            activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
                            activity.openNextScreen();
                        } else {
                            activity.interstitial.show();
                        }
                    } else {
                        activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
                        activity.openNextScreen();
                    }
                } else {
                    ViewLicenseDetailActivity.showInstertitial(activity);
                }
            } else {
                Log.println(7, "ViewLicenseDetailActivity", "====adType NULL=====");
                ViewLicenseDetailActivity.showInstertitial(activity);
            }
        } else {
            activity.openNextScreen();
        }
    }
}
