package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditInsuranceDetailActivity;

/**
 * Dismissal and show failure both clear admobInterstitialAd and open the next screen. Only dismissal
 * starts loading a replacement with the owner's unit id.
 */
public class InsuranceEditAdCallback extends FullScreenContentCallback {
    private final AddEditInsuranceDetailActivity.AdOwner owner;

    public InsuranceEditAdCallback(AddEditInsuranceDetailActivity.AdOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared first, so the field is already null when navigateToDetail runs.
        owner.activity.admobInterstitialAd = null;
        Log.e("TAG", "The ad was dismissed.");
        owner.activity.navigateToDetail();
        owner.activity.loadAdmobInterstitial(owner.adUnitId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.activity.admobInterstitialAd = null;
        Log.e("TAG", "The ad failed to show.");
        owner.activity.navigateToDetail();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.e("TAG", "The ad was shown.");
    }
}
