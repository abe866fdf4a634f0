/*
 * Reacts to the full-screen state of the AppLockSettingActivity interstitial through the owner
 * load callback, which exposes the activity and the ad unit id. Dismissal and failure both clear
 * the stored ad and let the activity proceed. Only dismissal loads a new ad with the same unit id,
 * so the next show has a fresh one.
 */
package app.lock.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.appLock.AppLockSettingActivity;

public class AppLockAdCallback extends FullScreenContentCallback {
    public final AppLockSettingActivity.InterstitialLoadCallback owner;

    public AppLockAdCallback(AppLockSettingActivity.InterstitialLoadCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        owner.activity.interstitialAd = null;
        Log.e("TAG", "The ad was dismissed.");
        owner.activity.proceed();
        owner.activity.loadInterstitialAd(owner.adId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        owner.activity.interstitialAd = null;
        Log.e("TAG", "The ad failed to show.");
        owner.activity.proceed();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.e("TAG", "The ad was shown.");
    }
}
