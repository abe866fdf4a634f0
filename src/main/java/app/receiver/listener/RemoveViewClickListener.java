/*
 * Dismisses the install overlay without changing the lock state. The view is removed from the
 * window manager only while it is non-null and on screen.
 */
package app.receiver.listener;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.receiver.PackageAddReceiver;

public class RemoveViewClickListener implements View.OnClickListener {
    public final PackageAddReceiver receiver;

    public RemoveViewClickListener(PackageAddReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View v) {
        if (receiver.dialogView != null && receiver.dialogView.isShown()) {
            receiver.windowManager.removeViewImmediate(receiver.dialogView);
        }
    }
}
