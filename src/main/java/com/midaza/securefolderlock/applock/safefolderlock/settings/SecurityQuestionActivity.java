/*
 * Lets the user choose a security question from the question_list array and enter its answer. It
 * also prefills any question and answer already stored. Submitting a non-empty answer saves both
 * through AppPrefs, marks the first password as set and finishes with RESULT_OK. The
 * "button_color" extra switches the button and message to update wording. The home button and
 * onDestroy also set RESULT_OK, so every exit reports success.
 */
package com.midaza.securefolderlock.applock.safefolderlock.settings;

import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.midaza.securefolderlock.applock.safefolderlock.R;

import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.AppPrefs;

public class SecurityQuestionActivity extends FaceDownBaseActivity {

    EditText answerField;
    Spinner questionSpinner;
    Button submitButton;
    TextView changeQuestionView;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_security_question);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.app_background, null)));
        getSupportActionBar().setTitle(R.string.security_question);
        questionSpinner = findViewById(R.id.spinner_question_list);
        answerField = findViewById(R.id.edit_question_answer);
        submitButton = findViewById(R.id.btn_submit);
        changeQuestionView = findViewById(R.id.text_view_change_security_que);
        //Spinner Color
        questionSpinner.getBackground().setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        if (getIntent().getBooleanExtra("button_color", false)) {
            submitButton.setText(R.string.update);
            changeQuestionView.setText(R.string.update_security_msg);
        }
        if (!TextUtils.isEmpty(AppPrefs.getSecurityQuestion(this))) {

            String question= AppPrefs.getSecurityQuestion(this);

            String[] mStringArray = getResources().getStringArray(R.array.question_list);

            // A linear search for the stored question text. A result of -1 means the stored text
            // matches no array entry, and the spinner keeps its default selection.
            int selectIndex=-1;
            for(int i=0; i < mStringArray.length;i++) {
                String question1 = mStringArray[i];
                if(question1.equals(question)){
                    selectIndex=i;
                    break;
                }
            }
            if (selectIndex >= 0)
                questionSpinner.setSelection(selectIndex);
        }
        if (!TextUtils.isEmpty(AppPrefs.getSecurityAnswer(this))) {
            String answer= AppPrefs.getSecurityAnswer(this);
            // The stored answer is shown in plain text in the field so it can be edited.
            answerField.setText(answer);

        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty answer does nothing and shows no error; the text is not trimmed, so a
                // lone space is accepted.
                if (!TextUtils.isEmpty(answerField.getText().toString())) {

                    // The question is saved as the spinner's displayed text, which is what the
                    // preselection loop compares against on the next visit.
                    new AppPrefs(SecurityQuestionActivity.this).putString(R.string.preference_security_question, questionSpinner.getSelectedItem().toString()).commit();
                    new AppPrefs(SecurityQuestionActivity.this).putString(R.string.preference_security_answer, answerField.getText().toString()).commit();
                    // "pref_is_first_password_set" is written only when it is not already true.
                    if(!AppPrefs.isFirstPasswordSet(SecurityQuestionActivity.this))
                        PreferenceManager.getDefaultSharedPreferences(SecurityQuestionActivity.this).edit().putBoolean("pref_is_first_password_set", true).commit();

                    setResult(RESULT_OK);
                    finish();
                }

            }
        });


    }
    @Override
    public void onDestroy()
    {
        // Every time the activity is destroyed it reports RESULT_OK, even when nothing was saved.
        setResult(RESULT_OK);
        super.onDestroy();
    }
    @Override public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        int i = menuItem.getItemId();
        if (i == android.R.id.home)
        {
            // Up navigation closes without saving and still reports RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
