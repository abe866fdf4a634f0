/*
 * Reacts to the AdMob interstitial on the wallet category screen through AdOwner's activity and
 * unit id. Dismissal and show failure both clear adMobInterstitial and call navigateToMain, and
 * the shown event only logs.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.WalletCategoryActivity;

public class WalletCategoryAdCallback extends FullScreenContentCallback {
    private final WalletCategoryActivity.AdOwner owner;

    public WalletCategoryAdCallback(WalletCategoryActivity.AdOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared before navigation, so navigateToMain already sees no AdMob ad.
        owner.activity.adMobInterstitial = null;
        Log.e("TAG", "The ad was dismissed.");
        owner.activity.navigateToMain();
        // The reload uses the owner's unit id and runs after navigating; a show failure does not
        // reload.
        owner.activity.loadAdMobInterstitial(owner.adUnitId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Cleared here too, so a failed ad is not kept for a later show.
        owner.activity.adMobInterstitial = null;
        Log.e("TAG", "The ad failed to show.");
        owner.activity.navigateToMain();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.e("TAG", "The ad was shown.");
    }
}
