/*
 * Full-screen callback for MainActivity's rewarded interstitial ad. It works with the
 * reward-earned listeners through MainActivity.adFlag: on dismissal, a true flag opens
 * SocialMediaActivity and a false one only preloads the next ad. Both paths reload with the same
 * unit id.
 */
package app.ads.callbacks;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;
import com.midaza.securefolderlock.applock.safefolderlock.socialMedia.SocialMediaActivity;

public class MainInterstitialAdCallback extends FullScreenContentCallback {
    public final MainActivity mainActivity;
    /**
     * This is the ad unit id passed to every reload this callback starts.
     */
    public final String adKey;

    public MainInterstitialAdCallback(MainActivity activity, String adKey) {
        this.mainActivity = activity;
        this.adKey = adKey;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d(MainActivity.logTag, "onAdShowedFullScreenContent");
        // Loading of the next ad starts as soon as this one is on screen.
        MainActivity.loadRewardedInterstitialAd(mainActivity, adKey);
    }

    @Override
    public void onAdDismissedFullScreenContent() {

        // A shown ad cannot be shown again, so the field is cleared before either branch runs.
        mainActivity.rewardedInterstitialAd = null;
        if (!mainActivity.adFlag) {
            mainActivity.adFlag = false;
            MainActivity.loadRewardedInterstitialAd(mainActivity, adKey);

        } else {
            appCallBack();
        }
    }

    // Opens the social media screen after an earned reward, then loads the next ad
    private void appCallBack() {
        Intent intent = new Intent(mainActivity, SocialMediaActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // Request code 202 identifies this launch in MainActivity's activity result.
        // FLAG_ACTIVITY_NO_USER_ACTION keeps the launch from counting as a user leave hint.
        mainActivity.startActivityForResult(intent, 202);
        MainActivity.loadRewardedInterstitialAd(mainActivity, adKey);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d(MainActivity.logTag, "onAdFailedToShowFullScreenContent: " + adError.getMessage());
        // A failed show clears the ad but starts no reload.
        mainActivity.rewardedInterstitialAd = null;
    }
}
