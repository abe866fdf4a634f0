/*
 * Lets the user create or change a lock pattern by drawing it twice, or checks a drawn pattern
 * against the stored one, depending on the "ACTION" extra. onCreate inflates the pattern grid into
 * the container and attaches PatternCallback, which does all the work as drawings arrive. In set
 * mode the stage field and savedPattern carry the first drawing over to the confirm drawing. A
 * match saves the pattern to default SharedPreferences and makes pattern the only enabled lock in
 * AppPrefs, then either shows a dialog or finishes with RESULT_OK. The back button picks its
 * destination from the "inside" and "inside22" extras read in onCreate.
 */
package com.midaza.securefolderlock.applock.safefolderlock.settings;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midaza.securefolderlock.applock.safefolderlock.IndexActivity3;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.widget.PatternView;
import com.midaza.securefolderlock.applock.safefolderlock.widget.PatternView.PatternListener;

import androidx.appcompat.app.AlertDialog;

import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.AppPrefs;
import app.ads.dialogs.DialogExitListener;
import app.ads.dialogs.NetworkUtils;
import app.lock.listeners.AppLockConfig;

import java.util.List;
import java.util.Objects;

public class PatternPasswordActivity extends FaceDownBaseActivity {
    private PatternListener patternListener;
    /**
     * Holds the first drawing in set mode until the confirm drawing is compared with it;
     * resetPattern sets it back to null.
     */
    private String savedPattern;
    /**
     * CONTINUE while waiting for the first drawing, CONFIRM while waiting for the repeat;
     * onPatternStart and onPatternDetected both branch on it.
     */
    private PatternStage stage;
    private TextView titleView;
    private TextView descView;
    private PatternView patternView;
    private AppLockConfig lockConfig;
    private String action;
    private ViewGroup container;
    /**
     * Non-null when the "set_pattern" extra is present. It switches the titles to "new pattern"
     * wording and makes a successful save show a dialog instead of finishing the activity.
     */
    String setPattern;
    private LinearLayout backgroundLayout;
    /**
     * Set only when the "inside" extra equals "inside2"; onBackPressed then returns to
     * SettingNextActivity.
     */
    private String insideExtra;
    /**
     * Set only when "inside" is absent and "inside22" equals "inside22"; onBackPressed then goes
     * to AuthByFingerPrint.
     */
    private String insideExtra22;

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Resolves a mipmap resource by name in this package. getIdentifier returns 0 when there is no
     * such name, and a thrown exception also yields 0.
     */
    public int getMipmapId(String str) {
        try {
            return getResources().getIdentifier(str, "mipmap", getPackageName());
        } catch (Exception e10) {
            e10.printStackTrace();
            return 0;
        }
    }
    /**
     * A local theme uses its own background, named after the theme with "_bg" appended; any other
     * theme falls back to t0_bg.
     */
    private void updateBackground() {
        if (lockConfig.theme.isLocal()) {
            backgroundLayout.setBackgroundResource(getMipmapId(lockConfig.theme.getName() + "_bg"));
        } else {
            backgroundLayout.setBackgroundResource(R.mipmap.t0_bg);
        }
    }
    @Override
    public void onCreate(Bundle arg9) {
        super.onCreate(arg9);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_pattern_password);
        lockConfig = new AppLockConfig(this);
        // "inside22" is only looked at when "inside" is absent, so at most one of the two fields
        // is ever set.
        if (getIntent().getStringExtra("inside") != null){
            if (getIntent().getStringExtra("inside").equals("inside2")){
                insideExtra = getIntent().getStringExtra("inside");
                Log.e("TAG::", "onCreate: "+insideExtra );
            }
        }else {
            if (getIntent().getStringExtra("inside22") != null){
                if (getIntent().getStringExtra("inside22").equals("inside22")){
                    insideExtra22 = getIntent().getStringExtra("inside22");
                }
            }
        }
        container = findViewById(R.id.lock_lockview);
        patternView = findViewById(R.id.patternView);
        titleView = findViewById(R.id.lock_txt_title);
        descView = findViewById(R.id.lock_txt_desc);
        backgroundLayout = findViewById(R.id.linearlayout);

