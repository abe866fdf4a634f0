/*
 * Sends the bank account screen onward after an AdMob interstitial closes or cannot be shown,
 * using the activity and unit id held by the AdOwner. Both paths need a non-null activity before
 * anything else runs, and the shown event only logs.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditBankAccountDetailActivity;

import java.util.Objects;

/**
 * Interstitial callback for the bank account screen. Dismissal and show failure both go through
 * openViewBankAccountDetail, but only dismissal requests a new ad.
 */
public class BankAccountAdCallback extends FullScreenContentCallback {
    private final AddEditBankAccountDetailActivity.AdOwner owner;

    public BankAccountAdCallback(AddEditBankAccountDetailActivity.AdOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Throws NullPointerException if the owner no longer holds an activity, before any logging
        // or navigation.
        Objects.requireNonNull(owner.activity);
        Log.e("TAG", "The ad was dismissed.");
        AddEditBankAccountDetailActivity.openViewBankAccountDetail(owner.activity);
        // The reload runs after navigation and uses the same unit id, so a fresh ad can be ready
        // for the next show.
        owner.activity.loadAdmobInterstitial(owner.adUnitId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Objects.requireNonNull(owner.activity);
        Log.e("TAG", "The ad failed to show.");
        AddEditBankAccountDetailActivity.openViewBankAccountDetail(owner.activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.e("TAG", "The ad was shown.");
    }
}
