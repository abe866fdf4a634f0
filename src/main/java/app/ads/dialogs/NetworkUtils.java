/*
 * Static helpers used across the app: connectivity checks, toolbar titling, external-storage
 * folders, file copy and move, media-scanner refresh, removable-volume detection, asset loading,
 * time formatting, MD5 hex hashing and a notification that opens the app. Many public methods are
 * aliases that forward to a single implementation, so changing that implementation changes every
 * alias. Shared state lives in public static fields; parentDir is written by setParentDir before
 * it titles the toolbar. copyFile, moveFile and copyToTempDir pass IOException up to the caller,
 * while loadThemesJson and isOnExternalSdCard turn failures into null or false.
 */
package app.ads.dialogs;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.model.HideMovie;
import com.midaza.securefolderlock.applock.safefolderlock.model.HidePhoto;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class NetworkUtils {
    /**
     * Static, so each flag holds one value per process that every caller shares; all start false
     * until some code sets them.
     */
    public static boolean adLoaded, adsEnabled, connected, debugEnabled, flag, initialized, isActive, isConnected, isReady,
            keepOriginal, networkConnected, networkFlag, networkReady, sessionFlag, sourceKept, status, statusFlag, enabled;
    public static boolean appInForeground, adsInitialized, dialLaunched;
    /**
     * Last directory passed to setParentDir; null until that method has run.
     */
    public static String parentDir;

    /**
     * ConnectivityManager returns null when there is no active network, which yields false here,
     * so the result is true only when a network is both connected and available.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected() && info.isAvailable();
    }
    /**
     * Each of these only forwards to isNetworkAvailable, so shouldShowAds, isAdEnabled and
     * isAdsEnabled also answer nothing more than whether a network is connected.
     */
    public static boolean isOnline(Context context) { return isNetworkAvailable(context); }
    public static boolean isConnected(Context context) { return isNetworkAvailable(context); }
    public static boolean isNetworkConnected(Context context) { return isNetworkAvailable(context); }
    public static boolean isInternetConnected(Context context) { return isNetworkAvailable(context); }
    public static boolean hasInternetAccess(Context context) { return isNetworkAvailable(context); }
    public static boolean shouldShowAds(Context context) { return isNetworkAvailable(context); }
    public static boolean isAdEnabled(Context context) { return isNetworkAvailable(context); }
    public static boolean isAdsEnabled(Context context) { return isNetworkAvailable(context); }
    public static boolean hasStoragePermission(Activity activity) {
        // As MainActivity asks: storage is needed only below Android 11.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Casts to AppCompatActivity, so a plain Activity throws ClassCastException. If the layout has
     * a view with id toolbars, it becomes the action bar. The title and up arrow then go on
     * whatever action bar exists, and with none the title falls back to the window title. Returns
     * that toolbar, or null when the layout lacks it.
     */
    public static Toolbar setupToolbar(Activity activity, String title) {
        AppCompatActivity a = (AppCompatActivity) activity;
        Toolbar toolbar = a.findViewById(R.id.toolbars);
        if (toolbar != null) a.setSupportActionBar(toolbar);
        ActionBar bar = a.getSupportActionBar();
        if (bar != null) {
            bar.setTitle(title);
            bar.setDisplayHomeAsUpEnabled(true);
        } else {
            a.setTitle(title);
        }
        return toolbar;
    }
    /**
     * These only forward to setupToolbar, so each one also installs the toolbar and enables the up
     * arrow.
     */
    public static void setToolbarTitle(Activity a, String title) { setupToolbar(a, title); }
    public static void setToolbar(Activity a, String title) { setupToolbar(a, title); }
    public static void setVaultTitle(Activity a, String title) { setupToolbar(a, title); }
    public static void setActionBatTitle(Activity a, String title) { setupToolbar(a, title); }
    public static void setActivityTitle(Activity a, String title) { setupToolbar(a, title); }
    public static void showTitle(Activity a, String title) { setupToolbar(a, title); }
    public static void setAnalyticsScreen(Activity a, String title) { setupToolbar(a, title); }
    /**
     * Stores dir in the static parentDir before using it as the title, so later readers of
     * parentDir see the last folder shown.
     */
    public static void setParentDir(Activity a, String dir) {
        parentDir = dir;
        setupToolbar(a, dir);
    }

    public static void showToast(Context context, String text) { Toast.makeText(context, text, Toast.LENGTH_SHORT).show(); }

    public static void openUrl(Activity activity, String url) { activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))); }

    /**
     * Resolves relPath under the primary external storage root and tries to create it with any
     * missing parents. The File is returned whether or not creation succeeded, and an existing
     * folder is left as it is. For example, Vault/Photos gives root/Vault/Photos and creates both
     * levels.
     */
    public static File getOrCreateDir(String relPath) {
        File dir = new File(Environment.getExternalStorageDirectory(), relPath);
        dir.mkdirs();
        return dir;
    }
    /**
     * Aliases of getOrCreateDir; the String variants return the absolute path of the same folder.
     */
    public static File getStorageDir(String relPath) { return getOrCreateDir(relPath); }
    public static File getDirectory(String relPath) { return getOrCreateDir(relPath); }
    public static File getTrashFolder(String relPath) { return getOrCreateDir(relPath); }
    public static String getHiddenDir(String relPath) { return getOrCreateDir(relPath).getAbsolutePath(); }
    public static String getFullPath(String relPath) { return getHiddenDir(relPath); }
    public static String getHiddenFolderPath(String relPath) { return getHiddenDir(relPath); }
    public static String getStoragePath(String relPath) { return getHiddenDir(relPath); }

    /**
     * Creates dst's parent folders, then streams src into dst in 8 KB chunks and replaces any
     * existing content; a 20,000-byte file is read as 8192 + 8192 + 3616 bytes. Try-with-resources
     * closes both streams even when a read or write throws.
     */
    public static void copyFile(File src, File dst, Context context) throws IOException {
        File parent = dst.getParentFile();
        if (parent != null) parent.mkdirs();
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            // read returns -1 at end of stream, which ends the loop; with this non-empty buffer it
            // never returns 0 before that.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
    }

    /**
     * renameTo is tried first because it is a cheap move within one volume. It fails across
     * volumes, and then the file is copied and the source deleted. If the copy throws, the delete
     * is skipped and the source stays where it was.
     */
    public static void moveFile(File src, File dst, Context context) throws IOException {
        if (src.renameTo(dst)) return;
        copyFile(src, dst, context);
        src.delete();
    }

    /**
     * Copies src into dir under its own name, overwriting any file of that name, and returns the
     * copy; copyFile creates dir if it is missing.
     */
    public static File copyToTempDir(File src, File dir) throws IOException {
        File copy = new File(dir, src.getName());
        copyFile(src, copy, null);
        return copy;
    }

    /**
     * Asks the media scanner to index the path returned by getOldPathUrl, so gallery apps list the
     * file there. The null MIME type lets the scanner infer it from the extension, and no
     * completion callback is registered.
     */
    public static void notifyMediaScanner(HidePhoto photo, Context context) {
        MediaScannerConnection.scanFile(context, new String[]{photo.getOldPathUrl()}, null, null);
    }
    /**
     * notifyPhotoRestored and notifyMovieRestored only forward to these scans.
     */
    public static void notifyPhotoRestored(HidePhoto photo, Context context) { notifyMediaScanner(photo, context); }
    public static void refreshMediaStore(HideMovie movie, Context context) {
        MediaScannerConnection.scanFile(context, new String[]{movie.getOldPathUrl()}, null, null);
    }
    public static void notifyMovieRestored(HideMovie movie, Context context) { refreshMediaStore(movie, context); }

    /**
     * Environment.isExternalStorageRemovable(File) throws IllegalArgumentException for a path that
     * is not on a known storage volume; that case is reported as false instead of failing.
     */
    public static boolean isOnExternalSdCard(File file) {
        try {
            return Environment.isExternalStorageRemovable(file);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
    public static boolean isProtectedFile(File file) { return isOnExternalSdCard(file); }

    /**
     * Lists /storage and returns the name of the first entry, other than emulated and self, that
     * sits on a removable volume. Returns null when the listing fails or no such volume exists.
     * With several cards, the choice follows listFiles' order.
     */
    public static String getSdCardName() {
        File[] volumes = new File("/storage").listFiles();
        if (volumes != null)
            for (File v : volumes)
                if (!v.getName().equals("emulated") && !v.getName().equals("self") && isOnExternalSdCard(v)) return v.getName();
        return null;
    }
    public static String getRootName() { return getSdCardName(); }

    /**
     * Reads the whole themes.json asset into memory and decodes it as UTF-8. A missing or
     * unreadable asset prints the stack trace and returns null, so callers must handle null.
     */
    public static String loadThemesJson(Context context) {
        try (InputStream in = context.getAssets().open("themes.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    public static String getDefaultThemes(Context context) { return loadThemesJson(context); }

    /**
     * Divides to whole seconds, dropping leftover milliseconds, then splits them into minutes and
     * seconds: 125,999 ms gives 125 s and 02:05. Minutes are not carried into hours, so 3,725,000
     * ms gives 62:05. Locale.US keeps the digits ASCII.
     */
    public static String formatDuration(long ms) {
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /**
     * Forwards unchanged to AdManagerFB.inflateAd2.
     */
    public static void inflateNativeAd(Context context, NativeAd ad, NativeAdLayout layout) { AdManagerFB.inflateAd2(context, ad, layout); }

    public static FirebaseRemoteConfig getConfig() { return FirebaseRemoteConfig.getInstance(); }

    /**
     * Returns the MD5 digest of s as 32 lowercase hex characters, two per byte; %02x prints a
     * negative byte as its unsigned value, so -1 becomes ff. getBytes uses the platform default
     * charset, and the checked exception is rethrown unchecked.
     */
    public static String hash(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes())) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Creates the reminder channel on API 26 and later, where a notification needs a channel;
     * creating an existing channel again has no effect. The notification opens the app's launch
     * activity and clears itself when tapped. It always uses id 1, so a new one replaces the
     * previous one.
     */
    public static void showNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26)
            manager.createNotificationChannel(new NotificationChannel("reminder", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // FLAG_IMMUTABLE satisfies the Android 12 rule that every PendingIntent declare its
        // mutability.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        manager.notify(1, new NotificationCompat.Builder(context, "reminder").setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name)).setContentIntent(pendingIntent).setAutoCancel(true).build());
    }
}
