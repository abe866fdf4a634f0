/*
 * Cancel button of the intruder-trash dialog. It closes the dialog, drops the current selection
 * and reloads the list, without touching any files or rows.
 */
package app.trash.listeners;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.trash.TrashIntruderActivity;

public class TrashIntruderCancelListener implements View.OnClickListener {

    private final TrashIntruderActivity activity;

    public TrashIntruderCancelListener(TrashIntruderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.alertDialog.dismiss();
        // The selection is cleared before the refresh and reload, so both see nothing selected.
        activity.adapter.selectedItems.clear();
        activity.adapter.notifyDataSetChanged();
        activity.loadTrashList();
    }
}
