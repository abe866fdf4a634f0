/*
 * Handles taps in the face-down lock screen's app list dialog. packages holds PackageInfo entries
 * in dialog order, so the tapped index selects the package name to save. It writes face-down type
 * 1 and that package through appPrefs, then syncs the three radio buttons from prefs.
 */
package app.lock.callback;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.settings.FaceDownLockActivity;

import java.util.ArrayList;

/**
 * Stores the app chosen in the dialog of the FaceDownLockActivity as the
 * face-down target and updates the radio buttons.
 */
public class FaceDownPackageChooser implements DialogInterface.OnClickListener {
    public final FaceDownLockActivity activity;
    public final ArrayList packages;
    public FaceDownPackageChooser(FaceDownLockActivity activityField,
                                  ArrayList packagesField) {
        activity = activityField;
        packages = packagesField;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Negative which values are dialog button ids, not list positions, so only taps on list
        // items are handled.
        if (which >= 0) {
            FaceDownLockActivity activity = this.activity;
            ArrayList packages = this.packages;
            // The type is committed synchronously, while the package name below is applied
            // asynchronously.
            activity.appPrefs.putValue(R.string.pref_face_down_type, 1).commit();
            Log.d("PREFERENCE", "onClick:1 " + activity.appPrefs);
            activity.appPrefs.putValue(R.string.pref_face_down_string,
                    ((PackageInfo) packages.get(which)).packageName
            ).apply();

            // The radios are set from prefs, not from appPrefs that was just written. Types 0, 1 and
            // 2 map to radio, radio2 and radio3.
            if (activity.prefs.getInt(R.string.pref_face_down_type, 0) == 0) {
                // A missing type reads as 0 here, so the first radio ends up checked.
                activity.radio.setChecked(true);
                activity.radio2.setChecked(false);
                activity.radio3.setChecked(false);
            } else if (activity
                    .prefs.getInt(R.string.pref_face_down_type, 0) == 1) {
                activity.radio2.setChecked(true);
                activity.radio3.setChecked(false);
                activity.radio.setChecked(false);
            } else if (activity
                    .prefs.getInt(R.string.pref_face_down_type, 0) == 2) {
                // A stored type outside 0 to 2 matches no branch and leaves all three radios as
                // they were.
                activity.radio3.setChecked(true);
                activity.radio2.setChecked(false);
                activity.radio.setChecked(false);
            }

        }
    }
}
