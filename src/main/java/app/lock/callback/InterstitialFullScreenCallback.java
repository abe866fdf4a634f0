/*
 * Reacts to the lifecycle of an AdMob interstitial shown from the fingerprint auth screen,
 * reaching that activity through owner.authActivity. Whether the ad is closed or fails to show,
 * the cached adMobInterstitial is cleared, because such an ad can be shown only once, and the user
 * moves on to the main activity.
 */
package app.lock.callback;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;

public class InterstitialFullScreenCallback extends FullScreenContentCallback {
    public final AuthByFingerPrint.InterstitialLoadCallback owner;
    public InterstitialFullScreenCallback(AuthByFingerPrint.InterstitialLoadCallback ownerField) {
        owner = ownerField;
    }
    @Override
    public void onAdDismissedFullScreenContent() {
        AuthByFingerPrint.InterstitialLoadCallback owner = this.owner;
        owner.authActivity.adMobInterstitial = null;
        String TAG = "TAG";
        Log.e(TAG, "The ad was dismissed.");
        // After a normal close, a new ad is loaded with the same unit id so one is ready next
        // time. The failure path below does not reload.
        owner.authActivity.launchMainActivity();
        AuthByFingerPrint.InterstitialLoadCallback preloader = this.owner;
        preloader.authActivity.loadAdMobAd(preloader.adUnitId);
    }
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AuthByFingerPrint.InterstitialLoadCallback owner = this.owner;
        owner.authActivity.adMobInterstitial = null;
        Log.e("TAG", "The ad failed to show.");
        owner.authActivity.launchMainActivity();
    }
    @Override
    public void onAdShowedFullScreenContent() {
        Log.e("TAG", "The ad was shown.");
    }
}
