package com.midaza.securefolderlock.applock.safefolderlock.wallet;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The ViewHealthAndHygieneDetailActivity interstitial load callback, with the activity and ad id its full-screen callback reads.
 */
public class HealthAdHost extends InterstitialAdLoadCallback {
    public final ViewHealthAndHygieneDetailActivity activity;
    public final String adId;

    public HealthAdHost(ViewHealthAndHygieneDetailActivity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
    }
}
