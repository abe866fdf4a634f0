package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditEmailAccountDetailActivity;

/**
 * Interstitial callback for the email screen. Both outcomes clear googleInterstitialAd and move on;
 * only a dismissal reloads with the owner's unit id.
 */
public class EmailAdCallback extends FullScreenContentCallback {
    private final AddEditEmailAccountDetailActivity.AdOwner owner;

    public EmailAdCallback(AddEditEmailAccountDetailActivity.AdOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared ahead of openDetailAndFinish, so that call sees no ad.
        owner.activity.googleInterstitialAd = null;
        Log.e("TAG", "The ad was dismissed.");
        owner.activity.openDetailAndFinish();
        owner.activity.loadInterstitialAd(owner.adUnitId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.activity.googleInterstitialAd = null;
        Log.e("TAG", "The ad failed to show.");
        owner.activity.openDetailAndFinish();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.e("TAG", "The ad was shown.");
    }
}
