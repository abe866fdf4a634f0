/*
 * Handles AdMob full-screen events for a SocialNetworkAdHost, using its activity and adId.
 * Dismissal clears adMobInterstitial, calls navigateAfterAd and loads a new interstitial with
 * owner.adId. A failed show clears the reference and navigates without reloading, and a successful
 * show only logs.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.SocialNetworkAdHost;

public class SocialNetworkAdCallback extends FullScreenContentCallback {

    /**
     * Supplies both the activity whose fields are updated and the ad unit id used for the reload.
     */
    public final SocialNetworkAdHost owner;

    public SocialNetworkAdCallback(SocialNetworkAdHost host) {
        this.owner = host;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.activity.adMobInterstitial = null;
        Log.e("TAG", "The ad was dismissed.");
        owner.activity.navigateAfterAd();
        owner.activity.loadAdMobInterstitial(owner.adId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.activity.adMobInterstitial = null;
        Log.e("TAG", "The ad failed to show.");
        owner.activity.navigateAfterAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.e("TAG", "The ad was shown.");
    }
}
