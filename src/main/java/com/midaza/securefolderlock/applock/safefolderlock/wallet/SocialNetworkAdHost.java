package com.midaza.securefolderlock.applock.safefolderlock.wallet;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The ViewSocialNetworkDetailActivity interstitial load callback, with the activity and ad id its full-screen callback reads.
 */
public class SocialNetworkAdHost extends InterstitialAdLoadCallback {
    public final ViewSocialNetworkDetailActivity activity;
    public final String adId;

    public SocialNetworkAdHost(ViewSocialNetworkDetailActivity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
    }
}
