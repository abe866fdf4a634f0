/*
 * Reacts to the full-screen lifecycle of an AdMob interstitial shown from the face-down lock
 * screen. It reaches the activity and ad unit id through an owner object. When the ad is dismissed
 * or fails to show, it clears the activity's stored interstitial and navigates to the main screen.
 * Only dismissal also requests a fresh ad using the owner's id.
 */
package app.lock.callback;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.settings.FaceDownLockActivity;

public class FaceDownAdCallback extends FullScreenContentCallback {
    public final FaceDownLockActivity.FaceDownAdOwner owner;

    public FaceDownAdCallback(FaceDownLockActivity.FaceDownAdOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.activity.admobInterstitial = null;
        Log.e("TAG", "The ad was dismissed.");
        owner.activity.goToMainActivity();
        // Preload the next interstitial
        owner.activity.loadAdmobInterstitial(owner.adUnitId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show skips the reload, so no new interstitial is requested on this path.
        owner.activity.admobInterstitial = null;
        Log.e("TAG", "The ad failed to show.");
        owner.activity.goToMainActivity();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.e("TAG", "The ad was shown.");
    }
}
