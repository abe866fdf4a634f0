/*
 * A dialog fragment that shows premium_template_layout with a cancel button and starts an
 * AdCountdownTimer. The timer writes the countdown onto the watchVideo button; the timer, not this
 * class, dismisses the dialog and shows the ad when time runs out. The cancel button goes through
 * onCancel, which only logs. onDestroy stops the timer so it cannot fire after the fragment is
 * gone.
 */
package app.ads.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class RewardAdDialog extends DialogFragment {

    // Seconds remaining until the video starts.
    public long remainingSeconds;

    // the Timer object.
    public CountDownTimer countDownTimer;

    // the Callback object.
    public AdSkipCallback callback;

    /**
     * Empty marker type. AdCountdownTimer casts it to MainAdCallbackStub, so the callback must be
     * set to that type before the countdown ends.
     */
    public interface AdSkipCallback {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Build a Dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.premium_template_layout, null);
        builder.setView(view);
        Button cancelButton = view.findViewById(R.id.cancel);
        Button watchVideoButton = view.findViewById(R.id.watchVideo);

        Bundle args = getArguments();
        if (args != null) {
            int rewardAmount = args.getInt("rewardAmount");
            String rewardType = args.getString("rewardType");
        }

        // "Cancel" button logic.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel the dialog.
                RewardAdDialog.this.requireDialog().cancel();
            }
        });

        Dialog dialog = builder.create();
        // A transparent window background lets only the inflated layout's own background show
        // around the content.
        dialog.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        dialog.getWindow().setGravity( Gravity.CENTER );

        // Start the Timer.
        final long totalSeconds = 5000;
        final long intervalSeconds = 50;
        // The arguments are in milliseconds: 5000 ms total and a 50 ms tick. The dialog shows 5
        // down to 1 and finishes about five seconds after it is created.
        countDownTimer = new AdCountdownTimer(this,  totalSeconds, intervalSeconds, watchVideoButton);
        countDownTimer.start();

        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (callback != null) {
            Log.d("AdDialogFragment", "onCancel: Calling onCancelAd().");
            Log.d(MainActivity.TAG, "The rewarded interstitial ad was skipped before it starts.");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel timer.
        Log.d("AdDialogFragment", "onDestroy: Cancelling the timer.");
        // The dialog created the timer, so the fragment stops it here. The reference is then
        // dropped so it cannot be restarted.
        countDownTimer.cancel();
        countDownTimer = null;
    }
}
