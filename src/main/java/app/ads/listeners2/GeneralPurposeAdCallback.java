/*
 * Handles the end of an AdMob interstitial on the general purpose screen. Dismissal or a failed
 * show clears the activity's adMobInterstitial and opens the detail view through
 * navigateToViewDetail. Only dismissal requests a new ad, using the owner's adId.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditGeneralPurposeDetailActivity.GeneralPurposeAdLoadCallback;

/**
 * Full-screen callback for the General Purpose interstitial.
 */
public class GeneralPurposeAdCallback extends FullScreenContentCallback {

    public final GeneralPurposeAdLoadCallback owner;

    public GeneralPurposeAdCallback(GeneralPurposeAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The field is cleared before navigation, so the activity holds no reference to the used
        // ad while the view opens and the reload starts.
        owner.activity.adMobInterstitial = null;
        Log.e("TAG", "The ad was dismissed.");
        owner.activity.navigateToViewDetail();
        owner.activity.loadAdMobInterstitial(owner.adId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Unlike dismissal, a failed show only navigates; no new ad is requested.
        owner.activity.adMobInterstitial = null;
        Log.e("TAG", "The ad failed to show.");
        owner.activity.navigateToViewDetail();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.e("TAG", "The ad was shown.");
    }
}
