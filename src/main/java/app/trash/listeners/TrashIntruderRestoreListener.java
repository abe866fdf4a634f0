/*
 * Restore button of the intruder-trash dialog. For each selected Trash entry it moves the file
 * from its trash path to its new path, then inserts an Intruder row and deletes the trash row by
 * trashId. A move first tries File.renameTo. If that fails, it copies with NetworkUtils.copyFile
 * and deletes the source only when the target exists. Copy and database errors are printed for
 * that item and the loop continues. Afterwards the selection is cleared and loadTrashList
 * refreshes the screen.
 */
package app.trash.listeners;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.model.Intruder;
import com.midaza.securefolderlock.applock.safefolderlock.model.Trash;
import com.midaza.securefolderlock.applock.safefolderlock.trash.TrashIntruderActivity;

import app.ads.dialogs.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;

public class TrashIntruderRestoreListener implements View.OnClickListener {

    private final TrashIntruderActivity activity;

    public TrashIntruderRestoreListener(TrashIntruderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.alertDialog.dismiss();
        // This holds a reference to the adapter's own list, so the clear at the end empties this
        // same list.
        ArrayList<Trash> mSelectedTrashes = activity.adapter.selectedItems;
        int selectedCount = mSelectedTrashes.size();
        // With nothing selected, the loop is skipped, but the clear and reload below still run.
        if (selectedCount > 0) {
            for (Trash trash : mSelectedTrashes) {
                File trashPath = new File(trash.getTrashPath());
                final File newPathUrl = new File(trash.getNewPathUrl());

                // renameTo can return false, for example when the source and target sit on
                // different storage; the else branch then copies instead.
                if (trashPath.renameTo(newPathUrl)) {
                    trashPath.delete();

                    try {
                        // The Intruder row points at getNewPathUrl, the restored location, and
                        // carries the other metadata over from the trash entry.
                        Intruder intruder = new Intruder(trash.getTitle(), trash.getDisplayName(), trash.getMimeType(), trash.getNewPathUrl(), trash.getSize(), trash.getTime());
                        DatabaseHelper databaseHelper = TrashIntruderActivity.getDatabaseHelper(activity);
                        databaseHelper.getIntruderDao().create(intruder);
                        DatabaseHelper databaseHelper1 = TrashIntruderActivity.getDatabaseHelper(activity);
                        // The trash row is removed only after the Intruder row has been created,
                        // so if create throws, the trash row stays.
                        databaseHelper1.getTrashIntegerDao().deleteById(trash.trashId);

                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        NetworkUtils.copyFile(trashPath, newPathUrl, activity);
                        // The source is deleted and the rows change only if the target exists
                        // after the copy; otherwise the file stays in trash.
                        if (newPathUrl.exists()) {
                            trashPath.delete();
                            try {
                                Intruder intruder = new Intruder(trash.getTitle(), trash.getDisplayName(), trash.getMimeType(), trash.getNewPathUrl(), trash.getSize(), trash.getTime());
                                DatabaseHelper databaseHelper = TrashIntruderActivity.getDatabaseHelper(activity);
                                databaseHelper.getIntruderDao().create(intruder);
                                DatabaseHelper databaseHelper1 = TrashIntruderActivity.getDatabaseHelper(activity);
                                databaseHelper1.getTrashIntegerDao().deleteById(trash.trashId);

                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (IOException e) {
                        // A copy error leaves the file and both tables unchanged for this item;
                        // the loop moves on to the next one.
                        e.printStackTrace();
                    }
                }
            }
        }
        // Runs whether or not any restore succeeded, so failed items are unselected too.
        activity.adapter.selectedItems.clear();
        activity.adapter.notifyDataSetChanged();

        activity.loadTrashList();
    }
}
