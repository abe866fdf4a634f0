/*
 * Ends a full-screen AdMob interstitial on the Ecommerce detail screen. Both dismissal and a
 * failed show clear admobInterstitial and call openNextScreen, and only dismissal then requests
 * the next ad with the holder's adUnitId.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewEcommerceDetailActivity;

/**
 * FullScreenContentCallback for the Ecommerce screen.
 */
public class EcommerceAdCallback2 extends FullScreenContentCallback {
    public final ViewEcommerceDetailActivity.AdHolder adHolder;

    public EcommerceAdCallback2(ViewEcommerceDetailActivity.AdHolder adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        adHolder.activity.admobInterstitial = null;
        Log.e("TAG", "The ad was dismissed.");
        adHolder.activity.openNextScreen();
        // Requested after openNextScreen has been called; the failed-show path below makes no such
        // request.
        adHolder.activity.loadAdmobInterstitial(adHolder.adUnitId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        adHolder.activity.admobInterstitial = null;
        Log.e("TAG", "The ad failed to show.");
        adHolder.activity.openNextScreen();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.e("TAG", "The ad was shown.");
    }
}
