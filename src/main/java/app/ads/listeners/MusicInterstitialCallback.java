/*
 * AdMob full-screen callback for MusicActivity's interstitial, reaching the activity and the ad
 * unit id through a MusicInterstitialOwner. Both dismissal and failure clear adMobInterstitial and
 * call navigateAfterAd, so the user moves on whether or not the ad appeared.
 */
package app.ads.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.music.MusicActivity;

public class MusicInterstitialCallback extends FullScreenContentCallback {

    public final MusicActivity.MusicInterstitialOwner owner;

    public MusicInterstitialCallback(MusicActivity.MusicInterstitialOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared first so a shown ad is not reused; a replacement is loaded with the same
        // owner.adId after navigation.
        owner.activity.adMobInterstitial = null;
        Log.e("TAG", "The ad was dismissed.");
        owner.activity.navigateAfterAd();
        owner.activity.loadAdMobInterstitial(owner.adId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        owner.activity.adMobInterstitial = null;
        Log.e("TAG", "The ad failed to show.");
        // No reload on this path, unlike dismissal.
        owner.activity.navigateAfterAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.e("TAG", "The ad was shown.");
    }
};
