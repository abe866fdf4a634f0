/*
 * Receives the result of a rewarded interstitial load for MainActivity and writes it to
 * activity.rewardedInterstitialAd. On success that is the loaded ad; on failure it is null, after
 * the error message is logged under MainActivity.logTag.
 */
package app.ads.callbacks;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;

/**
 * Keeps MainActivity.rewardedInterstitialAd in step with the latest load: the ad, or null.
 */
public class MainRewardInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {
    public final MainActivity activity;

    public MainRewardInterstitialLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e(MainActivity.logTag, "FailedToLoad RewardInterstitial==>>> " + loadAdError.getMessage());
        // This also drops any earlier ad, so after a failed reload a null field means no ad is
        // ready.
        activity.rewardedInterstitialAd = null;
    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd ad) {
        activity.rewardedInterstitialAd = ad;
    }
}
