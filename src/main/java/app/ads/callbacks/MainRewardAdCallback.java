/*
 * Full-screen callback for the rewarded ad kept in the static MainActivity.rewardedAd. It clears
 * that field once the ad is on screen. On dismissal it checks adFlag, set by the reward-earned
 * listeners, to either open SocialMediaActivity or just reload. A failed show also reloads with
 * the same adKey.
 */
package app.ads.callbacks;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;
import com.midaza.securefolderlock.applock.safefolderlock.socialMedia.SocialMediaActivity;

public class MainRewardAdCallback extends FullScreenContentCallback {
    public final MainActivity mainActivity;
    public final String adKey;

    public MainRewardAdCallback(MainActivity activity, String adKey) {
        this.mainActivity = activity;
        this.adKey = adKey;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        // Clearing the field at show time means code that checks it sees no ready ad while this
        // one is displayed.
        MainActivity.rewardedAd = null;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        Log.println(7, MainActivity.logTag, "=========Reward onDismiss============");
        MainActivity.rewardedAd = null;
        boolean rewardEarned = mainActivity.adFlag;
        if (rewardEarned) {
            appCallBack();
        } else {
            mainActivity.adFlag = rewardEarned;
            MainActivity.loadRewardedAd(mainActivity, adKey);
        }
    }

    // Opens the social media screen after an earned reward, then loads the next ad
    private void appCallBack() {
        Intent intent = new Intent(mainActivity, SocialMediaActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // Request code 202 is the same code MainInterstitialAdCallback uses, so both ad types
        // report to MainActivity's activity result in the same way.
        mainActivity.startActivityForResult(intent, 202);
        MainActivity.loadRewardedAd(mainActivity, adKey);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        MainActivity.loadRewardedAd(mainActivity, adKey);
    }
}
