/*
 * Closes the face-down option dialog without saving anything. It then sets the three radio buttons
 * back to the face-down type already stored in preferences, so a cancelled choice leaves no
 * visible change.
 */
package app.lock.callback;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.settings.FaceDownLockActivity;

public class FaceDownDismissListener implements View.OnClickListener {
    public final FaceDownLockActivity activity;

    public FaceDownDismissListener(FaceDownLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        // Restore the radio buttons to the stored face-down type
        if (activity.prefs.getIntPref(R.string.pref_face_down_type, 0) == 0) {
            // Type 0, which is also the default when nothing is stored, selects the first button.
            // Types 1 and 2 select the second and third buttons. Any other stored value leaves the
            // buttons as they were.
            activity.radio.setChecked(true);
            activity.radio2.setChecked(false);
            activity.radio3.setChecked(false);
        } else if (activity.prefs.getIntPref(R.string.pref_face_down_type, 0) == 1) {
            activity.radio2.setChecked(true);
            activity.radio3.setChecked(false);
            activity.radio.setChecked(false);
        } else if (activity.prefs.getIntPref(R.string.pref_face_down_type, 0) == 2) {
            activity.radio3.setChecked(true);
            activity.radio2.setChecked(false);
            activity.radio.setChecked(false);
        }
    }
}
