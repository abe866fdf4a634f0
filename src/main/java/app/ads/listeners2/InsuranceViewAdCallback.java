/*
 * Handles dismissal or show failure of the AdMob interstitial on the insurance view screen,
 * reaching the activity and unit id through AdOwner. Both outcomes null interstitialAd and call
 * openNextScreen, and only a dismissal then requests a new ad.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewInsuranceDetailActivity;

public class InsuranceViewAdCallback extends FullScreenContentCallback {
    private final ViewInsuranceDetailActivity.AdOwner owner;

    public InsuranceViewAdCallback(ViewInsuranceDetailActivity.AdOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared before openNextScreen, so that method already sees no ad.
        owner.activity.interstitialAd = null;
        Log.e("TAG", "The ad was dismissed.");
        owner.activity.openNextScreen();
        owner.activity.loadAdMobInterstitial(owner.adUnitId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.activity.interstitialAd = null;
        Log.e("TAG", "The ad failed to show.");
        // Unlike dismissal, a show failure does not start a reload.
        owner.activity.openNextScreen();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.e("TAG", "The ad was shown.");
    }
}
