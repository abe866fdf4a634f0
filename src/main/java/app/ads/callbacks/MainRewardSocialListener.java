/*
 * After a remote-config fetch, stores the "reward_social" value in MainActivity.adType and starts
 * loading the matching kind of rewarded ad.
 */
package app.ads.callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class MainRewardSocialListener implements OnCompleteListener<Boolean> {
    public final MainActivity activity;

    public MainRewardSocialListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.adType = App.remoteConfig.getString("reward_social");
        Log.println(7, "App.this", activity.adType);
        Log.println(7, "App.this", "aaav:" + App.getAdUnitId("reward_social"));
        // Only "REWARD_INTERSTITIAL" selects a rewarded interstitial, with its own unit id key.
        // "REWARD" and every other value, empty included, load a plain rewarded ad from the
        // "reward_social" id.
        if (activity.adType.equals("REWARD")) {
            MainActivity.loadRewardedAd(activity, App.getAdUnitId("reward_social"));
        } else if (activity.adType.equals("REWARD_INTERSTITIAL")) {
            MainActivity.loadRewardedInterstitialAd(activity, App.getAdUnitId("reward_interstitial_social"));
        } else {
            MainActivity.loadRewardedAd(activity, App.getAdUnitId("reward_social"));
        }
    }
}
