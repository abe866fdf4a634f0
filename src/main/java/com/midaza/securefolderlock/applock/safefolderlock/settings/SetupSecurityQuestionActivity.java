/*
 * Lets the user pick a security question from a spinner and type an answer, then saves both to
 * AppPrefs. After saving it either closes, when opened from settings, or hands off to
 * AuthByFingerPrint to verify the PIN. onCreate reads the intent extras "no_action_bar",
 * "recovery", "indexNext", "reset_applock_password" and "from_settings" to choose the title, logo,
 * toolbar and whether a banner ad is loaded, and it restores any saved question and answer. The
 * verification result returns in onActivityResult as request 100 and opens MainActivity on a
 * match. Back navigation with indexNext "val" goes to AuthByFingerPrint instead of leaving
 * normally.
 */
package com.midaza.securefolderlock.applock.safefolderlock.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AudienceNetworkAds;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import app.util.AdUtils;
import app.ads.dialogs.AppPrefs;
import app.ads.dialogs.NetworkUtils;
import app.lock.callback.FaceDownBaseActivity;
import app.lock.callback.SetupSecurityBannerAdListener;

public class SetupSecurityQuestionActivity extends FaceDownBaseActivity {
    public EditText answerInput;
    public String action;
    public boolean fromSettings;
    /**
     * Copied from the "indexNext" extra in onCreate. When null, back presses are handled by the
     * superclass; when "val", onBackPressed sends the user to AuthByFingerPrint instead.
     */
    public String indexNext;
    public ImageView logoImage;
    public TextView placeholderText;
    public FrameLayout admobBannerFrame;
    public LinearLayout bannerContainer;
    public View recoveryView;
    /**
     * Read only when "no_action_bar" is true. The exact string "true" selects the recovery title
     * and shows recoveryView; any other value shows the question prompt.
     */
    public String recovery;
    /**
     * Taken from the "reset_applock_password" extra and passed on unchanged to AuthByFingerPrint
     * when the answer is submitted.
     */
    public boolean resetApplockPassword;
    public View selectedQuestionView;
    /**
     * Holds the saved question and answer, and supplies the stored PIN sent to AuthByFingerPrint
     * for verification.
     */
    public AppPrefs preferences;
    public Spinner questionSpinner;
    public Button submitButton;
    public Toolbar toolbar;
    public TextView titleText;

    public void onActivityResult(int i, int i2, Intent intent) {
        // Request code 100 matches the AuthByFingerPrint launch in the submit handler.
        // MainActivity opens only when that screen also reports password_match as true.
        if (i == 100 && i2 == RESULT_OK && intent.getBooleanExtra("password_match", false)) {
            Intent intent2 = new Intent(this, MainActivity.class);
            intent2.putExtra("password_match", true);
            // MainActivity replaces this screen.
            intent2.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(intent2);
            finish();
        }
        // The superclass receives every result, including the request 100 handled above.
        super.onActivityResult(i, i2, intent);
    }

    public void onBackPressed() {
        if (this.indexNext == null) {
            super.onBackPressed();
        } else if (this.indexNext.equals("val")) {
            // The extra "Security"="valdata" is added only when no answer has been saved yet, so
            // AuthByFingerPrint is opened differently in that case.
            if (TextUtils.isEmpty(this.preferences.getString(R.string.preference_security_answer))) {
                startActivity(new Intent(this, AuthByFingerPrint.class).putExtra("Security", "valdata"));
                finish();
                return;
            }
            startActivity(new Intent(this, AuthByFingerPrint.class));
            finish();
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_password_recovery);
        this.toolbar = findViewById(R.id.toolbars);
        this.logoImage = findViewById(R.id.image_logo);
        this.titleText = findViewById(R.id.txt);
        this.recoveryView = findViewById(R.id.vew);

        // With "no_action_bar", a toolbar titled set_password is set up, and the "recovery" extra
        // may then retitle it and hide the logo; if "recovery" is absent, the logo and title stay
        // as in the layout.
        if (getIntent().getBooleanExtra("no_action_bar", false)) {
            this.toolbar = NetworkUtils.setupToolbar(this, getResources().getString(R.string.set_password));


            if (getIntent().getStringExtra("recovery") != null) {
                this.recovery = getIntent().getStringExtra("recovery");

                if (this.recovery.equals("true")) {
                    this.titleText.setText(getResources().getString(R.string.security_recover));
                    NetworkUtils.setupToolbar(this, "Recovery of Security Locks");

                    logoImage.setVisibility(View.GONE);
                    recoveryView.setVisibility(View.VISIBLE);
                } else {
                    logoImage.setVisibility(View.GONE);

                    titleText.setText(getResources().getString(R.string.securityque_sen));
                    NetworkUtils.setupToolbar(this, getResources().getString(R.string.security_ques));
                }
            }
        } else {
            // Without "no_action_bar", the toolbar and recoveryView are hidden and the logo is
            // shown with the question prompt.
            this.logoImage.setVisibility(View.VISIBLE);
            this.titleText.setText(getResources().getString(R.string.securityque_sen));
            toolbar.setVisibility(View.GONE);
            recoveryView.setVisibility(View.GONE);

        }
        // When "indexNext" is absent, the toolbar title is set to security_ques, replacing any
        // title chosen above.
        if (getIntent().getStringExtra("indexNext") != null) {
            indexNext = getIntent().getStringExtra("indexNext");
        } else {
            NetworkUtils.setupToolbar(this, getResources().getString(R.string.security_ques));
        }
        AudienceNetworkAds.initialize(this);

        this.preferences = new AppPrefs(this);
        this.answerInput = (EditText) findViewById(R.id.edit_question_answer);
        this.submitButton = (Button) findViewById(R.id.btn_submit);
        this.questionSpinner = (Spinner) findViewById(R.id.spinner_question_list);

        this.selectedQuestionView = questionSpinner.getSelectedView();

        AudienceNetworkAds.initialize(this);

        if (getIntent().getStringExtra("ACTION") != null) {
            getIntent().getStringExtra("ACTION");
        }
        this.resetApplockPassword = getIntent().getBooleanExtra("reset_applock_password", false);


        answerInput.setSelection(answerInput.getText().length());


        this.fromSettings = getIntent().getBooleanExtra("from_settings", false);
        // The ad area is shown only when opened from settings with a network connection. Otherwise
        // it is made INVISIBLE, so it still takes up its space in the layout.
        if (this.fromSettings) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            placeholderText = (TextView) findViewById(R.id.tv_placeholder);

            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.layout_ads);
            this.admobBannerFrame = (FrameLayout) findViewById(R.id.banner_admob);
            this.bannerContainer = (LinearLayout) findViewById(R.id.banner_container);

