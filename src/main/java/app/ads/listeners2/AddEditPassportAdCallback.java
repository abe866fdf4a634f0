package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditPassportDetailActivity;

/**
 * Handles the AdMob interstitial on the passport add/edit screen. Dismissal and a failed show both
 * clear the reference and continue navigation.
 */
public class AddEditPassportAdCallback extends FullScreenContentCallback {
    private final AddEditPassportDetailActivity.AdmobInterstitialLoadCallback outer;

    public AddEditPassportAdCallback(AddEditPassportDetailActivity.AdmobInterstitialLoadCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        // Make sure to set your reference to null so you don't
        // show it a second time.
        outer.activity.adMobInterstitial = null;
        Log.e("TAG", "The ad was dismissed.");
        outer.activity.navigateAfterAd();

        // Only a dismissal reloads, reusing the same ad unit id; after a failed show no
        // interstitial is ready until something else loads one.
        outer.activity.loadAdMobInterstitial(outer.adId);


    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        // Make sure to set your reference to null so you don't
        // show it a second time.
        outer.activity.adMobInterstitial = null;
        Log.e("TAG", "The ad failed to show.");
        outer.activity.navigateAfterAd();

    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.e("TAG", "The ad was shown.");
    }
}
