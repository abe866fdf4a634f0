/*
 * Welcome screen shown before the app's lock flow: when online it listens to the app_data node of
 * a Firebase Realtime Database, it may load a native ad into its ad views, and it routes the user
 * when the start button is tapped. Routing depends on a consent flag and on lock settings read
 * from AppPrefs. With no first password the user is sent to SetPasswordActivity for a result, and
 * onActivityResult then either closes the task or moves on to security-question setup. The
 * database listener is kept in a field so that onDestroy can detach it.
 */
package com.midaza.securefolderlock.applock.safefolderlock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.settings.SetPasswordActivity;
import com.midaza.securefolderlock.applock.safefolderlock.settings.SetupSecurityQuestionActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import app.ads.callbacks.IndexSquareAdListener;
import app.ads.callbacks.IndexWelcomeConfigListener;
import app.ads.dialogs.AppPrefs;
import app.ads.dialogs.NetworkUtils;

public class IndexActivity extends AppCompatActivity {
    /**
     * These ad views stay null unless shouldShowAds is true in onCreate, because they are only
     * looked up in that branch.
     */
    public FrameLayout admobContainer;
    public LinearLayout squareBannerContainer;
    public NativeAdLayout facebookAdLayout;
    /**
     * Compared case-insensitively against "Yes" when the start button is tapped; while it holds
     * the initial "no", the lock-setting checks run instead of opening IndexActivity3.
     */
    public String consentFlag = "no";
    public DatabaseReference remoteConfig;
    public TextView nativePlaceholder;
    /**
     * Holds the attached listener so that onDestroy can remove it from remoteConfig; it stays null
     * when the device was offline at creation.
     */
    private ValueEventListener configListener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after SetPasswordActivity returns (started with code 300); requestCode and
        // resultCode are not checked, so the saved preferences alone decide the next step.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // If no first password was saved, finishAffinity closes this activity and the ones below
        // it in the task.
        if (!AppPrefs.isFirstPasswordSet(this)) {
            finishAffinity();
        } else if (!AppPrefs.isPinEnabled(this)) {
            if (AppPrefs.isPatternEnabled(this)) {
                Intent securityIntent = new Intent(this, SetupSecurityQuestionActivity.class);
                securityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                securityIntent.putExtra("from_settings", false);
                securityIntent.putExtra("indexNext", "val");
                startActivity(securityIntent);
                finish();
            } else if (AppPrefs.isPasswordEnabled(this)) {
                Intent securityIntent = new Intent(this, SetupSecurityQuestionActivity.class);
                securityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                securityIntent.putExtra("from_settings", false);
                securityIntent.putExtra("indexNext", "val");
                startActivity(securityIntent);
                finish();
            }
        } else {
            Intent securityIntent = new Intent(this, SetupSecurityQuestionActivity.class);
            securityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            securityIntent.putExtra("from_settings", false);
            securityIntent.putExtra("indexNext", "val");
            startActivity(securityIntent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        AudienceNetworkAds.initialize(this);

        // Listen for app data when online; otherwise just make the layout clickable
        remoteConfig = FirebaseDatabase.getInstance().getReference("app_data");
        // The connectivity check decides between making the root layout clickable and attaching
        // the config listener; the returned listener is saved for removal in onDestroy.
        if (!NetworkUtils.isOnline(IndexActivity.this)) {
            findViewById(R.id.lay).setClickable(true);
        } else if (NetworkUtils.isOnline(IndexActivity.this)) {
            configListener = remoteConfig.addValueEventListener(new IndexWelcomeConfigListener(IndexActivity.this));
        }

        // Only when shouldShowAds is true are the ad views looked up and a native ad requested,
        // with a listener that holds this activity; otherwise the large ad container is hidden.
        if (NetworkUtils.shouldShowAds(this)) {
            findViewById(R.id.linear_large_ads).setVisibility(View.VISIBLE);
            nativePlaceholder = (TextView) findViewById(R.id.tvNativePlaceholder);
            admobContainer = findViewById(R.id.frameNativeAdmob);
            facebookAdLayout = findViewById(R.id.nativeAdLayoutFB);
            squareBannerContainer = (LinearLayout) findViewById(R.id.llSquareBanner);
            App.AppSettings.getInstance().loadNativeAd(IndexActivity.this, new IndexSquareAdListener(IndexActivity.this));
        } else {
            findViewById(R.id.linear_large_ads).setVisibility(View.GONE);
        }

        findViewById(R.id.txt_lets).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A consentFlag of "Yes" in any letter case opens IndexActivity3 without finishing
                // this screen.
                if (consentFlag.equalsIgnoreCase("Yes")) {
                    Intent nextIntent = new Intent(IndexActivity.this, IndexActivity3.class);
                    nextIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    startActivity(nextIntent);

                } else {

                    // Without a first password, SetPasswordActivity is started for result 300 with
                    // the extra index=back; its return is handled in onActivityResult.
                    if (!AppPrefs.isFirstPasswordSet(IndexActivity.this)) {
                        startActivityForResult(new Intent(IndexActivity.this, SetPasswordActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION).putExtra("index", "back"), 300);
                    } else if (!AppPrefs.isPinEnabled(IndexActivity.this)) {
                        if (!AppPrefs.isPatternEnabled(IndexActivity.this)) {
                            if (!AppPrefs.isPasswordEnabled(IndexActivity.this)) {
                                Intent intent = new Intent(IndexActivity.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(IndexActivity.this, AuthByFingerPrint.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            Intent intent = new Intent(IndexActivity.this, AuthByFingerPrint.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        Intent intent = new Intent(IndexActivity.this, AuthByFingerPrint.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        startActivity(intent);
                        finish();
                    }

                }


            }
        });


    }

    @Override
    protected void onDestroy() {
        // The null check covers the offline case where no listener was attached; clearing the
        // field makes a repeated call do nothing.
        if (configListener != null) {
            remoteConfig.removeEventListener(configListener);
            configListener = null;
        }
        super.onDestroy();
    }

}
