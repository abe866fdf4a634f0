/*
 * Closes the given dialog when a view is clicked. The player activity argument is accepted but
 * neither stored nor used.
 */
package app.album.dialog;

import android.app.Dialog;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.photoVallet.moviePlayerHelper.MoviePlayerActivity;

public class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(MoviePlayerActivity moviePlayerActivity, Dialog nameDialog) {
        this.dialog = nameDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
