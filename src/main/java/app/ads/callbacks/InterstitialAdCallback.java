/*
 * Reacts to full-screen events of the main screen's AdMob interstitial, reaching MainActivity
 * through the owning InterstitialLoadCallback's activity and adUnitId fields. On dismissal or show
 * failure it drops the used ad and calls openAuthAndFinish(); only dismissal also starts loading a
 * replacement with the same ad unit.
 */
package app.ads.callbacks;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity.InterstitialLoadCallback;

public class InterstitialAdCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback owner;

    public InterstitialAdCallback(InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.activity.adMobInterstitial = null;
        Log.e("TAG", "The ad was dismissed.");
        owner.activity.openAuthAndFinish();
        owner.activity.loadAdmobInterstitial(owner.adUnitId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.activity.adMobInterstitial = null;
        Log.e("TAG", "The ad failed to show.");
        owner.activity.openAuthAndFinish();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.e("TAG", "The ad was shown.");
    }
}
