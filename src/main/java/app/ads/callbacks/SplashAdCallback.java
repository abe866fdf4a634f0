/*
 * Handles full-screen events of the splash screen's AdMob interstitial, reaching SplashActivity
 * through the owning InterstitialCallback's activity field. Neither event loads a replacement ad,
 * and the shown event only logs, so the splash stays until the ad closes or fails to show.
 */
package app.ads.callbacks;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.SplashActivity.InterstitialCallback;

/**
 * Splash interstitial callbacks. Dismissal and show failure both clear admobInterstitial and call
 * openIndexActivity(), so either outcome leaves the splash.
 */
public class SplashAdCallback extends FullScreenContentCallback {
    public final InterstitialCallback owner;

    public SplashAdCallback(InterstitialCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.activity.admobInterstitial = null;
        Log.e("TAG", "The ad was dismissed.");
        owner.activity.openIndexActivity();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.activity.admobInterstitial = null;
        Log.e("TAG", "The ad failed to show.");
        owner.activity.openIndexActivity();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.e("TAG", "The ad was shown.");
    }
}
