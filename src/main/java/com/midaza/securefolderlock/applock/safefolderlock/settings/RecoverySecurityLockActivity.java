/*
 * Shows the stored security question and checks the typed answer before letting the user reset a
 * forgotten lock. On a match, the boolean extras "password", "pin" and "pattern", checked in that
 * order, choose which setup screen to open. Each of these gets "auth_screen" and "inside22" so
 * that it leads back to AuthByFingerPrint. The activity finishes afterwards unless it was opened
 * from settings. Back and the home button both return to AuthByFingerPrint.
 */
package com.midaza.securefolderlock.applock.safefolderlock.settings;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AudienceNetworkAds;
import com.midaza.securefolderlock.applock.safefolderlock.R;

import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.DoubleBounce;
import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.AppPrefs;
import app.ads.dialogs.NetworkUtils;

public class RecoverySecurityLockActivity extends FaceDownBaseActivity {

    /**
     * Wraps app preferences; it is used here to read the stored question and answer by resource
     * key.
     */
    AppPrefs securityPrefs;
    EditText answerField;
    Button resetButton;
    TextView questionView;
    ProgressBar progressBar;

    @Override
    public void onBackPressed() {
        // Back always goes to AuthByFingerPrint and closes this screen, whatever the launch
        // extras.
        Intent intent = new Intent(RecoverySecurityLockActivity.this,AuthByFingerPrint.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_recovery_security_lock);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        securityPrefs = new AppPrefs(this);
        Log.d("ONCREATERECOVERY", "onCreate: ");
        NetworkUtils.setToolbarTitle(this, getString(R.string.forgot_password_title));
        // The Audience Network SDK is initialised only when the screen is opened from settings.
        if (getIntent().getBooleanExtra("from_settings", false)) {
            AudienceNetworkAds.initialize(RecoverySecurityLockActivity.this);
        }
        RelativeLayout rl= (RelativeLayout)findViewById(R.id.rel);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // A white DoubleBounce animation replaces the progress bar's default indeterminate
        // drawable.
        Sprite doubleBounce = new DoubleBounce();
        doubleBounce.setColor(this.getResources().getColor(R.color.white));
        progressBar.setIndeterminateDrawable(doubleBounce);

        resetButton = (Button) findViewById(R.id.reset_button);
        questionView=(TextView)findViewById(R.id.reset_textView_question);
        answerField=(EditText)findViewById(R.id.reset_editText_answer);
        securityPrefs =new AppPrefs(this);
        getIntent().getBooleanExtra("reset_applock_password", false);
        {
            // The question label is only filled when a question is stored; otherwise the layout's
            // own text stays.
            if(securityPrefs.getString(R.string.preference_security_question)!=null)

                questionView.setText(securityPrefs.getString(R.string.preference_security_question));
        }

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emptiness check trims, but the comparison below uses the raw text, so "blue
                // " does not match a stored "blue".
                if (answerField.getText().toString().trim().length()>0)
                {
                    // The comparison ignores case, so "Blue" matches "blue". If no answer is
                    // stored, equalsIgnoreCase(null) is false and every answer is rejected.
                    if(answerField.getText().toString().equalsIgnoreCase(securityPrefs.getString(R.string.preference_security_answer)))
                    {

                        // Only the first true extra is acted on. If none is true, no screen opens,
                        // but the finish rule below still applies.
                        if (getIntent().getBooleanExtra("password",false)){
                            Intent intent = new Intent(RecoverySecurityLockActivity.this, SetPasswordActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                            intent.putExtra("no_action_bar", true);
                            intent.putExtra("auth_screen", true);
                            intent.putExtra("inside22", "inside22");
                            startActivityForResult(intent, 100);
                        }else if (getIntent().getBooleanExtra("pin",false)){
                            Intent intent = new Intent(RecoverySecurityLockActivity.this, PinPasswordActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                            // Each target screen gets its own request code: 100, 200 or 300.
                            intent.putExtra("ACTION", "ACTION_UPDATE_PASSWORD");
                            intent.putExtra("auth_screen", true);
                            intent.putExtra("inside22", "inside22");
                            startActivityForResult(intent, 200);
                        }else if (getIntent().getBooleanExtra("pattern",false)){
                            Intent intent = new Intent(RecoverySecurityLockActivity.this, PatternPasswordActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                            intent.putExtra("from", "changepassword");
                            intent.putExtra("auth_screen", true);
                            intent.putExtra("inside22", "inside22");
                            // This action puts PatternPasswordActivity into its set-and-confirm
                            // mode. Without "set_pattern", success there shows a toast and moves
                            // on to AuthByFingerPrint.
                            intent.putExtra("ACTION", "ACTION_UPDATE_PATTERN_PASSWORD");
                            startActivityForResult(intent, 300);
                        }
                        // Outside the settings flow, this screen closes as soon as the reset
                        // screen is launched, so it is not on the back stack.
                        if(!getIntent().getBooleanExtra("from_settings", false)){
                            finish();
                        }
                    } else{
                        Toast.makeText(RecoverySecurityLockActivity.this, "answer not match", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // An answer that is blank after trimming shows an inline error and launches
                    // nothing.
                    answerField.setError("enter valid answer");
                }
            }
        });
    }
    @Override public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        int i = menuItem.getItemId();
        // The toolbar's home button behaves like back and goes to AuthByFingerPrint.
        if (i == android.R.id.home)
        {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
    @Override public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater();
        return super.onCreateOptionsMenu(menu);
    }
}
