/*
 * Lets the user type a text password and confirm it, saves it to the default shared preferences,
 * then leaves by a route chosen from the launching intent's extras. onCreate reads the extras once
 * and wires the show/hide toggle and the submit handler. On submit, both fields are checked,
 * "pref_password" is written, the AppPrefs lock flags are switched, and the screen either opens
 * AuthByFingerPrint or finishes. onBackPressed reuses the markers captured in onCreate to decide
 * where back leads.
 */
package com.midaza.securefolderlock.applock.safefolderlock.settings;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.ads.dialogs.AppPrefs;
import app.ads.dialogs.NetworkUtils;
import app.lock.callback.FaceDownBaseActivity;
import app.util.AdUtils;

import com.midaza.securefolderlock.applock.safefolderlock.IndexActivity3;
import com.midaza.securefolderlock.applock.safefolderlock.R;

public class SetPasswordActivity extends FaceDownBaseActivity {

    /**
     * Each field holds its marker only when the matching extra has exactly the expected value
     * ("inside2" or "inside22"). Otherwise it stays null, and onBackPressed falls through to
     * IndexActivity3.
     */
    public String insideExtra;
    public String inside22Extra;

    public Button submitButton;

    public LinearLayout checkLayout;
    public LinearLayout uncheckLayout;
    public EditText confirmPasswordInput;
    public EditText passwordInput;

    public View toolbarContainer;

    public Toolbar toolbar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(this);

        setContentView(R.layout.activity_set_password);
        this.toolbar = findViewById(R.id.toolbars);
        this.toolbarContainer = findViewById(R.id.views);

        // With "no_action_bar" true, the toolbar is built by NetworkUtils.setupToolbar, and its
        // return value replaces the view found above. When the extra is false or absent, both the
        // toolbar and its container are hidden.
        boolean isAuthCatagory = getIntent().getBooleanExtra("no_action_bar", false);

        if (isAuthCatagory) {
            this.toolbar = NetworkUtils.setupToolbar(this, getResources().getString(R.string.set_password));
            this.toolbarContainer.setVisibility(View.VISIBLE);
        } else {
            this.toolbar.setVisibility(View.GONE);
            this.toolbarContainer.setVisibility(View.GONE);
        }
        // keep the soft keyboard hidden when the screen opens
        getWindow().setSoftInputMode(3);
        this.passwordInput = findViewById(R.id.edit_text_password);
        this.confirmPasswordInput = findViewById(R.id.edit_confirm_password);
        this.checkLayout = findViewById(R.id.check);
        this.uncheckLayout = findViewById(R.id.uncheck);
        this.submitButton = findViewById(R.id.button_submit);

        // At most one marker is captured. When an "inside" extra exists, "inside22" is never
        // examined. If "inside" holds another value such as "x", neither field is set.
        if (getIntent().getStringExtra("inside") != null) {
            if (getIntent().getStringExtra("inside").equals("inside2")) {
                this.insideExtra = getIntent().getStringExtra("inside");
                Log.e("TAG:","onCreate: " + insideExtra);
            }
        } else if (getIntent().getStringExtra("inside22")!=null){
            if (getIntent().getStringExtra("inside22").equals("inside22")){
                this.inside22Extra = getIntent().getStringExtra("inside22");

            }

        }

