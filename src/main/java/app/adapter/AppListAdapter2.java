/*
 * Shows installed apps as a checkbox list whose checked state is each app's lock flag, stored
 * through ORMLite. The constructor starts DatabaseRestoreTask, which may first copy a backup
 * database file from external storage and then calls loadApps on a background thread. loadApps
 * deletes stored rows for packages that are no longer installed and lets scanInstalledApps upsert
 * the fixed-list packages into both the database and pendingItems. It then inserts a row for each
 * new launcher app. Only pendingItems reach the visible list: onPostExecute moves them into
 * appItems on the main thread and refreshes. Ticking or unticking a checkbox writes the new lock
 * flag back to the rows with the same package name.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.dialogs.AppPrefs;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.model.AppListInfo;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class AppListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Source of the AppListInfo DAO; every query, insert, update and delete in this adapter goes
     * through it.
     */
    public DatabaseHelper dbHelper = null;
    public final Context context;
    public final LayoutInflater inflater;
    public final LoadStateListener loadListener;
    public final PackageManager packageManager;
    /**
     * Rows the RecyclerView shows. They are only filled in onPostExecute on the main thread, so
     * getItemCount and binding never see a half-built list.
     */
    public final ArrayList<AppListInfo> appItems = new ArrayList<>();
    /**
     * Buffer filled by scanInstalledApps on the background thread and drained into appItems by
     * onPostExecute.
     */
    private final ArrayList<AppListInfo> pendingItems = new ArrayList<>();
    public Dao<AppListInfo, Integer> appListDao;
    /**
     * Snapshot of the stored rows. contains and indexOf on it rely on AppListInfo equality to
     * match a freshly built entry against its stored row.
     */
    public ArrayList<AppListInfo> dbApps = new ArrayList<>();
    public ConnectionSource connectionSource;
    /**
     * These four package lists decide which installed apps scanInstalledApps adds to the visible
     * list, and with which final constructor argument: 5 for the first two lists, 3 for the dialer
     * list and 1 for the last list.
     */
    public final List<String> pkgInstallerPackages = Arrays.asList("com.android.packageinstaller", "com.google.android.packageinstaller");
    public final List<String> settingsPackages = Arrays.asList("com.android.vending", "com.android.ic_setting", "com.android.settings");
    public final List<String> dialerPackages = Arrays.asList("com.android.dialer");
    public final List<String> socialPackages = Arrays.asList("com.facebook.orca", "com.facebook.katana", "com.facebook.android",
            "com.google.android.gm",
            "com.whatsapp",
            "com.google.android.youtube",
            "com.instagram.android", "com.snapchat.android",
            "com.facebook.lite", "com.google.android.apps.plus", "com.android.chrome", "com.twitter.android");


    /**
     * Runs the restore and the load off the main thread, bracketed by the listener's start and
     * finish callbacks.
     */
    public class DatabaseRestoreTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {

            super.onPreExecute();
            // Called without the null check that onPostExecute applies, so the constructor needs a
            // non-null listener.
            AppListAdapter2.this.loadListener.onLoadStarted();
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            try {
                if (Environment.getExternalStorageDirectory().canWrite()) {
                    // Copy the backup on external storage over the app database
                    String absolutePath = AppListAdapter2.this.context.getDatabasePath("hidesecurefolder.db").getAbsolutePath();
                    String backupPath = Environment.getExternalStorageDirectory() + File.separator + ".hidesecurefolder/hidesecurefolder.db";
                    File file = new File(absolutePath);
                    File file2 = new File(backupPath);
                    // The copy happens at most once: the preference flag set after a successful
                    // copy stops later runs from overwriting the live database. Nothing is copied
                    // when no backup file exists.
                    if (file2.exists() && !PreferenceManager.getDefaultSharedPreferences(AppListAdapter2.this.context).getBoolean("pref_is_restored", false)) {
                        FileChannel channel = new FileInputStream(file2).getChannel();
                        try {
                            FileChannel channel2 = new FileOutputStream(file).getChannel();
                            try {
                                // Copies the whole backup, channel.size() bytes from offset 0,
                                // into the database path; the FileOutputStream has already
                                // truncated the existing file.
                                channel2.transferFrom(channel, 0, channel.size());
                            } finally {
                                channel2.close();
                            }
                        } finally {
                            channel.close();
                        }
                        new AppPrefs(AppListAdapter2.this.context);
                        // commit writes synchronously, so the flag is stored before loading
                        // continues on this thread.
                        PreferenceManager.getDefaultSharedPreferences(AppListAdapter2.this.context).edit().putBoolean("pref_is_restored", true).commit();
                    }
                }
            } catch (Exception e) {
                // A failed restore is only logged; loading below still runs.
                e.printStackTrace();
            }
            // Loading runs whether or not a restore happened, against whatever database file is
            // now in place.
            try {
                AppListAdapter2.this.loadApps();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(Void result) {
            LoadStateListener loadStateListener = AppListAdapter2.this.loadListener;
            if (loadStateListener != null) {
                loadStateListener.onLoadFinished();
            }
            // Publishing here keeps every change to appItems on the main thread; clearing the
            // buffer afterwards stops the same items from being added twice.
            AppListAdapter2.this.appItems.addAll(AppListAdapter2.this.pendingItems);
            AppListAdapter2.this.pendingItems.clear();
            AppListAdapter2.this.notifyDataSetChanged();
        }
    }

    /**
     * Loading starts at once, and the list stays empty until the task's onPostExecute runs.
     */
    public AppListAdapter2(Context context, LoadStateListener loadStateListener, DatabaseHelper databaseHelper) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.packageManager = context.getPackageManager();
        this.loadListener = loadStateListener;
        this.dbHelper = databaseHelper;
        this.connectionSource = databaseHelper.getConnectionSource();
        new DatabaseRestoreTask().execute((Void[]) null);
    }


    /**
     * For each installed application in one of the four package lists, builds an entry with the
     * lock flag TRUE. If a matching row is already stored, its islocked column is rewritten with
     * its own stored value and the stored object is used. Otherwise the new entry is inserted into
     * the database and added to arrayList. In both cases the entry goes into pendingItems, which
     * feeds the visible list.
     */
    public final void scanInstalledApps(ArrayList<AppListInfo> arrayList) {
        String versionName = null;
        int versionCode = 0;
        AppListInfo lockInfo = null;
        for (ApplicationInfo applicationInfo : packageManager.getInstalledApplications(0)) {
            try {
                // Reset for each app, so a package whose info lookup fails gets code 0 and a null
                // name instead of the previous app's values.
                versionCode = 0;
                versionName = null;
                try {
                    PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(applicationInfo.packageName, 0);
                    versionCode = packageInfo.versionCode;
                    versionName = packageInfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Each matching branch also sets appListDao, which the create call below uses.
                if (this.pkgInstallerPackages.contains(applicationInfo.packageName)) {
                    this.appListDao = this.dbHelper.getAppListInfoDao();
                    lockInfo = new AppListInfo(applicationInfo.packageName, this.context.getString(R.string.applist_app_pkginstaller), Boolean.TRUE, String.valueOf(versionCode), versionName, 5);
                }
                if (this.settingsPackages.contains(applicationInfo.packageName)) {
                    this.appListDao = this.dbHelper.getAppListInfoDao();
                    lockInfo = new AppListInfo(applicationInfo.packageName, applicationInfo.loadLabel(this.packageManager).toString(), Boolean.TRUE, String.valueOf(versionCode), versionName, 5);
                }
                if (this.dialerPackages.contains(applicationInfo.packageName)) {
                    this.appListDao = this.dbHelper.getAppListInfoDao();
                    lockInfo = new AppListInfo(applicationInfo.packageName, applicationInfo.loadLabel(this.packageManager).toString(), Boolean.TRUE, String.valueOf(versionCode), versionName, 3);
                }
                if (this.socialPackages.contains(applicationInfo.packageName)) {
                    this.appListDao = this.dbHelper.getAppListInfoDao();
                    lockInfo = new AppListInfo(applicationInfo.packageName, applicationInfo.loadLabel(this.packageManager).toString(), Boolean.TRUE, String.valueOf(versionCode), versionName, 1);
                }
                if (lockInfo != null) {
                    // On a match the stored object is shown, so the user's saved lock flag wins
                    // over the default TRUE of the new entry.
                    if (this.dbApps.contains(lockInfo)) {
                        UpdateBuilder<AppListInfo, Integer> updateBuilder = this.dbHelper.getAppListInfoDao().updateBuilder();
                        AppListInfo storedInfo = this.dbApps.get(this.dbApps.indexOf(lockInfo));
                        updateBuilder.where().eq("package_name", storedInfo.packageName);
                        updateBuilder.updateColumnValue("islocked", storedInfo.isLocked);
                        updateBuilder.update();
                        pendingItems.add(storedInfo);
                    } else {
                        arrayList.add(lockInfo);
                        this.appListDao.create(lockInfo);
                        pendingItems.add(lockInfo);
                    }
                    // Reset so that the next app, if it matches no list, does not reuse this
                    // entry.
                    lockInfo = null;
                }
            } catch (SQLException e) {
                // A database error skips only the current app; the loop continues.
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the background thread. It must finish before onPostExecute reads pendingItems, which
     * scanInstalledApps fills.
     */
    public void loadApps() {
        boolean installed = false;
        try {
            // Creates the table on first run, or when a restored file lacks it, so the queries
            // below do not fail.
            TableUtils.createTableIfNotExists(this.connectionSource, AppListInfo.class);
            this.appListDao = this.dbHelper.getAppListInfoDao();
            this.dbApps = (ArrayList) this.appListDao.queryForAll();
            // Drop stored entries of apps that are no longer installed
            for (AppListInfo lockInfo : this.dbApps) {
                String pkgstring = lockInfo.getPackageName();
                PackageManager manager = this.context.getPackageManager();
                installed = false;
                try {
                    // The returned info is unused; the call only checks that the package exists,
                    // and NameNotFoundException marks it as uninstalled.
                    manager.getPackageInfo(pkgstring, PackageManager.GET_ACTIVITIES);
                    installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (!installed) {
                    try {
                        DeleteBuilder<AppListInfo, Integer> deleteBuilder = this.dbHelper.getAppListInfoDao().deleteBuilder();
                        // Deletes by package_name rather than by id, so every row for that package
                        // is removed.
                        deleteBuilder.where().eq("package_name", lockInfo.getPackageName());
                        this.appListDao.delete(deleteBuilder.prepare());
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Re-read after the deletions, so scanInstalledApps and the launcher pass compare
            // against current rows only.
            this.dbApps = (ArrayList) this.appListDao.queryForAll();
            scanInstalledApps(this.dbApps);
            // Second pass: every launcher activity's package, except this app's own, is stored
            // with lock flag FALSE and final argument 1 if it is not already present. These rows
            // go into the database and dbApps but not into pendingItems, so they do not appear in
            // this session's list.
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            List<ResolveInfo> queryIntentActivities = this.packageManager.queryIntentActivities(intent, 0);
            String versionName = null;
            Iterator<ResolveInfo> it = queryIntentActivities.iterator();
            int versionCode = 0;


            while (it.hasNext()) {
                ResolveInfo packageInfo = it.next();
                // contains rather than equals also skips any package whose name includes this
                // app's package name as a substring.
                if (!packageInfo.activityInfo.packageName.contains(this.context.getPackageName())) {
                    try {
                        this.appListDao = this.dbHelper.getAppListInfoDao();
                        versionCode = 0;
                        versionName = null;
                        try {
                            PackageInfo packageInfo2 = this.context.getPackageManager().getPackageInfo(packageInfo.activityInfo.packageName, 0);
                            int code = packageInfo2.versionCode;
                            versionName = packageInfo2.versionName;
                            versionCode = code;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        AppListInfo lockInfo2 = new AppListInfo(packageInfo.activityInfo.packageName, packageInfo.loadLabel(this.packageManager).toString(), Boolean.FALSE, String.valueOf(versionCode), versionName, 1);
                        // Adding to dbApps lets later launcher activities of the same package
                        // match this entry instead of creating another row, as far as AppListInfo
                        // equality matches them.
                        if (!this.dbApps.contains(lockInfo2)) {
                            this.dbApps.add(lockInfo2);
                            this.appListDao.create(lockInfo2);
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            // Any other failure ends the load early; onPostExecute still shows whatever
            // scanInstalledApps had already buffered.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return this.appItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AppListInfo lockInfo = this.appItems.get(position);
        AppViewHolder appViewHolder = (AppViewHolder) holder;
        appViewHolder.checkBox.setText(lockInfo.getAppName());
        // On a recycled view the previous row's listener is still attached at this point; its
        // isPressed check keeps this programmatic change from being written to that row.
        appViewHolder.checkBox.setChecked(this.appItems.get(position).isLocked);
        try {
            ApplicationInfo applicationInfo = this.packageManager.getApplicationInfo(lockInfo.getPackageName(), 0);
            applicationInfo.loadIcon(this.packageManager);
            Drawable icon = applicationInfo.loadIcon(this.packageManager);
            // A null icon hides the image view instead of leaving an empty background.
            if (icon == null) {
                appViewHolder.appIcon.setVisibility(View.GONE);
            } else {
                appViewHolder.appIcon.setBackground(icon);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The listener captures the bind-time position, so the user's change is written to the
        // item at that index in appItems.
        appViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only presses by the user are persisted; setChecked calls made while binding also
                // fire this listener and are ignored.
                if (compoundButton.isPressed()) {
                    if (isChecked) {
                        try {
                            if (appItems.get(position) != null) {
                                appItems.get(position).isLocked = true;
                                UpdateBuilder<AppListInfo, Integer> updateBuilder = dbHelper.getAppListInfoDao().updateBuilder();
                                // Updates by package_name, so every stored row for that package
                                // receives the same flag as the in-memory item.
                                updateBuilder.where().eq("package_name", appItems.get(position).packageName);
                                updateBuilder.updateColumnValue("islocked", appItems.get(position).isLocked);
                                updateBuilder.update();
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    } else if (appItems.get(position) != null) {
                        appItems.get(position).isLocked = Boolean.FALSE;
                        try {
                            UpdateBuilder<AppListInfo, Integer> updateBuilder2 = dbHelper.getAppListInfoDao().updateBuilder();
                            updateBuilder2.where().eq("package_name", appItems.get(position).packageName);
                            updateBuilder2.updateColumnValue("islocked", appItems.get(position).isLocked);
                            updateBuilder2.update();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // All rows share one layout; viewType is ignored.
        return new AppViewHolder(this.inflater.inflate(R.layout.default_applist_item, viewGroup, false));
    }

    /**
     * The checkbox carries both the app name and the lock state; the image view shows the app
     * icon.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public ImageView appIcon;

        public AppViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.lockAppCheckbox);
            appIcon = view.findViewById(R.id.app_icon);
        }
    }
}
