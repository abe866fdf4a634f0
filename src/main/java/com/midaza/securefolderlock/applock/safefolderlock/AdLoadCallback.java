/*
 * Handles the result of an AdMob interstitial load. Every outcome except a successful load leaves
 * AdHolder.interstitialAd null, so code reading the holder finds an ad only while one is loaded
 * and not yet used. A failed load only clears the holder and does not open MainActivity.
 */
package com.midaza.securefolderlock.applock.safefolderlock;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.midaza.securefolderlock.applock.safefolderlock.util.AdHolder;

/**
 * Keeps AdsInMiddleActivity's interstitial in AdHolder; once it is closed or fails to show, the
 * activity opens MainActivity.
 */
public class AdLoadCallback extends InterstitialAdLoadCallback {
    public final AdsInMiddleActivity activity;

    public AdLoadCallback(AdsInMiddleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdHolder.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Cleared before navigating because an interstitial can be shown only once, so the
                // used ad must not be picked up again.
                AdHolder.interstitialAd = null;
                activity.openMainActivity();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                AdHolder.interstitialAd = null;
                activity.openMainActivity();
            }
        });
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AdHolder.interstitialAd = null;
    }
}