        // Only one of the two layouts is visible at a time. Input type 129 is the masked text
        // password (TYPE_CLASS_TEXT 1 plus TYPE_TEXT_VARIATION_PASSWORD 128). Tapping uncheck
        // switches both fields to 128, and tapping check restores 129. The cursor is then moved
        // back to the end of each field.
        this.uncheckLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SetPasswordActivity.this.checkLayout.setVisibility(View.VISIBLE);
                SetPasswordActivity.this.uncheckLayout.setVisibility(View.GONE);
                SetPasswordActivity.this.passwordInput.setInputType(128);
                SetPasswordActivity.this.confirmPasswordInput.setInputType(128);
                AdUtils.moveCursorToEnd(SetPasswordActivity.this.passwordInput);
                AdUtils.moveCursorToEnd(SetPasswordActivity.this.confirmPasswordInput);
            }
        });
        this.checkLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SetPasswordActivity.this.checkLayout.setVisibility(View.GONE);
                SetPasswordActivity.this.uncheckLayout.setVisibility(View.VISIBLE);
                SetPasswordActivity.this.passwordInput.setInputType(129);
                SetPasswordActivity.this.confirmPasswordInput.setInputType(129);
                AdUtils.moveCursorToEnd(SetPasswordActivity.this.passwordInput);
                AdUtils.moveCursorToEnd(SetPasswordActivity.this.confirmPasswordInput);
            }
        });

        AdUtils.moveCursorToEnd(this.passwordInput);
        AdUtils.moveCursorToEnd(this.confirmPasswordInput);
        // Checks run in order and stop at the first failure, putting the error on the field at
        // fault: empty password, then empty confirmation, then mismatch. Example: "abc" and "abd"
        // pass both emptiness checks and fail the equality test, so the confirm field shows the
        // mismatch error and nothing is saved.
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int inputValid;
                if (TextUtils.isEmpty(SetPasswordActivity.this.passwordInput.getText().toString())) {
                    SetPasswordActivity.this.passwordInput.setError(SetPasswordActivity.this.getString(R.string.activity_main_enter_password));
                    inputValid = 0;
                } else if (TextUtils.isEmpty(SetPasswordActivity.this.confirmPasswordInput.getText().toString())) {
                    SetPasswordActivity.this.confirmPasswordInput.setError(SetPasswordActivity.this.getString(R.string.enter_confitm_password));
                    inputValid = 0;
                } else if (!SetPasswordActivity.this.passwordInput.getText().toString().equals(SetPasswordActivity.this.confirmPasswordInput.getText().toString())) {
                    SetPasswordActivity.this.confirmPasswordInput.setError(SetPasswordActivity.this.getString(R.string.passowrd_doesnt_match));
                    inputValid = 0;
                } else if (SetPasswordActivity.this.confirmPasswordInput.getText().toString().equals(SetPasswordActivity.this.passwordInput.getText().toString())) {
                    inputValid = 1;
                } else {
                    SetPasswordActivity.this.confirmPasswordInput.setError(SetPasswordActivity.this.getString(R.string.passowrd_doesnt_match));
                    inputValid = 0;
                }
                if (inputValid != 0) {

                    // This is a second emptiness check through AdUtils.isEmptyInput. If it reports
                    // the field empty, AppPrefs.setPasswordEnabled(false) is called, the error is
                    // shown, and the handler returns before anything is written.
                    if (AdUtils.isEmptyInput(SetPasswordActivity.this.passwordInput)) {
                        AppPrefs.setPasswordEnabled(SetPasswordActivity.this, false);
                        SetPasswordActivity.this.passwordInput.setError(SetPasswordActivity.this.getString(R.string.err_msg_password));
                        SetPasswordActivity.this.passwordInput.requestFocus();
                        AdUtils.moveCursorToEnd(SetPasswordActivity.this.passwordInput);
                        AdUtils.moveCursorToEnd(SetPasswordActivity.this.confirmPasswordInput);
                        return;
                    }
                    // commit() writes synchronously, so the stored password is in place before the
                    // flags change or any next screen starts. The three AppPrefs calls that follow
                    // turn the password flag on and the PIN and pattern flags off.
                    PreferenceManager.getDefaultSharedPreferences(SetPasswordActivity.this).edit().putString("pref_password", SetPasswordActivity.this.passwordInput.getText().toString()).commit();
                    AppPrefs.setPasswordEnabled(SetPasswordActivity.this, true);
                    AppPrefs.setPinEnabled(SetPasswordActivity.this, false);
                    AppPrefs.setPatternEnabled(SetPasswordActivity.this, false);

                    Toast.makeText(SetPasswordActivity.this, R.string.passoword_set, Toast.LENGTH_LONG).show();

                    // If AppPrefs reports any lock type enabled, "pref_is_first_password_set" is
                    // written (only while isFirstPasswordSet is false) and RESULT_OK is set. In
                    // every case the screen finishes.
                    if (AppPrefs.isPinEnabled(SetPasswordActivity.this) || AppPrefs.isPatternEnabled(SetPasswordActivity.this) ||
                            AppPrefs.isPasswordEnabled(SetPasswordActivity.this)) {
                        if (!AppPrefs.isFirstPasswordSet(SetPasswordActivity.this)) {
                            PreferenceManager.getDefaultSharedPreferences(SetPasswordActivity.this).edit().putBoolean("pref_is_first_password_set", true).commit();
                        }
                        SetPasswordActivity.this.setResult(RESULT_OK);
                        // Launched with "auth_screen" true, the screen opens AuthByFingerPrint
                        // with "pattern" false before finishing.
                        if (SetPasswordActivity.this.getIntent().getBooleanExtra("auth_screen", false)) {
                            Intent intent = new Intent(SetPasswordActivity.this, AuthByFingerPrint.class);
                            intent.putExtra("pattern", false);
                            intent.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                            SetPasswordActivity.this.startActivity(intent);
                            SetPasswordActivity.this.finish();
                        } else {
                            SetPasswordActivity.this.finish();
                        }
                    } else {
                        SetPasswordActivity.this.setResult(RESULT_OK);
                    }
                    SetPasswordActivity.this.finish();
                }
            }
        });
    }

    public void onPause() {
        super.onPause();
    }


    /**
     * RESULT_OK is set unconditionally on teardown, whichever path closed the screen.
     */
    @Override
    public void onDestroy() {
        setResult(RESULT_OK);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // 16908332 is android.R.id.home, the toolbar's up button. It is routed through
        // onBackPressed so it follows the same extras-based navigation, and the event still
        // reaches the superclass.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Default back handling is never invoked. The "inside2" marker returns RESULT_OK to the
     * caller, the "inside22" marker opens AuthByFingerPrint, and no marker opens IndexActivity3;
     * each route then finishes. The inner check re-reads the current intent, so back does nothing
     * if its value no longer matches.
     */
    public void onBackPressed() {
        if (insideExtra != null) {
            if (!insideExtra.equals(getIntent().getStringExtra("inside"))) return;
            {
                setResult(RESULT_OK);
                finish();
            }
        } else if (inside22Extra != null) {
            if (!inside22Extra.equals(getIntent().getStringExtra("inside22"))) return;
            {
                startActivity(new Intent(SetPasswordActivity.this, AuthByFingerPrint.class));
                finish();
            }
        } else {
            startActivity(new Intent(SetPasswordActivity.this, IndexActivity3.class));
            finish();
        }

    }

}
