/*
 * Robolectric tests that drive the app's lock setup, lock screen, lock-change and recovery screens
 * end to end through real activities, starting each run from a launcher intent on the splash
 * screen. Most tests call Flow.firstStart and Flow.unlock to get a configured lock and the main
 * screen, reach the security settings through security(), and come back to the lock screen with
 * relaunch(), which goes through splash and index again. The pin and draw helpers feed keypad
 * presses and touch drags to the activities as user input would arrive. Assertions read
 * preferences, views, toasts and started intents directly.
 */
package com.midaza.securefolderlock.applock.safefolderlock.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.midaza.securefolderlock.applock.safefolderlock.Flow;
import com.midaza.securefolderlock.applock.safefolderlock.IndexActivity;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.SplashActivity;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.widget.PatternView;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.ads.dialogs.AppPrefs;
import app.ads.dialogs.NetworkUtils;

/**
 * Each test begins with a new launch, and every test except firstPasswordMistakesAreRefused builds
 * on the first-run setup.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityJobsTest {
    @After
    public void dropDatabaseHelper() {
        OpenHelperManager.setHelper(null); // the lock screen keeps its helper; the next test opens its own database
    }

    /**
     * The three errors appear in order as each earlier field becomes valid: an empty password,
     * then a missing confirmation, then a mismatch ("abcd" against "abce"). The screen stays open,
     * and the first-password flag stays unset after the refusal.
     */
    @Test
    public void firstPasswordMistakesAreRefused() {
        SetPasswordActivity set = Flow.next(index(), SetPasswordActivity.class);
        Flow.click(set, R.id.button_submit);
        assertEquals("Enter password", set.passwordInput.getError().toString());
        Flow.type(set, R.id.edit_text_password, "abcd");
        Flow.click(set, R.id.button_submit);
        assertEquals("Confirm your password", set.confirmPasswordInput.getError().toString());
        Flow.type(set, R.id.edit_confirm_password, "abce");
        Flow.click(set, R.id.button_submit);
        assertEquals("Passwords do not match", set.confirmPasswordInput.getError().toString());
        assertFalse(set.isFinishing());
        assertFalse(AppPrefs.isFirstPasswordSet(set));
    }

    /**
     * A valid password moves index on to the security question. A whitespace-only answer counts as
     * blank. Backing out of the question screen leads to the lock screen, whose security dialog
     * sends the user back to the question.
     */
    @Test
    public void blankAnswerIsRefusedAndLockScreenAsksForOne() {
        IndexActivity index = index();
        SetPasswordActivity set = Flow.next(index, SetPasswordActivity.class);
        Flow.type(set, R.id.edit_text_password, "abcd");
        Flow.type(set, R.id.edit_confirm_password, "abcd");
        Flow.click(set, R.id.button_submit);
        // Robolectric does not pass results between activities, so the RESULT_OK that the
        // set-password screen would return is handed to index by hand. It is replayed against the
        // intent index actually started for a result.
        shadowOf(index).receiveResult(shadowOf(index).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        SetupSecurityQuestionActivity question = Flow.next(index, SetupSecurityQuestionActivity.class);
        Flow.type(question, R.id.edit_question_answer, "   ");
        Flow.click(question, R.id.btn_submit);
        assertEquals("Enter the answer", question.answerInput.getError().toString());
        // With no started activity, the blank answer did not move the flow on.
        assertNull(shadowOf(question).getNextStartedActivity());
        question.onBackPressed();
        AuthByFingerPrint lock = Flow.next(question, AuthByFingerPrint.class);
        AlertDialog dialog = lock.securityDialog;
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.text_ok).performClick();
        Flow.next(lock, SetupSecurityQuestionActivity.class);
    }

    /**
     * "abcd" is the stored password, so "abce" must leave the error on the field and start
     * nothing.
     */
    @Test
    public void wrongPasswordIsRefusedOnTheLockScreen() {
        AuthByFingerPrint lock = Flow.firstStart("abcd", "Rex");
        Flow.type(lock, R.id.edit_text_password, "abce");
        Flow.click(lock, R.id.button_check);
        Flow.idle(3);
        assertEquals("Wrong password", lock.passwordInput.getError().toString());
        assertNull(shadowOf(lock).getNextStartedActivity());
    }

    /**
     * Entering "2580" twice (once to enter it, once to confirm it) finishes the screen and stores
     * the code. Backing out of a later change after a single "1111" must keep the old code. On
     * relaunch "1111" is refused and "2580" reaches MainActivity.
     */
    @Test
    public void newPinIsStoredAndUnlocks() {
        SettingNextActivity security = security(Flow.unlock(Flow.firstStart("abcd", "Rex"), "abcd"));
        Flow.click(security, R.id.text_change_pin);
        PinPasswordActivity pin = Flow.next(security, PinPasswordActivity.class);
        pin(pin, "2580");
        pin(pin, "2580");
        assertTrue(pin.isFinishing());
        // The PIN is read as plain text from default shared preferences under this key, so the key
        // name is part of what the test checks.
        assertEquals("2580", PreferenceManager.getDefaultSharedPreferences(pin).getString("pref_pin_code_lock", null));
        Flow.click(security, R.id.text_change_pin);
        PinPasswordActivity change = Flow.next(security, PinPasswordActivity.class);
        pin(change, "1111");
        change.onBackPressed();
        assertTrue("backing out of a change keeps the PIN lock", AppPrefs.isPinEnabled(change));
        AuthByFingerPrint lock = relaunch();
        pin(lock, "1111");
        Flow.idle(3);
        assertEquals("Wrong password", lock.passwordInput.getError().toString());
        assertNull(shadowOf(lock).getNextStartedActivity());
        pin(lock, "2580");
        Flow.idle(3);
        Flow.next(lock, MainActivity.class);
    }

    /**
     * Cells 0,1,2,5,8 run along the top row and then down the right column. The stored string
     * numbers cells from 1, so 0,1,2,5,8 becomes "12369".
     */
    @Test
    public void newPatternIsStoredAndUnlocks() {
        SettingNextActivity security = security(Flow.unlock(Flow.firstStart("abcd", "Rex"), "abcd"));
        Flow.click(security, R.id.text_change_pattern);
        PatternPasswordActivity set = Flow.next(security, PatternPasswordActivity.class);
        draw(set, 0, 1, 2, 5, 8);
        draw(set, 0, 1, 2, 5, 8);
        assertEquals("12369", PreferenceManager.getDefaultSharedPreferences(set).getString("pref_key_pattern", null));
        assertTrue(AppPrefs.isPatternEnabled(set));
        AuthByFingerPrint lock = relaunch();
        // A wrong pattern (the left column, then the bottom middle) starts nothing, and the view
        // is left with an empty pattern string.
        draw(lock, 0, 3, 6, 7);
        assertNull(shadowOf(lock).getNextStartedActivity());
        assertEquals("", lock.patternView.getPatternString());
        draw(lock, 0, 1, 2, 5, 8);
        Flow.idle(3);
        Flow.next(lock, MainActivity.class);
    }

    /**
     * The set-password screen opened from settings finishes on submit, and a fresh launch must
     * then accept "wxyz".
     */
    @Test
    public void newPasswordIsStoredAndUnlocks() {
        SettingNextActivity security = security(Flow.unlock(Flow.firstStart("abcd", "Rex"), "abcd"));
        Flow.click(security, R.id.text_change_password);
        SetPasswordActivity set = Flow.next(security, SetPasswordActivity.class);
        Flow.type(set, R.id.edit_text_password, "wxyz");
        Flow.type(set, R.id.edit_confirm_password, "wxyz");
        Flow.click(set, R.id.button_submit);
        assertTrue(set.isFinishing());
        Flow.unlock(relaunch(), "wxyz");
    }

    /**
     * The switch is turned on first. The permission, hardware and one enrolled fingerprint are set
     * up before relaunch, so the new lock screen finds them when it starts. authenticationSucceeds
     * then answers the authentication that the lock screen began.
     */
    @Test
    public void fingerprintUnlocks() {
        SettingNextActivity security = security(Flow.unlock(Flow.firstStart("abcd", "Rex"), "abcd"));
        SwitchCompat fingerprint = security.findViewById(R.id.switch_fingerprint);
        // The switch is marked pressed before the click, as a real touch would leave it.
        fingerprint.setPressed(true);
        fingerprint.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        ShadowFingerprintManager manager = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        manager.setIsHardwareDetected(true);
        manager.setDefaultFingerprints(1);
        AuthByFingerPrint lock = relaunch();
        manager.authenticationSucceeds();
        Flow.idle(3);
        assertEquals("Successfully Authenticated.", ShadowToast.getTextOfLatestToast());
        Flow.next(lock, MainActivity.class);
    }

    /**
     * Each refused change must leave password as the enabled lock and store no pattern.
     */
    @Test
    public void lockChangeMistakesAreRefused() {
        SettingNextActivity security = security(Flow.unlock(Flow.firstStart("abcd", "Rex"), "abcd"));
        Flow.click(security, R.id.text_change_pin);
        PinPasswordActivity pin = Flow.next(security, PinPasswordActivity.class);
        pin(pin, "2580");
        // The confirmation "2581" differs from "2580" in its last digit.
        pin(pin, "2581");
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertFalse(pin.isFinishing());
        Flow.click(security, R.id.text_change_pattern);
        PatternPasswordActivity pattern = Flow.next(security, PatternPasswordActivity.class);
        // Three cells are one short of the four-dot minimum.
        draw(pattern, 0, 1, 2);
        assertEquals("Connect at least 4 dots", ShadowToast.getTextOfLatestToast());
        draw(pattern, 0, 1, 2, 5);
        // The second pattern differs from the first only in its last cell (4 instead of 5), so the
        // confirmation fails.
        draw(pattern, 0, 1, 2, 4);
        assertEquals("Patterns do not match. Try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(AppPrefs.isPasswordEnabled(pattern));
        assertNull(PreferenceManager.getDefaultSharedPreferences(pattern).getString("pref_key_pattern", null));
    }

    /**
     * The answer "rex" is accepted against "Rex", so the check ignores case. Finishing the new
     * password returns to the lock screen, which must accept "wxyz".
     */
    @Test
    public void forgotTextWithTheRightAnswerLeadsToANewPassword() {
        AuthByFingerPrint lock = Flow.firstStart("abcd", "Rex");
        Flow.click(lock, R.id.txt_forgot_password);
        RecoverySecurityLockActivity recovery = Flow.next(lock, RecoverySecurityLockActivity.class);
        // This is the question text that the recovery screen shows for the answer given in
        // Flow.firstStart.
        assertEquals("What is the name of your first pet?", recovery.questionView.getText().toString());
        Flow.type(recovery, R.id.reset_editText_answer, "rex");
        Flow.click(recovery, R.id.reset_button);
        SetPasswordActivity set = Flow.next(recovery, SetPasswordActivity.class);
        Flow.type(set, R.id.edit_text_password, "wxyz");
        Flow.type(set, R.id.edit_confirm_password, "wxyz");
        Flow.click(set, R.id.button_submit);
        Flow.unlock(Flow.next(set, AuthByFingerPrint.class), "wxyz");
    }

    /**
     * Here the forgot icon leads to ForgotPasswordActivity. With PIN as the enabled lock, the
     * right answer leads to the PIN screen. The new code replaces "2580" in the same preference.
     */
    @Test
    public void forgotIconWithTheRightAnswerLeadsToANewPin() {
        SettingNextActivity security = security(Flow.unlock(Flow.firstStart("abcd", "Rex"), "abcd"));
        Flow.click(security, R.id.text_change_pin);
        PinPasswordActivity pin = Flow.next(security, PinPasswordActivity.class);
        pin(pin, "2580");
        pin(pin, "2580");
        AuthByFingerPrint lock = relaunch();
        Flow.click(lock, R.id.image_forgot_password);
        ForgotPasswordActivity forgot = Flow.next(lock, ForgotPasswordActivity.class);
        Flow.type(forgot, R.id.edit_question_answer, "Rex");
        Flow.click(forgot, R.id.button_check);
        pin = Flow.next(forgot, PinPasswordActivity.class);
        pin(pin, "1357");
        pin(pin, "1357");
        assertEquals("1357", PreferenceManager.getDefaultSharedPreferences(pin).getString("pref_pin_code_lock", null));
    }

    /**
     * Both recovery routes are covered. Each refuses an empty answer with a field error and a
     * wrong answer ("Max") with a toast, and starts nothing.
     */
    @Test
    public void recoveryRefusesEmptyAndWrongAnswers() {
        AuthByFingerPrint lock = Flow.firstStart("abcd", "Rex");
        Flow.click(lock, R.id.txt_forgot_password);
        RecoverySecurityLockActivity recovery = Flow.next(lock, RecoverySecurityLockActivity.class);
        Flow.click(recovery, R.id.reset_button);
        assertEquals("enter valid answer", recovery.answerField.getError().toString());
        Flow.type(recovery, R.id.reset_editText_answer, "Max");
        Flow.click(recovery, R.id.reset_button);
        assertEquals("answer not match", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(recovery).getNextStartedActivity());
        // The lock screen is still alive behind the recovery screen, so its icon can be clicked
        // directly.
        Flow.click(lock, R.id.image_forgot_password);
        ForgotPasswordActivity forgot = Flow.next(lock, ForgotPasswordActivity.class);
        Flow.click(forgot, R.id.button_check);
        assertEquals("Enter a valid answer", forgot.answerInput.getError().toString());
        Flow.type(forgot, R.id.edit_question_answer, "Max");
        Flow.click(forgot, R.id.button_check);
        assertEquals("Wrong answer", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(forgot).getNextStartedActivity());
    }

    /**
     * One wrong check saves one picture file and one intruder row that points to it. The count
     * after 22 wrong checks in all is asserted as exactly 21.
     */
    @Test
    public void wrongEntryKeepsAnIntruderSelfie() throws Exception {
        AuthByFingerPrint lock = Flow.firstStart("abcd", "Rex");
        DatabaseHelper db = OpenHelperManager.getHelper(lock, DatabaseHelper.class);
        long before = db.getIntruderDao().countOf();
        Flow.type(lock, R.id.edit_text_password, "abce");
        Flow.click(lock, R.id.button_check);
        // The length of 1 assumes the intruder directory held no pictures before this check.
        File[] pictures = NetworkUtils.getOrCreateDir("/.hidesecurefolder/.intruder").listFiles();
        assertEquals(1, pictures.length);
        assertEquals(before + 1, db.getIntruderDao().countOf());
        // orderBy("id", false) sorts descending, so queryForFirst returns the newest row.
        assertEquals(pictures[0].getAbsolutePath(), db.getIntruderDao().queryBuilder().orderBy("id", false).queryForFirst().getFilePath());
        // The field still holds "abce", so each click is another wrong check.
        for (int i = 0; i < 21; i++) Flow.click(lock, R.id.button_check);
        assertEquals(21, db.getIntruderDao().countOf());
    }

    /**
     * The launcher intent on the splash screen, then Flow.next to index and a tap on txt_lets, is
     * the path a user takes from the home screen. Flow.idle(5) runs before Flow.next so that the
     * splash screen has moved on.
     */
    private static IndexActivity index() {
        Flow.device();
        SplashActivity splash = Flow.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Flow.idle(5);
        IndexActivity index = Flow.next(splash, IndexActivity.class);
        Flow.click(index, R.id.txt_lets);
        return index;
    }

    /**
     * Once a lock exists, the same path from index leads to the lock screen instead of setup.
     */
    private static AuthByFingerPrint relaunch() {
        IndexActivity index = index();
        return Flow.next(index, AuthByFingerPrint.class);
    }

    private static SettingNextActivity security(MainActivity main) {
        Flow.click(main, R.id.layout_security);
        return Flow.next(main, SettingNextActivity.class);
    }

    /**
     * Every child of the keypad is cast to TextView, so any other child type throws. For "2580"
     * the children are scanned four times, and each pass clicks every key whose label equals that
     * digit.
     */
    private static void pin(Activity activity, String digits) {
        ViewGroup pad = activity.findViewById(R.id.pin_lock_view);
        for (char digit : digits.toCharArray()) {
            for (int i = 0; i < pad.getChildCount(); i++) {
                TextView key = (TextView) pad.getChildAt(i);
                if (key.getText().toString().equals(String.valueOf(digit))) key.performClick();
            }
        }
        Flow.idle(1);
    }

    /** Drags a finger through the given cells (0..8, row by row) of the activity's 3x3 pattern. */
    private static void draw(Activity activity, int... cells) {
        // Cell c lies in column c % 3 and row c / 3, and the touch goes to that cell's centre. For
        // cell 5 that is column 2, row 1, so x = 2.5w and y = 1.5h.
        PatternView view = activity.findViewById(R.id.patternView);
        // The view must already be laid out. With a width or height of 0, every point falls on an
        // edge at 0.
        float w = view.getWidth() / 3f, h = view.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = (cells[i] % 3 + 0.5f) * w, y = (cells[i] / 3 + 0.5f) * h;
            // The first cell starts the gesture with ACTION_DOWN, and later cells extend it with
            // ACTION_MOVE. All events share one timestamp.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            // ACTION_UP at the last cell ends the gesture, so a one-cell draw sends DOWN and then
            // UP at the same point.
            if (i == cells.length - 1) view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        }
        Flow.idle(2);
    }
}
