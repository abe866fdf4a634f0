package app.ads.listeners2;

import android.util.Log;

import app.ads.dialogs.NetworkUtils;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewEcommerceDetailActivity;

/**
 * Runnable for showing ads in the Ecommerce activity.
 */
public class EcommerceAdRunnable implements Runnable {
    public final ViewEcommerceDetailActivity activity;

    public EcommerceAdRunnable(ViewEcommerceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Without a network no ad is prepared and the next screen opens directly.
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            App.prepareAd(activity);

            // Null or empty interstitialAdType takes the AdMob path, as does any value other than "FB".
            if (activity.interstitialAdType != null && !activity.interstitialAdType.equals("")) {
                Log.println(Log.ASSERT, "ViewEcommerceDetailActivity", "====adtype===" + activity.interstitialAdType);
                // String matching is exact; only "ADMOB" and "FB" choose a branch.
                if (activity.interstitialAdType.equals("ADMOB")) {
                    ViewEcommerceDetailActivity.showAd(activity);
                } else if (activity.interstitialAdType.equals("FB")) {
                    // FB Audience Network interstitial.
                    if (activity.facebookInterstitial != null &&
                            activity.facebookInterstitial.isAdLoaded()) {
                        // Each FB path that cannot show an ad requests a new one and advances at
                        // once; when show() is called, this method does not advance.
                        if (activity.facebookInterstitial.isAdInvalidated()) {
                            // The ad is invalidated. Don't show it; load a new one and proceed.
                            activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                            activity.openNextScreen();
                        } else {
                            activity.facebookInterstitial.show();
                        }
                    } else {
                        // If interstitial ad wasn't loaded, proceed to the next screen.
                        activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                        activity.openNextScreen();
                    }
                } else {
                    ViewEcommerceDetailActivity.showAd(activity);
                }
            } else {
                Log.println(Log.ASSERT, "ViewEcommerceDetailActivity", "====adType NULL=====");
                ViewEcommerceDetailActivity.showAd(activity);
            }
        } else {
            activity.openNextScreen();
        }
    }
}
