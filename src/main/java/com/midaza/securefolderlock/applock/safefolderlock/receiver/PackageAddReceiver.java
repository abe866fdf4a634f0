/*
 * Reacts to package and system broadcasts for the app lock. On a fresh install while AppPrefs does
 * not report blocked, it stores the app's package, label and version as an AppListInfo row and, if
 * new-install notification is on, shows a full-screen overlay asking whether to lock it; the
 * buttons and the Back key act on that overlay through this receiver's public fields. On
 * screen-on, boot or a restartService action it restarts AppListService if marked running, and on
 * uninstall it deletes the app's rows.
 */
package com.midaza.securefolderlock.applock.safefolderlock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.appLock.AppListService;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.model.AppListInfo;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;

import app.lock.callback.FaceDownBaseActivity;
import app.receiver.listener.LockClickListener;
import app.receiver.listener.RemoveViewClickListener;
import app.ads.dialogs.AppPrefs;

import java.sql.SQLException;
import java.util.List;

public class PackageAddReceiver extends BroadcastReceiver implements View.OnKeyListener {
    public static final String TAG = PackageAddReceiver.class.getName();
    public WindowManager.LayoutParams layoutParams;
    public View dialogView;
    public Button addButton;
    public Button cancelButton;
    public TextView appNameView;
    public WindowManager windowManager;
    public Context context;
    public String pendingPackageName;
    public String installedPackageName;
    public int versionCode = 0;
    public String versionName = null;
    public Dao<AppListInfo, Integer> appListInfoDao;
    public DatabaseHelper databaseHelper = null;
    public boolean isBlocked;

