/*
 * Drops the app-open ad held by an AppOpenManager once it is dismissed or fails to show, and asks
 * that manager to load a new one. isShowingAd is a static flag shared by every manager: it is set
 * true on show and false on dismissal.
 */
package com.midaza.securefolderlock.applock.safefolderlock.util;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * The app-open ad's full-screen callback: once dismissed, the ad is dropped and a new one loaded.
 */
public class FullScreenCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public FullScreenCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.e("TAG-App Open Ad Fail", adError.getMessage());
        // A failed show leaves isShowingAd as it was, since only dismissal resets it.
        manager.appOpenAd = null;
        manager.loadAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}
