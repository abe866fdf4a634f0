package com.midaza.securefolderlock.applock.safefolderlock;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.view.View;
import android.widget.EditText;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.settings.SetPasswordActivity;
import com.midaza.securefolderlock.applock.safefolderlock.settings.SetupSecurityQuestionActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** Walks the program the way a user does: from the launcher, screen by screen. */
public final class Flow {
    private Flow() {}

    public static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** Opens the screen that {@code from} started last, checking that it is {@code expected}. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle(1);
        shot(activity);
        return activity;
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(1);
        shot(activity);
        return activity;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(1);
    }

    /** A phone with a front camera on which the app has been granted what it asks for. */
    public static void device() {
        // ORMLite keeps its helper in a static field: a helper from an earlier test points at that test's database
        OpenHelperManager.setHelper(null);
        Application app = RuntimeEnvironment.getApplication();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app.getPackageManager()).setPackagesForUid(app.getApplicationInfo().uid, app.getPackageName());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Launcher to the lock screen, setting the first password and the security answer on the way. */
    public static AuthByFingerPrint firstStart(String password, String answer) {
        device();
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        idle(5);
        IndexActivity index = next(splash, IndexActivity.class);
        click(index, R.id.txt_lets);
        SetPasswordActivity setPassword = next(index, SetPasswordActivity.class);
        type(setPassword, R.id.edit_text_password, password);
        type(setPassword, R.id.edit_confirm_password, password);
        click(setPassword, R.id.button_submit);
        shadowOf(index).receiveResult(shadowOf(index).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        SetupSecurityQuestionActivity question = next(index, SetupSecurityQuestionActivity.class);
        type(question, R.id.edit_question_answer, answer);
        click(question, R.id.btn_submit);
        return next(question, AuthByFingerPrint.class);
    }

    /** Unlocks the lock screen with the password and opens the main screen. */
    public static MainActivity unlock(AuthByFingerPrint lock, String password) {
        type(lock, R.id.edit_text_password, password);
        click(lock, R.id.button_check);
        idle(3);
        return next(lock, MainActivity.class);
    }

    /** Saves a screenshot of the activity into the folder named by -Dscreens.dir, if set. */
    public static void shot(Activity activity) {
        String dir = System.getProperty("screens.dir");
        if (dir == null || dir.isEmpty()) return;
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File(dir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, (shots++) + "-" + activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static int shots;
}
