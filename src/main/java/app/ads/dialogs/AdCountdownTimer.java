/*
 * Drives the countdown shown by RewardAdDialog. Each tick stores the remaining whole seconds in
 * the dialog and shows them on the watch-video button. When time runs out, it dismisses the dialog
 * and, if the dialog has a callback, shows MainActivity's preloaded rewarded interstitial ad with
 * the unit ID stored under "reward_interstitial_social".
 */
package app.ads.dialogs;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import app.ads.callbacks.MainAdCallbackStub;
import app.ads.callbacks.MainInterstitialAdCallback;
import app.ads.callbacks.MainRewardEarnedLogListener;

public class AdCountdownTimer extends CountDownTimer {

    public final TextView timerText;
    public final RewardAdDialog owner;

    public AdCountdownTimer(RewardAdDialog rewardAdDialog, long millisInFuture, long countDownInterval, TextView watchVideoButton) {
        super(millisInFuture, countDownInterval);
        this.owner = rewardAdDialog;
        this.timerText = watchVideoButton;
    }

    @Override
    public void onFinish() {
        // Dismiss the dialog.
        this.owner.requireDialog().dismiss();

        if (this.owner.callback != null) {
            Log.d("AdDialogFragment", "onFinish: Calling onShowAd().");
            // Show the rewarded interstitial ad if it has been loaded.
            MainAdCallbackStub adCallback = (MainAdCallbackStub) this.owner.callback;
            String tag = MainActivity.TAG;
            Log.d(tag, "The rewarded interstitial ad is starting.");
            MainActivity activity = adCallback.activity;
            String adUnitId = App.getPref("reward_interstitial_social");
            RewardedInterstitialAd ad = activity.rewardedInterstitialAd;
            // If no ad is loaded yet, only a log line results, and the dialog is already gone.
            if (ad == null) {
                Log.d(tag, "The rewarded interstitial ad wasn't ready yet.");
            } else {
                // The full-screen callback is attached before show, so the ad's show and dismiss
                // events reach MainInterstitialAdCallback with the unit ID read above.
                ad.setFullScreenContentCallback(new MainInterstitialAdCallback(activity, adUnitId));
                activity.rewardedInterstitialAd.show(activity, new MainRewardEarnedLogListener(activity));
            }
        }
    }

    @Override
    public void onTick(long remainingTime) {
        // Update remaining time.
        // Show the remaining time in the text-view.
        this.owner.remainingSeconds = (remainingTime / 1000) + 1;
        this.timerText.setText(String.format(this.owner.getString(R.string.video_starting_in_text), this.owner.remainingSeconds));
    }
}