        try {

            if (getIntent() != null) {
                this.action = getIntent().getStringExtra("ACTION");
                this.setPattern = getIntent().getStringExtra("set_pattern");
            }

            // The listener is created before the mode branches so that both setupPatternView and
            // the compare branch can attach it.
            this.patternListener = new PatternCallback();
            // Any other ACTION value leaves the layout's own patternView without a listener, so
            // drawings on it do nothing.
            if(action.equals("ACTION_CREATE") || action.equals("ACTION_UPDATE_PATTERN_PASSWORD")) {
                setupPatternView();
            }
            else if(action.equals("ACTION_COMPARE")) {
                // Compare mode builds its grid inline with a fixed 3x3 size. It applies no theme
                // cell drawables and does not call updateBackground.
                container.removeAllViews();
                ((LinearLayout) container).setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
                LayoutInflater.from(this).inflate(R.layout.view_lock_pattern, container, true);
                patternView = container.findViewById(R.id.patternView);
                patternView.setOnPatternListener(patternListener);
                patternView.setSize(3);
                patternView.clearPattern();
                patternView.setVisibility(View.VISIBLE);
                patternView.inStealthMode = false;
                titleView.setText(R.string.enter_pattern);
                descView.setText(R.string.enter_pattern_to_unlock);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }


    }



