package app.lock.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.appLock.ApplicationListActivity;

/**
 * Full-screen callback for the ApplicationListActivity interstitial ad
 */
public class AppListAdCallback extends FullScreenContentCallback {
    /**
     * Shared by both outcomes: dismissal or a failed show clears the ad and continues the flow.
     */
    public final ApplicationListActivity.InterstitialLoadCallback owner;

    public AppListAdCallback(ApplicationListActivity.InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        owner.activity.interstitialAd = null;
        Log.e("TAG", "The ad was dismissed.");
        owner.activity.proceed();
        // The next ad is requested only after a dismissal, with the same unit id, and only after
        // proceed().
        owner.activity.loadInterstitialAd(owner.adId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        owner.activity.interstitialAd = null;
        Log.e("TAG", "The ad failed to show.");
        // A failed show continues without requesting a new ad.
        owner.activity.proceed();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.e("TAG", "The ad was shown.");
    }
}
