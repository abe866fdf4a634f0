/*
 * Shows an interstitial ad between screens and then moves on to MainActivity. onCreate initializes
 * Mobile Ads, starts interstitial loads whose results go to callback classes, fetches remote
 * config and starts a background counter. It then fires the logo's click handler at once, so
 * showInterstitial runs during creation. showInterstitial either shows the ad held in the static
 * AdHolder or, when none is held, calls openMainActivity, which starts MainActivity with fixed
 * extras and finishes this screen.
 */
package com.midaza.securefolderlock.applock.safefolderlock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.midaza.securefolderlock.applock.safefolderlock.util.AdHolder;
import app.ads.dialogs.InitStatusLogger;
import com.midaza.securefolderlock.applock.safefolderlock.util.InterstitialLoadCallback;
import com.midaza.securefolderlock.applock.safefolderlock.util.ResourceHelper;
import app.ads.dialogs.NetworkUtils;

import com.facebook.ads.InterstitialAd;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class AdsInMiddleActivity extends AppCompatActivity {

    /**
     * Remote config from NetworkUtils, assigned in onCreate and then fetched with
     * fetchAndActivate, so it is null until onCreate runs.
     */
    public FirebaseRemoteConfig configManager;
    /**
     * Created in onCreate; openMainActivity reads a string resource through it, so it must not be
     * called before onCreate.
     */
    public ResourceHelper w;
    public final Handler handler = new Handler();
    /**
     * Counter that the background thread started in onCreate raises from 0 to 50.
     */
    public int progress = 0;
    public InterstitialAd facebookInterstitialAd;

    /**
     * Passes fixed unlock extras plus the reset flag copied from this activity's own intent, which
     * defaults to false when absent; finish removes this screen so back does not return to it.
     */
    public void openMainActivity()
    {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("FIRST_VERIFY", false);
            intent.putExtra("PASSWORD", w.getString(R.string.pin_code_lock));
            intent.putExtra("password_match", true);
            intent.putExtra("IS_RESET", false);
        // Keeps onUserLeaveHint from being called on this activity when MainActivity comes in
        // front.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("reset_applock_password", getIntent().getBooleanExtra("reset_applock_password", false));
            startActivity(intent);

            finish();
    }

    /**
     * Chooses between ad and main screen using only AdHolder.interstitialAd: when it is null the
     * user goes straight to MainActivity, otherwise only the ad is shown and this method does not
     * open MainActivity itself.
     */
    public void showInterstitial(Activity currentActivity) {

        Log.e("PM::", "showInterstitialBack: " + AdHolder.interstitialAd);
        if (AdHolder.interstitialAd != null) {

            AdHolder.interstitialAd.show(currentActivity);

        }
        else
        {

           openMainActivity();

        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ads_in_middle);
        this.configManager = NetworkUtils.getConfig();

        w = new ResourceHelper(this);

        TextView textView2 = findViewById(R.id.txtLoadingValue);

        MobileAds.initialize(this, new InitStatusLogger());
        try {
            // Any exception from building or starting this load is caught and ignored, so onCreate
            // carries on.
            Bundle extras1 = new Bundle();
            extras1.putInt("rdp", 1);

            AdRequest h2 = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras1)
                    .build();
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, getResources().getString(R.string.interstitial_Home), h2, new InterstitialLoadCallback());
        } catch (Exception e) {

        }



        NetworkUtils.hash(Settings.Secure.getString(
                this.getContentResolver(), Settings.Secure.ANDROID_ID
        )).toUpperCase();

        Bundle extras1 = new Bundle();
        extras1.putInt("rdp", 1);

        AdRequest h2 = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras1)
                .build();
        // Second load of the same ad unit, this time outside a try block and reporting to an
        // AdLoadCallback that is given this activity.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, getResources().getString(R.string.interstitial_Home), h2, new AdLoadCallback(this));

        configManager.fetchAndActivate().addOnCompleteListener(AdsInMiddleActivity.this, new ConfigListener(this));
        // Takes 50 steps of 100 ms, about five seconds in all; each step posts an empty task to
        // handler.
        new Thread(new Runnable() {
            public void run() {
                while (progress < 50) {
                    progress += 1;
                    handler.post(new Runnable() {
                        public void run() {


                        }
                    });
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();



        findViewById(R.id.image_logo).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {


                        showInterstitial(AdsInMiddleActivity.this);

                    }
                }
        );



        // Runs the click handler immediately, so showInterstitial sees AdHolder as it is now;
        // callbacks from the loads started above arrive on the main thread, which is still inside
        // onCreate, so they cannot have run yet.
        findViewById(R.id.image_logo).performClick();


    }


}
