/*
 * Decides what happens before the license detail screen opens. With no network it opens the screen
 * directly; otherwise it calls App.prepareInterstitial and shows an ad chosen by adType. Facebook
 * is used only when adType is "FB". Every other value, including null or empty, goes through
 * AddEditLicenseDetailActivity.showAd. When a Facebook ad cannot be shown, a new one is requested
 * and openLicenseDetail runs at once, so the user is not held up.
 */
package app.ads.listeners2;

import android.util.Log;

import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditLicenseDetailActivity;
import app.ads.dialogs.NetworkUtils;

public class AddEditLicenseInterstitialRunnable implements Runnable {
    private final AddEditLicenseDetailActivity activity;

    public AddEditLicenseInterstitialRunnable(AddEditLicenseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            App.prepareInterstitial(activity);
            if (activity.adType != null && !activity.adType.equals("")) {
                Log.println(7, "AddEditLicenseDetailActivity", "====adtype===" + activity.adType);
                if (activity.adType.equals("ADMOB")) {
                    AddEditLicenseDetailActivity.showAd(activity);
                } else if (activity.adType.equals("FB")) {
                    // An ad that is loaded but invalidated is replaced rather than shown. A
                    // missing or unloaded ad is also requested again, and both cases navigate
                    // immediately.
                    if (activity.facebookInterstitial != null && activity.facebookInterstitial.isAdLoaded()) {
                        if (activity.facebookInterstitial.isAdInvalidated()) {
                            activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
                            activity.openLicenseDetail();
                        } else {
                            activity.facebookInterstitial.show();
                        }
                    } else {
                        activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
                        activity.openLicenseDetail();
                    }
                } else {
                    AddEditLicenseDetailActivity.showAd(activity);
                }
            } else {
                Log.println(7, "AddEditLicenseDetailActivity", "====adType NULL=====");
                AddEditLicenseDetailActivity.showAd(activity);
            }
        } else {
            activity.openLicenseDetail();
        }
    }
}
