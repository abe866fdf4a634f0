/*
 * Home screen of a privacy vault app: a grid of feature cards that each open another activity, a
 * side drawer, and several ad slots. onCreate runs a fixed startup sequence: ad SDK setup and
 * native ad loading, then either a one-time disclosure dialog or the backup-restore offer, a
 * launch counter that brings up a rating dialog, permission and all-files requests, a first-launch
 * review prompt, starting AppListService once a password exists, and registering a home-key
 * receiver. Permission answers come back through onRequestPermissionsResult and onActivityResult,
 * which reopen settings dialogs until access is granted or the user closes the app. Several
 * dialogs share the dialog and permissionDialog fields. Static fields hold the rewarded ad and the
 * database helper, which callback classes and the restore task use.
 */
package com.midaza.securefolderlock.applock.safefolderlock;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.midaza.securefolderlock.applock.safefolderlock.appLock.AppListService;
import com.midaza.securefolderlock.applock.safefolderlock.appLock.ApplicationListActivity;
import com.midaza.securefolderlock.applock.safefolderlock.appLock.ApplicationLockActivity;
import com.midaza.securefolderlock.applock.safefolderlock.appLock.DefaultAppLockActivity;
import com.midaza.securefolderlock.applock.safefolderlock.browser.BrowserActivity;
import com.midaza.securefolderlock.applock.safefolderlock.contact.ContactListActivity;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.intruder.IntruderActivity;
import com.midaza.securefolderlock.applock.safefolderlock.model.NavDrawerItem;
import com.midaza.securefolderlock.applock.safefolderlock.music.MusicActivity;
import com.midaza.securefolderlock.applock.safefolderlock.photoVallet.PhotoVideoActivity;
import com.midaza.securefolderlock.applock.safefolderlock.receiver.SafeFolderBackupService;
import com.midaza.securefolderlock.applock.safefolderlock.secureNotes.SecureNotesActivity;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.settings.FaceDownLockActivity;
import com.midaza.securefolderlock.applock.safefolderlock.settings.SettingNextActivity;
import com.midaza.securefolderlock.applock.safefolderlock.settings.UninstallProtectionActivity;
import com.midaza.securefolderlock.applock.safefolderlock.trash.TrashActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.WalletCategoryActivity;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.android.play.core.review.ReviewManagerFactory;
import androidx.appcompat.app.AlertDialog;

import app.util.AdUtils;

import app.ads.callbacks.HomeBannerAdLoader;
import app.ads.callbacks.InterstitialAdCallback;
import app.ads.callbacks.InterstitialConfigListener;
import app.ads.callbacks.MainAdRunnable;
import app.ads.callbacks.MainDialogCloseListener;
import app.ads.callbacks.MainInfoCloseListener;
import app.ads.callbacks.MainInfoOkListener;
import app.ads.callbacks.MainNativeAdListener;
import app.ads.callbacks.MainRewardAdCallback;
import app.ads.callbacks.MainRewardCountDownTimer;
import app.ads.callbacks.MainRewardEarnedListener;
import app.ads.callbacks.MainRewardInterstitialLoadCallback;
import app.ads.callbacks.MainRewardLoadCallback;
import app.ads.callbacks.MainRewardSocialListener;
import app.ads.callbacks.DialogDismissListener;
import app.ads.callbacks.DrawerOpenListener;
import app.ads.callbacks.RateStarFiveListener;
import app.ads.callbacks.RateStarFourListener;
import app.ads.callbacks.RateStarOneListener;
import app.ads.callbacks.RateStarThreeListener;
import app.ads.callbacks.RateStarTwoListener;
import app.ads.callbacks.StoreRedirectListener;
import app.adapter.NavDrawerAdapter;
import app.lock.callback.FaceDownBaseActivity;
import app.lock.callback.RequestReviewRunnable;
import app.ads.dialogs.AppPrefs;
import app.ads.dialogs.HomeKeyListener;
import app.ads.dialogs.HomeKeyWatcher;
import app.ads.dialogs.NetworkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import soup.neumorphism.NeumorphCardView;

/**
 * Each card click is dispatched through the single onClick below, because every card registers
 * this activity as its listener.
 */
public class MainActivity extends FaceDownBaseActivity implements View.OnClickListener {
    public static final String logTag = MainActivity.class.getSimpleName();
    /**
     * Static, and reassigned on every onCreate. onBackPressed checks it first so that an open
     * drawer is closed before any exit logic runs.
     */
    public static DrawerLayout drawerLayout;
    /**
     * Created and registered at the end of onCreate and unregistered in onDestroy, which reads its
     * receiver without a null check on the watcher itself.
     */
    public HomeKeyWatcher networkReceiverManager;
    /**
     * Static rewarded ad used by the premium dialog's watch button. While it is null, the button
     * shows only a "not available" toast.
     */
    public static RewardedAd rewardedAd;
    /**
     * Static ORMLite helper. checkDatabaseBackup acquires it lazily, and both RestoreBackupTask
     * and onDestroy release it and set it back to null, so each getHelper is paired with one
     * releaseHelper.
     */
    public static DatabaseHelper databaseHelper = null;
    /**
     * Drawer rows built in onCreate in a fixed order (share, rate, more apps, version label) and
     * handed to NavDrawerAdapter.
     */
    public final ArrayList<NavDrawerItem> navItems = new ArrayList<NavDrawerItem>();
    /**
     * Facebook interstitial. loadFacebookInterstitial destroys the previous instance before
     * replacing it, and onDestroy destroys and clears it.
     */
    public com.facebook.ads.InterstitialAd fbInterstitial;
    public String adIdentifier;
    /**
     * loadRewardedInterstitialAd starts a load only while this is null. The social-media card
     * needs it to be non-null before it starts the countdown.
     */
    public RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * Shared by the internet warning, location and accounts dialogs. Each builder overwrites it,
     * and their buttons close the dialog through this field, so the buttons act on whichever of
     * those dialogs was created last. onBackPressed also dismisses it if it is showing.
     */
    public AlertDialog permissionDialog;
    public NeumorphCardView cardPhotos, cardHelp, cardVideos, cardAppLock, cardContacts, cardSecureNotes,
            cardBreakInAlert, cardBrowser, cardSocialMedia, cardWallet, cardAudio, cardTrash, cardHideApp,
            cardSecurity, cardFaceDown, cardUninstall, cardPrivacyPolicy;
    public ActionBarDrawerToggle drawerToggle;
    public Toast toast;
    /**
     * Decides what the social-media card does. "REWARD_INTERSTITIAL" goes to the
     * rewarded-interstitial countdown. "REWARD", any other value, null and the empty string all
     * open the premium dialog.
     */
    public String adType;
    /**
     * Countdown that leads to the rewarded interstitial. Any running one is cancelled before a new
     * one is created, so only one is pending at a time.
     */
    public CountDownTimer rewardTimer;
    /**
     * Double-press-to-exit flag. Every back press sets it, and a runnable posted by that same
     * press clears it 1000 ms later.
     */
    public boolean backPressedOnce = false;
    /**
     * Shared by the disclosure, backup-restore, info and storage-permission dialogs. Listeners
     * dismiss through this field, so they close whichever of these dialogs was assigned last.
     */
    public AlertDialog dialog;
    /**
     * These two containers are shown or hidden together by loadNativeAds. They must be looked up
     * before it first runs, which onCreate does.
     */
    public FrameLayout squareAdContainer;
    public NativeAdLayout nativeAdContainer;
    /**
     * The placeholder, AdMob frame, Facebook layout and square banner slots for the two large ad
     * areas. loadNativeAds looks them up again on every call while online.
     */
    public TextView placeholderText, placeholderText2;
    public FrameLayout admobFrame, admobFrame2;
    public NativeAdLayout fbNativeAdLayout, fbNativeAdLayout2;
    public LinearLayout squareBanner, squareBanner2;
    /**
     * Set by the load callback in loadAdmobInterstitial on success and cleared on failure.
     * showInterstitialAd treats null as "not loaded".
     */
    public InterstitialAd adMobInterstitial;

