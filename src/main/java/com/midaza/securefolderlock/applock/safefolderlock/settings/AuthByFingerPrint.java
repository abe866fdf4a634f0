/*
 * Runs the lock screen that must be passed before the app's main screen opens, checking a typed
 * password, a 4-digit PIN, a drawn pattern or, from API 23, a fingerprint. Saved preferences
 * decide which input is shown, which text appears and whether a security-question dialog blocks
 * the screen first. The PIN listener, the pattern listener and the fingerprint helper each call
 * onAuthenticated on success. That method waits one second, may show an AdMob or Facebook
 * interstitial, and then launchMainActivity opens MainActivity and finishes this screen. When the
 * intruder switch is on, onResume holds the front camera open, each failed PIN or pattern takes a
 * photo, and pictureCallback saves it as a file and a capped database record.
 */
package com.midaza.securefolderlock.applock.safefolderlock.settings;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.model.Intruder;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.widget.PatternView;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import androidx.appcompat.app.AlertDialog;

import com.andrognito.pinlockview.PinLockListener;

import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.DoubleBounce;

import app.lock.callback.AuthFingerprintInterstitialListener;
import app.lock.callback.FaceDownBaseActivity;
import app.lock.callback.InterstitialFullScreenCallback;
import app.lock.callback.PasswordSubmitClickListener;
import app.lock.callback.PatternModeClickListener;
import app.lock.callback.PinModeClickListener;

import app.ads.dialogs.AppPrefs;
import app.ads.dialogs.FingerprintUiHelper;
import app.ads.dialogs.NetworkUtils;

