package com.midaza.securefolderlock.applock.safefolderlock.util;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The interstitial loaded for AdsInMiddleActivity, or null while none is loaded.
 */
public class AdHolder {
    public static InterstitialAd interstitialAd;
}
