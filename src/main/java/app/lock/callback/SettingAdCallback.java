/*
 * Handles the full-screen events of an AdMob interstitial shown from the settings screen. It
 * reaches the activity and ad unit id through an owner. Dismissal and failure both clear
 * interstitialAdMob and open the trash screen, so the user moves on whether or not the ad
 * appeared. Only dismissal preloads another ad with the owner's id.
 */
package app.lock.callback;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.settings.SettingActivity;

public class SettingAdCallback extends FullScreenContentCallback {
    public final SettingActivity.SettingAdOwner owner;

    public SettingAdCallback(SettingActivity.SettingAdOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.activity.interstitialAdMob = null;
        Log.e("TAG", "The ad was dismissed.");
        owner.activity.openTrash();
        // Preload the next interstitial
        owner.activity.loadInterstitialAd(owner.adUnitId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.activity.interstitialAdMob = null;
        Log.e("TAG", "The ad failed to show.");
        owner.activity.openTrash();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.e("TAG", "The ad was shown.");
    }
}
