package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditSocialNetworkDetailActivity.InterstitialLoadCallback;

//interstitial callback to update ad variable in case of ADMOB
public class SocialNetworkInterstitialCallback extends FullScreenContentCallback {

    public final InterstitialLoadCallback owner;

    public SocialNetworkInterstitialCallback(InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    /**
     * After a dismissal the screen moves on first, then a fresh AdMob interstitial is requested
     * with the same unit id so the next transition can have one ready.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        // Make sure to set your reference to null so you don't
        // show it a second time.
        owner.activity.admobInterstitial = null;
        Log.e("TAG", "The ad was dismissed.");
        owner.activity.openViewAndFinish();
        owner.activity.loadAdmobInterstitial(owner.adId);
    }

    /**
     * A failed show still moves the screen on; unlike a dismissal, no new interstitial is
     * requested here.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        // Make sure to set your reference to null so you don't
        // show it a second time.
        owner.activity.admobInterstitial = null;
        Log.e("TAG", "The ad failed to show.");
        owner.activity.openViewAndFinish();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.e("TAG", "The ad was shown.");
    }
}
