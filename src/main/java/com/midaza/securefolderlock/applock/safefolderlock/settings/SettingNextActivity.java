/*
 * onCreate reads the category, shows either the security section or the hide-app section, sets up
 * the ad area when ads are on and wires each control. onResume then reloads the lock type and both
 * switches from AppPrefs, so changes made in the pushed screens or the hide dialog show on return.
 * The switch listeners act only on user presses, which keeps the setChecked calls in onResume from
 * writing prefs or opening the dialog.
 */
package com.midaza.securefolderlock.applock.safefolderlock.settings;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import app.ads.dialogs.AppPrefs;
import app.ads.dialogs.NetworkUtils;
import app.lock.callback.FaceDownBaseActivity;
import app.lock.callback.OpenWebsiteClickListener;
import app.lock.callback.RemoveShortcutClickListener;
import app.lock.callback.SettingNextSquareAdListener;
import app.lock.callback.ShortcutOffClickListener;
import app.lock.callback.WebsiteLinkClickListener;

/**
 * Second-level settings. Extra "category" 1 (the default) is security: the vault's password, PIN
 * and pattern, and fingerprint unlock. Category 3 hides the app icon so that the app opens by a
 * dial code.
 */
public class SettingNextActivity extends FaceDownBaseActivity {
    public int category;
    public FrameLayout nativeAdFrame;
    public NativeAdLayout nativeAdLayout;
    public TextView nativePlaceholderText;
    public LinearLayout squareBannerLayout;
    public AlertDialog alertDialog;
    public SwitchCompat switchCustomCall;
    public SwitchCompat switchFingerprint;
    public TextView lockTypeText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_setting_next);
        // Any value but 3, not just 1, gets the Security title and section.
        category = getIntent().getIntExtra("category", 1);
        NetworkUtils.setupToolbar(this, category == 3 ? "Hide app" : "Security");

        // The ad network is initialized on every create, even when ads are off and nothing is
        // loaded.
        AudienceNetworkAds.initialize(this);
        // The ad views are looked up only in this branch, so with ads off those fields stay null.
        if (NetworkUtils.isAdEnabled(this)) {
            findViewById(R.id.linear_large_ads).setVisibility(View.VISIBLE);
            nativePlaceholderText = findViewById(R.id.tvNativePlaceholder);
            nativeAdFrame = findViewById(R.id.frameNativeAdmob);
            nativeAdLayout = findViewById(R.id.nativeAdLayoutFB);
            squareBannerLayout = findViewById(R.id.llSquareBanner);
            App.AppSettings.getInstance().loadAd(this, new SettingNextSquareAdListener(this));
        } else {
            findViewById(R.id.linear_large_ads).setVisibility(View.GONE);
        }

        // The two sections take opposite visibilities, so exactly one of them is shown.
        findViewById(R.id.layout_security).setVisibility(category == 3 ? View.GONE : View.VISIBLE);
        findViewById(R.id.layout_hide_app).setVisibility(category == 3 ? View.VISIBLE : View.GONE);

        // Each screen stores its secret and makes its type the one the lock screen asks for.
        lockTypeText = findViewById(R.id.text_lock_type);
        findViewById(R.id.text_change_password).setOnClickListener(v -> startActivity(new Intent(this, SetPasswordActivity.class)
                .putExtra("inside", "inside2").putExtra("no_action_bar", true)));
        findViewById(R.id.text_change_pin).setOnClickListener(v -> startActivity(new Intent(this, PinPasswordActivity.class)
                .putExtra("inside", "inside2")));
        findViewById(R.id.text_change_pattern).setOnClickListener(v -> startActivity(new Intent(this, PatternPasswordActivity.class)
                .putExtra("inside", "inside2").putExtra("ACTION", "ACTION_UPDATE_PATTERN_PASSWORD").putExtra("set_pattern", "set_pattern")));
        switchFingerprint = findViewById(R.id.switch_fingerprint);
        switchFingerprint.setOnCheckedChangeListener((button, isChecked) -> {
            // Without the press check, the setChecked in onResume would fire this listener and
            // write the stored value back.
            if (button.isPressed()) AppPrefs.setFingerPrintEnabled(this, isChecked);
        });

        // Only a user-pressed switch acts. On asks through the dialog; off brings the icon back.
        switchCustomCall = findViewById(R.id.switch_custom_call);
        switchCustomCall.setOnCheckedChangeListener((button, isChecked) -> {
            // When the setChecked in onResume flips the switch on, this return keeps the hide
            // dialog from opening without a tap.
            if (!button.isPressed()) return;
            if (isChecked) {
                showHideAppDialog();
            } else {
                AppPrefs.setDialLaunch(this, Boolean.FALSE);
                // In PackageManager, state 1 is COMPONENT_ENABLED_STATE_ENABLED and flag 1 is
                // DONT_KILL_APP, so the launcher alias comes back without the app being killed.
                getPackageManager().setComponentEnabledSetting(new ComponentName(this, "com.midaza.securefolderlock.applock.safefolderlock.MainActivityAlias"), 1, 1);
            }
        });
        findViewById(R.id.text_custom_call_tutorial).setOnClickListener(v -> startActivity(new Intent(this, CustomCallTutorialActivity.class)));
        findViewById(R.id.text_website).setOnClickListener(new OpenWebsiteClickListener(this));
        findViewById(R.id.button_website).setOnClickListener(new WebsiteLinkClickListener(this));
    }

    public void showHideAppDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflated with a null root, so layout params on the layout's root are dropped and the
        // dialog sizes the view.
        View view = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
        builder.setView(view);
        ((TextView) view.findViewById(R.id.text_title)).setText("Hide app icon");
        ((TextView) view.findViewById(R.id.text_data)).setText("The app icon will be removed from the launcher. To open the app, dial "
                + getString(R.string.pref_def_dial_launch_number) + ".");
        TextView ok = view.findViewById(R.id.text_ok);
        TextView close = view.findViewById(R.id.text_close);
        ok.setText("Hide");
        close.setText("Cancel");
        ok.setOnClickListener(new RemoveShortcutClickListener(this, getPackageManager()));
        close.setOnClickListener(new ShortcutOffClickListener(this));
        alertDialog = builder.create();
        // It closes only through its two buttons, so the switch always ends in a stored state.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // PIN wins over Pattern and Pattern over Password: with both the PIN and pattern flags set
        // the text reads PIN, and with neither it reads Password.
        lockTypeText.setText("Lock type: " + (AppPrefs.isPinEnabled(this) ? "PIN" : AppPrefs.isPatternEnabled(this) ? "Pattern" : "Password"));
        switchFingerprint.setChecked(AppPrefs.isFingerPrintEnabled(this));
        // Read again on every resume, so after the dialog closes and the user comes back, the
        // switch matches what was stored.
        switchCustomCall.setChecked(AppPrefs.isDialLaunch(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up arrow acts as Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
