/*
 * Dismisses the given dialog on any click. The AddNote argument appears only in the signature and
 * is not kept.
 */
package app.notes.listener;

import android.app.Dialog;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.secureNotes.AddNote;

public class CloseDialogListener implements View.OnClickListener {
    public final Dialog progressDialog;

    public CloseDialogListener(AddNote addNote, Dialog dialog) {
        this.progressDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        progressDialog.dismiss();
    }
}
