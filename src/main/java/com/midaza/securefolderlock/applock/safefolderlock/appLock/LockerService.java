/*
 * Runs the overlay lock screen that AppListService starts and stops through EXTRA_LOCKED. showLock
 * adds one overlay window and reuses it on later calls. On each show it fills in the theme, the
 * title, a pattern or PIN input chosen from AppLockConfig, and the fake cover. It also opens the
 * front camera when the intruder switch is on. The input listeners compare each entry with
 * lockSettings. A match calls unlock, which records AppListService.unlockedPackage. A miss calls
 * wrongEntry, whose picture goes through pictureCallback into a file and an Intruder row.
 * viewState moves SHOWING to SHOWN on show and to HIDING on hide or unlock; the actual hiding is
 * posted to the main-thread handler.
 */
package com.midaza.securefolderlock.applock.safefolderlock.appLock;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.model.Intruder;
import com.midaza.securefolderlock.applock.safefolderlock.widget.PasswordView;
import com.midaza.securefolderlock.applock.safefolderlock.widget.PatternView;

import app.ads.dialogs.AppPrefs;
import app.ads.dialogs.NetworkUtils;
import app.lock.listeners.AppLockConfig;
import app.lock.listeners.HideLockerRunnable;
import app.lock.listeners.HideLockerViewRunnable;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The lock screen over a locked app: an overlay window asking the app-lock PIN or pattern, behind
 * the chosen fake cover. A wrong entry takes an intruder selfie when that switch is on; the right
 * one lets the app through.
 */
public class LockerService extends Service implements View.OnKeyListener {
    /**
     * Either an installed package or a Switch Lock row key such as setting.wifi. The same value is
     * stored as the package of any Intruder row taken for it.
     */
    public static final String EXTRA_PACKAGE = "extra_package_name";
    /**
     * True shows the lock. False or absent hides it, but only when viewState is not HIDDEN.
     */
    public static final String EXTRA_LOCKED = "extra_locked";
    /** The name of a locked row that is no installed package (the Switch Lock rows). */
    public static final String EXTRA_APP_NAME = "extra_app_name";

    /**
     * Only SHOWING, SHOWN and HIDING are assigned in this class; onStartCommand compares against
     * HIDDEN to decide whether a hide is needed.
     */
    public enum ViewState { SHOWING, SHOWN, HIDING, HIDDEN }

    public enum ButtonAction { BACK, CANCEL }

    public enum WizardStep { CONTINUE, CONFIRM }

