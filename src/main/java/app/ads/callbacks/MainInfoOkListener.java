/*
 * Only dismisses activity.dialog and writes nothing to pref_show_info, so the info dialog is not
 * marked as skipped.
 */
package app.ads.callbacks;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;

/**
 * "Close" on MainActivity's info dialog.
 */
public class MainInfoOkListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainInfoOkListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
