/*
 * A CountDownTimer that ignores its ticks. When it finishes, it shows a RewardAdDialog through the
 * activity's support fragment manager, with a MainAdCallbackStub for MainActivity as its callback.
 * The owner must start it, and the delay is the millisInFuture it was given.
 */
package app.ads.callbacks;

import android.os.CountDownTimer;

import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;

import app.ads.dialogs.RewardAdDialog;

/**
 * When it runs out, opens the countdown dialog that then shows MainActivity's rewarded
 * interstitial.
 */
public class MainRewardCountDownTimer extends CountDownTimer {
    public final MainActivity activity;

    public MainRewardCountDownTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        RewardAdDialog dialog = new RewardAdDialog();
        dialog.callback = new MainAdCallbackStub(activity);
        dialog.show(activity.getSupportFragmentManager(), "RewardAdDialog");
    }
}
