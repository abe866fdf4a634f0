/*
 * Handles the lock button on the overlay shown for a newly installed package. It marks that
 * package as locked in the app list table, then removes the overlay.
 */
package app.receiver.listener;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.model.AppListInfo;
import com.midaza.securefolderlock.applock.safefolderlock.receiver.PackageAddReceiver;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

public class LockClickListener implements View.OnClickListener {
    public final PackageAddReceiver receiver;

    public LockClickListener(PackageAddReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View v) {
// lock the app
        try {
            // Updates every AppListInfo row whose package_name matches installedPackageName,
            // setting islocked to true. A SQLException is only printed.
            UpdateBuilder<AppListInfo, Integer> updateBuilder = receiver.getDatabaseHelper().getAppListInfoDao().updateBuilder();
            updateBuilder.where().eq("package_name", receiver.installedPackageName);
            updateBuilder.updateColumnValue("islocked", true);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
// remove the view
        if (receiver.dialogView != null && receiver.dialogView.isShown()) {
            // The overlay is removed even if the update failed. The check skips a view that is
            // null or not currently on screen.
            receiver.windowManager.removeViewImmediate(receiver.dialogView);
        }

    }
}
