/*
 * Saves a web address typed in the face-down dialog as the face-down target. If the entry is
 * non-empty and matches Patterns.WEB_URL, it stores type 2 and the text, syncs the three radio
 * buttons to the stored type, and closes the dialog. Any other entry only shows a toast and leaves
 * the dialog open for correction.
 */
package app.lock.callback;

import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.settings.FaceDownLockActivity;

public class SaveUrlClickListener implements View.OnClickListener {
    public final FaceDownLockActivity activity;
    public final EditText urlField;

    public SaveUrlClickListener(FaceDownLockActivity activity, EditText urlField) {
        this.activity = activity;
        this.urlField = urlField;
    }

    @Override
    public void onClick(View view) {
        // The emptiness test runs first, so the URL matcher is never run on empty text.
        if (!TextUtils.isEmpty(urlField.getText()) && Patterns.WEB_URL.matcher(urlField.getText()).matches()) {
            // The type is written with commit(), so it is on disk before the URL text is written
            // asynchronously with apply().
            activity.appPrefs.putValue(R.string.pref_face_down_type, 2).commit();
            Log.d("PREFERENCE", "onClick:2 " + activity.appPrefs);
            Log.e("TAG111:::", "onClick:111 " + urlField.getText().toString());
            activity.appPrefs.putValue(R.string.pref_face_down_string, urlField.getText().toString()).apply();
            // Sync the radio buttons with the stored face-down type
            if (activity.prefs.getIntPref(R.string.pref_face_down_type, 0) == 0) {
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
            // Reached only on a valid entry; an invalid one keeps the dialog open.
            activity.dialog.dismiss();
        } else {
            Toast.makeText(activity, "Please enter valid URL", Toast.LENGTH_SHORT).show();
        }
    }
}
