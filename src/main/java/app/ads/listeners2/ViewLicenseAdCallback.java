/*
 * Full-screen callback for the license view's AdMob interstitial; a ViewLicenseAdHolder supplies
 * the activity and the ad id. On dismissal or failure to show it nulls interstitialAd and calls
 * openNextScreen, so the user moves on either way. Only dismissal requests a replacement through
 * loadAdMobInterstitial with host.adId.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewLicenseDetailActivity.ViewLicenseAdHolder;

public class ViewLicenseAdCallback extends FullScreenContentCallback {

    private final ViewLicenseAdHolder host;

    public ViewLicenseAdCallback(ViewLicenseAdHolder host) {
        this.host = host;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        host.activity.interstitialAd = null;
        Log.e("TAG", "The ad was dismissed.");
        host.activity.openNextScreen();
        host.activity.loadAdMobInterstitial(host.adId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        host.activity.interstitialAd = null;
        // No replacement is requested after a failed show.
        Log.e("TAG", "The ad failed to show.");
        host.activity.openNextScreen();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.e("TAG", "The ad was shown.");
    }
}
