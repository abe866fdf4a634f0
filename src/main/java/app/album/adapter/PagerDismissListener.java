/*
 * Click handler for the pager screen that dismisses its dialog; the activity argument is not
 * stored, so only the dialog is kept.
 */
package app.album.adapter;

import android.app.Dialog;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.photoVallet.PhotosPagerActivity;

public class PagerDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public PagerDismissListener(PhotosPagerActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
