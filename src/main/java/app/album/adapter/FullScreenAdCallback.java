/*
 * Handles the full-screen events of a PhotoActivity AdMob interstitial. When the ad is dismissed
 * or fails to show, the stored interstitial is cleared and the activity goes on through
 * continueAfterAd. After a dismissal, another interstitial is also loaded with the same unit id.
 * Showing the ad only logs.
 */
package app.album.adapter;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.photoVallet.PhotoActivity;

public class FullScreenAdCallback extends FullScreenContentCallback {
    public final PhotoActivity.AdLoadCallback p;
    public FullScreenAdCallback(PhotoActivity.AdLoadCallback parent) { p = parent; }

    @Override
    public void onAdDismissedFullScreenContent() {
        p.activity.adMobInterstitial = null;
        Log.e("TAG", "The ad was dismissed.");
        PhotoActivity.continueAfterAd(p.activity);
        // Loading again happens after continueAfterAd, so the next ad loads while the activity
        // carries on.
        p.activity.loadAdMobInterstitial(p.adUnitId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        p.activity.adMobInterstitial = null;
        Log.e("TAG", "The ad failed to show.");
        PhotoActivity.continueAfterAd(p.activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.e("TAG", "The ad was shown.");
    }
}
