/*
 * Handles full-screen events for the trash screen's interstitial. On a dismissal or a failed show
 * it drops the activity's held ad and leaves through exitToMain. Only a dismissal also requests
 * the next ad with the owner's unit id.
 */
package app.trash.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.trash.TrashActivity;

public class TrashAdCallback extends FullScreenContentCallback {

    /**
     * Gives access both to the activity and to the adUnitId that is reused for the preload.
     */
    private final TrashActivity.InterstitialCallback owner;

    public TrashAdCallback(TrashActivity.InterstitialCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Set the ad reference to null.
        owner.activity.interstitialAd = null;
        Log.e("TAG", "The ad was dismissed.");

        owner.activity.exitToMain();

        // Preload the next interstitial
        owner.activity.loadInterstitial(owner.adUnitId);
    }

    /**
     * A failed show does not reload, so interstitialAd stays null until loadInterstitial is called
     * from elsewhere.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Set the ad reference to null.
        owner.activity.interstitialAd = null;
        Log.e("TAG", "The ad failed to show.");

        owner.activity.exitToMain();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when ad is shown.
        Log.e("TAG", "The ad was shown.");
    }
}
