/*
 * AdMob full-screen callback for TrashMusicActivity's interstitial, reaching the activity and unit
 * id through a TrashMusicInterstitialOwner. Both dismissal and failure clear adMobInterstitial and
 * call openTrashActivity, so the trash screen opens whether or not the ad showed.
 */
package app.ads.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.music.TrashMusicActivity;

public class TrashMusicInterstitialCallback extends FullScreenContentCallback {

    public final TrashMusicActivity.TrashMusicInterstitialOwner owner;

    public TrashMusicInterstitialCallback(TrashMusicActivity.TrashMusicInterstitialOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared before moving on so the spent ad is not reused; loadInterstitial then fetches a
        // new one with owner.adId.
        owner.activity.adMobInterstitial = null;
        Log.e("TAG", "The ad was dismissed.");
        owner.activity.openTrashActivity();
        owner.activity.loadInterstitial(owner.adId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.activity.adMobInterstitial = null;
        Log.e("TAG", "The ad failed to show.");
        // No reload follows a failed show.
        owner.activity.openTrashActivity();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.e("TAG", "The ad was shown.");
    }
}
