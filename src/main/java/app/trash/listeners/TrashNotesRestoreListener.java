/*
 * Restore button of the notes-trash dialog. Each selected NotesTrash is copied field by field into
 * a new Notepad, tagged with the "notes" vault and inserted through the notepad DAO. Only then is
 * it deleted from the trash DAO. After each restore the trash list is re-queried and given to the
 * adapter, and an empty list sends the activity back.
 */
package app.trash.listeners;

import android.database.SQLException;
import android.util.Log;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.model.Notepad;
import com.midaza.securefolderlock.applock.safefolderlock.model.NotesTrash;
import com.midaza.securefolderlock.applock.safefolderlock.trash.TrashSecureNotesActivity;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import app.notes.listener.TrashNotesAdapter;

public class TrashNotesRestoreListener implements View.OnClickListener {

    private final TrashSecureNotesActivity activity;

    public TrashNotesRestoreListener(TrashSecureNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.alertDialog.dismiss();
        try {
            // Reads the static selectedTrashes list; the loop below reaches the same list through
            // the adapter instance.
            activity.selectedNotes = TrashNotesAdapter.selectedTrashes;
            if (activity.selectedNotes.size() > 0) {
                for (NotesTrash trash : activity.adapter.selectedTrashes) {
                    Notepad notepad = new Notepad();
                    notepad.setmName(trash.getmName());
                    // The trash id is copied, so the restored Notepad keeps the id the note had in
                    // trash.
                    notepad.setId(trash.getId());
                    notepad.setBody(trash.getBody());
                    notepad.setDate(trash.getDate());
                    notepad.setmFilePath(trash.getmFilePath());
                    notepad.setmLength(trash.getmLength());
                    notepad.setTitle(trash.getTitle());
                    notepad.setmTime(trash.getmTime());
                    notepad.setWhichVault("notes");
                    try {

                        // Obtains a helper from OpenHelperManager only when the activity does not
                        // hold one yet.
                        if (activity.databaseHelper == null) {
                            activity.databaseHelper = OpenHelperManager.getHelper(activity.activityContext, DatabaseHelper.class);
                        }
                        activity.databaseHelper.getNotepadDao().create(notepad);
                        Log.d("TAGDeleted==>", "onClick:11 " + notepad.getmName());
                    } catch (SQLException | java.sql.SQLException e) {
                        e.printStackTrace();
                        // Skips the delete below, so a note whose insert failed stays in trash.
                        continue;
                    }
                    // delete and queryForAll can throw java.sql.SQLException, which the outer
                    // handler catches, ending the remaining loop and skipping the selection clear.
                    activity.notesTrashDao.delete(trash);
                    activity.notesTrashList = activity.notesTrashDao.queryForAll();

                    activity.adapter.trashes = activity.notesTrashList;
                    activity.adapter.notifyDataSetChanged();
                    // When the last trash note is restored, onBackPressed is called inside the
                    // loop, and the loop and the clear below still finish.
                    if (activity.notesTrashList.size() == 0) {
                        activity.onBackPressed();
                    }
                }
                // Clears the static list, which resets the selection for every TrashNotesAdapter.
                TrashNotesAdapter.selectedTrashes.clear();
                activity.adapter.notifyDataSetChanged();
            }
        }catch (java.sql.SQLException e){
            e.printStackTrace();
        }
    }
}
