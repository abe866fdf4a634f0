/*
 * Robolectric tests for the face-down action, uninstall protection and dial-code launch screens,
 * each reached from the unlocked main screen. The fields share the application, its sensor manager
 * and a shadow accelerometer. faceDown registers that accelerometer before opening the face-down
 * screen, and faceDownEvent sends a reading to every listener the app registered. dial sends an
 * ordered outgoing-call broadcast and returns the result data the app's receivers leave behind.
 */
package com.midaza.securefolderlock.applock.safefolderlock.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.midaza.securefolderlock.applock.safefolderlock.Flow;
import com.midaza.securefolderlock.applock.safefolderlock.IndexActivity3;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.receiver.UnInstallAppProtectionReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import app.ads.dialogs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    /**
     * JUnit creates a new instance for each test, so each test gets its own accelerometer.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    /**
     * The URL choice is stored as type 2 with the raw text. The face-down event arrives while
     * SettingNextActivity is on top, and it is that activity which opens the URL and finishes.
     */
    @Test
    public void faceDownOpensTheChosenUrlAndClosesTheTask() {
        MainActivity main = Flow.unlock(Flow.firstStart("abcd", "Rex"), "abcd");
        FaceDownLockActivity face = faceDown(main);
        press(face.faceDownSwitch);
        assertTrue(face.appPrefs.getBooleanPref(R.string.pref_is_face_down_enable, false));
        url(face, "example.com/news");
        assertEquals(2, face.appPrefs.getIntPref(R.string.pref_face_down_type, 0));
        assertEquals("example.com/news", face.appPrefs.getStringPref(R.string.pref_face_down_string));
        assertTrue(face.radio3.isChecked());
        Flow.click(main, R.id.layout_security);
        SettingNextActivity other = Flow.next(main, SettingNextActivity.class);
        faceDownEvent();
        Intent opened = shadowOf(other).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://example.com/news", opened.getDataString());
        assertTrue(other.isFinishing());
    }

    /**
     * radio2 opens a list dialog, and clicking position 0 picks this app's own package, stored as
     * type 1. That type launches the package and finishes. radio stores type 0, which only
     * finishes.
     */
    @Test
    public void faceDownOpensTheChosenAppOrOnlyCloses() {
        MainActivity main = Flow.unlock(Flow.firstStart("abcd", "Rex"), "abcd");
        FaceDownLockActivity face = faceDown(main);
        press(face.faceDownSwitch);
        face.radio2.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals(1, face.appPrefs.getIntPref(R.string.pref_face_down_type, 0));
        assertEquals(app.getPackageName(), face.appPrefs.getStringPref(R.string.pref_face_down_string));
        faceDownEvent();
        assertEquals(app.getPackageName(), shadowOf(face).getNextStartedActivity().getPackage());
        assertTrue(face.isFinishing());
        face = faceDown(main);
        face.radio.performClick();
        // The preference file is read directly, so the stored int is checked without going through
        // AppPrefs.
        assertEquals(0, app.getSharedPreferences("pref_file_default", 0).getInt("pref_face_down_type", -1));
        assertTrue(face.radio.isChecked());
        faceDownEvent();
        assertNull(shadowOf(face).getNextStartedActivity());
        assertTrue(face.isFinishing());
    }

    /**
     * A refused URL keeps the dialog open, leaves the type at 0 and leaves the first radio
     * checked.
     */
    @Test
    public void invalidFaceDownUrlIsRefused() {
        FaceDownLockActivity face = faceDown(Flow.unlock(Flow.firstStart("abcd", "Rex"), "abcd"));
        url(face, "not a url");
        assertEquals("Please enter valid URL", ShadowToast.getTextOfLatestToast());
        assertTrue(face.dialog.isShowing());
        assertEquals(0, face.appPrefs.getIntPref(R.string.pref_face_down_type, 0));
        assertTrue(face.radio.isChecked());
    }

    /**
     * Closing the dialog leaves the switch off. OK asks the system to add
     * UnInstallAppProtectionReceiver as device admin, and turning the switch off again must remove
     * that admin.
     */
    @Test
    public void uninstallProtectionAsksForDeviceAdminAndRemovesIt() {
        MainActivity main = Flow.unlock(Flow.firstStart("abcd", "Rex"), "abcd");
        Flow.click(main, R.id.layout_uninstall);
        UninstallProtectionActivity guard = Flow.next(main, UninstallProtectionActivity.class);
        ComponentName admin = new ComponentName(app, UnInstallAppProtectionReceiver.class);
        guard.protectionSwitch.performClick();
        guard.dialog.findViewById(R.id.text_close).performClick();
        assertFalse(guard.protectionSwitch.isChecked());
        guard.protectionSwitch.performClick();
        guard.dialog.findViewById(R.id.text_ok).performClick();
        Intent ask = shadowOf(guard).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.getAction());
        assertEquals(admin, ask.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        DevicePolicyManager policy = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // The admin is marked active before the result arrives, standing in for the user accepting
        // the system prompt.
        shadowOf(policy).setActiveAdmin(admin);
        shadowOf(guard).receiveResult(ask, Activity.RESULT_OK, null);
        // onResume is called so that the screen reads the admin state again.
        guard.onResume();
        assertTrue(guard.protectionSwitch.isChecked());
        guard.protectionSwitch.performClick();
        assertFalse(policy.isAdminActive(admin));
    }

    /**
     * Turning on the dial code disables the launcher alias. Dialing "3456" clears the call's
     * result data and opens IndexActivity3, while any other number passes through unchanged.
     * Turning the switch off from the tutorial screen enables the alias again.
     */
    @Test
    public void hiddenIconOpensByDialCode() {
        MainActivity main = Flow.unlock(Flow.firstStart("abcd", "Rex"), "abcd");
        Flow.click(main, R.id.layout_hideapp);
        SettingNextActivity hide = Flow.next(main, SettingNextActivity.class);
        press(hide.switchCustomCall);
        hide.alertDialog.findViewById(R.id.text_ok).performClick();
        ComponentName alias = new ComponentName(app, "com.midaza.securefolderlock.applock.safefolderlock.MainActivityAlias");
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(alias));
        assertTrue(AppPrefs.isDialLaunch(app));
        assertNull(dial("3456"));
        assertEquals(IndexActivity3.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("5551234", dial("5551234"));
        assertNull(shadowOf(app).getNextStartedActivity());
        Flow.click(hide, R.id.text_custom_call_tutorial);
        CustomCallTutorialActivity tutorial = Flow.next(hide, CustomCallTutorialActivity.class);
        assertTrue(tutorial.customCallSwitch.isChecked());
        press(tutorial.customCallSwitch);
        assertFalse(AppPrefs.isDialLaunch(app));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(alias));
    }

    /**
     * The number is the initial result data. The final receiver runs after all the app's receivers
     * and records what they left, and null means the number was cleared. The one-element array
     * lets the anonymous receiver write the value back.
     */
    private String dial(String number) {
        String[] result = new String[1];
        app.sendOrderedBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number), null,
                new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        result[0] = getResultData();
                    }
                }, null, Activity.RESULT_OK, number, null);
        Flow.idle(1);
        return result[0];
    }

    private FaceDownLockActivity faceDown(MainActivity main) {
        shadowOf(sensors).addSensor(accelerometer);
        Flow.click(main, R.id.layout_facedown);
        return Flow.next(main, FaceDownLockActivity.class);
    }

    private static void url(FaceDownLockActivity face, String url) {
        face.radio3.performClick();
        ((EditText) face.dialog.findViewById(R.id.edit_txt_title)).setText(url);
        face.dialog.findViewById(R.id.btn_dialog_ok).performClick();
        Flow.idle(1);
    }

    /**
     * The button is pressed only during the click and released afterwards, as a real tap would do.
     */
    private static void press(CompoundButton button) {
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
        Flow.idle(1);
    }

    private void faceDownEvent() {
        // An accelerometer reads about +9.8 on z when the device lies face up and about -9.8 when
        // it lies face down, so this reading is a face-down device.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {0f, 0f, -9.8f}).build());
        Flow.idle(1);
    }
}
