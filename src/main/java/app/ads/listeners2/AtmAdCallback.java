/*
 * Ends a full-screen AdMob ad on the ATM detail screen by clearing the activity's
 * admobInterstitialAd reference and calling navigateAfterAd. This happens whether the ad was
 * dismissed or failed to show. Only dismissal then requests a fresh ad with the AdHolder's unit
 * id.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewAtmDetailActivity;

/**
 * Full-screen content callback for ViewAtmDetailActivity interstitial ads.
 */
public class AtmAdCallback extends FullScreenContentCallback {
    /**
     * Supplies both the activity whose fields are changed and the unit id passed to
     * loadAdmobInterstitial on dismissal.
     */
    public final ViewAtmDetailActivity.AdHolder adHolder;

    public AtmAdCallback(ViewAtmDetailActivity.AdHolder adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        adHolder.activity.admobInterstitialAd = null;
        Log.e("TAG", "The ad was dismissed.");
        adHolder.activity.navigateAfterAd();
        // Preload the next interstitial ad.
        adHolder.activity.loadAdmobInterstitial(adHolder.adUnitId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        adHolder.activity.admobInterstitialAd = null;
        Log.e("TAG", "The ad failed to show.");
        adHolder.activity.navigateAfterAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.e("TAG", "The ad was shown.");
    }
}
