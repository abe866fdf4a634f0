/*
 * Lets the user choose a default link from a spinner, preselecting the saved link when it exactly
 * matches an entry of the link_list string array. On submit, the spinner's current item text is
 * written to the default shared preferences under "pref_default_link". A result intent flagged
 * with "action_set_link" is then returned to the caller, and the screen closes.
 */
package com.midaza.securefolderlock.applock.safefolderlock.browser;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import app.ads.dialogs.NetworkUtils;
import app.ads.dialogs.AppPrefs;

public class SetDefaultLinkActivity extends AppCompatActivity {
    public Spinner linkSpinner;
    public Button submitButton;

    private void saveSelectedLink(View view) {
        // The item's text is what gets stored, so a later visit can find it again by exact string
        // comparison against link_list.
        String obj = this.linkSpinner.getSelectedItem().toString();
        // commit() writes synchronously, so the preference is already saved when the caller
        // receives the result.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("pref_default_link", obj).commit();
        Intent intent = new Intent(this, BrowserActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // Lets the receiving screen tell this result apart from other results it handles.
        intent.putExtra("action_set_link", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_set_default_link);
        NetworkUtils.setupToolbar(this, getResources().getString(R.string.default_browser_link));
        this.linkSpinner = (Spinner) findViewById(R.id.spinner_link_list);
        this.submitButton = (Button) findViewById(R.id.btn_submit);
        if (!TextUtils.isEmpty(AppPrefs.getDefaultLink(this))) {
            String str = AppPrefs.getDefaultLink(this);
            String[] stringArray = getResources().getStringArray(R.array.link_list);
            // i stays -1 when no entry equals the saved link, and then the spinner's selection is
            // left unchanged. Example: saved "b" with entries {"a","b","c"} gives i = 1.
            int i = -1;
            for (int i2 = 0; i2 < stringArray.length; i2++) {
                if (stringArray[i2].equals(str)) {
                    i = i2;
                    break;
                }
            }
            if (i >= 0) {
                this.linkSpinner.setSelection(i);
            }
        }
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetDefaultLinkActivity.this.saveSelectedLink(view);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
