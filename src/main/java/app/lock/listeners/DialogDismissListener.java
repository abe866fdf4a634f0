/*
 * Click listener that dismisses the dialog passed to its constructor whenever the view it is set
 * on is clicked.
 */
package app.lock.listeners;

import android.app.Dialog;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.appLock.AppLockSettingActivity;

/**
 * Dialog dismisser
 */
public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(AppLockSettingActivity appLockSettingActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
