package com.midaza.securefolderlock.applock.safefolderlock.appLock;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.stmt.SelectArg;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.receiver.PackageAddReceiver;

import app.ads.dialogs.AppPrefs;

/**
 * The app-lock monitor: polls the usage events for the app that comes to the foreground and, when
 * its AppListInfo row is locked, has LockerService put the lock screen over it. An app let through
 * stays open until another app comes to the front. A Bluetooth or Wifi state change does the same
 * when the Switch Lock row of it (setting.bluetooth, setting.wifi) is locked.
 */
public class AppListService extends Service implements Runnable {
    public static final String ACTION_RESTART = "action_restart";
    public static final String EXTRA_FORCE_RESTART = "extra_force_restart";
    public static boolean isRunning;
    /** The package LockerService let through last; cleared when another app comes to the front. */
    public static String unlockedPackage;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public DatabaseHelper databaseHelper;
    public String lastPackage;
    public boolean lockerShown;
    public final BroadcastReceiver switchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String row = WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction()) ? "setting.wifi" : "setting.bluetooth";
            // The Wifi state comes sticky at registering: only a change afterwards counts.
            if (isInitialStickyBroadcast() || !isLocked(row)) return;
            try {
                startService(new Intent(context, LockerService.class).putExtra(LockerService.EXTRA_PACKAGE, row).putExtra(LockerService.EXTRA_LOCKED, true)
                        .putExtra(LockerService.EXTRA_APP_NAME, databaseHelper.getAppListInfoDao().queryForEq("package_name", new SelectArg(row)).get(0).getAppName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public static void start(Context context) {
        context.startService(new Intent(context, AppListService.class));
    }

    /** Re-sends the restart broadcast every 15 minutes, so the service comes back if it was stopped. */
    public static void schedule(Context context) {
        Intent intent = new Intent(context, PackageAddReceiver.class).setAction("restartService");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES, AlarmManager.INTERVAL_FIFTEEN_MINUTES, pendingIntent);
    }

    /** Makes the service look at the foreground app again, with the lock states as now stored. */
    public static void refresh(Context context) {
        start(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= 26)
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("app_lock", getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN));
        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(switchReceiver, filter);
        isRunning = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Kept in the foreground so the system does not stop it once the app leaves the screen. API 34+
        // refuses that unless the manifest gives the service a foreground type; it then runs as a plain
        // started service.
        try {
            startForeground(2, new NotificationCompat.Builder(this, "app_lock").setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.app_name)).setContentText("App lock is on").build());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        AppPrefs prefs = new AppPrefs(this);
        if (prefs.isCurrentPasswordEmpty()) {
            stopSelf();
            return START_NOT_STICKY;
        }
        prefs.putValue(R.string.pref_is_service_running, true).apply();
        if (intent != null && ACTION_RESTART.equals(intent.getAction()) && intent.getBooleanExtra(EXTRA_FORCE_RESTART, false))
            unlockedPackage = null;
        lastPackage = null;
        handler.removeCallbacks(this);
        handler.post(this);
        return START_STICKY;
    }

    @Override
    public void run() {
        String foreground = getForegroundPackage();
        if (foreground != null && !foreground.equals(lastPackage)) {
            lastPackage = foreground;
            if (!foreground.equals(unlockedPackage)) unlockedPackage = null;
            boolean lock = unlockedPackage == null && !foreground.equals(getPackageName()) && isLocked(foreground);
            if (lock || lockerShown) {
                lockerShown = lock;
                startService(new Intent(this, LockerService.class).putExtra(LockerService.EXTRA_PACKAGE, foreground)
                        .putExtra(LockerService.EXTRA_LOCKED, lock));
            }
        }
        handler.postDelayed(this, 500);
    }

    /** The package of the last activity that came to the front in the past 10 seconds, or null. */
    public String getForegroundPackage() {
        long now = System.currentTimeMillis();
        UsageEvents events = ((UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE)).queryEvents(now - 10000, now);
        UsageEvents.Event event = new UsageEvents.Event();
        String foreground = null;
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) foreground = event.getPackageName();
        }
        return foreground;
    }

    public boolean isLocked(String packageName) {
        try {
            return databaseHelper.getAppListInfoDao().queryBuilder().where().eq("package_name", new SelectArg(packageName)).and().eq("islocked", true).countOf() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(this);
        unregisterReceiver(switchReceiver);
        isRunning = false;
        new AppPrefs(this).putValue(R.string.pref_is_service_running, false).apply();
        stopService(new Intent(this, LockerService.class));
        OpenHelperManager.releaseHelper();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
