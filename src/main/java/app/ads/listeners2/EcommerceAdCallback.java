/*
 * Handles AdMob full-screen events for the e-commerce screen's interstitial, reaching the activity
 * and unit id through its owner callback. Dismissal and failure both clear the stored ad and open
 * the e-commerce view, so navigation continues either way.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditEcommerceDetailActivity;

public class EcommerceAdCallback  extends FullScreenContentCallback {

    public final AddEditEcommerceDetailActivity.AdLoadCallback owner;

    public EcommerceAdCallback(AddEditEcommerceDetailActivity.AdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared before navigating because a shown AdMob interstitial cannot be shown again; the
        // reload below refills it with the same unit id.
        owner.activity.interstitialAd = null;
        Log.e("TAG", "The ad was dismissed.");
        owner.activity.openViewEcommerce();
        owner.activity.loadAdmobInterstitial(owner.adUnitId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Unlike dismissal, no reload is started here, so interstitialAd stays null.
        owner.activity.interstitialAd = null;
        Log.e("TAG", "The ad failed to show.");
        owner.activity.openViewEcommerce();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.e("TAG", "The ad was shown.");
    }

}