    /**
     * Lazily obtains the ORMLite helper for the context saved by onReceive, so it must not be
     * called before onReceive has set context.
     */
    public final DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    /**
     * Back removes the overlay if it is showing; every key, Back or not, is reported as consumed.
     */
    @Override
    public boolean onKey(View arg0, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (dialogView != null && dialogView.isShown()) {
                    windowManager.removeViewImmediate(dialogView);
                }
                return true;
        }
        return true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Kept in a field because getDatabaseHelper and the overlay code read context from this
        // instance rather than from a parameter.
        this.context = context;
        switch (intent.getAction()) {
            case "android.intent.action.PACKAGE_ADDED":

                isBlocked = new AppPrefs(context).isBlocked();
                // EXTRA_REPLACING is true when an existing app is being updated, so only fresh
                // installs are recorded and offered for locking.
                if (!isBlocked && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    PackageManager pm = context.getPackageManager();

                    String uri = intent.getDataString();
                    String packageName = intent.getData().getEncodedSchemeSpecificPart();

                    ApplicationInfo ai = null;
                    String label = null;
                    try {
                        // If the package cannot be found, label stays null and versionCode and
                        // versionName keep this instance's earlier values (0 and null on a fresh
                        // instance); the row is still created.
                        ai = pm.getApplicationInfo(packageName, 0);
                        label = (String) (ai != null ? pm.getApplicationLabel(ai) : "(unknown)");
                        PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
                        versionCode = info.versionCode;
                        versionName = info.versionName;
                    } catch (PackageManager.NameNotFoundException e1) {
                        e1.printStackTrace();
                    }
                    try {
                        appListInfoDao = getDatabaseHelper().getAppListInfoDao();
                        // Builds the row from the package name, label and version code as text; a
                        // SQLException is only logged and the overlay step still runs.
                        AppListInfo tempAppListInfo = new AppListInfo(packageName, label, false, String.valueOf(versionCode), versionName, 1);
                        appListInfoDao.create(tempAppListInfo);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    // A missing preference is treated as false, so no overlay is shown unless the
                    // setting was stored as true.
                    Boolean notifyNewInstall = new AppPrefs(context).getBoolean(R.string.pref_key_notify_new_install);
                    if (notifyNewInstall != null ? notifyNewInstall : false) {
                        // Strips the 8-character data-URI scheme prefix:
                        // "package:com.example.notes" becomes "com.example.notes".
                        pendingPackageName = uri.substring(8).trim();
                        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
                        dialogView = LayoutInflater.from(this.context).inflate(R.layout.dialog_add_lock, null);

                        addButton = (Button) dialogView.findViewById(R.id.dialog_add_lock_add);
                        cancelButton = (Button) dialogView.findViewById(R.id.dialog_add_lock_cancel);
                        appNameView = (TextView) dialogView.findViewById(R.id.dialog_add_lock_appName);

                        // Full-screen translucent overlay window; API 26 and later require
                        // TYPE_APPLICATION_OVERLAY for windows drawn over other apps, so
                        // TYPE_PHONE is only used below that.
                        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                                        WindowManager.LayoutParams.FLAG_FULLSCREEN |
                                        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM |
                                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                                PixelFormat.TRANSLUCENT);
                        layoutParams.gravity = Gravity.CENTER;
                        // Focusable in touch mode lets the overlay take key focus, which is what
                        // routes the Back key to onKey.
                        dialogView.setOnKeyListener(this);
                        dialogView.setFocusableInTouchMode(true);
                        // Both listeners receive this receiver instance, giving them the overlay
                        // view, window manager and package names held in its fields.
                        addButton.setOnClickListener(new LockClickListener(this));
                        cancelButton.setOnClickListener(new RemoveViewClickListener(this));

                        /* Show app name */
                        List<PackageInfo> packageInfoList = this.context.getPackageManager().getInstalledPackages(0);
                        int packageinfosize = packageInfoList.size();
                        // Scans installed packages for the new one to fetch its display label; if
                        // none matches, the text from the layout is left as is.
                        for (int i = 0; i < packageinfosize; i++) {

                            if (packageInfoList.get(i).packageName.equals(pendingPackageName)) {
                                String pPackageName = (String) packageInfoList.get(i).applicationInfo.loadLabel(this.context.getPackageManager()).toString();
                                installedPackageName = packageInfoList.get(i).applicationInfo.packageName;

                                // An empty label falls back to a generic name so the question
                                // never shows empty quotes.
                                if (pPackageName == null || pPackageName.length() == 0) {
                                    pPackageName = "Newly installed application";
                                }
                                appNameView.setTypeface(Typeface.DEFAULT_BOLD);
                                appNameView.setText("Do you want to lock '" + pPackageName + "' app?");
                                break;
                            }
                        }

                        try {
                            // The overlay is added only when overlay permission is granted;
                            // without it the row is still stored but no dialog appears, and
                            // addView failures are only logged.
                            if (FaceDownBaseActivity.hasOverlayPermission(context)) {
                                windowManager.addView(dialogView, layoutParams);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
                break;
            case "android.intent.action.SCREEN_ON":
            case "android.intent.action.BOOT_COMPLETED":
            // Screen-on, boot and the app's own restartService action share one path that brings
            // the lock service back.
            case "restartService":
                Log.i(TAG, "onReceive: restartService");
                Boolean isAppLockServiceRun = new AppPrefs(context).getBoolean(R.string.pref_is_service_running);
                // A missing running flag counts as false, so the service is started only after it
                // was marked running.
                if (isAppLockServiceRun != null ? isAppLockServiceRun : false) {
                    // startService can throw, for example under background start limits on newer
                    // Android versions, so failures are logged instead of crashing the receiver.
                    try {
                        context.startService(new Intent(context, AppListService.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case "android.intent.action.PACKAGE_REMOVED":
                // Any failure here, including a missing data URI or a database error, is caught
                // and logged.
                try {
                    isBlocked = new AppPrefs(context).isBlocked();
                    // Updates also send PACKAGE_REMOVED with EXTRA_REPLACING true; skipping them
                    // keeps the rows of apps that are only being replaced.
                    if (!isBlocked && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                        String packageNameToRemove = intent.getData().getEncodedSchemeSpecificPart();
                        // Names containing this app's own package name are never deleted.
                        if (!packageNameToRemove.contains(context.getPackageName())) {
                            appListInfoDao = getDatabaseHelper().getAppListInfoDao();
                            DeleteBuilder<AppListInfo, Integer> deleteBuilder = appListInfoDao.deleteBuilder();
                            // Deletes every row whose package_name column equals the removed
                            // package, not just the first match.
                            deleteBuilder.where().eq("package_name", packageNameToRemove);
                            PreparedDelete<AppListInfo> preparedDelete = deleteBuilder.prepare();
                            appListInfoDao.delete(preparedDelete);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

}
