/*
 * Reacts to the full-screen lifecycle of an AdMob interstitial, for the activity held by the load
 * callback. Dismissal and failure to show both clear the activity's admobInterstitial and let the
 * user continue through returnOrOpenPicker. Only dismissal also starts loading a fresh ad, using
 * the same ad unit id.
 */
package app.album.adapter;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.photoVallet.PhotoVideoActivity;

public class InterstitialAdCallback extends FullScreenContentCallback {
    public final PhotoVideoActivity.InterstitialLoadCallback loadCallback;

    public InterstitialAdCallback(PhotoVideoActivity.InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;

    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared so the used ad object is never shown a second time.
        loadCallback.activity.admobInterstitial = null;
        Log.e("TAG", "The ad was dismissed.");
        loadCallback.activity.returnOrOpenPicker();
        loadCallback.activity.loadAdmobInterstitial(loadCallback.adUnitId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        loadCallback.activity.admobInterstitial = null;
        Log.e("TAG", "The ad failed to show.");
        loadCallback.activity.returnOrOpenPicker();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.e("TAG", "The ad was shown.");
    }
}
