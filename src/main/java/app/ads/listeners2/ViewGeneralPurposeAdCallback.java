package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewGeneralPurposeDetailActivity;

/**
 * Handles the AdMob interstitial on the general purpose view screen. Dismissal and a failed show
 * both clear interstitialAd and open the next screen.
 */
public class ViewGeneralPurposeAdCallback extends FullScreenContentCallback {
    private final ViewGeneralPurposeDetailActivity.AdmobInterstitialLoadCallback outer;

    public ViewGeneralPurposeAdCallback(ViewGeneralPurposeDetailActivity.AdmobInterstitialLoadCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        // Make sure to set your reference to null so you don't
        // show it a second time.
        outer.activity.interstitialAd = null;
        Log.e("TAG", "The ad was dismissed.");
        outer.activity.openNextScreen();
        // Only a dismissal requests the next interstitial, with the same ad unit id; a failed show
        // does not reload.
        outer.activity.loadAdmobInterstitial(outer.adId);


    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        // Make sure to set your reference to null so you don't
        // show it a second time.
        outer.activity.interstitialAd = null;
        Log.e("TAG", "The ad failed to show.");
        outer.activity.openNextScreen();


    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.e("TAG", "The ad was shown.");
    }
}
