/*
 * Shows the privacy policy text from a string resource under a toolbar, with inter-word
 * justification on Android 8.0 (API 26) and later.
 */
package com.midaza.securefolderlock.applock.safefolderlock;

import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;

import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.NetworkUtils;

public class PrivacyPolicyActivity extends FaceDownBaseActivity {
    public TextView policyTextView;

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(PrivacyPolicyActivity.this);
        setContentView(R.layout.activity_privacy_policy);
        NetworkUtils.setupToolbar(PrivacyPolicyActivity.this,"Privacy Policy");
        policyTextView = (TextView)findViewById(R.id.text_view_privacy_policy);
        policyTextView.setText(R.string.info_privacy_policy);

        // setJustificationMode exists only from API 26. The value 1 is
        // Layout.JUSTIFICATION_MODE_INTER_WORD.
        if (Build.VERSION.SDK_INT >= 26) {
            policyTextView.setJustificationMode(1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
