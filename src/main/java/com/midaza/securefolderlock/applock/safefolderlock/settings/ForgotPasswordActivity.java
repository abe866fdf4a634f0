/*
 * Recovers a forgotten lock by security question: it shows the stored question, and a correct
 * answer opens the setup screen for whichever lock type is active. The answer must be non-blank
 * after trimming. It is then compared exactly, untrimmed, with the stored answer. PIN is checked
 * before password and then pattern when choosing the next screen. The toolbar title picks password
 * before PIN. Back and the toolbar Up arrow both return to AuthByFingerPrint.
 */
package com.midaza.securefolderlock.applock.safefolderlock.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;


import com.midaza.securefolderlock.applock.safefolderlock.R;

import androidx.appcompat.app.AlertDialog;

import app.ads.dialogs.AppPrefs;
import app.ads.dialogs.NetworkUtils;
import app.lock.callback.FaceDownBaseActivity;

public class ForgotPasswordActivity extends FaceDownBaseActivity {

  public EditText answerInput;

  @Override
  public void onBackPressed() {
    // Returns to the authentication screen rather than the previous stack entry, and finishes so
    // this screen is not left behind it.
    startActivity(new Intent(this, AuthByFingerPrint.class).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AuthByFingerPrint.makeStatusBarTransparent(this);
    setContentView(R.layout.activity_forgot_password);
    // Title priority is password, then PIN, then pattern; with none enabled, setupToolbar is not
    // called.
    if (AppPrefs.isPasswordEnabled(this)) {
      NetworkUtils.setupToolbar(this, getResources().getString(R.string.forgot_password));
    } else if (AppPrefs.isPinEnabled(this)) {
      NetworkUtils.setupToolbar(this, getResources().getString(R.string.forgot_pin));
    } else if (AppPrefs.isPatternEnabled(this)) {
      NetworkUtils.setupToolbar(this, getResources().getString(R.string.forgot_pattern));
    }
    TextView question = findViewById(R.id.text_question);
    this.answerInput = findViewById(R.id.edit_question_answer);
    Button check = findViewById(R.id.button_check);
    // Leaves the layout's default text when no question is stored.
    if (AppPrefs.getSecurityQuestion(this) != null) {
      question.setText(AppPrefs.getSecurityQuestion(this));
    }
    check.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent;
        // Whitespace-only input fails this check and shows a field error instead of a comparison.
        if (ForgotPasswordActivity.this.answerInput.getText().toString().trim().length() > 0) {
          // Exact, case-sensitive match on the untrimmed text: with a stored answer of "blue",
          // input "blue " passes the blank check above but fails here and shows the toast.
          if (ForgotPasswordActivity.this.answerInput.getText().toString().equals(AppPrefs.getSecurityAnswer(ForgotPasswordActivity.this))) {
            // PIN wins over password here, unlike the toolbar title order, so with both enabled
            // the PIN screen opens.
            if (AppPrefs.isPinEnabled(ForgotPasswordActivity.this)) {
              intent = new Intent(ForgotPasswordActivity.this, PinPasswordActivity.class);
              intent.putExtra("ACTION", "ACTION_UPDATE_PASSWORD");
            } else if (AppPrefs.isPasswordEnabled(ForgotPasswordActivity.this)) {
              intent = new Intent(ForgotPasswordActivity.this, SetPasswordActivity.class);
            } else if (AppPrefs.isPatternEnabled(ForgotPasswordActivity.this)) {
              intent = new Intent(ForgotPasswordActivity.this, PatternPasswordActivity.class);
              intent.putExtra("ACTION", "ACTION_UPDATE_PATTERN_PASSWORD");
            } else {
              // Reached only with a correct answer but no lock type enabled; it shows the
              // wrong-answer message and stays on this screen.
              AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ForgotPasswordActivity.this, R.style.MyDialogTheme);
              AlertDialog create = alertDialogBuilder.create();
              create.setTitle(R.string.app_name);
              String string = ForgotPasswordActivity.this.getString(R.string.password_wrong_msg);
              create.setMessage(string);
              String string2 = ForgotPasswordActivity.this.getString(R.string.ok_d);
              DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                  dialogInterface.dismiss();
                }
              };
              create.setButton(DialogInterface.BUTTON_NEUTRAL, string2, dismissListener);
              create.show();
              intent = null;
            }
            if (intent != null) {
              // NO_HISTORY keeps the reset screen off the back stack once the user leaves it.
              intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
              ForgotPasswordActivity.this.startActivity(intent);
              ForgotPasswordActivity.this.finish();
            }
          } else {
            Toast.makeText(ForgotPasswordActivity.this, ForgotPasswordActivity.this.getResources().getString(R.string.password_wrong_msg), Toast.LENGTH_LONG).show();
          }
        } else {
          ForgotPasswordActivity.this.answerInput.setError(ForgotPasswordActivity.this.getString(R.string.enter_valid_answer));
        }
      }
    });
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    // 16908332 is android.R.id.home; any other item goes to the default handling.
    if (menuItem.getItemId() != 16908332) {
      return super.onOptionsItemSelected(menuItem);
    }
    onBackPressed();
    return true;
  }

  @Override
  public void onPause() {
    super.onPause();
  }
}
