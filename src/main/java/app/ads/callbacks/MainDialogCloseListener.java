/*
 * Click handler for MainActivity's dialog. It keeps the activity, so the click dismisses whatever
 * dialog the activity's field holds at click time, not at construction.
 */
package app.ads.callbacks;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;

public class MainDialogCloseListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainDialogCloseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Dismisses activity.dialog first, then lets the activity react through checkDatabaseBackup.
        activity.dialog.dismiss();
        activity.checkDatabaseBackup();
    }
}
