/*
 * Reacts to the full-screen AdMob interstitial of the health and hygiene edit screen, reaching the
 * activity and ad unit id through the outer AdCallback. On dismissal or failure to show, it clears
 * activity.adMobInterstitial and opens the view screen, so the user moves on either way.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditHealthAndHygieneDetailActivity;

public class HealthAdCallback extends FullScreenContentCallback {
    private final AddEditHealthAndHygieneDetailActivity.AdCallback outerCallback;

    public HealthAdCallback(AddEditHealthAndHygieneDetailActivity.AdCallback outerCallback) {
        this.outerCallback = outerCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Clearing the field first marks the shown ad as spent before navigation and before a
        // fresh ad is requested.
        outerCallback.activity.adMobInterstitial = null;
        Log.e("TAG", "The ad was dismissed.");
        outerCallback.activity.openViewActivity();
        // Only dismissal preloads the next ad, reusing the same unit id; after a failed show no
        // reload starts here.
        outerCallback.activity.loadAdMobInterstitial(outerCallback.adId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        outerCallback.activity.adMobInterstitial = null;
        Log.e("TAG", "The ad failed to show.");
        outerCallback.activity.openViewActivity();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.e("TAG", "The ad was shown.");
    }
}
