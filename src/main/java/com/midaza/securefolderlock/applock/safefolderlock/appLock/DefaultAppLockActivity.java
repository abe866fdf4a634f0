/*
 * Lists the user's apps from the ORMLite-backed DatabaseHelper and lets the user start app locking
 * only after overlay and usage-access permissions are both granted. The adapter reports loading
 * through onLoadStarted and onLoadFinished, which swap a loading panel for the list and lock
 * button. When the lock button finds both permissions, it writes the default lock preferences,
 * opens ApplicationListActivity, starts AppListService and finishes. Permission screens come back
 * through onActivityResult with request codes 1010 and 10121. The database helper is acquired in
 * onCreate and released in onDestroy, so every use of it must fall between those two calls.
 */
package com.midaza.securefolderlock.applock.safefolderlock.appLock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.receiver.SafeFolderBackupService;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.util.List;

import app.adapter.AppListAdapter2;
import app.adapter.LoadStateListener;
import app.util.AdUtils;
import app.ads.dialogs.AppPrefs;
import app.lock.callback.FaceDownBaseActivity;
import app.lock.listeners.DismissClickListener;
import app.lock.listeners.UsageAccessClickListener;

import soup.neumorphism.NeumorphCardView;

public class DefaultAppLockActivity extends FaceDownBaseActivity implements LoadStateListener {
    /**
     * Shared by the overlay and usage-access dialogs; each builder assigns it before showing, and
     * the click handlers dismiss whichever dialog was assigned last.
     */
    public AlertDialog permissionDialog;
    public RecyclerView appListView;
    /**
     * Acquired from OpenHelperManager in onCreate and released and set back to null in onDestroy,
     * so each acquire is matched by one release.
     */
    public DatabaseHelper databaseHelper = null;
    public Button lockAppButton;
    @Override
    public void setRefreshing(boolean showAd) {}

    /**
     * This is the exact inverse of onLoadStarted, so the lock button is only visible once the list
     * has loaded.
     */
    @Override
    public void onLoadFinished() {
        contentLayout.setVisibility(View.GONE);
        appListView.setVisibility(View.VISIBLE);
        lockAppButton.setVisibility(View.VISIBLE);
    }
    public RelativeLayout contentLayout;
    public static final int DEFAULT_INDEX = 0;
    @Override
    public void onLoadStarted() {
        // Hiding the lock button while loading means the user cannot go on to locking before the
        // adapter has reported a finished list.
        contentLayout.setVisibility(View.VISIBLE);
        appListView.setVisibility(View.GONE);
        lockAppButton.setVisibility(View.GONE);
    }

