/*
 * Reward listener for MainActivity that logs the grant and records it in adFlag.
 */
package app.ads.callbacks;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;

public class MainRewardEarnedListener implements OnUserEarnedRewardListener {
    public final MainActivity activity;

    public MainRewardEarnedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Log.e("TAGREWARD", "The user earned the reward.");
        Log.println(7, MainActivity.logTag, "=========Reward earned============");
        // The dismiss callbacks read this flag when the ad closes: true opens the social media
        // screen instead of only reloading.
        activity.adFlag = true;
    }
}
