/*
 * Turns fingerprint-authentication callbacks into feedback on an icon and a status text. Failures,
 * help and errors show an error icon in the warning color, and resetIconRunnable restores the
 * default look 1600 ms later. Success shows the success icon, and 1300 ms later it toasts and
 * calls onAuthenticated on the host. Both delayed actions cast the host to AuthByFingerPrint, so
 * the host must be that activity. The isCanceled flag suppresses the error feedback.
 */
package app.ads.dialogs;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;

public class FingerprintUiHelper extends FingerprintManager.AuthenticationCallback {

    public static String TAG = FingerprintUiHelper.class.getSimpleName();
    public final FingerprintManager fingerprintManager;
    public final ImageView iconView;
    public final TextView statusText;
    public final FingerprintHost host;
    public CancellationSignal cancellationSignal;
    public boolean isCanceled;
    /**
     * Returns the icon and text to their idle look: hint color, empty text and the default lock
     * icon. It runs on the status text's handler after an error state.
     */
    public final Runnable resetIconRunnable = new Runnable() {
        @Override
        public void run() {
            statusText.setTextColor(statusText.getResources().getColor(R.color.hint_color, null));
            statusText.setText("");
            iconView.setImageResource(R.mipmap.fingerprint_lock);
        }
    };

    /**
     * Has no methods; the helper uses the host only through its cast to AuthByFingerPrint.
     */
    public interface FingerprintHost {
    }

    public FingerprintUiHelper(FingerprintManager fingerprintManager,
                               ImageView fingerprintIcon, TextView fingerprintHelps, FingerprintHost host) {
        Log.i(TAG, "FingerprintUiHelper: ");
        this.fingerprintManager = fingerprintManager;
        this.iconView = fingerprintIcon;
        this.statusText = fingerprintHelps;
        this.host = host;
    }

    public final void showErrorState() {
        iconView.setImageResource(R.drawable.ic_fingerprint_error);
        statusText.setText("");
        statusText.setTextColor(statusText.getResources().getColor(R.color.warning_color, null));
        // Removes any pending reset before posting a new one, so repeated errors restart the 1600
        // ms window. Failures at 0 ms and 1000 ms therefore produce one reset at 2600 ms.
        statusText.removeCallbacks(resetIconRunnable);
        statusText.postDelayed(resetIconRunnable, 1600);
    }

    @Override
    public void onAuthenticationError(int errMsgId,
                                      CharSequence errString) {

        Log.i(TAG, "onAuthenticationError: " + errMsgId + "--" + errString);
        // Once isCanceled is true, error callbacks change nothing on screen.
        if (isCanceled) {
            return;
        }
        showErrorState();

        // The toast is posted after the same 1600 ms as the reset, so the error icon is seen
        // before the message appears.
        iconView.postDelayed(new Runnable() {
            @Override
            public void run() {
                AuthByFingerPrint authActivity = (AuthByFingerPrint) host;
                Toast.makeText(authActivity, "Something went wrong,while authentication", Toast.LENGTH_LONG).show();
            }
        }, 1600);

    }

    @Override
    public void onAuthenticationFailed() {
        Log.i(TAG, "onAuthenticationFailed: ");
        String errString = iconView.getResources().getString(
                R.string.fingerprint_not_recognized);
        // showErrorState clears the text, so the "not recognized" message must be set after it or
        // it would be erased.
        showErrorState();
        statusText.setText(errString);

    }

    @Override
    public void onAuthenticationHelp(int helpMsgId,
                                     CharSequence helpString) {
        Log.i(TAG, "onAuthenticationHelp: ");

        showErrorState();
    }

    @Override
    public void onAuthenticationSucceeded(
            FingerprintManager.AuthenticationResult result) {
        Log.i(TAG, "onAuthenticationSucceeded: ");
        // Drops any reset still queued from an earlier failure, which would otherwise overwrite
        // the success state.
        statusText.removeCallbacks(resetIconRunnable);
        iconView.setImageResource(R.drawable.ic_fingerprint_success);
        statusText.setTextColor(statusText.getResources().getColor(R.color.success_color, null));
        statusText.setText("");
        // The 1300 ms delay lets the success icon show before the host is told and can move on.
        iconView.postDelayed(new Runnable() {
            @Override
            public void run() {
                AuthByFingerPrint authActivity = (AuthByFingerPrint) host;
                Toast.makeText(authActivity, "Successfully Authenticated.", Toast.LENGTH_LONG).show();
                authActivity.onAuthenticated();
            }
        }, 1300);

    }
}