    public boolean adFlag = false;

    // 🔹 Show Interstitial Ad (AdMob)
    public static void showInterstitialAd(MainActivity activity) {
        // If an ad is loaded it is shown. Otherwise a new load starts for the unit id stored under
        // "interstitial", and the user goes straight to openAuthAndFinish without waiting, so the
        // new ad can only serve a later call.
        InterstitialAd ad = activity.adMobInterstitial;
        if (ad != null) {
            ad.show(activity);
        } else {
            Log.e(logTag, "Ad did not load");
            activity.loadAdmobInterstitial(App.getPreference("interstitial"));
            activity.openAuthAndFinish();
        }
    }

    // 🔹 Load Rewarded Ad (AdMob)
    public static void loadRewardedAd(MainActivity activity, String rewardId) {
        // A null id does nothing. The request carries an empty AdMob extras bundle, and the load
        // result goes to MainRewardLoadCallback.
        if (rewardId != null) {
            Log.e("TAGREWARD==>>11", AdUtils.startLog("==>>>").append(rewardedAd).toString());
            Bundle extras = new Bundle();
            RewardedAd.load(
                    activity,
                    rewardId,
                    new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build(),
                    new MainRewardLoadCallback(activity)
            );
        }
    }

    /**
     * Skips the load while a rewarded interstitial is already held, so repeated calls do not stack
     * requests. The result is handled by MainRewardInterstitialLoadCallback.
     */
    public static void loadRewardedInterstitialAd(MainActivity activity, String rewardId) {
        if (activity.rewardedInterstitialAd == null) {
            RewardedInterstitialAd.load(
                    activity, // context
                    rewardId, // placementID
                    AdUtils.buildAdRequest(),
                    new MainRewardInterstitialLoadCallback(activity)
            );
        }

    }

    /**
     * The Android 11+ path called from onCreate. It collects only the missing permissions among
     * CAMERA and RECORD_AUDIO, requests them with code 2 and returns false, or returns true when
     * nothing is missing. Example: camera granted and microphone denied gives a request for
     * [RECORD_AUDIO] and a result of false. The answer arrives in onRequestPermissionsResult case
     * 2.
     */
    public final boolean checkCameraAndMicPermissions() {
        int cameraP = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int audioP = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);

        List<String> listPermissionsNeeded = new ArrayList<>();