    /**
     * The dialog appears when overlay permission is missing or when needToShow is true; onCreate
     * passes false, so the first prompt appears only if the permission is absent.
     */
    public void showOverlayPermissionDialog(Context context, boolean needToShow) {
        if (!FaceDownBaseActivity.hasOverlayPermission((Activity) context) || needToShow) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            @SuppressLint("InflateParams") View permissionDialogView = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
            builder.setView(permissionDialogView);
            TextView textTitle = permissionDialogView.findViewById(R.id.text_title);
            TextView textOk = permissionDialogView.findViewById(R.id.text_ok);
            TextView textClose = permissionDialogView.findViewById(R.id.text_close);
            TextView textData = permissionDialogView.findViewById(R.id.text_data);
            NeumorphCardView no = permissionDialogView.findViewById(R.id.btn_no);
            textTitle.setVisibility(View.GONE);
            textData.setText(Html.fromHtml(getResources().getString(R.string.app_permission_overlay_alert)));
            textOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        permissionDialog.dismiss();
                        // Opens this package's overlay settings screen; request code 10121 matches
                        // the onActivityResult branch that starts AppListService once the
                        // permission is present.
                        Intent overlayPermissionIntent = new
                                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName()));
                        startActivityForResult(overlayPermissionIntent,
                                10121);
                    } catch (ActivityNotFoundException e) {
                        // Fallback for devices with no overlay settings screen: open this app's
                        // details page, and if that also fails, open general Settings with request
                        // code 0, which onActivityResult ignores.
                        try {
                            permissionDialog.dismiss();
                            Intent overlayPermissionIntent = new
                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + getPackageName()));
                            overlayPermissionIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            overlayPermissionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivityForResult(overlayPermissionIntent,
                                    10121);
                        } catch (Exception ex) {
                            startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                        }
                    }
                }
            });
            textClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("DefaultAppLockActivity", "onClick:111::: ");
                    permissionDialog.dismiss();
                }
            });
            // The listeners above run only after a click, so assigning the field here, before
            // show, is enough for them to dismiss this dialog.
            permissionDialog = builder.create();
            // Not cancelable, so back or an outside tap cannot close it; only the OK or close text
            // does.
            permissionDialog.setCancelable(false);
            AdUtils.prepareDialogWindow(0, permissionDialog.getWindow());
            permissionDialog.getWindow().setGravity(Gravity.CENTER);
            permissionDialog.show();
        }
    }

    /**
     * Usage access is judged by data rather than by a permission flag: queryUsageStats from time 0
     * to now returns an empty list when access is not granted, so any entry counts as granted.
     */
    public boolean hasUsageStatsPermission(Context context) {
        UsageStatsManager usageStatsManager =
                (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        List<UsageStats> stats =
                usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, 0,
                        System.currentTimeMillis());
        return !stats.isEmpty();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1010: if usage access now exists, set the same preferences as the lock button,
        // but go to MainActivity instead of ApplicationListActivity.
        if (requestCode == 1010) {
            if (hasUsageStatsPermission(this)) {
                startService(new Intent(this, AppListService.class));
                AppPrefs resultPreferences = new AppPrefs(this);
                resultPreferences.putValue(R.string.pref_key_vibrate, true).apply();
                AppPrefs.setIntruderSwitchOn(this, true);
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                // commit writes synchronously, so the flag is stored before finish tears the
                // activity down.
                preferences.edit().putBoolean("pref_default_apps", true).commit();
                resultPreferences.putValue(R.string.pref_key_notify_new_install, true).apply();
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }
        if (requestCode == 10121) {
            // On Android M and later, both the platform check and the base-class check must pass;
            // on older versions only the base-class check applies.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                if (Settings.canDrawOverlays(this)) {
                    if(FaceDownBaseActivity.hasOverlayPermission(this)){
                        AppListService.start(this);
                    }
                }
            } else{
                if(FaceDownBaseActivity.hasOverlayPermission(this)){
                    AppListService.start(this);
                }
            }

        }
    }

    public AppPrefs appPreferences;
    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_default_lock);
        appPreferences = new AppPrefs(this);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        contentLayout = findViewById(R.id.rel);
        appListView = findViewById(R.id.default_app_list_recycler_view);
        lockAppButton = findViewById(R.id.default_lock_app);
        appListView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        appListView.setLayoutManager(layoutManager);
        // Acquire the helper only once; the adapter built next reads through it, so it must be set
        // first.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        AppListAdapter2 appListAdapter = new AppListAdapter2(this, this, databaseHelper);
        appListView.setAdapter(appListAdapter);
        // needToShow is false, so nothing is shown when overlay permission is already granted.
        showOverlayPermissionDialog(this, false);
        lockAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Permissions are checked in a fixed order, overlay first and usage access second,
                // and no preference is written until both are granted.
                if(!FaceDownBaseActivity.hasOverlayPermission(DefaultAppLockActivity.this)) {
                    showOverlayPermissionDialog(DefaultAppLockActivity.this, true);
                    Toast.makeText(DefaultAppLockActivity.this, "Please give permission of overlay.", Toast.LENGTH_SHORT).show();
                }else {
                    if(!hasUsageStatsPermission(DefaultAppLockActivity.this)) {

                        if (!hasUsageStatsPermission(DefaultAppLockActivity.this)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(DefaultAppLockActivity.this);
                            @SuppressLint("InflateParams") View permissionDialogView = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                            builder.setView(permissionDialogView);
                            TextView textTitle = permissionDialogView.findViewById(R.id.text_title);
                            textTitle.setVisibility(View.GONE);
                            TextView textOk = permissionDialogView.findViewById(R.id.text_ok);
                            TextView textClose = permissionDialogView.findViewById(R.id.text_close);
                            TextView textData = permissionDialogView.findViewById(R.id.text_data);
                            NeumorphCardView no = permissionDialogView.findViewById(R.id.btn_no);
                            textOk.setText(getResources().getString(R.string.permit_d));
                            textData.setText(Html.fromHtml(getResources().getString(R.string.app_permission_usage_alert)));
                            // OK hands off to UsageAccessClickListener and close to
                            // DismissClickListener, so unlike the overlay dialog these actions
                            // live outside this class.
                            textOk.setOnClickListener(new UsageAccessClickListener(DefaultAppLockActivity.this));
                            textClose.setOnClickListener(new DismissClickListener(DefaultAppLockActivity.this));
                            permissionDialog = builder.create();
                            permissionDialog.setCancelable(false);
                            AdUtils.prepareDialogWindow(0, permissionDialog.getWindow());
                            permissionDialog.getWindow().setGravity(Gravity.CENTER);
                            permissionDialog.show();
                        }
                    }else{
                        // Both permissions are held: turn on vibrate, the intruder switch,
                        // default-apps and new-install notification preferences before leaving.
                        appPreferences.putValue(R.string.pref_key_vibrate, true).apply();
                        AppPrefs.setIntruderSwitchOn(DefaultAppLockActivity.this, true);
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(DefaultAppLockActivity.this);
                        preferences.edit().putBoolean("pref_default_apps", true).commit();
                        appPreferences.putValue(R.string.pref_key_notify_new_install, true).apply();
                        Log.e("TAGAPPLOCK==>>>>", "onClick:44 " );
                        Intent intent = new Intent(DefaultAppLockActivity.this, ApplicationListActivity.class);
                        // FLAG_ACTIVITY_NO_USER_ACTION stops this launch from being treated as a
                        // user leaving, so onUserLeaveHint is not called on this activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        startActivity(intent);
                        startService(new Intent(DefaultAppLockActivity.this,AppListService.class));
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The backup is started while the activity and its database helper are still alive, before
        // super.onDestroy and before the helper is released.
        SafeFolderBackupService.startBackup(this);
        super.onDestroy();
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }
}
