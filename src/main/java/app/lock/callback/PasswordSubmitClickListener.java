/*
 * Checks the typed password on the fingerprint auth screen against the stored one. A match calls
 * onAuthenticated. A miss may photograph the user with the front camera, then shows an error on
 * the input.
 */
package app.lock.callback;

import android.hardware.Camera;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import app.ads.dialogs.AppPrefs;

public class PasswordSubmitClickListener implements View.OnClickListener {
    public final AuthByFingerPrint activity;
    public PasswordSubmitClickListener(AuthByFingerPrint activityField) {
        activity = activityField;
    }
    @Override
    public void onClick(View v) {
        AuthByFingerPrint activity = this.activity;

        if (activity.passwordInput.getText().toString().equals(
                AppPrefs.getPassword(activity))) {
            activity.onAuthenticated();
            return;
        }
        if (AppPrefs.isIntruderSwitchOn(activity)) {
            // Take a picture of whoever entered the wrong password
            try {
                Camera camera = activity.frontCamera;
                if (camera != null) {
                    // takePicture needs an open camera with a running preview. Any exception it
                    // throws is swallowed so the error message below is still set.
                    camera.takePicture(null, null, activity.pictureCallback);
                }
            } catch (Exception ignored) {}
        }
        // The counter only alternates between 1 and 0, because every second miss resets it.
        activity.failedAttempts++;
        if (activity.failedAttempts > 1) {
            activity.failedAttempts = 0;
        }
        activity.passwordInput.setError(activity.getResources()
                .getString(R.string.enter_correct_password));
    }
}
