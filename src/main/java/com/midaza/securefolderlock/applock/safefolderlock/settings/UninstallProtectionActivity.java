/*
 * Shows a switch that reflects whether UnInstallAppProtectionReceiver is an active device
 * administrator. Switching on opens a non-cancelable dialog whose "Active" and "No" buttons are
 * handled by DeviceAdminRequestClickListener and UninstallSwitchOffClickListener. Switching off
 * removes the admin straight away. onResume reads the admin state again so the switch matches
 * whatever happened while the screen was away, and onPause dismisses the dialog. A native ad area
 * is loaded only when the network is connected.
 */
package com.midaza.securefolderlock.applock.safefolderlock.settings;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.receiver.UnInstallAppProtectionReceiver;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import app.util.AdUtils;
import app.ads.dialogs.NetworkUtils;
import app.lock.callback.FaceDownBaseActivity;
import app.lock.callback.DeviceAdminRequestClickListener;
import app.lock.callback.UninstallProtectionAdListener;
import app.lock.callback.UninstallSwitchOffClickListener;

import soup.neumorphism.NeumorphCardView;

public class UninstallProtectionActivity extends FaceDownBaseActivity {
    public DevicePolicyManager devicePolicyManager;
    public ComponentName adminComponent;
    /**
     * Set from isAdminActive in onCreate and cleared when the switch turns off. onResume sets the
     * switch from DevicePolicyManager directly, not from this field.
     */
    public boolean adminActive;
    public SwitchCompat protectionSwitch;
    /**
     * The most recent confirmation dialog, kept so that onPause can dismiss it.
     */
    public AlertDialog dialog;

    public NativeAdLayout nativeAdLayout;
    public LinearLayout squareBannerContainer;
    public TextView placeholderText;
    public FrameLayout admobFrame;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_uninstall_protection);
        NetworkUtils.setupToolbar(this, "Uninstall Protection");
        AudienceNetworkAds.initialize(UninstallProtectionActivity.this);
        // Make large native ad container visible and load ad
        if (NetworkUtils.isNetworkConnected(UninstallProtectionActivity.this)) {
            UninstallProtectionActivity.this.findViewById(R.id.linear_large_ads).setVisibility(View.VISIBLE);
            // These ad views are looked up only in the connected branch, so they stay null when
            // offline.
            placeholderText = (TextView) findViewById(R.id.tvNativePlaceholder);
            admobFrame = (FrameLayout) findViewById(R.id.frameNativeAdmob);
            nativeAdLayout = (NativeAdLayout) findViewById(R.id.nativeAdLayoutFB);
            squareBannerContainer = (LinearLayout) findViewById(R.id.llSquareBanner);
            App.AppSettings.getInstance().loadAd(this, new UninstallProtectionAdListener(this));
        } else {
            UninstallProtectionActivity.this.findViewById(R.id.linear_large_ads).setVisibility(View.GONE);
        }
        devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(this, UnInstallAppProtectionReceiver.class);
        protectionSwitch = (SwitchCompat) findViewById(R.id.switchonoff);
        adminActive = devicePolicyManager.isAdminActive(adminComponent);
        // The initial state is set before the listener is attached, so it opens no dialog and
        // removes no admin.
        protectionSwitch.setChecked(adminActive);
        protectionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Turning on does not make the component an admin here. The switch stays checked
                // while the dialog's buttons decide what happens, and the "No" handler receives
                // the switch.
                if (isChecked) {
                    SwitchCompat switchView = protectionSwitch;
                    AlertDialog.Builder builder = new AlertDialog.Builder(UninstallProtectionActivity.this);
                    View view = UninstallProtectionActivity.this.getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                    builder.setView(view);
                    TextView title = (TextView) view.findViewById(R.id.text_title);
                    TextView ok = (TextView) view.findViewById(R.id.text_ok);
                    TextView close = (TextView) view.findViewById(R.id.text_close);
                    TextView desc = (TextView) view.findViewById(R.id.text_data);
                    NeumorphCardView noCard = (NeumorphCardView) view.findViewById(R.id.btn_no);
                    title.setText(UninstallProtectionActivity.this.getResources().getString(R.string.device_administrator_permission_title));
                    desc.setText(Html.fromHtml(UninstallProtectionActivity.this.getResources().getString(R.string.uninstall_permission)));
                    ok.setText("Active");
                    close.setText("No");
                    ok.setOnClickListener(new DeviceAdminRequestClickListener(UninstallProtectionActivity.this));
                    close.setOnClickListener(new UninstallSwitchOffClickListener(UninstallProtectionActivity.this, switchView));
                    dialog = builder.create();
                    // Because the dialog cannot be cancelled, it closes only through its buttons
                    // or through the dismiss in onPause.
                    dialog.setCancelable(false);
                    AdUtils.setWindowFeatures(0, dialog.getWindow());
                    dialog.getWindow().setGravity(17);
                    dialog.show();
                    return;
                }
                // Any change to unchecked arrives here, including one made by setChecked in
                // onResume when the admin is no longer active.
                devicePolicyManager.removeActiveAdmin(adminComponent);
                adminActive = false;
            }
        });
    }

    public void onResume() {
        super.onResume();
        // This picks up a change made while the activity was paused, such as the outcome of an
        // admin request started from the dialog.
        protectionSwitch.setChecked(devicePolicyManager.isAdminActive(adminComponent));
    }

    public void onPause() {
        // The dialog is dismissed whenever another screen comes to the front, so a new one is
        // created the next time the switch turns on.
        AppCompatDialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onPause();
    }

    public void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // That menu item routes to onBackPressed, and the superclass still receives every item.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void onBackPressed() {
        super.onBackPressed();
    }
}
