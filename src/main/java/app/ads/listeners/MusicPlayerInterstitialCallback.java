/*
 * AdMob full-screen callback for MusicPlayerActivity's interstitial, reaching the activity and the
 * unit id through a MusicPlayerInterstitialOwner. Dismissal and failure both clear
 * admobInterstitial and call returnToMusicList, so leaving the player never depends on the ad.
 */
package app.ads.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.music.MusicPlayerActivity;

public class MusicPlayerInterstitialCallback extends FullScreenContentCallback {

    public final MusicPlayerActivity.MusicPlayerInterstitialOwner owner;

    public MusicPlayerInterstitialCallback(MusicPlayerActivity.MusicPlayerInterstitialOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Nulled so the used ad is not shown again; after navigating, a new one is requested with
        // owner.adId.
        owner.activity.admobInterstitial = null;
        Log.e("TAG", "The ad was dismissed.");
        owner.activity.returnToMusicList();
        owner.activity.loadAdmobInterstitial(owner.adId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.activity.admobInterstitial = null;
        Log.e("TAG", "The ad failed to show.");
        // Unlike dismissal, a failed show does not trigger a reload.
        owner.activity.returnToMusicList();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.e("TAG", "The ad was shown.");
    }
};