            if (NetworkUtils.isNetworkAvailable(this)) {
                findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
                App.AppSettings.getInstance().loadAd(this, new SetupSecurityBannerAdListener(this));
            } else {
                findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
            }
            final View findViewById = findViewById(R.id.activityRoot);
            findViewById.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                public void onGlobalLayout() {
                    int height = findViewById.getRootView().getHeight() - findViewById.getHeight();

                    int i = findViewById.getRootView().getHeight() / 5;
                }
            });
        } else {
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }
        // This runs on every layout pass, so the color and 16sp size are applied again when a new
        // selection replaces the selected view. The cast means the spinner's item view must be a
        // TextView.
        this.questionSpinner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {
                ((TextView) SetupSecurityQuestionActivity.this.questionSpinner.getSelectedView()).setTextColor(SetupSecurityQuestionActivity.this.getResources().getColor(R.color.color_text));
                ((TextView) SetupSecurityQuestionActivity.this.questionSpinner.getSelectedView()).setTextSize(16.0f);
            }
        });



        // The saved question is matched by exact text against the current question_list. If no
        // entry matches, i stays -1 and the spinner keeps its default selection.
        if (!TextUtils.isEmpty(this.preferences.getString(R.string.preference_security_question))) {
            String string = this.preferences.getString(R.string.preference_security_question);
            String[] stringArray = getResources().getStringArray(R.array.question_list);
            int i = -1;
            for (int i2 = 0; i2 < stringArray.length; i2++) {
                if (stringArray[i2].equals(string)) {
                    i = i2;
                    break;
                }
            }
            if (i >= 0) {
                this.questionSpinner.setSelection(i);
            }
        }
        // A saved answer is filled in and the field is focused with the keyboard shown, so the
        // user can edit it in place.
        if (!TextUtils.isEmpty(this.preferences.getString(R.string.preference_security_answer))) {
            this.answerInput.setText(this.preferences.getString(R.string.preference_security_answer));
            AdUtils.focusAndShowKeyboard(this.answerInput);
        }
        this.submitButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                boolean z = true;
                // Emptiness is checked on the trimmed text, so an answer of only spaces gets the
                // error. The value saved below is untrimmed, so "  blue " is stored with its
                // spaces.
                if (TextUtils.isEmpty(SetupSecurityQuestionActivity.this.answerInput.getText().toString().trim())) {
                    SetupSecurityQuestionActivity.this.answerInput.setError(SetupSecurityQuestionActivity.this.getString(R.string.enter_security_answer));
                    z = false;
                }
                if (z && !TextUtils.isEmpty(SetupSecurityQuestionActivity.this.answerInput.getText().toString())) {
                    Log.d("TAG", "onClick:gggg" + TextUtils.isEmpty(SetupSecurityQuestionActivity.this.answerInput.getText().toString()));
                    AppPrefs prefs = SetupSecurityQuestionActivity.this.preferences;
                    Spinner spinner = SetupSecurityQuestionActivity.this.questionSpinner;
                    // The question is stored as the selected item's text, which is the same text
                    // onCreate matches against question_list to restore the selection. Both values
                    // are written with commit() before the screen moves on.
                    prefs.putString(R.string.preference_security_question, spinner.getSelectedItem().toString()).commit();
                    SetupSecurityQuestionActivity.this.preferences.putString(R.string.preference_security_answer, SetupSecurityQuestionActivity.this.answerInput.getText().toString()).commit();
                    // This is the same extra that set fromSettings. From settings the screen just
                    // closes after saving, with no PIN verification.
                    if (SetupSecurityQuestionActivity.this.getIntent().getBooleanExtra("from_settings", false)) {
                        Log.d("TAGSETNEW==>>", "onClick: 111 ");
                        SetupSecurityQuestionActivity.this.finish();
                        return;
                    }
                    Log.d("TAGSETNEW==>>", "onClick: 122 ");
                    Intent intent = new Intent(SetupSecurityQuestionActivity.this, AuthByFingerPrint.class);
                    // The result of this request arrives in onActivityResult as request 100.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    intent.putExtra("FIRST_VERIFY", true);
                    // The PIN stored under pin_code_lock is sent as "password" together with
                    // FIRST_VERIFY, and the reset flag is forwarded too.
                    intent.putExtra("password", SetupSecurityQuestionActivity.this.preferences.getString(R.string.pin_code_lock));
                    intent.putExtra("reset_applock_password", SetupSecurityQuestionActivity.this.resetApplockPassword);
                    SetupSecurityQuestionActivity.this.startActivityForResult(intent, 100);
                }
            }
        });
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