import app.lock.listeners.AppLockConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import soup.neumorphism.NeumorphCardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public class AuthByFingerPrint extends FaceDownBaseActivity implements FingerprintUiHelper.FingerprintHost {
    public static final int BASE_VALUE = 0;
    /**
     * Stays null until an AdMob load succeeds and is reset to null when a load fails, so
     * showAdMobAd can use a null check to see whether an ad is ready.
     */
    public InterstitialAd adMobInterstitial;
    /**
     * Picks the ad network in onAuthenticated: "FB" uses the Facebook interstitial, and null,
     * empty, "ADMOB" or any other value use AdMob.
     */
    public String adType;
    public com.facebook.ads.InterstitialAd fbInterstitial;
    public AppLockConfig lockSettings;
    public RelativeLayout rootLayout;
    /**
     * Holds whichever security-question dialog onCreate showed last, so the dialog's OK handler
     * can dismiss it.
     */
    public AlertDialog securityDialog;
    public TextView enterPasswordText;
    public TextView forgotPasswordText;
    public LinearLayout setPasswordLayout;
    public LinearLayout pinPasswordLayout;
    public LinearLayout patternPasswordLayout;
    public LinearLayout checkLayout;
    public LinearLayout uncheckLayout;
    public EditText passwordInput;
    public Button checkButton;
    public NeumorphCardView checkAuthCard;
    public PinLockView pinLockView;
    /**
     * Stored PIN read once in onCreate from the default shared preferences, and compared whole
     * with the entered PIN in pinListener.onComplete.
     */
    public String savedPin;
    public TextView pinPromptText;
    public DatabaseHelper databaseHelper;
    public PatternView patternView;
    /**
     * Set to "ACTION_COMPARE" in onCreate; PatternCompareListener only checks a drawn pattern
     * while it holds that value.
     */
    public String action;
    public TextView patternPromptText;
    public AppPrefs securityPrefs;
    /**
     * Opened in onResume only when the intruder switch is on, and released in onPause and
     * onDestroy, so it is non-null only while the screen is in front.
     */
    public Camera frontCamera;
    public ProgressBar progressBar;

    public int failedAttempts = 0;
    public AuthMode authMode = AuthMode.FINGERPRINT;

    // Handles ui/fingerprint auth.
    public FingerprintUiHelper fingerprintHandler;

    /**
     * Shows the loaded AdMob interstitial when one exists and leaves navigation to the ad's
     * full-screen callback. With no ad ready, it starts a new load for the next unlock and goes
     * straight to the main screen, so the user is never held on the lock screen.
     */
    public static void showAdMobAd(AuthByFingerPrint authByFingerPrint) {
        InterstitialAd interstitialAd = authByFingerPrint.adMobInterstitial;
        if (interstitialAd != null) {
            interstitialAd.show(authByFingerPrint);
            return;
        }

        Log.e("Authcation", "Ad did not load");
        authByFingerPrint.loadAdMobAd(App.getAdId("interstitial"));
        authByFingerPrint.launchMainActivity();
    }

    /**
     * Gives the window's status bar the app background colour. Window.setStatusBarColor needs API
     * 21.
     */
    public static void makeStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(activity.getResources().getColor(R.color.app_background));
    }

    /**
     * Looks up a mipmap resource by name in this package, for example "<theme>_selected".
     * getIdentifier returns 0 when no such resource exists, and the catch also returns 0, so
     * callers get 0 instead of an exception.
     */
    public int getMipmapId(final String str) {
        try {
            return getResources().getIdentifier(str, "mipmap", getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Shared success path for PIN, pattern and fingerprint. After a 1000 ms delay on the main
     * thread it checks the network. Offline, it goes straight to the main screen. Online, it first
     * calls App.unlockApp and then picks an interstitial by adType.
     */
    public final void onAuthenticated() {
        new Handler().postDelayed(() -> {
            if (NetworkUtils.isOnline(getApplicationContext())) {
                App.unlockApp(AuthByFingerPrint.this);
                String str = adType;
                if (str == null || str.equals("")) {
                    Log.println(7, "Authcation", "====adType NULL=====");
                    AuthByFingerPrint.showAdMobAd(AuthByFingerPrint.this);
                } else {
                    Log.println(Log.ASSERT, "Authcation", "====adtype===" + adType);
                    if (adType.equals("ADMOB")) {
                        AuthByFingerPrint.showAdMobAd(AuthByFingerPrint.this);
                    } else if (adType.equals("FB")) {
                        // A Facebook ad that is not created, not loaded or already invalidated
                        // cannot be shown, so a new one is requested for next time and the user
                        // goes on at once.
                        if (fbInterstitial == null || !fbInterstitial.isAdLoaded()) {
                            loadFacebookAd(AuthByFingerPrint.this, App.getAdId("fb_interstitial"));
                            launchMainActivity();
                        } else {
                            if (fbInterstitial.isAdInvalidated()) {
                                loadFacebookAd(AuthByFingerPrint.this, App.getAdId("fb_interstitial"));
                                launchMainActivity();
                                return;
                            }
                            // After a successful show, navigation happens in the listener's
                            // onInterstitialDismissed, not here.
                            fbInterstitial.show();
                        }
                    } else {
                        AuthByFingerPrint.showAdMobAd(AuthByFingerPrint.this);
                    }
                }
            } else {
                launchMainActivity();
            }
        }, 1000);
    }

    /**
     * Starts an asynchronous AdMob interstitial load and does nothing for a null ad unit id. The
     * result arrives on the callback, which stores or clears adMobInterstitial.
     */
    public void loadAdMobAd(String adId) {
        if (adId == null) {
            return;
        }

        InterstitialAd.load(
            this,
            adId,
            new AdRequest.Builder().build(),
            new InterstitialLoadCallback(adId) {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.i("Authcation", loadAdError.getMessage());
                    adMobInterstitial = null;
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    adMobInterstitial = interstitialAd;
                    Log.e("Authcation", "onAdLoaded");
                    // Inside this anonymous callback, this is the InterstitialLoadCallback, so the
                    // full-screen callback gets an object that carries both the activity and the
                    // ad unit id.
                    interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(this));
                }
            }
        );
    }

    /**
     * Destroys any earlier Facebook interstitial before making a new one, so only one instance is
     * held at a time. The listener built here also drives navigation once the ad is closed.
     */
    public void loadFacebookAd(Context context, String str) {
        if (fbInterstitial != null) {
            fbInterstitial.destroy();
        }
        fbInterstitial = new com.facebook.ads.InterstitialAd(context, str);

        fbInterstitial.loadAd(
            fbInterstitial.buildLoadAdConfig().withAdListener(
                new InterstitialAdListener() {
                    @Override
                    public void onAdClicked(Ad ad) {
                        Log.e("Authcation", "Interstitial ad clicked!");
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.e("Authcation", "Interstitial ad is loaded and ready to be displayed!");
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("Authcation", "Interstitial ad failed to load: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        Log.e("Authcation", "Interstitial ad dismissed.");
                        loadFacebookAd(context, str);
                        AuthByFingerPrint.this.launchMainActivity();
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        Log.e("Authcation", "Interstitial ad displayed.");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        Log.e("Authcation", "Interstitial ad impression logged!");
                    }
                }
            ).build()
        );
    }

    /**
     * Resets the app's session state, then opens MainActivity with password_match set to true.
     * finish() removes the lock screen from the back stack, so Back from the main screen cannot
     * return to it.
     */
    public final void launchMainActivity() {
        App.resetSession();
        Intent intent = new Intent(AuthByFingerPrint.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("password_match", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        makeStatusBarTransparent(this);
        setContentView(R.layout.activity_auth_by_finger_print);

        securityPrefs = new AppPrefs(this);
        lockSettings = new AppLockConfig(this);

        RelativeLayout rel = (RelativeLayout) findViewById(R.id.rel);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        Sprite drawable = new DoubleBounce();
        drawable.setColor(getResources().getColor(R.color.color_text));
        progressBar.setIndeterminateDrawable(drawable);

        checkLayout = (LinearLayout) findViewById(R.id.check);
        uncheckLayout = (LinearLayout) findViewById(R.id.uncheck);
        enterPasswordText = (TextView) findViewById(R.id.text_enter_password);
        pinPromptText = (TextView) findViewById(R.id.txt_enter_pin);
        patternPromptText = (TextView) findViewById(R.id.txt_enter_pattern);
        forgotPasswordText = (TextView) findViewById(R.id.txt_forgot_password);
        rootLayout = (RelativeLayout) findViewById(R.id.rootview);
        checkLayout = (LinearLayout) findViewById(R.id.check);
        uncheckLayout = (LinearLayout) findViewById(R.id.uncheck);
        enterPasswordText.setText("Enter your password");
        passwordInput = (EditText) findViewById(R.id.edit_text_password);
        checkAuthCard = (NeumorphCardView) findViewById(R.id.check_auth_n);
        checkButton = (Button) findViewById(R.id.button_check);

        // Mode-switch listeners and the password submit listener get this activity so they can
        // read and change its views.
        uncheckLayout.setOnClickListener(new PinModeClickListener(this));
        checkLayout.setOnClickListener(new PatternModeClickListener(this));
        passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        checkButton.setOnClickListener(new PasswordSubmitClickListener(this));

        try {
            pinPromptText.setText("Enter your PIN");
            IndicatorDots indicatorDots = (IndicatorDots) findViewById(R.id.indicator_dots);
            pinLockView = (PinLockView) findViewById(R.id.pin_lock_view);
            // Read once here, so a PIN changed while this screen is alive is not seen until the
            // activity is created again.
            savedPin = PreferenceManager.getDefaultSharedPreferences(this).getString("pref_pin_code_lock", null);
            pinLockView.attachIndicatorDots(indicatorDots);
            pinLockView.setPinLockListener(pinListener);
            // The PIN view reports completion after exactly 4 digits, and that full string is what
            // gets compared with savedPin.
            pinLockView.setPinLength(4);
            pinLockView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_text, null));
        } catch (Exception e) {
            e.printStackTrace();
        }

        patternPromptText.setText("Draw unlock pattern");

        ViewGroup patternLockLayout = (ViewGroup) findViewById(R.id.lock_lockview);
        patternView = (PatternView) findViewById(R.id.patternView);
        final ImageView backgroundImage = (ImageView) findViewById(R.id.lock_img_background);
        try {
            action = "ACTION_COMPARE";
            final PatternCompareListener patternListener = new PatternCompareListener();
            // The placeholder contents are replaced with a freshly inflated pattern layout, so
            // patternView is looked up again inside the new view tree. The earlier lookup would
            // point at a view that is no longer shown.
            patternLockLayout.removeAllViews();
            ((LinearLayout) patternLockLayout).setGravity(Gravity.CENTER | Gravity.BOTTOM);
            LayoutInflater.from(this).inflate(R.layout.view_lock_pattern, patternLockLayout, true);
            patternView = (PatternView) patternLockLayout.findViewById(R.id.patternView);
            patternView.setOnPatternListener(patternListener);
            // Local themes supply their own cell images named "<theme>_selected", "_normal" and
            // "_wrong". With a non-local theme the view keeps its default images.
            if (lockSettings.theme.isLocal()) {
                int hit = getMipmapId((lockSettings.theme.getName() + "_selected"));
                int normal = getMipmapId((lockSettings.theme.getName() + "_normal"));
                int wrong = getMipmapId((lockSettings.theme.getName() + "_wrong"));
                patternView.setImages(hit, normal, wrong);
            }
            patternView.setSize(lockSettings.attemptLimit);
            patternView.setTactileFeedbackEnabled(lockSettings.vibrate);
            patternView.inputEnabled = false;
            patternView.setInErrorStealthMode(false);
            patternView.reset();
            patternView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (NetworkUtils.isOnline(this)) {
            App.instanceHolder.getInstance().attachListener(this, new AuthFingerprintInterstitialListener(this));
        }

        setPasswordLayout = (LinearLayout) findViewById(R.id.activity_set_password);
        pinPasswordLayout = (LinearLayout) findViewById(R.id.activity_pin_password);
        patternPasswordLayout = (LinearLayout) findViewById(R.id.activity_pattern_password);
        ImageView fingerPrint = (ImageView) findViewById(R.id.fingerprint_icon);
        // An empty security answer means no recovery question is set, so a dialog that cannot be
        // cancelled sends the user to SetupSecurityQuestionActivity and closes this screen.
        if (TextUtils.isEmpty(securityPrefs.getPrefString(R.string.preference_security_answer))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View vi = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
            builder.setView(vi);
            TextView text_title = (TextView) vi.findViewById(R.id.text_title);
            TextView ok = (TextView) vi.findViewById(R.id.text_ok);
            TextView close = (TextView) vi.findViewById(R.id.text_close);
            TextView data = (TextView) vi.findViewById(R.id.text_data);
            NeumorphCardView btn_nAds = (NeumorphCardView) vi.findViewById(R.id.btn_no);

            text_title.setText(getResources().getString(R.string.securityque));
            // Html.fromHtml(String) is the single-argument form, deprecated from API 24 but still
            // working there.
            data.setText(Html.fromHtml(getResources().getString(R.string.security_data)));
            vi.findViewById(R.id.linear_data).setVisibility(View.GONE);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    securityDialog.dismiss();
                    startActivity(new Intent(AuthByFingerPrint.this, SetupSecurityQuestionActivity.class).putExtra("indexNext", "val"));
                    finish();
                }
            });
            securityDialog = builder.create();
            securityDialog.setCancelable(false);
            // A ColorDrawable with colour 0 is fully transparent, so only the inflated layout's
            // own background shows around the dialog.
            securityDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            securityDialog.getWindow().setGravity(Gravity.CENTER);
            securityDialog.show();
        }

        // A caller can also force the same security-question dialog by passing the extra
        // "Security" with the value "valdata".
        if (getIntent().getStringExtra("Security") != null) {
            if (getIntent().getStringExtra("Security").equals("valdata")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View vi = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                builder.setView(vi);
                TextView text_title = (TextView) vi.findViewById(R.id.text_title);
                TextView ok = (TextView) vi.findViewById(R.id.text_ok);
                TextView close = (TextView) vi.findViewById(R.id.text_close);
                TextView data = (TextView) vi.findViewById(R.id.text_data);
                NeumorphCardView btn_nAds = (NeumorphCardView) vi.findViewById(R.id.btn_no);

                text_title.setText(getResources().getString(R.string.securityque));
                data.setText(getResources().getString(R.string.security_data));
                vi.findViewById(R.id.linear_data).setVisibility(View.GONE);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        securityDialog.dismiss();
                        startActivity(new Intent(AuthByFingerPrint.this, SetupSecurityQuestionActivity.class).putExtra("indexNext", "val"));
                        finish();
                    }
                });
                securityDialog = builder.create();
                securityDialog.setCancelable(false);
                securityDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                securityDialog.getWindow().setGravity(Gravity.CENTER);
                securityDialog.show();
            }
        }

        // The label follows the first enabled mode in the order password, PIN, pattern. Only the
        // pattern mode changes the background, taken from the theme's "<theme>_bg" mipmap or the
        // default t0_bg.
        if (AppPrefs.isPasswordEnabled(this)) {
            forgotPasswordText.setText(R.string.forgot_password);
        } else if (AppPrefs.isPinEnabled(this)) {
            forgotPasswordText.setText(R.string.forgot_pin);
        } else if (AppPrefs.isPatternEnabled(this)) {
            forgotPasswordText.setText(R.string.forgot_pattern);
            if (lockSettings.theme.isLocal()) {
                rootLayout.setBackgroundResource(getMipmapId((lockSettings.theme.getName() + "_bg")));
            } else {
                rootLayout.setBackgroundResource(R.mipmap.t0_bg);
            }
        }

        // Fingerprint only adds to the chosen mode: the icon is shown and every prompt mentions
        // it, but the PIN, password or pattern input stays usable.
        if (AppPrefs.isFingerPrintEnabled(this)) {
            fingerPrint.setVisibility(View.VISIBLE);
            enterPasswordText.setText("Use fingerprint or enter password");
            pinPromptText.setText("Use fingerprint or enter PIN");
            patternPromptText.setText("Use fingerprint or draw unlock pattern");
        } else {
            fingerPrint.setVisibility(View.GONE);
        }

        // These checks are not exclusive, so if several modes are enabled the later block wins.
        // Pattern beats PIN, and PIN beats password, for which layout is visible.
        if (AppPrefs.isPasswordEnabled(this)) {
            setPasswordLayout.setVisibility(View.VISIBLE);
            pinPasswordLayout.setVisibility(View.GONE);
            patternPasswordLayout.setVisibility(View.GONE);
        }
        if (AppPrefs.isPinEnabled(this)) {
            pinPasswordLayout.setVisibility(View.VISIBLE);
            setPasswordLayout.setVisibility(View.GONE);
            enterPasswordText.setVisibility(View.GONE);
            patternPasswordLayout.setVisibility(View.GONE);
        }
        if (AppPrefs.isPatternEnabled(this)) {
            setPasswordLayout.setVisibility(View.GONE);
            pinPasswordLayout.setVisibility(View.GONE);
            enterPasswordText.setVisibility(View.GONE);
            patternPasswordLayout.setVisibility(View.VISIBLE);
        }
        ((ImageView) findViewById(R.id.image_forgot_password)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AuthByFingerPrint.this, ForgotPasswordActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
            }
        });
        try {
            // FingerprintManager exists only from API 23. On older versions the fingerprint icon
            // and status text are hidden instead.
            if (Build.VERSION.SDK_INT >= 23) {
                FingerprintManager manager0;
                manager0 = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT)
                    == PackageManager.PERMISSION_GRANTED && (manager0 == null || manager0.isHardwareDetected() || manager0.hasEnrolledFingerprints())) {
                    // The helper owns the fingerprint manager, icon and status text, and reports
                    // results back to this activity as its host.
                    fingerprintHandler = new FingerprintUiHelper(getSystemService(FingerprintManager.class),
                        (ImageView) findViewById(R.id.fingerprint_icon),
                        (TextView) findViewById(R.id.fingerprint_status),
                        this);
                    switch (authMode) {
                        case PASSWORD:
                            break;
                        case FINGERPRINT:
                        case NEW_FINGERPRINT_ENROLLED:
                    }
                    FingerprintManager manager = fingerprintHandler.fingerprintManager;
                    if (manager != null && manager.isHardwareDetected()) {
                        manager.hasEnrolledFingerprints();
                    }
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (AppPrefs.isFingerPrintEnabled(this)) {
                            // Listening only starts when the preference is on and the device has
                            // the sensor and at least one enrolled fingerprint. If none are
                            // enrolled, a toast tells the user how to add one.
                            if (manager0 != null && manager0.isHardwareDetected() && manager0.hasEnrolledFingerprints()) {
                                // Start listening for a fingerprint and show the lock icon.
                                FingerprintUiHelper helper = fingerprintHandler;
                                Log.i(FingerprintUiHelper.TAG, "startListening: ");
                                // A new CancellationSignal is kept on the helper for each
                                // listening session, so onDestroy can cancel exactly this request.
                                CancellationSignal signal = helper.cancellationSignal = new CancellationSignal();
                                helper.isCanceled = false;
                                // Passes a null crypto object, flags 0, the helper as callback and
                                // a null handler. With a null handler, the framework delivers the
                                // callbacks on the main looper.
                                helper.fingerprintManager.authenticate(null, signal, 0, helper, null);
                                helper.iconView.setImageResource(R.mipmap.fingerprint_lock);
                            } else if (manager0 != null && !manager0.hasEnrolledFingerprints()) {
                                Toast.makeText(this, "Go to 'Settings -> Security -> Fingerprint' and register at least one fingerprint", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            } else {
                findViewById(R.id.fingerprint_icon).setVisibility(View.GONE);
                findViewById(R.id.fingerprint_status).setVisibility(View.GONE);
            }
        } catch (SecurityException se) {
            se.printStackTrace();
        }
        forgotPasswordText.setVisibility(View.VISIBLE);
        // Opens RecoverySecurityLockActivity in reset mode, with an extra naming the active mode
        // ("password", "pin" or "pattern") and the same precedence as the label. Only the password
        // branch also sends from_settings=false.
        forgotPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppPrefs.isPasswordEnabled(AuthByFingerPrint.this)) {
                    Intent intent = new Intent(AuthByFingerPrint.this, RecoverySecurityLockActivity.class);
                    intent.putExtra("password_match", false);
                    intent.putExtra("IS_RESET", true);
                    intent.putExtra("password", true);
                    intent.putExtra("from_settings", false);
                    intent.putExtra("reset_applock_password", false);
                    startActivity(intent);
                } else if (AppPrefs.isPinEnabled(AuthByFingerPrint.this)) {
                    Intent intent = new Intent(AuthByFingerPrint.this, RecoverySecurityLockActivity.class);
                    intent.putExtra("password_match", false);
                    intent.putExtra("IS_RESET", true);
                    intent.putExtra("pin", true);
                    intent.putExtra("reset_applock_password", false);
                    startActivity(intent);
                } else if (AppPrefs.isPatternEnabled(AuthByFingerPrint.this)) {
                    Intent intent = new Intent(AuthByFingerPrint.this, RecoverySecurityLockActivity.class);
                    intent.putExtra("password_match", false);
                    intent.putExtra("IS_RESET", true);
                    intent.putExtra("pattern", true);
                    intent.putExtra("reset_applock_password", false);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (frontCamera != null) {
            frontCamera.stopPreview();
            frontCamera.release();
            frontCamera = null;
        }
        if (fingerprintHandler != null) {
            // Stop listening for a fingerprint.
            FingerprintUiHelper helper = fingerprintHandler;
            Log.i(FingerprintUiHelper.TAG, "stopListening: ");
            CancellationSignal signal = helper.cancellationSignal;
            // The signal is cleared after cancel, so a second stop finds null and does nothing.
            if (signal != null) {
                helper.isCanceled = true;
                signal.cancel();
                helper.cancellationSignal = null;
            }
        }
        if (databaseHelper != null) {
            // Pairs with the OpenHelperManager.getHelper call in pictureCallback. The helper is
            // only obtained after a photo is saved, hence the null check.
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        if (fbInterstitial != null) {
            fbInterstitial.destroy();
            fbInterstitial = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (frontCamera != null) {
            frontCamera.stopPreview();
            frontCamera.release();
            frontCamera = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (AppPrefs.isIntruderSwitchOn(this)) {
            try {
                int frontCam = -1;
                int cameras = Camera.getNumberOfCameras();
                for (int i = 0; i < cameras; i++) {
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    Camera.getCameraInfo(i, info);
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        frontCam = i;
                        break;
                    }
                }
                // The old Camera API lets only one client hold a camera, so any handle still open
                // is released before opening again.
                if (frontCamera != null) {
                    frontCamera.stopPreview();
                    frontCamera.release();
                    frontCamera = null;
                }
                frontCamera = Camera.open(frontCam);
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(frontCam, info);
                int rotation = info.orientation;
                // The preview goes to an off-screen SurfaceTexture because the old Camera API
                // needs a running preview before takePicture, while nothing is drawn on screen.
                SurfaceTexture surfaceTexture = new SurfaceTexture(0);
                WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
                int degrees = 0;
                switch (windowManager.getDefaultDisplay().getRotation()) {
                    case Surface.ROTATION_0:
                        degrees = 0;
                        break;
                    case Surface.ROTATION_90:
                        degrees = 90;
                        break;
                    case Surface.ROTATION_180:
                        degrees = 180;
                        break;
                    case Surface.ROTATION_270:
                        degrees = 270;
                        break;
                }
                // Mirrors the preview for a front camera. For example, sensor 270 and display 0
                // give (270+0)%360=270, then (360-270)%360=90, while sensor 270 and display 90
                // give 0.
                int displayDegrees = (rotation + degrees) % 360;
                displayDegrees = (360 - displayDegrees) % 360;
                frontCamera.setDisplayOrientation(displayDegrees);
                // The rotation written into the JPEG is sensor plus display angle modulo 360. For
                // example, 270 and 90 give 720%360=0, and 270 and 0 give 270.
                int pictureDegrees = (360 + rotation + degrees) % 360;
                android.hardware.Camera.Parameters parameters = frontCamera.getParameters();
                parameters.setRotation(pictureDegrees);
                frontCamera.setParameters(parameters);
                frontCamera.setPreviewTexture(surfaceTexture);
                frontCamera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onResume();
    }

    /**
     * Modes the screen can be in. onCreate starts at FINGERPRINT.
     */
    public enum AuthMode {
        FINGERPRINT,
        NEW_FINGERPRINT_ENROLLED,
        PASSWORD
    }

    /**
     * Receives events from the pattern view and, in compare mode, checks the finished pattern
     * against the stored one.
     */
    public class PatternCompareListener implements PatternView.PatternListener {
        @Override
        public void onPatternStart() {
        }

        @Override
        public void onPatternCleared() {
            // Cancels any clear that was still pending and puts the view back in its normal
            // display mode, so a new attempt does not start in the wrong-pattern colours.
            patternView.removeCallbacks(patternView.clearPatternRunnable);
            patternView.setDisplayMode(PatternView.DisplayMode.Correct);
        }

        @Override
        public void onPatternCellAdded(List<PatternView.PatternCell> pattern) {

        }

        @Override
        public void onPatternDetected(List<PatternView.PatternCell> pattern) {
            if ("ACTION_COMPARE".equals(action)) {
                String patternString = patternView.getPatternString();
                String string = PreferenceManager.getDefaultSharedPreferences(AuthByFingerPrint.this).getString("pref_key_pattern", null);
                Log.i("TAG", "doComparePattern");
                if (patternString.equals(string)) {
                    onAuthenticated();
                    return;
                }
                // A failed pattern takes a photo only when the intruder switch is on and onResume
                // has opened the camera. Capture errors are ignored so the lock screen keeps
                // working.
                if (AppPrefs.isIntruderSwitchOn(AuthByFingerPrint.this)) {
                    try {
                        if (frontCamera != null) {
                            frontCamera.takePicture(null, null, pictureCallback);
                        }
                    } catch (Exception ignored) {

                    }
                }
                failedAttempts = failedAttempts + 1;
                if (failedAttempts > 1) {
                    failedAttempts = 0;
                }
                // The wrong pattern is shown in error style for 1000 ms, then cleared. Removing
                // any earlier callback first keeps only one pending clear.
                patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
                PatternView patternView = AuthByFingerPrint.this.patternView;
                patternView.removeCallbacks(patternView.clearPatternRunnable);
                patternView.postDelayed(patternView.clearPatternRunnable, 1000);

            }
        }
    }

    /**
     * Receives PIN entry events. Only completion matters: a match unlocks, and a mismatch may take
     * an intruder photo and resets the entry.
     */
    public final PinLockListener pinListener = new PinLockListener() {
        @Override
        public void onEmpty() {
        }

        @Override
        public void onPinChange(int i, String str) {
        }

        @Override
        public void onComplete(String str) {
            if (savedPin.equals(str)) {
                onAuthenticated();
                return;
            }
            if (AppPrefs.isIntruderSwitchOn(AuthByFingerPrint.this)) {
                try {
                    if (frontCamera != null) {
                        frontCamera.takePicture(null, null, pictureCallback);
                    }
                } catch (Exception ignored) {

                }
            }
            failedAttempts = failedAttempts + 1;
            if (failedAttempts > 1) {
                failedAttempts = 0;
            }
            passwordInput.setError(getResources().getString(R.string.enter_correct_password));
            // Clears the entered digits so the user can try the full 4-digit PIN again.
            pinLockView.resetPinLockView();

        }
    };

    /**
     * Runs after an intruder photo is taken. It restarts the preview, writes the JPEG to the
     * intruder folder with a timestamp name, then records it in the database. Two photos in the
     * same second get the same name, so the later one replaces the earlier file.
     */
    public final Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            try {
                // With the old Camera API the preview stops after a capture, so it is restarted to
                // allow the next failed attempt to take a photo.
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
            File picture_file;
            try {
                File dir = NetworkUtils.getOrCreateDir("/.hidesecurefolder/.intruder");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
                String date = simpleDateFormat.format(new Date());
                String pic_name = date + ".jpg";
                String pic_name2 = (dir != null ? dir.getPath() : null) + File.separator + pic_name;
                picture_file = new File(pic_name2);

                try (FileOutputStream fos = new FileOutputStream(picture_file)) {
                    fos.write(data);
                }
            } catch (IOException ignored) {

                // If the file cannot be written, no database record is made, so every record
                // points to a file that was saved.
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            try {

                // The record holds the app's package and name, the file path and size, and the
                // capture time in milliseconds. Both coordinates are set to 0.0.
                Intruder intruder = new Intruder(getPackageName(), getResources().getString(R.string.app_name), picture_file.getAbsolutePath(), picture_file.length(), System.currentTimeMillis(), 0.0, 0.0);
                if (databaseHelper == null) {
                    databaseHelper = OpenHelperManager.getHelper(AuthByFingerPrint.this, DatabaseHelper.class);
                }
                Dao dao = databaseHelper.getIntruderDao();
                // Caps the table. While the count is 20 or less a row is added, so it grows to 21.
                // At 21, the oldest row by id loses its file and row before the new one is added,
                // which keeps the count at 21.
                if (dao.countOf() <= 20L) {
                    dao.create(intruder);
                } else {

                    try {
                        File delDir = new File(((Intruder) dao.queryBuilder().orderBy("id", true).query().get(0)).getFilePath());
                        delDir.delete();
                        dao.delete(dao.queryBuilder().orderBy("id", true).query().get(0));
                        dao.create(intruder);
                    } catch (SQLException e) {
                        return;
                    }
                }

            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    };


    /**
     * AdMob load callback that carries the activity and the ad unit id, so code given this object
     * can reach both. loadAdMobAd subclasses it with its own load handlers.
     */
    public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        public final AuthByFingerPrint authActivity = AuthByFingerPrint.this;
        public final String adUnitId;
        public InterstitialLoadCallback(String adUnitId) { this.adUnitId = adUnitId; }
    }
}