    public ViewState viewState = ViewState.HIDDEN;
    /**
     * Root of the overlay window. It is null until the first successful addView and again after
     * onDestroy or a failed add; otherwise it is reused.
     */
    public View lockView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public WindowManager windowManager;
    public AppLockConfig lockSettings;
    public String packageName;
    public String appName;
    public View backgroundImage;
    public View lockContent;
    public TextView titleText;
    public TextView descText;
    public TextView pinDisplay;
    public ViewGroup lockContainer;
    public PatternView patternView;
    public PasswordView passwordView;
    public View fakeCover;
    /**
     * Kept open and previewing while the lock shows, so a wrong entry can take a picture at once.
     * It is opened only when the intruder switch was on at show time.
     */
    public Camera frontCamera;
    /**
     * Obtained lazily by pictureCallback, so onDestroy releases it only when it was actually
     * taken.
     */
    public DatabaseHelper databaseHelper;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // For example, AppListService sends EXTRA_LOCKED false when it showed the lock and the new
        // foreground app is not locked; that reaches hideLock.
        if (intent != null && intent.getBooleanExtra(EXTRA_LOCKED, false)) {
            showLock(intent.getStringExtra(EXTRA_PACKAGE), intent.getStringExtra(EXTRA_APP_NAME));
        } else if (viewState != ViewState.HIDDEN) {
            hideLock();
        }
        return START_NOT_STICKY;
    }

    /**
     * Resources.getIdentifier returns 0 when no mipmap has that name, for example a local theme
     * missing its _wrong image.
     */
    public int getMipmapId(String name) {
        return getResources().getIdentifier(name, "mipmap", getPackageName());
    }

    public void showLock(String packageName, String name) {
        this.packageName = packageName;
        lockSettings = new AppLockConfig(this);
        try {
            PackageManager pm = getPackageManager();
            // A Switch Lock key is not an installed package, so the lookup throws. The name from
            // EXTRA_APP_NAME is then used, or the raw key when that is null too.
            appName = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (Exception e) {
            appName = name != null ? name : packageName;
        }
        // When the window already exists, a new showLock only refreshes its contents for the new
        // package.
        if (lockView == null) {
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            lockView = LayoutInflater.from(this).inflate(R.layout.activity_lock, null);
            backgroundImage = lockView.findViewById(R.id.lock_iv_background);
            lockContent = lockView.findViewById(R.id.lock_container);
            titleText = lockView.findViewById(R.id.lock_tv_title);
            descText = lockView.findViewById(R.id.lock_tv_desc);
            lockContainer = lockView.findViewById(R.id.lock_lockview);
            lockView.findViewById(R.id.layout_password_next).setVisibility(View.GONE);
            lockView.findViewById(R.id.lock_footer_buttons).setVisibility(View.GONE);
            lockView.setFocusableInTouchMode(true);
            lockView.setOnKeyListener(this);
            // No FLAG_NOT_FOCUSABLE is set, so the overlay can take key focus and onKey receives
            // the back key.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
            try {
                windowManager.addView(lockView, params);
            } catch (Exception e) {
                // No overlay permission: nothing can be drawn over the app.
                e.printStackTrace();
                lockView = null;
                // Returning here leaves viewState untouched and the camera closed, since nothing
                // could be drawn.
                return;
            }
        }
        viewState = ViewState.SHOWING;
        // A local theme supplies mipmaps named <theme>_bg; any other theme falls back to t0_bg.
        if (lockSettings.theme.isLocal()) {
            backgroundImage.setBackgroundResource(getMipmapId(lockSettings.theme.getName() + "_bg"));
        } else {
            backgroundImage.setBackgroundResource(R.mipmap.t0_bg);
        }
        titleText.setText(appName);
        // Removes the previous pattern or PIN view, so the two input views never stack across
        // shows.
        lockContainer.removeAllViews();
        // 2 = pattern lock, 1 = PIN lock, as ApplicationLockActivity stores them
        if (lockSettings.lockTimeout == 2) {
            showPatternView();
        } else {
            showPasswordView();
        }
        // With the preference unset, the default 3 means no cover.
        showFakeCover(new AppPrefs(this).getIntPref(R.string.pref_is_fake_cover_selected, 3));
        lockView.setVisibility(View.VISIBLE);
        lockView.requestFocus();
        openCamera();
        viewState = ViewState.SHOWN;
    }

    /**
     * Nulling the other view keeps only the active input referenced by the listeners.
     */
    public void showPatternView() {
        passwordView = null;
        LayoutInflater.from(this).inflate(R.layout.view_lock_pattern, lockContainer, true);
        patternView = lockContainer.findViewById(R.id.patternView);
        patternView.setOnPatternListener(new UnlockPatternListener());
        if (lockSettings.theme.isLocal()) {
            patternView.setCellDrawables(getMipmapId(lockSettings.theme.getName() + "_selected"), getMipmapId(lockSettings.theme.getName() + "_normal"), getMipmapId(lockSettings.theme.getName() + "_wrong"));
        }
        // lockSettings.attemptLimit is the value handed to PatternView as its grid size.
        patternView.setSize(lockSettings.attemptLimit);
        patternView.setTactileFeedbackEnabled(lockSettings.vibrate);
        patternView.setInErrorStealthMode(false);
        patternView.clearPattern();
        descText.setText(R.string.enter_pattern_to_unlock);
    }

    public void showPasswordView() {
        patternView = null;
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false so inflate returns the new view itself, which the cast
        // needs, and is then added by hand. showPatternView instead attaches and then finds the
        // view by id.
        pinDisplay = (TextView) inflater.inflate(R.layout.view_lock_number_textview, lockContainer, false);
        lockContainer.addView(pinDisplay);
        passwordView = (PasswordView) inflater.inflate(R.layout.view_lock_number, lockContainer, false);
        lockContainer.addView(passwordView);
        passwordView.setButtonBackgrounds(R.drawable.num_button);
        passwordView.setListener(new UnlockPasswordListener());
        passwordView.setTactileFeedbackEnabled(lockSettings.vibrate);
        passwordView.setSwitchButtons(false);
        passwordView.setOkButtonVisibility(View.VISIBLE);
        // Clears any digits left over from an earlier showing of the reused window.
        passwordView.setPassword(null);
        descText.setText(lockSettings.lockMessage);
    }

    /**
     * Cover 1 is the "has stopped" dialog, 2 the fingerprint scanner, 3 none. The locked app shows
     * through around the cover; a long press on the cover's control opens the lock screen.
     */
    public void showFakeCover(int cover) {
        // The old cover is always removed first. A long press can therefore call showFakeCover(3)
        // simply to drop it and reveal the lock.
        if (fakeCover != null) ((ViewGroup) lockView).removeView(fakeCover);
        fakeCover = null;
        boolean covered = cover == 1 || cover == 2;
        // The lock parts are only made invisible, not removed, so cover 3 restores them just by
        // setting them VISIBLE again.
        backgroundImage.setVisibility(covered ? View.INVISIBLE : View.VISIBLE);
        lockContent.setVisibility(covered ? View.INVISIBLE : View.VISIBLE);
        if (!covered) return;
        fakeCover = LayoutInflater.from(this).inflate(R.layout.stop_fake_cover, (ViewGroup) lockView, false);
        ((ViewGroup) lockView).addView(fakeCover, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ((TextView) fakeCover.findViewById(R.id.text_fake_cover_text)).setText("Unfortunately, " + appName + " has stopped.");
        fakeCover.findViewById(R.id.layout_dialog).setVisibility(cover == 1 ? View.VISIBLE : View.GONE);
        fakeCover.findViewById(R.id.layout_finger).setVisibility(cover == 2 ? View.VISIBLE : View.GONE);
        View.OnLongClickListener uncover = v -> {
            showFakeCover(3);
            return true;
        };
        // A short tap acts like a real force close and goes home; a long press on the same button
        // reveals the lock screen.
        fakeCover.findViewById(R.id.btn_force_close).setOnClickListener(v -> goHome());
        fakeCover.findViewById(R.id.btn_force_close).setOnLongClickListener(uncover);
        fakeCover.findViewById(R.id.img_finger).setOnLongClickListener(uncover);
    }

    /**
     * Window removal is posted to the main handler, but the camera is released right away.
     */
    public void hideLock() {
        viewState = ViewState.HIDING;
        handler.post(new HideLockerRunnable(this));
        releaseCamera();
    }

    /** The right entry: the app stays open until another app comes to the front. */
    public void unlock() {
        // AppListService skips locking this package while it matches and clears it when a
        // different package comes to the front.
        AppListService.unlockedPackage = packageName;
        viewState = ViewState.HIDING;
        handler.post(new HideLockerViewRunnable(this));
        releaseCamera();
    }

    /**
     * Each wrong entry tries one picture. Nothing happens when the switch is off or openCamera got
     * no camera, and takePicture errors are swallowed so the lock screen stays usable.
     */
    public void wrongEntry() {
        if (AppPrefs.isIntruderSwitchOn(this)) {
            try {
                if (frontCamera != null) {
                    frontCamera.takePicture(null, null, pictureCallback);
                }
            } catch (Exception ignored) {
            }
        }
    }

    public void goHome() {
        // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK.
        startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        hideLock();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the back key is consumed, on both down and up. It acts on ACTION_UP alone, so one
        // press gives one goHome.
        if (keyCode != KeyEvent.KEYCODE_BACK) return false;
        if (event.getAction() == KeyEvent.ACTION_UP) goHome();
        return true;
    }

    public void openCamera() {
        // Nothing happens when a camera is already held or the intruder switch is off.
        if (frontCamera != null || !AppPrefs.isIntruderSwitchOn(this)) return;
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            int frontCam = -1;
            // The loop stops at the first front-facing camera, so info still holds that camera's
            // data when its orientation is read below.
            for (int i = 0; i < Camera.getNumberOfCameras() && frontCam < 0; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) frontCam = i;
            }
            if (frontCam < 0) return;
            frontCamera = Camera.open(frontCam);
            Camera.Parameters parameters = frontCamera.getParameters();
            // getRotation gives 0 to 3. For example, orientation 270 with ROTATION_90 (1) gives
            // (270 + 90) % 360 = 0.
            parameters.setRotation((info.orientation + 90 * windowManager.getDefaultDisplay().getRotation()) % 360);
            frontCamera.setParameters(parameters);
            // The Camera API needs a running preview before takePicture, so an offscreen
            // SurfaceTexture stands in for a visible surface.
            frontCamera.setPreviewTexture(new SurfaceTexture(0));
            frontCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            // Frees a camera that opened but then failed to configure, so it is not held.
            releaseCamera();
        }
    }

    public void releaseCamera() {
        if (frontCamera == null) return;
        try {
            frontCamera.stopPreview();
            frontCamera.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set to null even when stop or release threw, so openCamera can try again.
        frontCamera = null;
    }

    /** Stores the selfie in .hidesecurefolder/.intruder with an Intruder row; past 21 the oldest goes. */
    public final Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            try {
                // takePicture stops the preview, and restarting it lets the next wrong entry take
                // another picture.
                camera.startPreview();
                File dir = NetworkUtils.getOrCreateDir("/.hidesecurefolder/.intruder");
                File pictureFile = new File(dir, new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date()) + ".jpg");
                try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
                    fos.write(data);
                } catch (Exception e) {
                    // Removes a partly written file and rethrows, so no Intruder row is created
                    // for it.
                    pictureFile.delete();
                    throw e;
                }
                if (databaseHelper == null) {
                    databaseHelper = OpenHelperManager.getHelper(LockerService.this, DatabaseHelper.class);
                }
                Dao<Intruder, Integer> dao = databaseHelper.getIntruderDao();
                // For example, with 21 rows the lowest id loses its file and row, leaving 20, and
                // the create below brings the count back to 21.
                if (dao.countOf() > 20L) {
                    Intruder oldest = dao.queryBuilder().orderBy("id", true).queryForFirst();
                    new File(oldest.getFilePath()).delete();
                    dao.delete(oldest);
                }
                dao.create(new Intruder(packageName, appName, pictureFile.getAbsolutePath(), pictureFile.length(), System.currentTimeMillis(), 0.0, 0.0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onDestroy() {
        releaseCamera();
        if (lockView != null) {
            try {
                // Removed synchronously because the service is going away.
                windowManager.removeViewImmediate(lockView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            lockView = null;
        }
        if (databaseHelper != null) {
            // Balances the single getHelper call made in pictureCallback.
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public class UnlockPatternListener implements PatternView.PatternListener {
        @Override
        public void onPatternStart() {
            // Cancels a clear still pending from a wrong pattern, so the new stroke is not wiped
            // while drawing.
            patternView.removeCallbacks(patternView.clearPatternRunnable);
            patternView.setDisplayMode(PatternView.DisplayMode.Correct);
            descText.setText(R.string.enter_pattern_to_unlock);
        }

        @Override
        public void onPatternDetected(List<PatternView.PatternCell> pattern) {
            // Compares the pattern's string form with the stored lockSettings.pattern.
            if (patternView.getPatternString().equals(lockSettings.pattern)) {
                unlock();
                return;
            }
            wrongEntry();
            descText.setText("Wrong pattern");
            patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
            patternView.removeCallbacks(patternView.clearPatternRunnable);
            // The wrong pattern stays on screen for 1000 ms, then clears itself.
            patternView.postDelayed(patternView.clearPatternRunnable, 1000);
        }
    }

    public class UnlockPasswordListener implements PasswordView.PasswordListener {
        @Override
        public void onStart() {
            descText.setText(lockSettings.lockMessage);
        }

        @Override
        public void onPasswordEntered(String pwd) {
            // The PIN has 4 to 8 digits, as ApplicationLockActivity allows.
            if (pwd.length() > 8) passwordView.setPassword(pwd.substring(0, 8));
            // Called after the trim above, so the masked echo matches the kept digits.
            syncPinDisplay();
            // Unlocks as soon as the typed digits match, without waiting for OK; a mismatch is
            // only judged in onInputFinished.
            if (passwordView.getPassword().equals(lockSettings.password)) unlock();
        }

        @Override
        public void onPasswordShortened() {
            syncPinDisplay();
        }

        @Override
        public void onPasswordCleared() {
            syncPinDisplay();
        }

        @Override
        public void onInputFinished() {
            // Reached when OK is pressed, so this is the point where a wrong PIN counts as a wrong
            // entry.
            if (passwordView.getPassword().equals(lockSettings.password)) {
                unlock();
                return;
            }
            wrongEntry();
            descText.setText(R.string.enter_correct_password);
            // Clears the wrong PIN so the next try starts empty.
            passwordView.setPassword(null);
        }

        @Override
        public void onInputCancelled() {
            // Cancelling leaves the locked app by going home instead of just closing the overlay.
            goHome();
        }

        public void syncPinDisplay() {
            // The regex matches every character, so "1234" is shown as four bullets.
            pinDisplay.setText(passwordView.getPassword().replaceAll(".", "\u2022"));
        }
    }
}
