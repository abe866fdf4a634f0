/*
 * Load callback that publishes its result in the static MainActivity.rewardedAd: the loaded ad on
 * success, null on failure. The activity passed to the constructor is not kept.
 */
package app.ads.callbacks;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;

public class MainRewardLoadCallback extends RewardedAdLoadCallback {
    public MainRewardLoadCallback(MainActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError ads) {
        Log.e("TAGREWARD==>>", ads.getMessage());
        // Nulling the field makes a failed load look, to any code that checks it, the same as
        // having no ad loaded.
        MainActivity.rewardedAd = null;
        Log.e(MainActivity.logTag, "FailedToLoad Reward==>>> " + ads.getCode() + "----" + MainActivity.rewardedAd);
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        MainActivity.rewardedAd = ad;
        Log.e("TAGREWARD==>>11", "--RewardVideo Loaded==>>>" + MainActivity.rewardedAd);
    }
}
