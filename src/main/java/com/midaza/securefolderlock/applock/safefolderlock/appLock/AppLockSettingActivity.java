/*
 * Runs the app lock settings screen. Three text rows open the password, theme and fake-cover
 * screens, and two switches save the vibrate and notify-new-install booleans through AppPrefs.
 * When the device is online, a banner loader fills the ad area. Back and the toolbar home item
 * don't finish the screen directly; they post an AppLockAdRunnable to run one second later. The
 * interstitial path goes through loadInterstitialAd, which stores a loaded ad in interstitialAd,
 * and showInterstitialAd, which either shows that ad or reloads it and calls proceed. proceed
 * brings ApplicationListActivity to the front and finishes this screen.
 */
package com.midaza.securefolderlock.applock.safefolderlock.appLock;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import app.lock.listeners.AppLockAdCallback;
import app.lock.listeners.AppLockAdRunnable;
import app.lock.listeners.AppLockBannerLoader;
import app.lock.listeners.DialogDismissListener;
import app.ads.dialogs.AppPrefs;
import app.ads.dialogs.NetworkUtils;

import net.yazeed44.imagepicker.ui.BaseActivity;

public class AppLockSettingActivity extends BaseActivity implements View.OnClickListener{
    public static final int defaultCode = 0;
    /**
     * onCreate assigns these rows and registers this activity as their click listener, and onClick
     * routes their clicks to other screens.
     */
    public TextView changeThemeText, changePasswordText, fakeCoverText;
    /**
     * These ad views are looked up in onCreate only when the device is online; offline they stay
     * null.
     */
    public LinearLayout bannerAdView;
    public FrameLayout nativeAdView;
    public TextView adContainer;
    public NativeAdLayout fbNativeAdView;
    public AppPrefs prefs;
    /**
     * onCreate reads these from preferences, with false as the default. They hold only the
     * starting values and are not updated when a switch changes.
     */
    public boolean notifyNewInstallEnabled, vibrateEnabled;
    public SwitchCompat vibrationSwitch, notifyNewInstallSwitch;
    /**
     * onAdLoaded sets this and onAdFailedToLoad clears it. While it is null, showInterstitialAd
     * takes its reload-and-proceed branch.
     */
    public InterstitialAd interstitialAd;


