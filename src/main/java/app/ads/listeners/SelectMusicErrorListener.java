/*
 * Click handler that closes SelectMusicActivity's write-access dialog if it is open, then shows a
 * short "Error" toast.
 */
package app.ads.listeners;

import android.view.View;
import android.widget.Toast;

import com.midaza.securefolderlock.applock.safefolderlock.music.SelectMusicActivity;

public class SelectMusicErrorListener implements View.OnClickListener {
    public final SelectMusicActivity activity;

    public SelectMusicErrorListener(SelectMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Checked first so an absent or already hidden dialog is left alone; the toast appears in
        // every case.
        if (activity.writeAccessDialog != null && activity.writeAccessDialog.isShowing()) {
            activity.writeAccessDialog.dismiss();
        }
        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
    }
}
