/*
 * Click listener that dismisses the dialog it holds when its view is tapped; the activity argument
 * is not stored.
 */
package app.ads.listeners;

import android.app.Dialog;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.music.MusicPlayerActivity;

public class MusicPlayerDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public MusicPlayerDialogDismissListener(MusicPlayerActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