    // Shows the loaded interstitial; otherwise reloads it and moves on to the app list
    public static void showInterstitialAd(AppLockSettingActivity activity) {
        // When an ad is ready it is shown, and this branch does not call proceed itself.
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        } else {
            Log.e("SecureNotes", "Ad did not load");
            // The reload is started on this instance just before proceed finishes it.
            activity.loadInterstitialAd(App.getPreference("interstitial"));
            activity.proceed();
        }
    }

    public void loadInterstitialAd(final String adUnitId) {
        // A null unit id, for example with no "interstitial" preference, loads nothing and leaves
        // interstitialAd null, so showInterstitialAd always takes its navigation branch.
        if (adUnitId != null) {
            // The callback is an InterstitialLoadCallback, so it carries this activity and the
            // unit id. Inside it, the bare name interstitialAd resolves to the enclosing
            // activity's field.
            InterstitialAd.load(this, adUnitId, new AdRequest.Builder().build(), new InterstitialLoadCallback(adUnitId) {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.i("SecureNotes", loadAdError.getMessage());
                    interstitialAd = null;
                    // A failed load clears the field and requests nothing more: the ad step
                    // reloads when it finds no loaded ad.
                }

                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd1) {
                    interstitialAd = interstitialAd1;
                    Log.e("SecureNotes", "onAdLoaded");
                    // Here this is the anonymous load callback, not the activity, so
                    // AppLockAdCallback receives the object that holds the activity and adId
                    // fields. The callback is attached as soon as the ad arrives, before any show
                    // call can reach it.
                    interstitialAd.setFullScreenContentCallback(new AppLockAdCallback(this));
                }
            });
        }
    }

    /**
     * FLAG_ACTIVITY_REORDER_TO_FRONT moves an existing ApplicationListActivity in the task forward
     * instead of stacking a second one. finish then removes this screen so back cannot return to
     * it.
     */
    public final void proceed(){
        App.dismissProgress();
        startActivity(new Intent(this, ApplicationListActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the system back action does not finish the
        // activity here. A Handler bound to the calling thread's looper runs AppLockAdRunnable
        // after 1000 ms, and each further press within that second posts another one.
        new Handler().postDelayed(new AppLockAdRunnable(this),1000);
    }

    @Override
    public void onClick(View view){
        Intent intent;
        // Only the three rows registered in onCreate use this listener; an id matching no case
        // does nothing.
        switch (view.getId()){
            case R.id.txt_change_applock_password:
                intent = new Intent(this,ApplicationLockActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // This is the only extra passed from this screen; the theme and fake-cover rows
                // start their activities with no extras.
                intent.putExtra("ACTION","ACTION_UPDATE_PASSWORD");
                this.startActivity(intent);
                break;
            case R.id.txt_change_theme:
                intent = new Intent(this,ChangeThemeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                this.startActivity(intent);
                break;
            case R.id.fakeCover:
                intent = new Intent(this, FakeLockCoverPagerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                this.startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(AppLockSettingActivity.this);
        setContentView(R.layout.activity_app_lock_setting);

        NetworkUtils.setupToolbar(this, "Applock Settings");

        prefs = new AppPrefs(this);

        changeThemeText = (TextView) findViewById(R.id.txt_change_theme);
        changePasswordText = (TextView) findViewById(R.id.txt_change_applock_password);
        fakeCoverText = (TextView) this.findViewById(R.id.fakeCover);
        vibrationSwitch = (SwitchCompat) findViewById(R.id.vibrationSwitch);
        notifyNewInstallSwitch = (SwitchCompat) findViewById(R.id.notifyNewInstallSwitch);

        // The ad block is shown and its views are bound only when online. Offline the block is
        // GONE, which frees its space, and the four ad view fields stay null.
        if(NetworkUtils.isOnline(this)) {
            this.findViewById(R.id.linear_large_ads).setVisibility(View.VISIBLE);
            adContainer = findViewById(R.id.tvNativePlaceholder);
            nativeAdView = (FrameLayout) findViewById(R.id.frameNativeAdmob);
            fbNativeAdView = findViewById(R.id.nativeAdLayoutFB);
            bannerAdView = findViewById(R.id.llSquareBanner);
            // This runs after the ad view fields above are assigned, so a loader that reads them
            // from this activity finds them set.
            App.AppSettings.getInstance().load(this, new AppLockBannerLoader(this));
        }else this.findViewById(R.id.linear_large_ads).setVisibility(View.GONE);

        changeThemeText.setOnClickListener(this);
        changePasswordText.setOnClickListener(this);
        fakeCoverText.setOnClickListener(this);

        // Both preferences default to false when nothing has been saved yet.
        vibrateEnabled = prefs.getBooleanPref(R.string.pref_key_vibrate, false);
        notifyNewInstallEnabled = prefs.getBooleanPref(R.string.pref_key_notify_new_install, false);
        // The switches are set before their listeners are attached, so these starting values do
        // not trigger a write.
        vibrationSwitch.setChecked(vibrateEnabled);
        notifyNewInstallSwitch.setChecked(notifyNewInstallEnabled);

        // isPressed is true while the user toggles the switch by touch and false for a setChecked
        // call from code. That is how the guards below tell the two apart.
        vibrationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Save changes only when this is a user's interaction with a switch
                if(buttonView.isPressed()) {
                    prefs.putValue(R.string.pref_key_vibrate, isChecked);
                    prefs.saveChanges();
                }
            }
        });

        notifyNewInstallSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Save changes only when this is a user's interaction with a switch
                if(buttonView.isPressed()) {
                    prefs.putValue(R.string.pref_key_notify_new_install, isChecked);
                    prefs.saveChanges();
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // onOptionsItemSelected handles this menu's action_info item and the toolbar home item.
        inflater.inflate(R.menu.back_music_player, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // android.R.id.home has no break, but it is the only case, so control simply passes into
        // the next switch. There it hits default and returns true after onBackPressed has posted
        // its delayed runnable.
        switch(item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();

        }
        // Every item returns true, so super.onOptionsItemSelected is never reached from here.
        switch (item.getItemId()) {
            case R.id.action_info:
                // The FAQ dialog reuses a shared layout: this screen hides ten of its rows and
                // shows four, filling those four with app-lock texts and icons.
                final Dialog dialog_faq = new Dialog(AppLockSettingActivity.this);
                dialog_faq.setContentView(R.layout.faq_alert_yout);

                final LinearLayout linear_delete = (LinearLayout) dialog_faq.findViewById(R.id.linear_delete);
                final LinearLayout linear_rotate = (LinearLayout) dialog_faq.findViewById(R.id.linear_rotate);
                final LinearLayout linear_lock = (LinearLayout) dialog_faq.findViewById(R.id.linear_lock);
                final LinearLayout linear_slide = (LinearLayout) dialog_faq.findViewById(R.id.linear_slide);
                final LinearLayout linear_share = (LinearLayout) dialog_faq.findViewById(R.id.linear_share);
                final LinearLayout linear_bowser = (LinearLayout) dialog_faq.findViewById(R.id.linear_bowser);
                final LinearLayout linear_selectall = (LinearLayout) dialog_faq.findViewById(R.id.linear_selectall);
                final LinearLayout linear_deselectall = (LinearLayout) dialog_faq.findViewById(R.id.linear_deselectall);
                final LinearLayout linear_search = (LinearLayout) dialog_faq.findViewById(R.id.linear_search);
                final LinearLayout linear_addnew = (LinearLayout) dialog_faq.findViewById(R.id.linear_addnew);

                final LinearLayout linear_content = (LinearLayout) dialog_faq.findViewById(R.id.linear_content);
                final LinearLayout linear_start = (LinearLayout) dialog_faq.findViewById(R.id.linear_start);
                final LinearLayout linear_stop = (LinearLayout) dialog_faq.findViewById(R.id.linear_stop);
                final LinearLayout linear_data = (LinearLayout) dialog_faq.findViewById(R.id.linear_data);

                final TextView txt_selectall = (TextView) dialog_faq.findViewById(R.id.txt_selectall);
                final TextView txt_deselectall = (TextView) dialog_faq.findViewById(R.id.txt_deselectall);
                final TextView txt_delete = (TextView) dialog_faq.findViewById(R.id.txt_delete);
                final TextView add_new = (TextView) dialog_faq.findViewById(R.id.add_new);
                final TextView txt_search = (TextView) dialog_faq.findViewById(R.id.txt_search);

                final TextView txt_content = (TextView) dialog_faq.findViewById(R.id.txt_content);
                final TextView txt_start = (TextView) dialog_faq.findViewById(R.id.txt_start);
                final TextView txt_stop = (TextView) dialog_faq.findViewById(R.id.txt_stop);
                final TextView txt_data = (TextView) dialog_faq.findViewById(R.id.txt_data);

                final ImageView img_start = (ImageView) dialog_faq.findViewById(R.id.img_start);
                final ImageView img_stop = (ImageView) dialog_faq.findViewById(R.id.img_stop);
                final ImageView img_data = (ImageView) dialog_faq.findViewById(R.id.img_data);
                img_start.setImageResource(R.drawable.ic_fakecover);
                img_stop.setImageResource(R.drawable.ic_changepass);
                img_data.setImageResource(R.drawable.ic_changetheme);

                ImageView close = (ImageView) dialog_faq.findViewById(R.id.close);
                linear_rotate.setVisibility(View.GONE);
                linear_slide.setVisibility(View.GONE);
                linear_lock.setVisibility(View.GONE);
                linear_share.setVisibility(View.GONE);
                linear_bowser.setVisibility(View.GONE);
                linear_search.setVisibility(View.GONE);
                linear_selectall.setVisibility(View.GONE);
                linear_deselectall.setVisibility(View.GONE);
                linear_delete.setVisibility(View.GONE);
                linear_addnew.setVisibility(View.GONE);

                linear_content.setVisibility(View.VISIBLE);
                linear_start.setVisibility(View.VISIBLE);
                linear_stop.setVisibility(View.VISIBLE);
                linear_data.setVisibility(View.VISIBLE);

                txt_content.setText(getResources().getString(R.string.app_lock_fc));
                txt_start.setText(getResources().getString(R.string.app_lock_pswd));
                txt_stop.setText(getResources().getString(R.string.app_lock_theme));
                txt_data.setText(getResources().getString(R.string.app_lock_uu));


                // DialogDismissListener gets both the activity and the dialog. setCancelable(true)
                // also lets back or a tap outside the dialog close it.
                close.setOnClickListener(new DialogDismissListener(this, dialog_faq));
                dialog_faq.setCancelable(true);
                // A transparent window background (colour 0) replaces the default dialog frame, so
                // only the layout's own drawing shows.
                dialog_faq.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog_faq.show();

                return true;
            default:
                return true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        /**
         * Lets anonymous subclasses, and the ad callbacks they create, reach the outer activity;
         * adId records the unit id used for that load.
         */
        public final AppLockSettingActivity activity = AppLockSettingActivity.this;
        public final String adId;
        public InterstitialLoadCallback(String adId) { this.adId = adId; }
    }
}