        if (cameraP != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (audioP != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECORD_AUDIO);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            Log.d("TAG121==>>", "onActivityResult: here is a problem3");
            ActivityCompat.requestPermissions(
                    this,
                    listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    2    // Request Code
            );
            return false;
        }
        return true;
    }

    /**
     * The pre-Android 11 variant, which also needs WRITE_EXTERNAL_STORAGE. Missing permissions are
     * listed in the order write, camera, audio and requested with code 1, which
     * onRequestPermissionsResult case 1 handles. The method returns false while a request is
     * pending and true when all three are already granted.
     */
    public final boolean checkStorageAndMicPermissions() {
        int cameraP = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int writeP = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int audioP = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (writeP != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (cameraP != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (audioP != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECORD_AUDIO);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(
                    this,
                    listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    1    // Request Code
            );
            return false;
        }
        return true;
    }


    /**
     * Offers to restore the vault database from a copy on external storage, at most until a
     * restore has succeeded. It falls back to the info dialog when a restore was already done or
     * when anything throws.
     */
    public final void checkDatabaseBackup() {
        try {
            // The helper is acquired only once. Later calls reuse the static instance until
            // something releases it.
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            // Opening the database here makes sure the app's own database file exists, which
            // RestoreBackupTask requires before it copies the backup over it.
            databaseHelper.getReadableDatabase();
            String path = Environment.getExternalStorageDirectory() + File.separator + ".hidesecurefolder/hidesecurefolder.db";
            Log.e(logTag, "dbBackupAlert: " + path);
            File file = new File(path);
            //if database is already restored no need ask  again for restore backup
            if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_is_restored", false)) {
                // If no restore has been done and no backup file exists, neither the restore
                // dialog nor the info dialog is shown in this run.
                if (file.exists()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    LayoutInflater inflater = getLayoutInflater();
                    View customLayout = inflater.inflate(R.layout.alert_dialog_main, null);
                    builder.setView(customLayout);
                    TextView textTitle = (TextView) customLayout.findViewById(R.id.text_title);
                    TextView textOK = (TextView) customLayout.findViewById(R.id.text_ok);
                    TextView textClose = (TextView) customLayout.findViewById(R.id.text_close);
                    TextView textData = (TextView) customLayout.findViewById(R.id.text_data);
                    NeumorphCardView button1 = (NeumorphCardView) customLayout.findViewById(R.id.btn_no);
                    LinearLayout most_important = (LinearLayout) customLayout.findViewById(R.id.linear_data);

                    // The extra block and the "no" card are hidden, and the dialog cannot be
                    // cancelled, so OK is the only way out and it always starts the restore.
                    most_important.setVisibility(View.GONE);
                    textTitle.setText(getResources().getString(R.string.restore_backup_title));
                    textData.setText(Html.fromHtml(getResources().getString(R.string.restore_backup_msg)));
                    button1.setVisibility(View.GONE);
                    textOK.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The restore runs on a background thread, while the dialog is
                            // dismissed and the info dialog opens at once, without waiting for the
                            // copy to finish.
                            new RestoreBackupTask().execute();
                            dialog.dismiss();
                            showInfoDialog();
                        }

                    });

                    // Stored in the shared dialog field, which the OK listener above uses to
                    // dismiss it.
                    dialog = builder.create();
                    dialog.setCancelable(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialog.getWindow().setGravity(Gravity.CENTER);
                    dialog.show();
                }
            } else {
                showInfoDialog();
            }

        } catch (Exception ex) {
            // Any failure, such as the helper or storage access throwing, skips the restore offer
            // and falls back to the info dialog.
            ex.printStackTrace();
            showInfoDialog();
        }
    }

    /**
     * Non-cancelable prompt used by the browser and social-media cards when there is no
     * connectivity. OK opens the main system settings screen, and "NOT NOW" only closes the
     * prompt.
     */
    public void showInternetWarning() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View customLayout = inflater.inflate(R.layout.alert_dialog_main, null);
        builder.setView(customLayout);
        TextView textTitle = (TextView) customLayout.findViewById(R.id.text_title);
        TextView textOK = (TextView) customLayout.findViewById(R.id.text_ok);
        TextView textClose = (TextView) customLayout.findViewById(R.id.text_close);
        TextView textData = (TextView) customLayout.findViewById(R.id.text_data);

        textTitle.setText(getResources().getString(R.string.internet_Warning_msg));

        textData.setText(getResources().getString(R.string.internet_enable_msg));
        textOK.setText(getResources().getString(R.string.enable_internet));

        textClose.setText("NOT NOW");
        textOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The prompt is closed before leaving, so it is not still on screen when the user
                // comes back from settings.
                permissionDialog.cancel();
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                // NO_USER_ACTION keeps this launch from being reported through onUserLeaveHint.
                // Nearly every launch from this screen adds the same flag. NEW_TASK starts
                // settings in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("no_user_leave_hint", true);
                MainActivity.this.startActivity(intent);
            }

        });
        textClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                permissionDialog.cancel();
            }

        });

        permissionDialog = builder.create();
        permissionDialog.setCancelable(false);
        AdUtils.setWindowColor(android.graphics.Color.TRANSPARENT, permissionDialog.getWindow());
        permissionDialog.getWindow().setGravity(Gravity.CENTER);

        permissionDialog.show();

    }

    /**
     * Runs from onCreate and again from every onResume, so each resume triggers new remote-config
     * fetches. When online, it shows both large ad areas, re-finds their slots and attaches four
     * separate completion listeners, one each for the home banner, interstitial config, rewarded
     * social config and native ads. When offline, it hides all four ad containers.
     */
    public final void loadNativeAds() {
        if (NetworkUtils.hasInternetAccess(this)) {
            findViewById(R.id.linear_large_ads).setVisibility(View.VISIBLE);
            findViewById(R.id.linear_large_ads2).setVisibility(View.VISIBLE);
            placeholderText = findViewById(R.id.tvNativePlaceholder);
            admobFrame = findViewById(R.id.frameNativeAdmob);
            fbNativeAdLayout = findViewById(R.id.nativeAdLayoutFB);
            squareBanner = findViewById(R.id.llSquareBanner);

            placeholderText2 = findViewById(R.id.tvNativePlaceholder2);
            admobFrame2 = findViewById(R.id.frameNativeAdmob2);
            fbNativeAdLayout2 = findViewById(R.id.nativeAdLayoutFB2);
            squareBanner2 = findViewById(R.id.llSquareBanner2);

            // Passing the activity as the first argument scopes each listener to this activity's
            // lifecycle, so a fetch that completes after the activity stops does not call back
            // into it.
            App.remoteConfig.fetchAndActivate().addOnCompleteListener(MainActivity.this, new HomeBannerAdLoader(this));
            App.remoteConfig.fetchAndActivate().addOnCompleteListener(this, new InterstitialConfigListener(this));
            App.remoteConfig.fetchAndActivate().addOnCompleteListener(this, new MainRewardSocialListener(this));

            squareAdContainer.setVisibility(View.VISIBLE);
            nativeAdContainer.setVisibility(View.VISIBLE);
            App.remoteConfig.fetchAndActivate().addOnCompleteListener(this, new MainNativeAdListener(this));

        } else {

            findViewById(R.id.linear_large_ads).setVisibility(View.GONE);
            findViewById(R.id.linear_large_ads2).setVisibility(View.GONE);
            squareAdContainer.setVisibility(View.GONE);
            nativeAdContainer.setVisibility(View.GONE);

        }
    }


    /**
     * Below Android M the loop never checks anything and the method returns true. Otherwise it
     * returns false at the first permission that is not granted, and true when none are missing or
     * no names are given.
     */
    public boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns false when the service is missing, when there is no active network, or when that
     * network is not both connected and available. The browser card relies on this alone, while
     * the social-media card also requires NetworkUtils.hasInternetAccess.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (resultCode != RESULT_OK) {
                String result = "" + resultCode;
                Log.e("Update Result code: ", result);
            }
        }
        if (requestCode == 202 && resultCode == RESULT_OK) {
            // Reads the "result" extra only when the result is OK, and assumes data is non-null in
            // that case.
            Log.e("TAG","onActivityResult:==>>>ooo "+data.getStringExtra("result"));

        }
        if (requestCode == 2) {
            Log.d(logTag, "onActivityResult: is called");
            // On Android 11 and later, write storage is not required. Example: on Android 12 with
            // camera and microphone granted, this shows the success toast even though
            // WRITE_EXTERNAL_STORAGE was never granted.
            if (hasPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                    && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                Toast.makeText(this, "All permissions granted!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Permissions not granted.", Toast.LENGTH_LONG).show();
                // A denial reopens the storage dialog. Its OK returns here with code 2 again,
                // which repeats until the permissions are granted or the user closes the app from
                // the dialog.
                showStoragePermissionDialog();
            }
        }
        if (requestCode == 55) {
            Log.d(logTag, "onActivityResult: is called");
            if (hasPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                Toast.makeText(this, "All permissions granted!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Permissions not granted.", Toast.LENGTH_LONG).show();
                showLocationPermissionDialog();
            }
        }
        if (requestCode == 56) {
            Log.d(logTag, "onActivityResult: is called");
            if (hasPermissions(Manifest.permission.GET_ACCOUNTS)) {
                Toast.makeText(this, "All permissions granted!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Permissions not granted.", Toast.LENGTH_LONG).show();
                showAccountsPermissionDialog();
            }
        }
        if (requestCode == 1001) {
            // isExternalStorageManager exists only on Android 11 and later. On older versions,
            // code 1001 leads to no action here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    Toast.makeText(this, "All permissions granted!", Toast.LENGTH_SHORT).show();

                } else {
                    Log.d("TAG121==>>", "onActivityResult: here is a problem");
                    Toast.makeText(this, "Permissions not granted.", Toast.LENGTH_LONG).show();
                    showStoragePermissionDialog();
                }
            }

        }

    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed and the method returns, so that press neither shows the exit
        // toast nor counts toward the double press.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            return;
        }
        if (permissionDialog != null && permissionDialog.isShowing())
            permissionDialog.dismiss();
        // This is a second press within the reset window. The app is marked as not in the
        // foreground and MainAdRunnable is run after 1000 ms.
        if (backPressedOnce) {
            NetworkUtils.appInForeground = false;
            new Handler().postDelayed(new MainAdRunnable(this), 1000);
        }


        // The flag is set on every press. The toast appears only while the app is in the
        // foreground and not finishing, so after a second press, which clears appInForeground, no
        // toast is shown.
        backPressedOnce = true;
        if (NetworkUtils.appInForeground && !isFinishing()) {
            toast = Toast.makeText(this, "Press again to Exit", Toast.LENGTH_SHORT);
            toast.show();

        }

        // Each press posts its own reset. Example: presses at 0 ms and 600 ms both fall inside the
        // first press's window, so the second press triggers the exit path, and the flag is
        // cleared again at 1000 ms and 1600 ms.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, (1000));
    }

    @Override
    public void onClick(View view) {

        // Dispatches on the clicked card's id. Ids that match no case do nothing. Most branches
        // start a feature activity with NO_USER_ACTION so the switch is not reported as the user
        // leaving.
        switch (view.getId()) {

            case R.id.layout_photos:
                Intent intent = new Intent(MainActivity.this, PhotoVideoActivity.class);
                // Photos and videos open the same activity, and this extra tells it which kind of
                // media to show: false for photos, true for videos.
                intent.putExtra("isMovieTypeMedia", false);
                intent.addFlags(
                        Intent.FLAG_ACTIVITY_NO_USER_ACTION
                );
                startActivity(intent);
                break;

            case R.id.layout_videos:
                Intent intent1 = new Intent(MainActivity.this, PhotoVideoActivity.class);
                intent1.putExtra("isMovieTypeMedia", true);
                intent1.addFlags(
                        Intent.FLAG_ACTIVITY_NO_USER_ACTION
                );
                startActivity(intent1);
                break;

            case R.id.layout_privacypolicy:
                Intent intent2 = new Intent(MainActivity.this, PrivacyPolicyActivity.class);
                intent2.addFlags(
                        Intent.FLAG_ACTIVITY_NO_USER_ACTION
                );
                startActivity(intent2);
                break;

            case R.id.layout_applock:
                AppPrefs appPrefs = new AppPrefs(this);
                // With no password stored, the lock-creation flow opens with ACTION_CREATE.
                // Otherwise the overlay checks below decide which screen to open.
                if (appPrefs.isCurrentPasswordEmpty()) {
                    Log.e("TAGAPPLOCK==>>>>", "onClick: ");
                    intent = new Intent(this, ApplicationLockActivity.class);
                    intent.putExtra("ACTION", "ACTION_CREATE");
                    intent.addFlags(
                            Intent.FLAG_ACTIVITY_NO_USER_ACTION
                    );
                    startActivity(intent);

                } else {
                    // Without overlay permission, the default app-lock screen opens. With overlay
                    // permission and the app-ops check passing, the app list opens. If overlay is
                    // granted but the app-ops check fails, no screen opens.
                    if (!hasOverlayPermission(this)) {
                        Log.e("TAGAPPLOCK==>>>>", "onClick:22 ");
                        intent = new Intent(this, DefaultAppLockActivity.class);
                        intent.addFlags(
                                Intent.FLAG_ACTIVITY_NO_USER_ACTION
                        );
                        startActivity(intent);


                    } else if (hasAppOpsOverlayPermission(this)) {
                        Log.e("TAGAPPLOCK==>>>>", "onClick:33 ");
                        intent = new Intent(this, ApplicationListActivity.class);
                        intent.addFlags(
                                Intent.FLAG_ACTIVITY_NO_USER_ACTION
                        );

                        startActivity(intent);

                    }

                }
                break;

            case R.id.layout_contacts:
                Intent intent3 = new Intent(MainActivity.this, ContactListActivity.class);
                intent3.addFlags(
                        Intent.FLAG_ACTIVITY_NO_USER_ACTION
                );
                startActivity(intent3);
                break;

            case R.id.layout_secure_notes:
                Intent intent4 = new Intent(MainActivity.this, SecureNotesActivity.class);
                intent4.addFlags(
                        Intent.FLAG_ACTIVITY_NO_USER_ACTION
                );
                startActivity(intent4);
                break;

            case R.id.layout_help:
                Intent intent5 = new Intent(MainActivity.this, FAQActivity.class);
                // setFlags replaces the flags instead of adding to them. Because this intent is
                // new and has no flags yet, the result is the same as addFlags.
                intent5.setFlags(
                        Intent.FLAG_ACTIVITY_NO_USER_ACTION
                );
                startActivity(intent5);
                break;

            case R.id.layout_browser:
                // The browser needs only network connectivity. Without it, the internet warning
                // opens instead.
                if (!isNetworkAvailable()) {
                    showInternetWarning();
                } else {
                    Intent intent9 = new Intent(MainActivity.this, BrowserActivity.class);
                    intent9.addFlags(
                            Intent.FLAG_ACTIVITY_NO_USER_ACTION
                    );
                    startActivity(intent9);
                }
                break;

            case R.id.layout_social_media:
                // Both the connectivity check and the internet-access check must pass, otherwise
                // the internet warning opens. After that, adType chooses between the premium
                // dialog and the rewarded-interstitial countdown.
                if (isNetworkAvailable()) {
                    if (NetworkUtils.hasInternetAccess(getApplicationContext())) {
                        if (adType != null && !adType.equals("")) {
                            AdUtils.logAdType(AdUtils.startLog("====adtype==="), adType, 7, "App.this");
                            if (adType.equals("REWARD")) {
                                showPremiumDialog();
                            } else if (adType.equals("REWARD_INTERSTITIAL")) {
                                if (rewardedInterstitialAd != null) {
                                    // Cancelling the previous timer first means a fast double tap
                                    // leaves only one countdown pending.
                                    if (rewardTimer != null) {
                                        rewardTimer.cancel();
                                    }
                                    rewardTimer = new MainRewardCountDownTimer(this, 0, 50);
                                    rewardTimer.start();
                                } else {
                                    // In the "REWARD_INTERSTITIAL" mode there is no fallback to
                                    // the premium dialog. Without a loaded ad, the user sees only
                                    // this toast.
                                    Toast.makeText(this, "Video Ads are not available", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                showPremiumDialog();
                            }
                        } else {
                            Log.println(Log.ASSERT, "App.this", "====adType NULL=====");
                            showPremiumDialog();
                        }
                    } else {
                        showInternetWarning();
                    }
                } else {
                    showInternetWarning();
                }

                break;

            case R.id.layout_wallet:
                Intent intent10 = new Intent(MainActivity.this, WalletCategoryActivity.class);
                intent10.addFlags(
                        Intent.FLAG_ACTIVITY_NO_USER_ACTION
                );
                startActivity(intent10);
                break;

            case R.id.layout_audio:
                Intent intent11 = new Intent(MainActivity.this, MusicActivity.class);
                // The music screen is opened with "datatrash" set to false, which separates this
                // entry from any trash-view entry into the same activity.
                intent11.putExtra("datatrash", false);
                intent11.addFlags(
                        Intent.FLAG_ACTIVITY_NO_USER_ACTION
                );
                startActivity(intent11);
                break;

            case R.id.layout_trash:
                Intent intent12 = new Intent(MainActivity.this, TrashActivity.class);
                intent12.addFlags(
                        Intent.FLAG_ACTIVITY_NO_USER_ACTION
                );
                startActivity(intent12);
                break;

            case R.id.layout_facedown:
                Intent intent13 = new Intent(MainActivity.this, FaceDownLockActivity.class);
                intent13.addFlags(
                        Intent.FLAG_ACTIVITY_NO_USER_ACTION
                );
                startActivity(intent13);
                break;

            case R.id.layout_hideapp:
                Intent intent7 = new Intent(MainActivity.this, SettingNextActivity.class);
                // The hide-app and security cards open the same settings screen and differ only by
                // this "category" extra: 3 for hide-app, 1 for security.
                intent7.putExtra("category", 3);
                intent7.addFlags(
                        Intent.FLAG_ACTIVITY_NO_USER_ACTION
                );
                startActivity(intent7);
                break;

            case R.id.layout_security:
                // Reuses the intent7 variable declared in the hide-app case, since switch cases
                // share one scope.
                intent7 = new Intent(MainActivity.this, SettingNextActivity.class);
                intent7.putExtra("category", 1);
                intent7.addFlags(
                        Intent.FLAG_ACTIVITY_NO_USER_ACTION
                );
                startActivity(intent7);
                break;


            case R.id.layout_uninstall:
                Intent intent14 = new Intent(MainActivity.this, UninstallProtectionActivity.class);
                intent14.addFlags(
                        Intent.FLAG_ACTIVITY_NO_USER_ACTION
                );
                startActivity(intent14);
                break;


            case R.id.layout_break_in_alert:
                Intent intentb = new Intent(MainActivity.this, IntruderActivity.class);
                intentb.addFlags(
                        Intent.FLAG_ACTIVITY_NO_USER_ACTION
                );
                startActivity(intentb);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters here. The ad containers must be found before loadNativeAds, the
        // startup dialogs come next, and the cards and drawer are wired after that. Permissions,
        // the review prompt, the service and the home-key receiver follow last.
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_main);
        ProgressDialog pd = new ProgressDialog(this);
        // Marked as foreground before any ads load or back-press toasts run. onPause and onResume
        // keep this flag up to date afterwards.
        NetworkUtils.appInForeground = true;
        // Both ad SDKs are initialized before the first ad load. The completion callback is empty,
        // so loading does not wait for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AudienceNetworkAds.initialize(this);

        // Looked up before loadNativeAds, which changes the visibility of both containers.
        squareAdContainer = findViewById(R.id.card_square_admob_native5);
        nativeAdContainer = findViewById(R.id.native_ad_container5);
        loadNativeAds();

        NetworkUtils.adsInitialized = false;
        NetworkUtils.adsInitialized = true;

        // First-launch disclosure. The flag is committed synchronously before the dialog shows, so
        // the dialog appears at most once even if the process dies while it is open. On that
        // launch, checkDatabaseBackup is not called from here.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                "pref_key_disclosure", false)) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(
                    "pref_key_disclosure", true).commit();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            View customLayout = inflater.inflate(R.layout.alert_dialog_main, null);
            builder.setView(customLayout);


            TextView textTitle = (TextView) customLayout.findViewById(R.id.text_title);
            TextView textOK = (TextView) customLayout.findViewById(R.id.text_ok);
            TextView textClose = (TextView) customLayout.findViewById(R.id.text_close);
            TextView textData = (TextView) customLayout.findViewById(R.id.text_data);
            LinearLayout most_important = (LinearLayout) customLayout.findViewById(R.id.linear_data);
            NeumorphCardView button2 = (NeumorphCardView) customLayout.findViewById(R.id.btn_no);

            textTitle.setText(getResources().getString(R.string.device_administrator_permission_title));
            textData.setText(Html.fromHtml(getResources().getString(R.string.alert_for_permission_of_device_admin)));
            // Only the OK action is left visible and the dialog cannot be cancelled, so
            // MainDialogCloseListener is the only way to close it.
            most_important.setVisibility(View.GONE);
            button2.setVisibility(View.GONE);
            textOK.setOnClickListener(new MainDialogCloseListener(this));

            dialog = builder.create();
            dialog.setCancelable(false);
            AdUtils.setWindowColor(android.graphics.Color.TRANSPARENT, dialog.getWindow());
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.show();
        } else {
            checkDatabaseBackup();
        }

        // Launch counter for the rating dialog. It starts at 1 and the dialog shows when the
        // stored value is 7. Trace: launches 1 to 7 read 1 to 7, so the seventh launch shows the
        // dialog and saves 0. Launch 8 reads 0, and launch 15 reads 7 again, so after the first
        // cycle the dialog appears every 8 launches.
        SharedPreferences preferences = getSharedPreferences(getString(R.string.preference), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        int counter = preferences.getInt(getString(R.string.counter_app), 1);
        if (counter == 7) {
            final Dialog dialog = new Dialog(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.rateus_background);
            }
            dialog.setContentView(R.layout.rate_us);
            LinearLayout rate_us_dialog = dialog.findViewById(R.id.rate_us_dialog);
            final TextView okButton = dialog.findViewById(R.id.alert_btn_ok);
            final TextView rateText = dialog.findViewById(R.id.txt);
            final ImageView mOneStar = dialog.findViewById(R.id.oneStar);
            final ImageView mTwoStars = dialog.findViewById(R.id.twoStars);
            final ImageView mThreeStars = dialog.findViewById(R.id.threeStars);
            final ImageView mFourStars = dialog.findViewById(R.id.fourStars);
            final ImageView mFiveStars = dialog.findViewById(R.id.fiveStars);
            ImageView closeApp = dialog.findViewById(R.id.closeapp);

            rateText.setText("");

            // Each star gets its own listener holding all five star views and the text view, so a
            // tap can update every star together.
            mOneStar.setOnClickListener(new RateStarOneListener(this, rateText, mOneStar, mTwoStars, mThreeStars, mFourStars, mFiveStars));

            mTwoStars.setOnClickListener(new RateStarTwoListener(this, rateText, mOneStar, mTwoStars, mThreeStars, mFourStars, mFiveStars));

            mThreeStars.setOnClickListener(new RateStarThreeListener(this, rateText, mOneStar, mTwoStars, mThreeStars, mFourStars, mFiveStars));

            mFourStars.setOnClickListener(new RateStarFourListener(this, rateText, mOneStar, mTwoStars, mThreeStars, mFourStars, mFiveStars));

            mFiveStars.setOnClickListener(new RateStarFiveListener(this, rateText, mOneStar, mTwoStars, mThreeStars, mFourStars, mFiveStars));

            closeApp.setOnClickListener(new DialogDismissListener(this, dialog));

            okButton.setOnClickListener(new StoreRedirectListener(this, dialog));

            // The dialog is shown only if the activity is not already finishing.
            if (!isFinishing()) {
                dialog.show();
            }

        }
        if (counter < 7) {
            counter++;
        } else {
            counter = 0;
        }

        editor.putInt(getString(R.string.counter_app), counter);
        editor.commit();

        // All 17 cards are found here and below each one registers this activity as its click
        // listener. A card missing from the layout would fail at setOnClickListener.
        cardPhotos = (NeumorphCardView) findViewById(R.id.layout_photos);
        cardHelp = (NeumorphCardView) findViewById(R.id.layout_help);
        cardVideos = (NeumorphCardView) findViewById(R.id.layout_videos);
        cardAppLock = (NeumorphCardView) findViewById(R.id.layout_applock);
        cardContacts = (NeumorphCardView) findViewById(R.id.layout_contacts);
        cardSecureNotes = (NeumorphCardView) findViewById(R.id.layout_secure_notes);
        cardBreakInAlert = (NeumorphCardView) findViewById(R.id.layout_break_in_alert);
        cardBrowser = (NeumorphCardView) findViewById(R.id.layout_browser);
        cardSocialMedia = (NeumorphCardView) findViewById(R.id.layout_social_media);
        cardWallet = (NeumorphCardView) findViewById(R.id.layout_wallet);
        cardAudio = (NeumorphCardView) findViewById(R.id.layout_audio);
        cardTrash = (NeumorphCardView) findViewById(R.id.layout_trash);
        cardHideApp = (NeumorphCardView) findViewById(R.id.layout_hideapp);
        cardSecurity = (NeumorphCardView) findViewById(R.id.layout_security);
        cardFaceDown = (NeumorphCardView) findViewById(R.id.layout_facedown);
        cardUninstall = (NeumorphCardView) findViewById(R.id.layout_uninstall);
        cardPrivacyPolicy = (NeumorphCardView) findViewById(R.id.layout_privacypolicy);

        cardPhotos.setOnClickListener(this);
        cardHelp.setOnClickListener(this);
        cardVideos.setOnClickListener(this);
        cardAppLock.setOnClickListener(this);
        cardContacts.setOnClickListener(this);
        cardSecureNotes.setOnClickListener(this);
        cardBrowser.setOnClickListener(this);
        cardSocialMedia.setOnClickListener(this);
        cardWallet.setOnClickListener(this);
        cardAudio.setOnClickListener(this);
        cardTrash.setOnClickListener(this);
        cardBreakInAlert.setOnClickListener(this);
        cardHideApp.setOnClickListener(this);
        cardSecurity.setOnClickListener(this);
        cardFaceDown.setOnClickListener(this);
        cardUninstall.setOnClickListener(this);
        cardPrivacyPolicy.setOnClickListener(this);

        RecyclerView drawerRecycler = findViewById(R.id.left_drawer);
        drawerRecycler.setLayoutManager(new LinearLayoutManager(this));
        Toolbar toolbar = findViewById(R.id.custom_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The version name is null if the package lookup fails. AdUtils.formatVersion then builds
        // the label for the last drawer row.
        String pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.e(logTag, "addItems: " + pInfo);
        navItems.add(new NavDrawerItem(getString(R.string.share), R.drawable.ic_share));
        navItems.add(new NavDrawerItem(getString(R.string.rate), R.drawable.ic_rate_us));
        navItems.add(new NavDrawerItem(getString(R.string.more_apps), R.drawable.ic_more_apps));
        navItems.add(new NavDrawerItem(AdUtils.formatVersion("Version ", pInfo), R.drawable.ic_menu_version));

        drawerRecycler.setAdapter(new NavDrawerAdapter(navItems, this));

        getSupportActionBar().setTitle("");
        toolbar.setTitleTextColor(android.graphics.Color.WHITE);

        // Hide the default drawer indicator, use the custom menu icon, register the toggle and sync its state
        drawerToggle.setDrawerIndicatorEnabled(false);
        // Because the default indicator is disabled, the toolbar navigation click goes to
        // DrawerOpenListener instead of the toggle's own handling.
        drawerToggle.setToolbarNavigationClickListener(new DrawerOpenListener(this));
        drawerToggle.setHomeAsUpIndicator(R.drawable.ic_menu);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();


        // On Android 11 and later, the all-files access settings page for this package opens if
        // access is missing, and any launch error is only logged. The camera and microphone
        // request is made right afterwards regardless, so the two prompts can overlap. Older
        // versions request storage, camera and microphone together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    Uri uri = Uri.parse("package:" + getPackageName());
                    intent.setData(uri);
                    startActivity(intent);
                } catch (Exception ex) {
                    Log.e("TAG", ex.getMessage());

                }
            }
            checkCameraAndMicPermissions();

        } else {
            checkStorageAndMicPermissions();

        }


        ReviewManagerFactory.create(this);

        // The count defaults to 0 and is incremented and saved on every launch. It equals 1 only
        // on the first launch, which is the only time the review request is scheduled, 60000 ms
        // (one minute) later.
        int inAppReviewCount = getSharedPreferences("pref_file_default",
                Context.MODE_PRIVATE).getInt("inAppReviewCount", 0);
        inAppReviewCount++;
        if (inAppReviewCount == 1) {
            new Handler().postDelayed(new RequestReviewRunnable(this), 60000L);
        }
        SharedPreferences.Editor editor1 = getSharedPreferences("pref_file_default",
                Context.MODE_PRIVATE).edit();
        editor1.putInt("inAppReviewCount", inAppReviewCount);
        editor1.apply();

        String pInfo1 = null;
        try {
            pInfo1 = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.e(logTag, AdUtils.startLog("onCreate: ")
                .append(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_key_disclosure", false)).toString());
        AppPrefs appPrefs = new AppPrefs(this);
        // The lock-monitoring service is started only once a password exists and its running flag
        // is false, so launches do not start it again while it runs.
        if (!appPrefs.isCurrentPasswordEmpty())
            if (!AppListService.isRunning) {
                startService(new Intent(this, AppListService.class));
            }

        // The listener and receiver are assigned before registering, and the receiver is
        // registered on the watcher's own context with its filter. onDestroy unregisters it on
        // that same context.
        networkReceiverManager = new HomeKeyWatcher(this);
        networkReceiverManager.listener = new HomeKeyListener() { public void onHomePressed() {} public void onRecentAppsPressed() {} };
        networkReceiverManager.receiver = networkReceiverManager.new HomeKeyReceiver();
        if (networkReceiverManager.receiver != null) {
            networkReceiverManager.context.registerReceiver(networkReceiverManager.receiver, networkReceiverManager.filter);
        }
    }

    @Override
    public void onDestroy() {
        Log.d("MAINACT===", "onDestroy: ");
        // Every destroy of this screen starts a backup through SafeFolderBackupService.
        SafeFolderBackupService.startBackup(MainActivity.this);
        NetworkUtils.appInForeground = false;
        // The helper is released and cleared so the next onCreate can acquire it again in
        // checkDatabaseBackup.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        NetworkUtils.appInForeground = false;
        if (networkReceiverManager.receiver != null) {
            networkReceiverManager.context.unregisterReceiver(networkReceiverManager.receiver);
        }
        // A pending "Press again to Exit" toast is cancelled so it does not outlive the screen.
        if(toast!=null)
            toast.cancel();
        // The Facebook ad is destroyed and its reference cleared so no loaded or loading ad
        // outlives the activity.
        if (fbInterstitial != null) {
            fbInterstitial.destroy();
            fbInterstitial = null;
        }
        super.onDestroy();
        NetworkUtils.appInForeground = false;

    }

    @Override
    public void onPause() {
        Log.d("MAINACT===", "onPause: ");

        // Marking the app as not in the foreground stops the back-press toast from showing.
        // Cancelling the toast keeps it from lingering over other screens.
        NetworkUtils.appInForeground = false;
        if(toast!=null)
            toast.cancel();
        super.onPause();
        NetworkUtils.appInForeground = false;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Log.d(logTag, "Permission callback called-------");
        // Each expected permission is seeded with 0, which equals PERMISSION_GRANTED, and then
        // overwritten with the actual results. A permission missing from the result arrays
        // therefore counts as granted. Example: a case 1 request for only [RECORD_AUDIO] that is
        // denied fails only because RECORD_AUDIO becomes -1, while camera and write stay at 0.
        Map<String, Integer> perms = new HashMap<>();
        switch (requestCode) {
            case 1:
                perms.put(Manifest.permission.CAMERA, 0);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0);
                perms.put(Manifest.permission.RECORD_AUDIO, 0);
                Log.d(logTag, "checkAndRequestPermissions: perms executed");
                // Empty grantResults, as happens when the request is interrupted, leaves every
                // case without any further action.
                if (grantResults.length > 0) {
                    // Fill with actual results from user
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Check for all permissions

                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        Log.d(logTag, "sms & location services permission granted");

                        Log.d(logTag, "checkAndRequestPermissions: granted");


                    } else {
                        Log.d(logTag, "Some permissions are not granted ask again ");
                        // ask again while a rationale can still be shown
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                            Log.d(logTag, "checkAndRequestPermissions: show again");
                            // The permissions are requested again through the same method, which
                            // asks only for those still missing and returns to case 1.
                            checkStorageAndMicPermissions();
                        } else {
                            Toast.makeText(this, "Go to settings and enable permissions to proceed further.", Toast.LENGTH_LONG).show();

                            // means permission was refused and don't ask again was clicked.

                            showStoragePermissionDialog();
                        }
                    }
                }

                break;
            case 2:
                // Case 2 is the Android 11+ request from checkCameraAndMicPermissions. A denial
                // with a rationale re-requests; otherwise the storage dialog opens, and its
                // settings screen returns through onActivityResult code 2.
                perms.put(Manifest.permission.CAMERA, 0);
                perms.put(Manifest.permission.RECORD_AUDIO, 0);
                Log.d(logTag, "checkAndRequestPermissions: perms executed");
                if (grantResults.length > 0) {
                    // Fill with actual results from user
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Check for both permissions
                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        Log.d(logTag, "sms & location services permission granted");

                        Log.d(logTag, "checkAndRequestPermissions: granted");


                    } else {
                        Log.d(logTag, "Some permissions are not granted ask again ");
                        // ask again while a rationale can still be shown
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                            Log.d(logTag, "checkAndRequestPermissions: show again");
                            checkCameraAndMicPermissions();
                        } else {
                            Toast.makeText(this, "Go to settings and enable permissions to proceed further.", Toast.LENGTH_LONG).show();

                            // means permission was refused and don't ask again was clicked.
                            showStoragePermissionDialog();
                        }
                    }
                }

                break;
            case 3:
                // The accounts permission is retried with the same code 3 while a rationale can be
                // shown. Otherwise the accounts dialog sends the user to app-details settings,
                // which returns through onActivityResult code 56.
                perms.put(Manifest.permission.GET_ACCOUNTS, 0);
                if (grantResults.length > 0) {
                    // Fill with actual results from user
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    if (perms.get(Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
                        Log.d(logTag, "Some permissions are not granted ask again ");
                        // ask again while a rationale can still be shown
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.GET_ACCOUNTS)) {
                            Log.d(logTag, "checkAndRequestPermissions: show again");

                            int accountsP = ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS);

                            List<String> listPermissionsNeeded = new ArrayList<>();

                            if (accountsP != PackageManager.PERMISSION_GRANTED) {
                                listPermissionsNeeded.add(Manifest.permission.GET_ACCOUNTS);
                                Log.d(logTag, "checkAndRequestPermissions: list added");
                            }
                            if (!listPermissionsNeeded.isEmpty()) {
                                ActivityCompat.requestPermissions(
                                        this,
                                        listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                                        3    // Request Code
                                );
                            }
                        } else {
                            Toast.makeText(this, "Go to settings and enable permissions to proceed further.", Toast.LENGTH_LONG).show();

                            // means permission was refused and don't ask again was clicked.
                            showAccountsPermissionDialog();
                        }
                    }
                }

                break;

            case 1001:
                // In this callback, 1001 means the location request. Both location permissions are
                // re-requested with code 1001 while a rationale is possible. Otherwise the
                // location dialog opens, and its settings screen returns through onActivityResult
                // code 55.
                perms.put(Manifest.permission.ACCESS_COARSE_LOCATION, 0);
                perms.put(Manifest.permission.ACCESS_FINE_LOCATION, 0);
                Log.d(logTag, "checkAndRequestPermissions: perms executed");
                if (grantResults.length > 0) {
                    // Fill with actual results from user
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Check for both permissions

                    if (perms.get(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                        Log.d(logTag, "sms & location services permission granted");
                        Log.d(logTag, "checkAndRequestPermissions: granted");


                    } else {
                        Log.d(logTag, "Some permissions are not granted ask again ");
                        // ask again while a rationale can still be shown
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            Log.d(logTag, "checkAndRequestPermissions: show again");

                            int locationP = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
                            int loacationF = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);


                            List<String> listPermissionsNeeded = new ArrayList<>();

                            if (locationP != PackageManager.PERMISSION_GRANTED) {
                                listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                            }
                            if (loacationF != PackageManager.PERMISSION_GRANTED) {
                                listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
                            }
                            if (!listPermissionsNeeded.isEmpty()) {
                                ActivityCompat.requestPermissions(
                                        this,
                                        listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                                        1001    // Request Code
                                );
                            }
                        } else {
                            Toast.makeText(this, "Go to settings and enable permissions to proceed further.", Toast.LENGTH_LONG).show();

                            // means permission was refused and don't ask again was clicked.
                            showLocationPermissionDialog();
                        }
                    }
                }
                break;

            default:
                break;
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Foreground is set again before reloading ads. Every resume, including a return from a
        // feature activity, repeats the remote-config fetches and ad slot setup.
        NetworkUtils.appInForeground = true;
        loadNativeAds();
        Log.d("MAINACT===", "onResume: ");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("MAINACT===", "onStart: ");
    }

    // method to load AdMob interstitial ad
    public void loadAdmobInterstitial(final String interstitial) {
        // A null unit id does nothing. On success the ad is stored and given its full-screen
        // callback. On failure the field is cleared, so showInterstitialAd loads again and moves
        // on to openAuthAndFinish.
        if (interstitial != null) {
            InterstitialAd.load(
                    this,
                    interstitial,
                    AdUtils.buildAdRequest(),
                    new InterstitialLoadCallback(interstitial) {

                        public void onAdLoaded(InterstitialAd interstitial) {
                            adMobInterstitial = interstitial;
                            Log.e(logTag, "onAdLoaded");
                            // Here this refers to the anonymous load callback, whose activity and
                            // adUnitId fields give InterstitialAdCallback what it needs.
                            interstitial.setFullScreenContentCallback(new InterstitialAdCallback(this));
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.i(logTag, loadAdError.getMessage());
                            adMobInterstitial = null;
                        }


                    });
        }
    }

    // method to load Facebook interstitial ad
    public void loadFacebookInterstitial(Context context, String placementId) {
        // The previous ad is destroyed first. The new one is stored before loading so onDestroy
        // can destroy it even while its load is still pending.
        if (fbInterstitial != null) {
            fbInterstitial.destroy();
        }
        com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(context, placementId);
        fbInterstitial = interstitialAd;

        // Set listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {


            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(logTag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(logTag, "Interstitial ad dismissed.");
                // After the user dismisses the ad, the next one is preloaded with the same context
                // and placement, and then the user goes on to openAuthAndFinish. A load error is
                // only logged and leads to no navigation.
                loadFacebookInterstitial(context, placementId);
                openAuthAndFinish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                AdUtils.logAdError(adError, AdUtils.startLog("Interstitial ad failed to load: "), logTag);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(logTag, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e(logTag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e(logTag, "Interstitial ad impression logged!");
            }
        };

        // The listener is attached through the load config, so it receives this load's events and
        // those of the ad shown from it.
        com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig loadConfig = interstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener).build();
        interstitialAd.loadAd(loadConfig);
    }

    public final void openAuthAndFinish() {
        // The progress indicator is dismissed before the fingerprint screen opens, and this
        // activity is then finished so back does not return to it.
        App.dismissProgress();
        Intent i = new Intent(this, AuthByFingerPrint.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(i);
        finish();
    }

    /**
     * Dialog offering a rewarded video. Cancel only closes it. Watch reads the "reward_social"
     * unit id, shows rewardedAd with MainRewardAdCallback and MainRewardEarnedListener if one is
     * loaded, or otherwise shows a toast.
     */
    public final void showPremiumDialog() {
        final Dialog premiumDialog = new Dialog(this);
        premiumDialog.setCanceledOnTouchOutside(false);
        premiumDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        premiumDialog.setContentView(R.layout.premium_template_layout);

        TextView text_premium = (TextView) premiumDialog.findViewById(R.id.text_premium);
        TextView header_premium = (TextView) premiumDialog.findViewById(R.id.header_premium);
        Button button = (Button) premiumDialog.findViewById(R.id.watchVideo);
        Button cancelButton = (Button) premiumDialog.findViewById(R.id.cancel);

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    premiumDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String rewardId = App.getPreference("reward_social");
                if (rewardedAd == null) {
                    Toast.makeText(MainActivity.this, "Video Ads are not available", Toast.LENGTH_SHORT).show();
                } else {
                    rewardedAd.setFullScreenContentCallback(new MainRewardAdCallback(MainActivity.this, rewardId));
                    rewardedAd.show(MainActivity.this, new MainRewardEarnedListener(MainActivity.this));
                }
                // The dialog is closed in both outcomes, whether or not an ad was shown. A
                // dismissal exception is only printed.
                try {
                    premiumDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The dialog is not shown when the activity is finishing, since a finishing activity
        // cannot host a new window.
        if (!isFinishing()) {
            premiumDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            premiumDialog.getWindow().setGravity(Gravity.CENTER);
            premiumDialog.show();
        }

    }

    public final void showInfoDialog() {
        // Shown only while the "pref_show_info" flag is unset. The close and "do not show" buttons
        // are handled by MainInfoOkListener and MainInfoCloseListener.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_show_info", false)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            View customLayout = inflater.inflate(R.layout.alert_dialog_main1, null);
            builder.setView(customLayout);


            TextView textTitle = (TextView) customLayout.findViewById(R.id.text_title);
            TextView textOK = (TextView) customLayout.findViewById(R.id.text_ok);
            TextView textClose = (TextView) customLayout.findViewById(R.id.text_close);
            TextView textData = (TextView) customLayout.findViewById(R.id.text_data);
            NeumorphCardView button1 = (NeumorphCardView) customLayout.findViewById(R.id.btn_no);

            textTitle.setText(getResources().getString(R.string.faq));
            textData.setText(getResources().getString(R.string.info_main_description));
            button1.setVisibility(View.VISIBLE);
            textClose.setText(getResources().getString(R.string.do_not_show));
            textOK.setText("Close");
            textOK.setOnClickListener(new MainInfoOkListener(this));
            textClose.setOnClickListener(new MainInfoCloseListener(this));
            dialog = builder.create();
            dialog.setCancelable(false);
            AdUtils.setWindowColor(android.graphics.Color.TRANSPARENT, dialog.getWindow());
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.show();
        }
    }

    /**
     * Non-cancelable dialog used after storage or camera/microphone denials. OK opens this app's
     * details settings for result code 2, which onActivityResult checks again. Close calls
     * finishAffinity, which finishes every activity in this task.
     */
    public void showStoragePermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View customLayout = inflater.inflate(R.layout.alert_dialog_main, null);
        builder.setView(customLayout);
        TextView textTitle = (TextView) customLayout.findViewById(R.id.text_title);
        TextView textOK = (TextView) customLayout.findViewById(R.id.text_ok);
        TextView textClose = (TextView) customLayout.findViewById(R.id.text_close);
        TextView textData = (TextView) customLayout.findViewById(R.id.text_data);
        NeumorphCardView button1 = (NeumorphCardView) customLayout.findViewById(R.id.btn_no);

        textTitle.setText(getResources().getString(R.string.device_permission_title));

        textData.setText(Html.fromHtml(getResources().getString(R.string.alert_for_permissions)));
        button1.setVisibility(View.VISIBLE);
        textOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + getPackageName()));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivityForResult(intent, 2);
            }

        });
        textClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                MainActivity.this.finishAffinity();
                if (!isFinishing()) {
                    if (dialog != null) {
                        PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean(
                                "pref_show_info", true).commit();
                    }
                }

            }

        });


        dialog = builder.create();
        dialog.setCancelable(false);
        AdUtils.setWindowColor(android.graphics.Color.TRANSPARENT, dialog.getWindow());
        dialog.getWindow().setGravity(Gravity.CENTER);

        dialog.show();

    }

    /**
     * Same pattern for location, using result code 55. Unlike the storage dialog, this one is not
     * marked non-cancelable, so back can dismiss it.
     */
    public void showLocationPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View customLayout = inflater.inflate(R.layout.alert_dialog_main, null);
        builder.setView(customLayout);
        TextView textTitle = (TextView) customLayout.findViewById(R.id.text_title);
        TextView textOK = (TextView) customLayout.findViewById(R.id.text_ok);
        TextView textClose = (TextView) customLayout.findViewById(R.id.text_close);
        TextView textData = (TextView) customLayout.findViewById(R.id.text_data);

        textTitle.setText(getResources().getString(R.string.device_permission_title));
        textData.setText(getResources().getString(R.string.alert_for_permissions));
        textOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                permissionDialog.dismiss();
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + getPackageName()));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivityForResult(intent, 55);
            }

        });
        textClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                permissionDialog.dismiss();

                MainActivity.this.finishAffinity();
            }

        });


        permissionDialog = builder.create();
        AdUtils.setWindowColor(android.graphics.Color.TRANSPARENT, permissionDialog.getWindow());
        permissionDialog.getWindow().setGravity(Gravity.CENTER);

        permissionDialog.show();

    }

    /**
     * Same pattern for the accounts permission, using result code 56. Close also finishes the
     * whole task through finishAffinity.
     */
    public void showAccountsPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View customLayout = inflater.inflate(R.layout.alert_dialog_main, null);
        builder.setView(customLayout);
        TextView textTitle = (TextView) customLayout.findViewById(R.id.text_title);
        TextView textOK = (TextView) customLayout.findViewById(R.id.text_ok);

        TextView textClose = (TextView) customLayout.findViewById(R.id.text_close);
        TextView textData = (TextView) customLayout.findViewById(R.id.text_data);

        textTitle.setText(getResources().getString(R.string.device_permission_title));
        textData.setText(getResources().getString(R.string.alert_for_permissions));
        textOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                permissionDialog.dismiss();
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + getPackageName()));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivityForResult(intent, 56);
            }

        });
        textClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                permissionDialog.dismiss();

                MainActivity.this.finishAffinity();
            }

        });


        permissionDialog = builder.create();
        AdUtils.setWindowColor(android.graphics.Color.TRANSPARENT, permissionDialog.getWindow());
        permissionDialog.getWindow().setGravity(Gravity.CENTER);
        permissionDialog.show();

    }

    /**
     * Copies the external backup file over the app's database file on a worker thread, then
     * reports failure with a toast on the main thread.
     */
    public class RestoreBackupTask extends AsyncTask<Void, Void, Void> {
        public boolean restoreFailed = false;
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The helper is released before the file is overwritten so it does not keep the old
            // database open. Clearing the static field also makes checkDatabaseBackup acquire a
            // fresh helper next time.
            if (databaseHelper != null) {
                OpenHelperManager.releaseHelper();
                databaseHelper = null;
            }

        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // If external storage is not writable, nothing is copied and restoreFailed stays
                // false, so no message appears.
                if (Environment.getExternalStorageDirectory().canWrite()) {
                    String currentDBPath = getDatabasePath("hidesecurefolder.db").getAbsolutePath();
                    String backupDBPath = Environment.getExternalStorageDirectory() + File.separator + ".hidesecurefolder/hidesecurefolder.db";
                    File currentDB = new File(currentDBPath);
                    File backupDB = new File(backupDBPath);

                    // The copy needs the app's database to exist, which checkDatabaseBackup
                    // ensures by opening it. If the backup file is missing, FileInputStream throws
                    // and the catch marks the restore as failed.
                    if (currentDB.exists()) {
                        FileChannel src = new FileInputStream(backupDB).getChannel();
                        try {
                            FileChannel dst = new FileOutputStream(currentDB).getChannel();
                            try {
                                // Opening FileOutputStream truncates the target first, and
                                // transferFrom then writes src.size() bytes from position 0. The
                                // nested finally blocks close both channels even if the transfer
                                // throws.
                                dst.transferFrom(src, 0, src.size());
                            } finally {
                                dst.close();
                            }
                        } finally {
                            src.close();
                        }

                        AppPrefs appPrefs = new AppPrefs(MainActivity.this);
                        // The restored flag is committed only after a completed copy, so
                        // checkDatabaseBackup stops offering the restore only after success.
                        PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean(
                                "pref_is_restored", true).commit();
                    }
                }
            } catch (Exception e) {

                e.printStackTrace();
                // Set on the worker thread and read in onPostExecute, which runs on the main
                // thread after doInBackground returns.
                restoreFailed = true;

            }


            return null;
        }

        @Override
        public void onPostExecute(Void file_url) {
            // A successful restore shows no message. Only failure is reported.
            if (restoreFailed) {
                Toast.makeText(MainActivity.this, "Backup restore failed.", Toast.LENGTH_LONG).show();
            }


        }

    }

    /**
     * Load callback base class that carries the enclosing activity and the unit id it was created
     * for. loadAdmobInterstitial subclasses it anonymously to store the loaded ad.
     */
    public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        public final MainActivity activity = MainActivity.this;
        public final String adUnitId;
        public InterstitialLoadCallback(String adUnitId) { this.adUnitId = adUnitId; }
    }
}
