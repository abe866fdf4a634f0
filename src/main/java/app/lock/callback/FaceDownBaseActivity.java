/*
 * Watches the accelerometer while resumed, if the face-down pref is on, and when the phone lies
 * screen-down it opens a saved app or web page and then closes the task. prefs is built in
 * onCreate and read by onResume and the listener, so subclasses must call super.onCreate first.
 * Registering in onResume and unregistering in onPause limits sensor events to the foreground. Two
 * static helpers report overlay permission.
 */
package app.lock.callback;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import app.util.AdUtils;
import androidx.appcompat.app.AppCompatActivity;

public class FaceDownBaseActivity extends AppCompatActivity {
    public static String TAG = FaceDownBaseActivity.class.getSimpleName();
    public final SensorEventListener faceDownListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Type 1 means pref_face_down_string holds a package name and type 2 means it holds a
            // URL. For -1 or any other value, nothing is opened but the task is still closed.
            int type = prefs.getInt(R.string.pref_face_down_type, -1);
            float z = event.values[2];
            // Gravity reads about +9.8 on the z axis when the phone lies face up and about -9.8
            // face down, so a value below -5 means the screen points mostly downward.
            if (!(z >= -5)) {

                Log.d(TAG, "onSensorChanged: Face DOWN");

                if (type == 1) {

                    Intent intent1 = getPackageManager()
                            .getLaunchIntentForPackage(prefs
                                    .getString(R.string.pref_face_down_string));
                    // getLaunchIntentForPackage returns null for an app that is not installed or
                    // has no launcher activity. In that case nothing starts, but the task still
                    // closes.
                    if (intent1 != null) {
                        startActivity(intent1);
                    }
                } else if(type == 2) {

                    String url = prefs.getString(R.string.pref_face_down_string);
                    if (!url.startsWith("https://") && !url.startsWith("http://")) {
                        url = AdUtils.prefixWith("http://", url);
                    }
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                // finishAffinity closes this activity and the ones below it in its task. If it
                // throws, only this activity is finished.
                try{
                finishAffinity();
                } catch (Exception e){
                    e.printStackTrace();
                    finish();
                }
            }
        }
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    public app.ads.dialogs.AppPrefs prefs;
    public SensorManager sensorManager;
    /**
     * SDK_INT above 23 means API 24 and later. API 23 and older, or a missing canDrawOverlays, go
     * through AppOps.
     */
    public static boolean hasOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT > 23) {
            try {
                return Settings.canDrawOverlays(context);
            } catch (NoSuchMethodError e) {
                return hasAppOpsOverlayPermission(context);
            }
        } else {
            return hasAppOpsOverlayPermission(context);
        }
    }
    /**
     * checkOp is called through reflection. A result of 0 (AppOpsManager.MODE_ALLOWED) counts as
     * granted, and any exception, such as the method not being found, gives false.
     */
    public static boolean hasAppOpsOverlayPermission(Context context) {
        try {
            AppOpsManager appOpsManager =
                   (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            return ((Integer) AppOpsManager.class.getMethod("checkOp"
                           , Integer.TYPE, Integer.TYPE, String.class).invoke(
                   appOpsManager, 24, Binder.getCallingUid(), context.getPackageName())).intValue() == 0;
        } catch (Exception ignored) { }
        return false;
    }
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        prefs = new app.ads.dialogs.AppPrefs(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (sensorManager != null) {
            sensorManager.unregisterListener(faceDownListener);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (prefs.getBoolean(R.string.pref_is_face_down_enable, false)) {
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
                    Log.d(TAG, "TYPE_ACCELEROMETER not available");
                }
                sensorManager.registerListener(faceDownListener,
                        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                        SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }
}
