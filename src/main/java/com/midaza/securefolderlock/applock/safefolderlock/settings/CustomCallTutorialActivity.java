package com.midaza.securefolderlock.applock.safefolderlock.settings;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.facebook.ads.NativeAdLayout;
import com.midaza.securefolderlock.applock.safefolderlock.IndexActivity3;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import app.lock.callback.CustomCallBannerAdListener;
import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.AppPrefs;
import app.ads.dialogs.NetworkUtils;

public class CustomCallTutorialActivity extends FaceDownBaseActivity {
    public static final int DEFAULT_VALUE;
    public SwitchCompat customCallSwitch;

    public LinearLayout squareBannerContainer;
    public TextView placeholderText;
    public FrameLayout admobFrame;
    public NativeAdLayout nativeAdLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_custom_call_tutorial);
        NetworkUtils.setAnalyticsScreen(this, "Custom Call Text");

        if (NetworkUtils.shouldShowAds(this)) {
            findViewById(R.id.linear_large_ads).setVisibility(View.VISIBLE);
            placeholderText = findViewById(R.id.tvNativePlaceholder);
            admobFrame = findViewById(R.id.frameNativeAdmob);
            nativeAdLayout = findViewById(R.id.nativeAdLayoutFB);
            squareBannerContainer = findViewById(R.id.llSquareBanner);

            App.AppSettings.getInstance().loadNativeAd(this, new CustomCallBannerAdListener(this));
        } else {
            findViewById(R.id.linear_large_ads).setVisibility(View.GONE);
        }

        customCallSwitch = (SwitchCompat) findViewById(R.id.customCallSwitch);
        Button tryIt = (Button) findViewById(R.id.tryItBtn);
        customCallSwitch.setChecked(AppPrefs.isDialLaunch(this));

        customCallSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    AppPrefs.setDialLaunch(CustomCallTutorialActivity.this, isChecked);
                    PackageManager pm = CustomCallTutorialActivity.this.getPackageManager();
                    if (isChecked) {
                        pm.setComponentEnabledSetting(new ComponentName(CustomCallTutorialActivity.this, "com.midaza.securefolderlock.applock.safefolderlock.MainActivityAlias"), 2, 1);

                        // Remove the launcher shortcut
                        Intent shortcutIntent = new Intent(CustomCallTutorialActivity.this, IndexActivity3.class);
                        shortcutIntent.setAction(Intent.ACTION_MAIN);
                        Intent intent = new Intent();
                        intent.putExtra("android.intent.extra.shortcut.INTENT", shortcutIntent);
                        intent.putExtra("android.intent.extra.shortcut.NAME", "Secure Folder");
                        intent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
                        CustomCallTutorialActivity.this.sendBroadcast(intent);
                        PreferenceManager.getDefaultSharedPreferences(CustomCallTutorialActivity.this).edit().putBoolean("pref_app_shortcut", false).commit();
                    } else {
                        pm.setComponentEnabledSetting(new ComponentName(CustomCallTutorialActivity.this, "com.midaza.securefolderlock.applock.safefolderlock.MainActivityAlias"), 1, 1);
                    }
                }
            }
        });
        tryIt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent("android.intent.action.DIAL");
                i.setData(Uri.parse("tel:3456"));
                i.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                NetworkUtils.dialLaunched = Boolean.TRUE;
                startActivity(i);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onPause() {
        super.onPause();
    }
}
