/*
 * Logs the tap and dismisses the app lock activity's permission dialog, which is read from the
 * activity at click time and so must be set by then.
 */
package app.lock.listeners;

import android.util.Log;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.appLock.DefaultAppLockActivity;

public class DismissClickListener implements View.OnClickListener {
    public final DefaultAppLockActivity activity;

    public DismissClickListener(DefaultAppLockActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Log.e("DefaultAppLockActivity", "onClick: YYY" );
        activity.permissionDialog.dismiss();
    }
}
