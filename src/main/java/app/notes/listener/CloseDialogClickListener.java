/*
 * Click handler for the secure-notes screen that dismisses the given dialog. The activity
 * parameter is ignored, and only the dialog is kept for the click.
 */
package app.notes.listener;

import android.app.Dialog;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.secureNotes.SecureNotesActivity;

public class CloseDialogClickListener implements View.OnClickListener {
    public final Dialog progressDialog;

    public CloseDialogClickListener(SecureNotesActivity activity, Dialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public void onClick(View view) {
        progressDialog.dismiss();
    }
}
