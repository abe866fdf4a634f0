/*
 * Handles AdMob full-screen events for the web account view screen's interstitial, reaching the
 * activity and unit id through its owner callback. Dismissal and failure both clear the stored ad
 * and call navigateAfterAd, so navigation continues either way.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewWebAccountDetailActivity;

public class WebAccountAdCallback extends FullScreenContentCallback {

    public final ViewWebAccountDetailActivity.AdLoadCallback owner;

    public WebAccountAdCallback(ViewWebAccountDetailActivity.AdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared before navigating because a shown AdMob interstitial cannot be shown again; the
        // reload below refills it with the same unit id.
        owner.activity.adMobInterstitial = null;
        Log.e("TAG", "The ad was dismissed.");
        owner.activity.navigateAfterAd();
        owner.activity.loadAdMobInterstitial(owner.adUnitId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Unlike dismissal, no reload is started here, so adMobInterstitial stays null.
        owner.activity.adMobInterstitial = null;
        Log.e("TAG", "The ad failed to show.");
        owner.activity.navigateAfterAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.e("TAG", "The ad was shown.");
    }

}
