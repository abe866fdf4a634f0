package app.browser.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.browser.BrowserActivity;

/**
 * Both dismissal and failure to show continue the browser flow through proceedAfterAd, so the user
 * is never left on the ad.
 */
public class BrowserFullScreenCallback extends FullScreenContentCallback {

    public final BrowserActivity.BrowserInterstitialLoadCallback owner;

    public BrowserFullScreenCallback(BrowserActivity.BrowserInterstitialLoadCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        // Set the ad reference to null so you don't show the ad a second time.
        owner.activity.admobInterstitialAd = null;
        Log.e("TAG", "The ad was dismissed.");
        // The user moves on first; only then is the next ad requested with the same unit id.
        owner.activity.proceedAfterAd();
        owner.activity.loadAdMobInterstitial(owner.adId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        // Set the ad reference to null so you don't show the ad a second time.
        owner.activity.admobInterstitialAd = null;
        Log.e("TAG", "The ad failed to show.");
        // Unlike dismissal, a failed show does not start a new load here.
        owner.activity.proceedAfterAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.e("TAG", "The ad was shown.");
    }
}
