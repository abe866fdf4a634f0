/*
 * Sets a new 4-digit PIN by asking for it twice. The listener keeps the first entry in firstPin
 * and compares the second against it. A match stores the PIN, makes PIN the only enabled lock in
 * AppPrefs and finishes with RESULT_OK, optionally opening AuthByFingerPrint. A mismatch clears
 * firstPin and starts over. Back navigation follows the "inside" and "inside22" extras, as in the
 * pattern screen.
 */
package com.midaza.securefolderlock.applock.safefolderlock.settings;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;
import com.midaza.securefolderlock.applock.safefolderlock.IndexActivity3;
import com.midaza.securefolderlock.applock.safefolderlock.R;

import com.andrognito.pinlockview.PinLockListener;

import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.AppPrefs;

public class PinPasswordActivity extends FaceDownBaseActivity {
    private TextView messageView;
    private PinLockView pinLockView;
    /**
     * Null or empty means the next completed entry is the first one; it is cleared again after a
     * mismatch.
     */
    private String firstPin;
    private String insideExtra;
    private String insideExtra22;
    /**
     * Built at field initialisation and attached in onCreate. onComplete fires once the entered
     * length reaches the length set there.
     */
    private final PinLockListener pinListener = new PinLockListener() {
        @Override
        public void onComplete(String pin) {
            // TextUtils.isEmpty treats null and "" alike, so a fresh activity starts in the
            // first-entry step.
            if (TextUtils.isEmpty(firstPin)) {
                firstPin = pin;
                Log.d("PINPASSOWD222", "onCreate: first pin entered");
                messageView.setText(R.string.activity_main_confirm_password);
                pinLockView.resetPinLockView();
            } else {
                if (firstPin.equals(pin)) {
                    // commit() writes synchronously under "pref_pin_code_lock" before the flags
                    // change and the activity finishes.
                    PreferenceManager.getDefaultSharedPreferences(PinPasswordActivity.this).edit().putString("pref_pin_code_lock", pin).commit();
                    PreferenceManager.getDefaultSharedPreferences(PinPasswordActivity.this).getString(("pref_pin_code_lock"), null);

                    // Enabling PIN clears the password and pattern flags, leaving one active lock
                    // method.
                    AppPrefs.setPinEnabled(PinPasswordActivity.this, true);
                    AppPrefs.setPasswordEnabled(PinPasswordActivity.this, false);
                    AppPrefs.setPatternEnabled(PinPasswordActivity.this, false);

                    Toast.makeText(PinPasswordActivity.this, R.string.password_changed_successfully, Toast.LENGTH_LONG).show();
                    setResult(RESULT_OK);
                    // Set by RecoverySecurityLockActivity. After a reset from there, the user is
                    // forwarded to AuthByFingerPrint with "pin" set to false.
                    if (getIntent().getBooleanExtra("auth_screen", false)) {
                        final Intent authIntent = new Intent(PinPasswordActivity.this, AuthByFingerPrint.class);
                        authIntent.putExtra("pin", false);
                        authIntent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        startActivity(authIntent);
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    // Resetting to null makes the next entry a first entry again, so both entries
                    // must be repeated.
                    firstPin = null;
                    Toast.makeText(PinPasswordActivity.this, R.string.enter_correct_password, Toast.LENGTH_SHORT).show();
                    messageView.setText(R.string.activity_main_enter_password);
                    pinLockView.resetPinLockView();
                }
            }
        }

        @Override
        public void onPinChange(int pinLength, String intermediatePin) {
        }

        @Override
        public void onEmpty() {
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_pin_password);
        // If a view lookup or setup call throws, the exception is printed and the rest of onCreate
        // still reads the extras.
        try {
            messageView = findViewById(R.id.txt_enter_pwd);
            IndicatorDots pinLockDots = findViewById((R.id.indicator_dots));
            Log.d("PINPASSOWD000", "onCreate: "+firstPin);
            pinLockView = findViewById(R.id.pin_lock_view);
            pinLockView.attachIndicatorDots(pinLockDots);
            pinLockView.setPinLockListener(pinListener);
            // With length 4, "1234" then "1234" saves the PIN, while "1234" then "4321" restarts
            // the flow.
            pinLockView.setPinLength(4);
            pinLockView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_text, null));
            Log.d("PINPASSOWD111", "onCreate: "+firstPin);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        // Only the exact values "inside2" and "inside22" are kept, and "inside22" is checked only
        // when "inside" is absent.
        if (getIntent().getStringExtra("inside") != null){
            if (getIntent().getStringExtra("inside").equals("inside2")){
                insideExtra = getIntent().getStringExtra("inside");
                Log.e("PinPasswordActivity", "onCreate: "+insideExtra );
            }
        }else {
            if (getIntent().getStringExtra("inside22") != null){
                if (getIntent().getStringExtra("inside22").equals("inside22")){
                    insideExtra22 = getIntent().getStringExtra("inside22");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * An "inside2" launch uses the default back behaviour. An "inside22" launch goes to
     * AuthByFingerPrint, and any other launch goes to IndexActivity3.
     */
    @Override
    public void onBackPressed() {
        if(insideExtra != null){
            if (insideExtra.equals(getIntent().getStringExtra("inside"))){
                super.onBackPressed();
            }
        }else {
            if(insideExtra22 != null){
                if (insideExtra22.equals(getIntent().getStringExtra("inside22"))){
                    startActivity(new Intent(PinPasswordActivity.this,
                            AuthByFingerPrint.class));
                    finish();
                }
            }else {
                startActivity(new Intent(PinPasswordActivity.this, IndexActivity3.class));
                finish();
            }
        }
    }
}
