/*
 * Asks for confirmation and, on OK, moves the intruder image at the stored position into the trash
 * folder, records it as a Trash row, then deletes the intruder record and its list item. The
 * dialog is stored in the adapter's dialog field so that both buttons can dismiss it. When the
 * list ends up empty, the adapter's context is cast to IntruderActivity to show the empty state,
 * so it must be that activity.
 */
package app.intruder.list;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.intruder.IntruderActivity;
import com.midaza.securefolderlock.applock.safefolderlock.model.Intruder;
import com.midaza.securefolderlock.applock.safefolderlock.model.Trash;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import app.ads.dialogs.NetworkUtils;
import app.util.AdUtils;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

public class MoveToTrashListener implements View.OnClickListener {
    public final IntruderAdapter adapter;
    public final int position;

    public MoveToTrashListener(IntruderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Uses the adapter's context, which must be an Activity for the inflater cast below.
        AlertDialog.Builder alertDialog =
                new AlertDialog.Builder(adapter.context);
        LayoutInflater inflater = ((Activity) adapter.context).getLayoutInflater();
        // No parent is given because the dialog supplies its own window for this view.
        View dialogView = inflater.inflate(R.layout.alert_dialog_main, null);
        alertDialog.setView(dialogView);

        TextView text_title = dialogView.findViewById(R.id.text_title);
        TextView text_ok = dialogView.findViewById(R.id.text_ok);
        TextView text_close = dialogView.findViewById(R.id.text_close);
        TextView text_data = dialogView.findViewById(R.id.text_data);

        text_title.setText(adapter.context.getResources().getString(R.string.move_to_trash));
        text_data.setText(adapter.context.getResources().getString(R.string.delete_move_trash_intruder));

        // The steps run in order, each only if the one before it worked: move the file, write the
        // Trash row, then remove the intruder record and list item.
        text_ok.setOnClickListener(v1 -> {
            adapter.dialog.dismiss();
            Intruder inf;
            try {
                File intruderFile = new File(adapter.intruders.get(position).getFilePath());
                // If the file is already gone or the trash folder can't be got, nothing changes
                // and the row stays.
                if (intruderFile.exists()) {
                    File trashFolder = NetworkUtils.getTrashFolder(".hidesecurefolder/.trash/intruder_selfie");
                    if (trashFolder != null && trashFolder.exists()) {
                        // The trash copy keeps the source file's name, placed inside the trash
                        // folder.
                        File outFile = new File(trashFolder.getPath() + File.separator + intruderFile.getName());
                        NetworkUtils.moveFile(intruderFile, outFile, adapter.context);

                        // Success is judged by whether the file is now at the trash path; if not,
                        // no records change.
                        if (outFile.exists()) {
                            inf = adapter.intruders.get(position);
                            final Trash trash = new Trash();
                            // newPathUrl keeps the original path and trashPath the trash location.
                            // The title takes the package name and the display name takes the app
                            // name.
                            trash.setNewPathUrl(inf.getFilePath());
                            trash.setMimeType(inf.getMimeType());
                            trash.setSize(inf.getSize());
                            trash.setMoveDate(System.currentTimeMillis());
                            trash.setTitle(inf.getAppPackageName());
                            trash.setDisplayName(inf.getAppName());
                            trash.setWhichVault("IntruderSelfie");
                            trash.setTrashPath(outFile.getPath());
                            trash.setTime(inf.getTime());

                            // Fetches the helper again if the adapter's reference was cleared.
                            if (adapter.dbHelper == null)
                                adapter.dbHelper = OpenHelperManager.getHelper(adapter.context, DatabaseHelper.class);
                            // If the Trash row can't be written, the file is moved back to its
                            // original path before the error is rethrown, so the image isn't left
                            // in trash with no record.
                            try {
                                adapter.dbHelper.getTrashIntegerDao().create(trash);
                            } catch (SQLException createException) {
                                NetworkUtils.moveFile(outFile, intruderFile, adapter.context);
                                throw createException;
                            }

                            // Runs only after the Trash row exists; the list item is removed only
                            // if this delete succeeds.
                            adapter.intruderDao.delete(inf);
                            adapter.intruders.remove(position);
                            // Animates the removal, then rebinds every row so each listener picks
                            // up its shifted position.
                            adapter.notifyItemRemoved(position);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                // Checked even when nothing was moved; an empty list switches the activity to its
                // empty state.
                if (adapter.intruders.size() == 0) ((IntruderActivity) adapter.context).updateEmptyState();
            } catch (SQLException e) {
                // Database and file errors are only logged; the dialog has already been dismissed.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        });

        text_close.setOnClickListener(v12 -> {
            // Close moves nothing; it rebinds the rows and closes the dialog.
            adapter.notifyDataSetChanged();
            adapter.dialog.dismiss();
        });

        //Create alert dialog object via builder
        adapter.dialog = alertDialog.create();
        // Back press and outside taps don't close it, so only OK or Close ends the dialog.
        adapter.dialog.setCancelable(false);
        AdUtils.applyWindowFlags(0, adapter.dialog.getWindow());
        adapter.dialog.getWindow().setGravity(Gravity.CENTER);
        adapter.dialog.show();
    }
}
