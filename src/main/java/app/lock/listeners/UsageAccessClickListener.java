/*
 * On tap, opens the system usage access settings and floats a hint layout over that screen for
 * four seconds. If no activity handles that screen, general settings open instead with the same
 * hint, and if the hint cannot be added there, the activity's overlay permission dialog is shown.
 * Both launches use request code 1010, so the activity sees the same code on either path.
 */
package app.lock.listeners;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.appLock.DefaultAppLockActivity;

public class UsageAccessClickListener implements View.OnClickListener {
    public final DefaultAppLockActivity activity;

    public UsageAccessClickListener(DefaultAppLockActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        final DefaultAppLockActivity activity;
        activity = this.activity;
        try {
            // setFlags replaces any existing flags, and the two addFlags calls then OR more in.
            Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
            intent.setFlags(268435456);
            intent.addFlags(1073741824);
            intent.addFlags(8388608);
            // If nothing handles the action, this throws ActivityNotFoundException and control
            // jumps to the general settings branch, skipping the hint and the dialog dismissal.
            activity.startActivityForResult(intent, 1010);
            // Shows the usage permission hint over the settings screen for four seconds
            try {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                @SuppressLint("InflateParams") final View view = inflater.inflate(R.layout.app_usage_permission, null);
                // Android O and later require TYPE_APPLICATION_OVERLAY for app overlays; older
                // releases use TYPE_SYSTEM_OVERLAY. FLAG_NOT_FOCUSABLE keeps key input with the
                // settings screen.
                final WindowManager.LayoutParams parameters = new WindowManager.LayoutParams(
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                                : WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);
                final WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

                // addView throws when the app may not draw overlays; that is caught below and only
                // logged, and the settings screen stays open.
                windowManager.addView(view, parameters);
                // The Handler uses the calling thread's looper, here the click's thread, and
                // removes the hint after 4000 ms.
                Handler handler1 = new Handler();
                handler1.postDelayed(() -> {
                    try {
                        windowManager.removeView(view);
                    } catch (IllegalArgumentException ignored) {

                    }

                }, 4000);
            } catch (Exception ignored) {
                Log.e("DefaultAppLockActivity", "--getUsagePermission" + ignored.getMessage());
            }
            // Reached only after the usage access screen launched, whether or not the hint
            // appeared.
            activity.permissionDialog.dismiss();
        } catch (ActivityNotFoundException e) {
            // Opens general settings with no extra flags and the same request code.
            activity.startActivityForResult(new Intent("android.settings.SETTINGS"), 1010);
            try {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                @SuppressLint("InflateParams") final View view = inflater.inflate(R.layout.app_usage_permission, null);
                final WindowManager.LayoutParams parameters = new WindowManager.LayoutParams(
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                                : WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);
                final WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

                windowManager.addView(view, parameters);
                Handler handler1 = new Handler();
                handler1.postDelayed(() -> windowManager.removeView(view), 4000);
            } catch (Exception e2) {
                // In this branch a failed hint leads to the overlay permission dialog instead of
                // only a log entry.
                activity.showOverlayPermissionDialog(activity, true);
                Log.e("DefaultAppLockActivity", "--getUsagePermission" + e2.getMessage());
            }
        } catch (Exception e3) {
            // Any other failure, including one from dismissing the dialog, is logged and the click
            // does nothing more.
            Log.e("DefaultAppLockActivity", "startActivity exception ACTION_USAGE_ACCESS_SETTINGS" + e3.getMessage());
            e3.printStackTrace();
        }

    }
}
