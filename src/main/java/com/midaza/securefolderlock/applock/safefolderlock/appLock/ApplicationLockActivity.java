/*
 * Runs a two-step wizard that creates or changes the app lock secret, as either a pattern or a
 * numeric PIN. onCreate reads the "ACTION" extra and, for ACTION_CREATE or ACTION_UPDATE_PASSWORD,
 * builds the pattern view. The type button swaps lockContainer between the pattern and PIN views,
 * and each swap resets the wizard. advanceSetup captures the first entry and saveNewLock compares
 * the second, then writes the secret to AppPrefs and calls finishSetup. The shared fields
 * wizardStep, footerAction and lockSettings.lockTimeout pick the branch each step takes, so an
 * input view must be built before these methods run.
 */
package com.midaza.securefolderlock.applock.safefolderlock.appLock;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.widget.PasswordView;
import com.midaza.securefolderlock.applock.safefolderlock.widget.PatternView;

import app.lock.callback.FaceDownBaseActivity;
import app.lock.listeners.AppLockConfig;
import app.ads.dialogs.AppPrefs;

import java.util.List;

public class ApplicationLockActivity extends FaceDownBaseActivity implements
        View.OnClickListener,
        View.OnKeyListener {
    public static final int zeroIndex = 0;
    public TextView descText;
    public ImageView backgroundImage;
    /**
     * Holds the first PIN entry until the confirmation arrives; resetSetup sets it back to null.
     */
    public String firstPassword;
    public TextView titleText;
    public Button leftButton;
    public Button rightButton;
    public PasswordView passwordView;
    public LinearLayout passwordNextLayout;
    public Button typeButton;
    /**
     * Every wizard branch calls action.equals, so the "ACTION" extra must be present when the
     * activity starts.
     */
    public String action;
    public PatternView.PatternListener patternListener;
    public PasswordView.PasswordListener passwordListener;
    /**
     * Holds the first pattern string until the confirmation arrives; resetSetup sets it back to
     * null.
     */
    public String firstPattern;
    public AppLockConfig lockSettings;
    public ViewGroup lockContainer;
    public PatternView patternView;
    /**
     * BACK during the confirm step makes the left button and the back key return to the first
     * step; CANCEL otherwise.
     */
    public LockerService.ButtonAction footerAction;
    public TextView pinDisplay;
    public Boolean pinMode = Boolean.FALSE;

    /**
     * Records which input view lockContainer holds; the type button uses it to decide which view
     * to switch to.
     */
    public boolean patternShown;

    /**
     * CONTINUE sends the next completed entry to advanceSetup; CONFIRM sends it to saveNewLock.
     */
    public LockerService.WizardStep wizardStep;

    public ApplicationLockActivity() {
        getClass().getSimpleName();
    }

    /**
     * Resolves a mipmap resource of this package by name, e.g. a theme name plus "_bg";
     * getIdentifier gives 0 when no such resource exists, and a thrown exception also yields 0.
     */
    public int getMipmapId(String str) {
        try {
            return getResources().getIdentifier(str, "mipmap", getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Local themes use their own "<name>_bg" mipmap; every other theme falls back to t0_bg.
     */
    public final void setThemeBackground(View backgroundImageView) {
        if (lockSettings.theme.isLocal()) {
            backgroundImageView.setBackgroundResource(getMipmapId(lockSettings.theme.getName() + "_bg"));
        } else {
            backgroundImageView.setBackgroundResource(R.mipmap.t0_bg);
        }
    }

    // First entry of the new lock; asks for confirmation next
    public final void advanceSetup() {
        String confirmEntry;
        // 2 = pattern lock, 1 = PIN lock
        if (lockSettings.lockTimeout == 2) {
            setThemeBackground(backgroundImage);
            firstPattern = patternView.getPatternString();
            confirmEntry = firstPattern;
            // Any entry shorter than 4 characters is rejected and the wizard stays on the first
            // step with the drawn pattern left in place, e.g. a 3-character pattern string only
            // raises the toast.
            if (confirmEntry.length() == 0 || confirmEntry.length() < 4) {
                Toast.makeText(this, "Pattern minimum length must be 4 digit.", Toast.LENGTH_SHORT).show();
                return;
            }
            descText.setText(R.string.pattern_change_confirm);
            // Clears the drawing so the user redraws the pattern from scratch to confirm it.
            patternView.clearPattern();
        } else {
            firstPassword = passwordView.getPassword();
            confirmEntry = firstPassword;
            // Same 4-character minimum for the PIN; a rejected PIN stays in the field.
            if (confirmEntry.length() == 0 || confirmEntry.length() < 4) {
                Toast.makeText(this, "Password cannot be empty and minimum length must be 4 digit.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Empties the field and its display so confirmation starts blank, while firstPassword
            // keeps the value.
            passwordView.setPassword("");
            syncPasswordDisplay();
            descText.setText(R.string.password_change_confirm);
        }
        // From here the next completed entry or right-button press goes to saveNewLock, and Back
        // returns to the first step.
        leftButton.setText("Back");
        rightButton.setText("Confirm");
        footerAction = LockerService.ButtonAction.BACK;
        wizardStep = LockerService.WizardStep.CONFIRM;
    }

    /**
     * Replaces whatever lockContainer holds with the inflated pattern layout and configures it
     * from lockSettings; always returns true.
     */
    public final boolean showPatternView() {
        lockContainer.removeAllViews();


        ((LinearLayout) lockContainer).setGravity(Gravity.BOTTOM | Gravity.CENTER);

        // Attaching to lockContainer is what lets the following findViewById locate the new
        // patternView.
        LayoutInflater.from(this).inflate(R.layout.view_lock_pattern, lockContainer, true);
        patternView = lockContainer.findViewById(R.id.patternView);
        patternView.setOnPatternListener(patternListener);

        if (lockSettings.theme.isLocal()) {
            // Local themes supply "<name>_selected", "<name>_normal" and "<name>_wrong" mipmaps
            // for the cell states.
            patternView.setCellDrawables(getMipmapId(lockSettings.theme.getName() + "_selected"), getMipmapId(lockSettings.theme.getName() + "_normal"), getMipmapId(lockSettings.theme.getName() + "_wrong"));
        }

        // lockSettings.attemptLimit is passed as the pattern size and later stored under the
        // pattern-size pref.
        patternView.setSize(lockSettings.attemptLimit);
        patternView.setTactileFeedbackEnabled(lockSettings.vibrate);
        patternView.inStealthMode = false;
        patternView.setInErrorStealthMode(false);
        patternView.clearPattern();
        patternView.setVisibility(View.VISIBLE);

        // Puts advanceSetup, saveNewLock and resetSetup on their pattern branch.
        lockSettings.lockTimeout = 2;

        patternShown = true;
        // Only the create and update flows restart the wizard at its first step.
        if (action.equals("ACTION_CREATE") || action.equals("ACTION_UPDATE_PASSWORD")) {
            resetSetup();
        }

        return true;
    }

    /**
     * Unless the action is ACTION_CREATE with a stored password already present, starts
     * AppListService; in that case it opens DefaultAppLockActivity instead. Both paths close this
     * activity. Runs after a successful save and from the left button in its Cancel role.
     */
    public final void finishSetup() {
        if (!action.equals("ACTION_CREATE") || new AppPrefs(this).isCurrentPasswordEmpty()) {
            startService(new Intent(this, AppListService.class));
        } else {
            Intent intent = new Intent(this, DefaultAppLockActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(intent);
            finish();
        }
        finish();
    }

    /**
     * Returns the wizard to its first step for the current lock type, dropping the stored first
     * entry. Runs on a mismatch, on Back, and whenever the input view is rebuilt.
     */
    public final void resetSetup() {
        if (lockSettings.lockTimeout == 2) {
            setThemeBackground(backgroundImage);
            patternView.inStealthMode = false;
            titleText.setText("Add Pattern");
            descText.setText(R.string.pattern_change_head);
            firstPattern = null;
        } else {
            passwordView.setPassword(null);
            syncPasswordDisplay();
            titleText.setText("Add Password");
            descText.setText(R.string.password_change_head);
            firstPassword = null;
        }
        leftButton.setText(android.R.string.cancel);
        rightButton.setText("Next");
        footerAction = LockerService.ButtonAction.CANCEL;
        wizardStep = LockerService.WizardStep.CONTINUE;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    // Second entry; stores the lock when it matches the first one
    public final void saveNewLock() {
        String confirmEntry;
        AppPrefs prefs;
        if (lockSettings.lockTimeout == 2) {
            confirmEntry = patternView.getPatternString();
            // On a mismatch the pattern is shown as Wrong and the wizard restarts, so both entries
            // must be made again.
            if (!confirmEntry.equals(firstPattern)) {
                Toast.makeText(this, R.string.pattern_change_not_match, Toast.LENGTH_SHORT).show();
                patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
                resetSetup();
                return;
            }
            prefs = new AppPrefs(this);
            prefs.putValue(R.string.pref_key_pattern, confirmEntry);
            // The lock type goes through the editor directly and is committed with the other
            // values by saveChanges.
            prefs.editor().putString(prefs.context.getString(R.string.pref_key_lock_type),
                    prefs.context.getString(R.string.pref_val_lock_type_pattern));
            // The size is stored as text, e.g. an attemptLimit of 3 becomes "3".
            prefs.putValue(R.string.pref_key_pattern_size, String.valueOf(lockSettings.attemptLimit));
            prefs.saveChanges();
            Toast.makeText(this, R.string.pattern_change_saved, Toast.LENGTH_SHORT).show();
        } else {
            confirmEntry = passwordView.getPassword();
            if (!confirmEntry.equals(firstPassword)) {
                Toast.makeText(this, "Passwords do not match", Toast.LENGTH_SHORT).show();
                resetSetup();
                return;
            }
            prefs = new AppPrefs(this);
            prefs.putValue(R.string.pref_key_password, confirmEntry);
            prefs.editor().putString(prefs.context.getString(R.string.pref_key_lock_type),
                    prefs.context.getString(R.string.pref_val_lock_type_password));
            // Stores the PIN prefixed with "#", e.g. PIN 1234 gives "#1234".
            prefs.putValue(R.string.pref_key_dial_launch_number, "#" + confirmEntry);
            prefs.saveChanges();
            Toast.makeText(this, "Password changed successfully", Toast.LENGTH_SHORT).show();
        }

        // Only a matching confirmation reaches this call; mismatches return earlier.
        finishSetup();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_lock);

        lockSettings = new AppLockConfig(this);
        setTheme(R.style.LockActivityTheme);

        findViewById(R.id.lock_container);
        pinMode = getIntent().getBooleanExtra("pin", true);

        Log.d("PINPASSWORD==>>", "initializeControls: " + this.pinMode);
        initializeControls();

        // If the ACTION extra is missing, action.equals throws inside this block and the catch
        // swallows it, so no input view is built.
        try {
            if (getIntent() != null) {
                getIntent().getStringExtra("from");
                action = getIntent().getStringExtra("ACTION");
            }
            // The listeners must exist before showPatternView, which attaches patternListener to
            // the new view.
            patternListener = new PatternInputHandler();
            passwordListener = new PasswordInputHandler();
            if (action.equals("ACTION_CREATE") || action.equals("ACTION_UPDATE_PASSWORD")) {
                // The pattern view is the default, so the PIN-only layout starts hidden.
                passwordNextLayout.setVisibility(View.GONE);
                showPatternView();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        typeButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        if (footerAction == LockerService.ButtonAction.BACK) {
            resetSetup();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.lock_footer_b_left:
                if (footerAction == LockerService.ButtonAction.BACK) {
                    resetSetup();
                    break;
                }
                finishSetup();
                break;
            case R.id.lock_footer_b_right:
                if (action.equals("ACTION_CREATE") || action.equals("ACTION_UPDATE_PASSWORD")) {
                    if (wizardStep == LockerService.WizardStep.CONTINUE) {
                        advanceSetup();
                    } else {
                        saveNewLock();
                    }
                }
                break;
            case R.id.lock_type_button:
                if (patternShown) {
                    showPasswordView();
                    passwordNextLayout.setVisibility(View.VISIBLE);
                    // The label names the mode the next press will switch to.
                    typeButton.setText("Add Pattern");


                } else {
                    showPatternView();
                    passwordNextLayout.setVisibility(View.GONE);
                    typeButton.setText("Add PIN");

                }
                break;
        }

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }


    /**
     * Builds the PIN UI: a display TextView above a PasswordView, both inflated without a parent
     * and added to lockContainer. patternView is set to null, so the pattern branches must not run
     * afterwards.
     */
    private void showPasswordView() {
        setThemeBackground(backgroundImage);
        // The theme background set just above is replaced by the plain app_background color.
        backgroundImage.setBackgroundColor(getResources().getColor(R.color.app_background));
        lockContainer.removeAllViews();
        ((LinearLayout) lockContainer).setGravity(Gravity.BOTTOM | Gravity.CENTER);
        patternView = null;
        LayoutInflater from = LayoutInflater.from(this);
        pinDisplay = (TextView) from.inflate(R.layout.view_lock_number_textview, null);
        lockContainer.addView(pinDisplay);
        passwordView = (PasswordView) from.inflate(R.layout.view_lock_number, null);
        lockContainer.addView(passwordView);
        patternShown = false;
        try {
            if (lockSettings.theme.isLocal()) {
                // For local themes, tints the num_norm shape with the theme color; a color string
                // that fails to parse lands in the catch.
                GradientDrawable normalDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.num_norm);
                normalDrawable.setColor(Color.parseColor(lockSettings.theme.getThemeColor()));
                normalDrawable.invalidateSelf();
                passwordView.setButtonBackgrounds(R.drawable.num_button);
            } else {
                passwordView.setButtonBackgrounds(R.drawable.num_button);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        passwordView.setListener(passwordListener);
        passwordView.setTactileFeedbackEnabled(lockSettings.vibrate);
        passwordView.setSwitchButtons(false);
        passwordView.setVisibility(View.VISIBLE);

        // Puts the wizard methods on their PIN branch.
        lockSettings.lockTimeout = 1;

        if (action.equals("ACTION_CREATE") || action.equals("ACTION_UPDATE_PASSWORD")) {
            // View.INVISIBLE (4) hides the OK key in the create and update flows, where the right
            // button or an 8-digit entry completes input; View.VISIBLE (0) shows it otherwise.
            passwordView.setOkButtonVisibility(4);
            resetSetup();
        } else {
            passwordView.setOkButtonVisibility(0);
        }
    }

    // Caps the PIN at 8 digits and mirrors it in the display
    public final void syncPasswordDisplay() {
        String entry = passwordView.getPassword();
        // For example, a 9-digit entry "123456789" becomes "12345678" before it is shown.
        if (entry.length() >= 8) {
            passwordView.setPassword(entry.substring(zeroIndex, 8));
        }
        entry = passwordView.getPassword();
        pinDisplay.setText(entry);


    }

    /**
     * Caches the views used by the wizard; the footer buttons and type button get their click
     * listener in onCreate.
     */
    private void initializeControls() {
        findViewById(R.id.root);
        lockContainer = findViewById(R.id.lock_lockview);
        patternView = findViewById(R.id.patternView);
        backgroundImage = findViewById(R.id.lock_iv_background);
        titleText = findViewById(R.id.lock_tv_title);
        descText = findViewById(R.id.lock_tv_desc);
        LinearLayout buttonsLayout = findViewById(R.id.lock_footer_buttons);
        passwordNextLayout = findViewById(R.id.layout_password_next);
        leftButton = findViewById(R.id.lock_footer_b_left);
        rightButton = findViewById(R.id.lock_footer_b_right);
        typeButton = findViewById(R.id.lock_type_button);
    }

    /**
     * Handles pattern events while creating or changing the lock. A detected pattern cancels any
     * pending auto-clear and shows as Correct, and completing one moves the wizard on without a
     * button press.
     */
    public class PatternInputHandler implements PatternView.PatternListener {

        @Override
        public void onPatternDetected() {
            if (zeroIndex == 0) {
                System.nanoTime();
                patternView.removeCallbacks(patternView.clearPatternRunnable);
                patternView.setDisplayMode(PatternView.DisplayMode.Correct);
                // Refreshes the prompt so it matches the current step.
                if (action.equals("ACTION_CREATE") || action.equals("ACTION_UPDATE_PASSWORD")) {
                    if (wizardStep == LockerService.WizardStep.CONTINUE) {
                        descText.setText(R.string.pattern_change_head);
                    } else {
                        descText.setText(R.string.pattern_change_confirm);
                    }
                }
            }
        }

        @Override
        public void onPatternProgress(List<PatternView.PatternCell> patternLen) {
        }

        @Override
        public void onPatternComplete(List<PatternView.PatternCell> t) {
            // Same dispatch as the right button: a first drawing goes to advanceSetup, a
            // confirmation to saveNewLock.
            if (action.equals("ACTION_CREATE") || action.equals("ACTION_UPDATE_PASSWORD")) {
                if (wizardStep == LockerService.WizardStep.CONTINUE) {
                    advanceSetup();
                } else {
                    saveNewLock();
                }
            }
        }

        @Override
        public void onPatternCleared() {
        }

    }

    /**
     * Keeps pinDisplay in step with the PasswordView and moves the wizard on when the PIN reaches
     * 8 digits.
     */
    public class PasswordInputHandler implements PasswordView.PasswordListener {

        @Override
        public void onInputFinished() {
        }

        @Override
        public void onInputCancelled() {
        }

        @Override
        public void onPasswordCleared() {
            syncPasswordDisplay();
        }

        @Override
        public void onPasswordShortened() {
            syncPasswordDisplay();
        }

        @Override
        public void onPasswordEntered(String pwd) {
            pinDisplay.setText(pwd);
            if (zeroIndex == 0) {
                // Only an exactly 8-digit entry advances on its own; PINs of 4 to 7 digits need
                // the right button.
                if (pwd.length() == 8) {
                    String toMatch = pwd.substring(zeroIndex, 8);
                    passwordView.setPassword(toMatch);
                    if (action.equals("ACTION_CREATE") || action.equals("ACTION_UPDATE_PASSWORD")) {
                        if (wizardStep == LockerService.WizardStep.CONTINUE) {
                            advanceSetup();
                        } else {
                            saveNewLock();
                        }
                    }
                }
            }
        }

        @Override
        public void onStart() {
            if (zeroIndex == 0) {
                System.nanoTime();
            }
        }
    }
}
