/*
 * Receives AdMob full-screen events for the credit-card screen's interstitial through its owning
 * AdmobInterstitialLoadCallback, which supplies both the activity and the ad unit id. Dismissal
 * and a failed show both clear activity.admobInterstitial and open the card detail. Only dismissal
 * also starts loading a replacement with owner.adId.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditCreditCardDetailActivity;

public class CreditCardInterstitialCallback extends FullScreenContentCallback {

    public final AddEditCreditCardDetailActivity.AdmobInterstitialLoadCallback owner;

    public CreditCardInterstitialCallback(AddEditCreditCardDetailActivity.AdmobInterstitialLoadCallback host) {
        this.owner = host;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // An AdMob interstitial object is shown once, so the reference is dropped before
        // navigating and reloading.
        owner.activity.admobInterstitial = null;
        Log.e("TAG", "The ad was dismissed.");
        owner.activity.openViewCardDetail();
        owner.activity.loadAdmobInterstitial(owner.adId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.activity.admobInterstitial = null;
        Log.e("TAG", "The ad failed to show.");
        owner.activity.openViewCardDetail();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.e("TAG", "The ad was shown.");
    }
}