    /**
     * Replaces the container's content with a fresh view_lock_pattern. patternView must be looked
     * up again because the old view was removed. The method then applies theme drawables, size and
     * vibration from AppLockConfig and finally puts the flow into its first stage.
     */
    private void setupPatternView() {
        container.removeAllViews();
        ((LinearLayout) container).setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(this).inflate(R.layout.view_lock_pattern, (ViewGroup) container, true);

        patternView = container.findViewById(R.id.patternView);
        patternView.setOnPatternListener(patternListener);
        if (lockConfig.theme.isLocal()) {
            patternView.setCellDrawables(getMipmapId(lockConfig.theme.getName() + "_selected"), getMipmapId(lockConfig.theme.getName() + "_normal"), getMipmapId(lockConfig.theme.getName() + "_wrong"));
        }
        // The grid size comes from lockConfig.attemptLimit, while a successful save always records
        // a size of "3".
        patternView.setSize(lockConfig.attemptLimit);
        patternView.setTactileFeedbackEnabled(lockConfig.vibrate);
        patternView.inStealthMode = false;
        Objects.requireNonNull(lockConfig);
        patternView.setInErrorStealthMode(false);
        patternView.clearPattern();
        patternView.setVisibility(View.VISIBLE);

        // The only shown caller runs under this same condition, so resetPattern is reached every
        // time from here.
        if(action.equals("ACTION_CREATE") || action.equals("ACTION_UPDATE_PATTERN_PASSWORD")) {
            resetPattern();
        }
        updateBackground();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
    /**
     * Starts the two-draw flow over: clears the first drawing and returns to CONTINUE. The title
     * depends on setPattern. A confirm mismatch also comes back here, so the user must draw both
     * times again.
     */
    private void resetPattern(){
        patternView.inStealthMode = false;
        if (setPattern != null) {
            titleView.setText(R.string.set_new_pattern);
        }else {
            titleView.setText(R.string.add_pattern);
        }
        descView.setText(R.string.pattern_change_head);
        savedPattern = null;
        stage = PatternStage.CONTINUE;
    }
    /**
     * Drives both modes from PatternView events. Only onPatternStart and onPatternDetected act;
     * clear and progress events are ignored.
     */
    private class PatternCallback implements PatternView.PatternListener{
        @Override public void onPatternStart() {
            // Cancels a pending delayed clear from the previous attempt so it does not wipe the
            // new stroke. Switching to Correct removes the red Wrong state left by a failed
            // attempt.
            patternView.removeCallbacks(patternView.clearPatternRunnable);
            patternView.setDisplayMode(PatternView.DisplayMode.Correct);
            if(action.equals("ACTION_CREATE") || action.equals("ACTION_UPDATE_PATTERN_PASSWORD")) {

                if(stage == PatternStage.CONTINUE) {
                    descView.setText(R.string.pattern_change_head);
                } else {
                    descView.setText(R.string.pattern_change_confirm);
                }
            }
        }
        @Override public void onPatternCleared() {}
        @Override public void onPatternProgress(List<PatternView.PatternCell> pattern) {}



        @Override public void onPatternDetected(List<PatternView.PatternCell> pattern) {
            if(action.equals("ACTION_CREATE") || action.equals("ACTION_UPDATE_PATTERN_PASSWORD")) {
                if(stage == PatternStage.CONTINUE) {
                    savedPattern = patternView.getPatternString();
                    // A pattern string shorter than 4 characters is rejected and the stage stays
                    // CONTINUE, so the next drawing counts as a first entry again. The short
                    // string left in savedPattern is overwritten then.
                    if(savedPattern.length() == 0 || savedPattern.length() < 4) {
                        Toast.makeText(PatternPasswordActivity.this, R.string.pattern_length_limit, Toast.LENGTH_SHORT).show();
                    }
                    else {
                        if (setPattern != null){
                            titleView.setText(R.string.confirm_new_pattern);
                        }
                        descView.setText(R.string.pattern_change_confirm);
                        patternView.clearPattern();
                        stage = PatternStage.CONFIRM;
                    }
                }
                else {
                    // Confirm stage: the new drawing must equal savedPattern exactly. If it
                    // differs, the grid shows Wrong and resetPattern sends the flow back to
                    // CONTINUE.
                    String newPattern = patternView.getPatternString();
                    if(!newPattern.equals(savedPattern)) {
                        Toast.makeText(PatternPasswordActivity.this, R.string.pattern_change_not_match, Toast.LENGTH_SHORT).show();
                        patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
                        resetPattern();
                    }
                    else {
                        // commit() writes synchronously, so the pattern is stored before the
                        // dialog appears or the activity finishes.
                        PreferenceManager.getDefaultSharedPreferences(PatternPasswordActivity.this).edit().putString("pref_key_pattern", newPattern).commit();
                        String patternLength = String.valueOf(3);
                        PreferenceManager.getDefaultSharedPreferences(PatternPasswordActivity.this).edit().putString("pref_key_pattern_size", patternLength).commit();
                        // With set_pattern, no result is set and the activity stays open behind
                        // the dialog; its OK button is handled by DialogExitListener.
                        if (setPattern != null){
                            String msg = PatternPasswordActivity.this.getString(R.string.txt_msg_pattern_changed_successfully);

                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PatternPasswordActivity.this);
                            alertDialogBuilder.setTitle(R.string.app_name);
                            alertDialogBuilder.setMessage(msg);
                            alertDialogBuilder.setCancelable(true);
                            alertDialogBuilder.setPositiveButton(R.string.ok, new DialogExitListener(PatternPasswordActivity.this));
                            alertDialogBuilder.create();
                            // Showing a dialog on a finishing activity would attach it to a dead
                            // window, so it is skipped in that case.
                            if (!PatternPasswordActivity.this.isFinishing()) {
                                alertDialogBuilder.show();
                            }
                        }else {
                            Toast.makeText(PatternPasswordActivity.this, R.string.pattern_change_saved, Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                            // "auth_screen" is set by RecoverySecurityLockActivity. It sends the
                            // user on to AuthByFingerPrint with "pattern" set to false instead of
                            // simply closing.
                            if(getIntent().getBooleanExtra("auth_screen", false)) {
                                final Intent authIntent = new Intent(PatternPasswordActivity.this, AuthByFingerPrint.class);
                                authIntent.putExtra("pattern", false);
                                authIntent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                startActivity(authIntent);
                                finish();
                            } else {
                                finish();
                            }
                        }

                        // This runs on both paths, since finish() does not stop execution. It
                        // leaves pattern as the single enabled lock method.
                        AppPrefs.setPatternEnabled(PatternPasswordActivity.this, true);
                        AppPrefs.setPasswordEnabled(PatternPasswordActivity.this, false);
                        AppPrefs.setPinEnabled(PatternPasswordActivity.this, false);
                    }
                }



            } else if(action.equals("ACTION_COMPARE")) {
                String enteredPattern = patternView.getPatternString();
                // If no pattern is stored, the lookup returns null and every attempt counts as
                // wrong.
                String storedPattern = PreferenceManager.getDefaultSharedPreferences(PatternPasswordActivity.this).getString("pref_key_pattern", null);
                if(storedPattern != null && storedPattern.equals(enteredPattern)) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // A wrong attempt only marks the grid. There is no attempt counter, and the
                    // activity stays open for another try.
                    patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
                }
            }
        }
    }

    /**
     * Back never falls through to the default behaviour; each branch starts a screen and finishes.
     * When neither extra field is set, including when "inside" carries some other value, it goes
     * to IndexActivity3.
     */
    @Override
    public void onBackPressed() {
        if(insideExtra != null){
            if (insideExtra.equals(getIntent().getStringExtra("inside"))){
                startActivity(new Intent(PatternPasswordActivity.this,SettingNextActivity.class));
                finish();
            }
        }else {
            if(insideExtra22 != null){
                if (insideExtra22.equals(getIntent().getStringExtra("inside22"))){
                    startActivity(new Intent(PatternPasswordActivity.this,
                            AuthByFingerPrint.class));
                    finish();
                }
            }else {
                startActivity(new Intent(PatternPasswordActivity.this, IndexActivity3.class));
                finish();
            }
        }

    }
    /**
     * The two steps of the set flow, kept in the stage field.
     */
    private enum PatternStage {
        CONFIRM, CONTINUE
    }
}
