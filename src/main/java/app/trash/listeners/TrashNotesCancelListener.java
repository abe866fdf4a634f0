/*
 * Cancel button of the notes-trash dialog. It only dismisses the dialog, leaving the selection and
 * the list unchanged.
 */
package app.trash.listeners;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.trash.TrashSecureNotesActivity;

public class TrashNotesCancelListener implements View.OnClickListener {

    private final TrashSecureNotesActivity activity;

    public TrashNotesCancelListener(TrashSecureNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.alertDialog.dismiss();
    }
}
