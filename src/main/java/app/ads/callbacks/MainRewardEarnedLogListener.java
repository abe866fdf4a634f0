/*
 * Handles rewards the same way as MainRewardEarnedListener, but logs the first message at debug
 * level under MainActivity.logTag.
 */
package app.ads.callbacks;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;

public class MainRewardEarnedLogListener implements OnUserEarnedRewardListener {
    public final MainActivity activity;

    public MainRewardEarnedLogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Log.d(MainActivity.logTag, "The user earned the reward.");
        Log.println(7, MainActivity.logTag, "=========Reward earned============");
        // Setting adFlag is what lets the dismiss callbacks open the social media screen once the
        // ad closes.
        activity.adFlag = true;
    }
}
