/*
 * Ends a full-screen AdMob interstitial on the business card screen by nulling admobInterstitial
 * and calling goToCardDetail, whether the ad was dismissed or failed to show. Only dismissal then
 * loads another interstitial with the holder's adUnitId, and onAdShowedFullScreenContent only
 * logs.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditBusinessCardDetailsActivity;

/**
 * FullScreenContentCallback implementation for managing ad lifecycle events in
 * AddEditBusinessCardDetailsActivity.
 */
public class BusinessCardAdCallback extends FullScreenContentCallback {
    public final AddEditBusinessCardDetailsActivity.AdHolder adHolder;

    public BusinessCardAdCallback(AddEditBusinessCardDetailsActivity.AdHolder adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared before goToCardDetail runs, so the activity no longer references the ad that
        // just finished.
        adHolder.activity.admobInterstitial = null;
        Log.e("TAG", "The ad was dismissed.");
        adHolder.activity.goToCardDetail();
        // Preload the next interstitial ad.
        adHolder.activity.loadInterstitialAd(adHolder.adUnitId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        adHolder.activity.admobInterstitial = null;
        Log.e("TAG", "The ad failed to show.");
        adHolder.activity.goToCardDetail();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.e("TAG", "The ad was shown.");
    }
}
