package app.notes.listener;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.secureNotes.SecureNotesActivity.InterstitialLoadCallback;

public class InterstitialCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback callback;

    /**
     * Creates a new callback instance.
     *
     * @param callback the load callback holding the activity and the ad id.
     */
    public InterstitialCallback(InterstitialLoadCallback callback) {
        super();
        this.callback = callback;
    }

    /**
     * Called when the ad failed to show full screen content.
     *
     * @param adError the ad error.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        callback.activity.interstitialAd = null;
        Log.e("TAG", "The ad failed to show.");
        // The next screen opens even when the ad cannot be shown, so navigation never waits on a
        // failed ad.
        callback.activity.openNextScreen();
    }

    /**
     * Called when the ad showed the full screen content.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        // Called when the ad showed the full screen content.
        Log.e("TAG", "The ad was shown.");
    }

    /**
     * Called when ad dismissed full screen content.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        callback.activity.interstitialAd = null;
        Log.e("TAG", "The ad was dismissed.");

        // An interstitial is shown once. After dismissal the used ad is cleared, navigation
        // continues, and a fresh ad is loaded with the same id.
        callback.activity.openNextScreen();
        callback.activity.loadInterstitialAd(callback.adId);
    }
}
