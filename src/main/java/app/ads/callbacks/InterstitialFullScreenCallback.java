/*
 * Ties IndexActivity3's AdMob interstitial to navigation. Both dismissal and a failure to show
 * clear activity.admobInterstitialAd and move on to IndexActivity2, so either outcome continues
 * the Start flow.
 */
package app.ads.callbacks;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.IndexActivity3;

/**
 * Full-screen callbacks for IndexActivity3's AdMob interstitial: closed or failed, the user goes
 * on to IndexActivity2.
 */
public class InterstitialFullScreenCallback extends FullScreenContentCallback {
    public final IndexActivity3 activity;
    public final String adUnitId;

    public InterstitialFullScreenCallback(IndexActivity3 activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The field is cleared because a shown interstitial cannot be shown again; the reload
        // below refills it for the next Start.
        activity.admobInterstitialAd = null;
        Log.e("TAG", "The ad was dismissed.");
        activity.navigateToIndexActivity2();
        activity.loadAdmobInterstitial(adUnitId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        activity.admobInterstitialAd = null;
        Log.e("TAG", "The ad failed to show.");
        // Unlike dismissal, a failure to show does not start a reload.
        activity.navigateToIndexActivity2();
    }
}
