package app.ui.contactlisteners;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.contact.ContactListActivity;

/**
 * Moves the contact list on after an AdMob interstitial, whether the ad was dismissed or failed to
 * show.
 */
public class AdFullScreenCallback extends FullScreenContentCallback {
    private final ContactListActivity.AdMobInterstitialLoadCallback owner;

    public AdFullScreenCallback(ContactListActivity.AdMobInterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        // Make sure to set your reference to null so you don't
        // show it a second time.
        owner.activity.adMobInterstitial = null;
        Log.e("TAG", "The ad was dismissed.");
        // Navigation happens first. A fresh interstitial is then requested with the same ad unit,
        // so the next transition can have one ready.
        owner.activity.openNextScreen();
        owner.activity.loadAdMobInterstitial(owner.adId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        // Make sure to set your reference to null so you don't
        // show it a second time.
        owner.activity.adMobInterstitial = null;
        Log.e("TAG", "The ad failed to show.");
        // Unlike dismissal, no reload is requested here, so the interstitial stays null until
        // another load runs.
        owner.activity.openNextScreen();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.e("TAG", "The ad was shown.");
    }
}
