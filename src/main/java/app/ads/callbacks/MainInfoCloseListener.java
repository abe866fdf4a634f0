package app.ads.callbacks;

import android.preference.PreferenceManager;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;

/**
 * "Do not show" on MainActivity's info dialog: showInfoDialog skips it from now on.
 */
public class MainInfoCloseListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainInfoCloseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("pref_show_info", true).commit();
        activity.dialog.dismiss();
    }
}
