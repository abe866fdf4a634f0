/*
 * When run, either shows an interstitial or goes straight to the main screen from the wallet
 * category screen. Without a network it navigates and returns at once. Otherwise
 * App.prepareInterstitial runs first and interstitialType picks the path. Null, empty, "ADMOB" and
 * unrecognised types call showInterstitial, while "FB" shows facebookInterstitial only when it is
 * loaded and not invalidated.
 */
package app.ads.listeners2;

import android.util.Log;

import com.facebook.ads.InterstitialAd;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.WalletCategoryActivity;
import app.util.AdUtils;
import app.ads.dialogs.NetworkUtils;

public class WalletCategoryInterstitialRunnable implements Runnable {
    private final WalletCategoryActivity activity;

    public WalletCategoryInterstitialRunnable(WalletCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            activity.navigateToMain();
            return;
        }

        App.prepareInterstitial(activity);

        // Null is checked before equals, so a missing type is logged and still goes to
        // showInterstitial.
        if (activity.interstitialType == null || activity.interstitialType.equals("")) {
            Log.println(7, "walletcategory", "====adType NULL=====");
            WalletCategoryActivity.showInterstitial(activity);
        } else {
            AdUtils.appendAndLog(AdUtils.newMessage("====adtype==="), activity.interstitialType, 7, "walletcategory");
            if (activity.interstitialType.equals("ADMOB")) {
                WalletCategoryActivity.showInterstitial(activity);
                return;
            }
            if (activity.interstitialType.equals("FB")) {
                InterstitialAd ad = activity.facebookInterstitial;
                // A missing or unloaded Facebook ad starts a new load and navigates without
                // waiting for it, so this path does not block on the network.
                if (ad == null || !ad.isAdLoaded()) {
                    activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                    activity.navigateToMain();
                } else if (activity.facebookInterstitial.isAdInvalidated()) {
                    activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                    activity.navigateToMain();
                } else {
                    activity.facebookInterstitial.show();
                }
            } else {
                // Any other type falls back to showInterstitial, like "ADMOB".
                WalletCategoryActivity.showInterstitial(activity);
            }
        }
    }
}
