/*
 * Click handler that dismisses its dialog. The AddNote argument is discarded, so the dialog is the
 * only state.
 */
package app.notes.listener;

import android.app.Dialog;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.secureNotes.AddNote;

public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(AddNote addNote, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
dialog.dismiss();
    }
}
