/*
 * Writes each interstitial load result into the static AdHolder.interstitialAd slot, so any reader
 * of that slot sees the latest loaded ad.
 */
package com.midaza.securefolderlock.applock.safefolderlock.util;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps the loaded interstitial in AdHolder; a failed load clears it.
 */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdHolder.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Nulling here keeps an ad from an earlier load from outliving a later failed load.
        AdHolder.interstitialAd = null;
    }
}
