/*
 * Splash screen that reads the installed version name and logs the Firebase installation ID. It
 * then posts SplashVersionCheck to run three seconds later. Both interstitial loaders end by
 * opening IndexActivity: on a load error, on an invalidated or missing Facebook ad, or on
 * dismissal. openIndexActivity finishes the splash each time, and isFinishing checks guard the
 * Facebook callbacks against running after that. The force-update dialog offers only updating or
 * exiting, and either choice closes every activity in the task. onActivityResult sends the user to
 * security-question setup or closes the app, depending on the stored lock settings.
 */
package com.midaza.securefolderlock.applock.safefolderlock;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.installations.FirebaseInstallations;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.settings.SetupSecurityQuestionActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.dialogs.AppPrefs;
import app.ads.dialogs.NetworkUtils;
import app.ads.callbacks.SplashAdCallback;
import app.ads.callbacks.SplashVersionCheck;


import soup.neumorphism.NeumorphCardView;

public class SplashActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;
    public String appName, forceTitle;
    public double versionCode;
    public double currentVersion, specialUpdate, minVersion;
    /**
     * Kept as a field because the dialog's own button listeners must dismiss it. It is assigned by
     * builder.create() before show, so it is set before any click can arrive.
     */
    public AlertDialog updateDialog;
    public DatabaseReference userSettings;
    public String softTitle;
    public InterstitialAd admobInterstitial;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public String interstitialSplashType;

    /**
     * Does nothing once the activity is finishing, because a dialog cannot be attached to a
     * closing window.
     */
    public void showForceUpdateDialog(final Context context, String description) {
        if (!isFinishing()) {
            try {
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // Back and outside touches cannot close the dialog. Together with the hidden "not
                // now" button, this leaves only update or exit.
                builder.setCancelable(false);
                View view = getLayoutInflater().inflate(R.layout.layout_forcefull_update_dialog, null);
                builder.setView(view);
                final Button updateBtn = view.findViewById(R.id.txt_update);
                final TextView appNameTV = view.findViewById(R.id.app);
                final TextView versionTV = view.findViewById(R.id.update_msz);
                final Button notNowBtn = view.findViewById(R.id.txt_notnow);
                final Button exitBtn = view.findViewById(R.id.txt_exit);
                NeumorphCardView notNowCV = view.findViewById(R.id.not_nowe);
                notNowBtn.setVisibility(View.GONE);
                notNowCV.setVisibility(View.GONE);
                exitBtn.setVisibility(View.VISIBLE);
                appNameTV.setText(appName);
                versionTV.setText(description);

                updateBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final String appPackageName = getPackageName();
                        try {
                            // The market: scheme opens the store app. When no activity handles it,
                            // the ActivityNotFoundException falls through to the web store page
                            // for the same package.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                        // finishAffinity closes the whole task, so returning from the store does
                        // not resume the outdated app.
                        finishAffinity();
                        updateDialog.dismiss();
                    }
                });

                exitBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateDialog.dismiss();
                        finishAffinity();
                    }
                });

                updateDialog = builder.create();
                updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                updateDialog.getWindow().setGravity(Gravity.CENTER);
                updateDialog.setCanceledOnTouchOutside(false);
                updateDialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
                Log.d("TAG", "showAlert2: " + e);
            }
        }
    }

    /**
     * FLAG_ACTIVITY_NO_USER_ACTION keeps the splash's onUserLeaveHint from firing for this switch,
     * which is not a user action. finish() keeps back from IndexActivity from returning to the
     * splash.
     */
    public void openIndexActivity() {
        Intent intent = new Intent(this, IndexActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
        finish();
    }

    public void loadAdmobInterstitial(String adUnitId) {
        // A successful load shows the ad at once instead of caching it for later. A failed load
        // opens IndexActivity directly.
        InterstitialAd.load(this, adUnitId, new AdRequest.Builder().build(), new InterstitialCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("SplashActicvity", loadAdError.getMessage());
                admobInterstitial = null;
                openIndexActivity();
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                admobInterstitial = interstitialAd;
                Log.e("SplashActicvity", "onAdLoaded");
                // Here this is the InterstitialCallback instance, not the activity; its activity
                // field carries the splash into SplashAdCallback.
                interstitialAd.setFullScreenContentCallback(new SplashAdCallback(this));

                if (admobInterstitial != null) {
                    admobInterstitial.show(SplashActivity.this);
                } else {
                    Log.e("SplashActicvity", "Ad did not load");
                    loadAdmobInterstitial(App.getPreference("interstitial"));
                    App.dismissProgress();
                    openIndexActivity();
                }
            }
        });
    }

    public void loadFacebookInterstitial(final Context context, final String placements) {
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
        facebookInterstitial = new com.facebook.ads.InterstitialAd(context, placements);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("SplashActicvity", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("SplashActicvity", "Interstitial ad dismissed.");
                openIndexActivity();

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("SplashActicvity", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // A callback can arrive after navigation has already finished the splash, so this
                // avoids starting IndexActivity a second time.
                if (isFinishing()) {
                    return;
                }
                openIndexActivity();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("SplashActicvity", "Interstitial ad is loaded and ready to be displayed!");
                if (isFinishing()) {
                    return;
                }
                // An ad is shown only if it is loaded and not invalidated. Otherwise a new load is
                // started with the stored placement and the app moves on without an ad.
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    // Determine if Interstitial Ad is still valid
                    if (facebookInterstitial.isAdInvalidated()) {
                        loadFacebookInterstitial(SplashActivity.this, App.getPreference("fb_interstitial"));
                        App.dismissProgress();
                        openIndexActivity();
                    } else {
                        facebookInterstitial.show();
                    }
                } else {
                    loadFacebookInterstitial(SplashActivity.this, App.getPreference("fb_interstitial"));
                    App.dismissProgress();
                    openIndexActivity();
                }


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("SplashActicvity", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("SplashActicvity", "Interstitial ad impression logged!");
            }
        };

        facebookInterstitial.loadAd(
                facebookInterstitial.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * SplashVersionCheck runs on the main thread three seconds after this call, and each call
     * posts a separate run.
     */
    public final void startDelayedNavigation() {
        new Handler().postDelayed(new SplashVersionCheck(this), 3000L);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // The value 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, which keeps the keyboard closed after the
        // returned-from screen.
        getWindow().setSoftInputMode(3);
        // The request and result codes are ignored. With no first password stored, the whole app
        // closes. If a PIN, pattern or password is enabled, setup continues with the security
        // question. Otherwise the splash stays open.
        if (!AppPrefs.isFirstPasswordSet(this)) {
            finishAffinity();
        } else if (AppPrefs.isPinEnabled(this) || AppPrefs.isPatternEnabled(this) || AppPrefs.isPasswordEnabled(this)) {
            Intent intent1 = new Intent(this, SetupSecurityQuestionActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            // from_settings=false tells the question screen it was reached from first-run setup
            // rather than from settings.
            intent1.putExtra("from_settings", false);
            startActivity(intent1);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        AppPrefs appPreferences = new AppPrefs(this);


        getIntent().getBooleanExtra("Password_match", false);
        AppPrefs appPreferences2 = new AppPrefs(this);
        getIntent().getBooleanExtra("Password_match", false);
        // The reference to the "user" node is kept for later reads of user settings.
        userSettings = FirebaseDatabase.getInstance().getReference("user");
        PackageInfo pInfo = null;
        PackageManager manager = this.getPackageManager();
        try {
            pInfo = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The version name must be a plain decimal number for parseDouble; for example, "2.5"
        // gives 2.5.
        versionCode = Double.parseDouble(pInfo.versionName);
        Task<String> idTask = FirebaseInstallations.getInstance(FirebaseApp.getInstance()).getId();
        OnCompleteListener<String> completeListener = new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (task.isSuccessful()) {
                    Log.d("Installations", "Installation ID: " + task.getResult());
                } else {
                    Log.e("Installations", "Unable to get Installation ID");
                }
            }
        };
        // Attach the logging listener to the installation ID task on the main-thread executor
        // Only logs the installation ID; nothing waits on the result before navigation.
        idTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, completeListener);
        Handler handler = new Handler();
        // Navigation is timed only by this delay and does not wait for the installation ID task
        // above.
        startDelayedNavigation();
    }

    @Override
    public void onDestroy() {
        // Releases the Audience Network ad and drops the reference so no later call touches a
        // destroyed instance.
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The activity field captures the enclosing splash, so any object given a callback instance
     * can reach the activity through it.
     */
    public class InterstitialCallback extends InterstitialAdLoadCallback {
        public final SplashActivity activity = SplashActivity.this;
    }
}
