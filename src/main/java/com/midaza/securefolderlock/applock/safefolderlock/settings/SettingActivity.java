/*
 * Shows the settings menu, whose five rows open other screens, and hosts ads when
 * NetworkUtils.isAdEnabled allows. Interstitials come from two networks. loadInterstitialAd stores
 * a loaded AdMob ad in interstitialAdMob, and loadFacebookInterstitial keeps one Facebook ad that
 * reloads after each dismissal. openTrash is the exit toward the trash; it runs when the Facebook
 * ad is dismissed or when showInterstitialAd finds no AdMob ad. Back presses are delayed one
 * second and handed to SettingInterstitialRunnable, and onDestroy releases the Facebook ad.
 */
package com.midaza.securefolderlock.applock.safefolderlock.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.dialogs.NetworkUtils;
import app.lock.callback.FaceDownBaseActivity;
import app.lock.callback.SettingAdCallback;
import app.lock.callback.SettingInterstitialListener;
import app.lock.callback.SettingInterstitialRunnable;
import app.lock.callback.SettingSquareAdListener;
import app.util.AdUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.midaza.securefolderlock.applock.safefolderlock.PrivacyPolicyActivity;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.trash.TrashActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class SettingActivity extends FaceDownBaseActivity {


    public static final int ZERO = 0;

    public RelativeLayout uninstallLayout;
    public RelativeLayout magicLayout;
    public RelativeLayout faceLockLayout;

    public RelativeLayout securityLayout;
    public RelativeLayout privacyLayout;

    /**
     * These ad views are looked up only when ads are enabled in onCreate; otherwise they stay
     * null.
     */
    public FrameLayout adMobFrame;

    public LinearLayout squareBannerLayout;
    public TextView nativePlaceholderText;
    public NativeAdLayout fbNativeAdLayout;

    /**
     * This is null until an AdMob load succeeds, and a failed load resets it to null. That null
     * sends showInterstitialAd down its fallback path.
     */
    public InterstitialAd interstitialAdMob;
    public String adId;
    public com.facebook.ads.InterstitialAd facebookInterstitialAd;

    /**
     * The method is static so callers holding the activity can trigger it. With an ad loaded, it
     * only shows the ad and leaves any follow-up to the callback installed in onAdLoaded. With
     * none, it starts a new "interstitial" load and goes straight to the trash, so a missing ad
     * does not block navigation.
     */
    public static void showInterstitialAd(SettingActivity settingActivity) {

        if (settingActivity.interstitialAdMob != null) {
            settingActivity.interstitialAdMob.show(settingActivity);
        } else {
            Log.e("SettingActivity", "Ad did not load");
            settingActivity.loadInterstitialAd(App.getAdUnitId("interstitial"));
            settingActivity.openTrash();
        }

    }

    /**
     * A null unit id skips loading and leaves interstitialAdMob unchanged. The load callback is a
     * SettingAdOwner, so it carries the activity and the unit id.
     */
    public void loadInterstitialAd(String str) {
        if (str != null) {
            InterstitialAd.load(this, str, AdUtils.createAdRequest(), new SettingAdOwner(str) {
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    int zero = SettingActivity.ZERO;
                    Log.i("SettingActivity", loadAdError.getMessage());
                    SettingActivity.this.interstitialAdMob = null;
                }

                public void onAdLoaded(InterstitialAd interstitialAd) {
                    SettingActivity.this.interstitialAdMob = interstitialAd;
                    int zero = SettingActivity.ZERO;
                    Log.e("SettingActivity", "onAdLoaded");
                    // Here "this" is the SettingAdOwner callback, not the activity.
                    // SettingAdCallback therefore receives the object exposing activity and
                    // adUnitId.
                    interstitialAd.setFullScreenContentCallback(new SettingAdCallback(this));
                }
            });
        }
    }

    /**
     * Any previous Facebook ad is destroyed before the field is replaced, so at most one instance
     * is held. The listener captures context and str so a dismissal reloads with the same
     * arguments. Errors are only logged and do not navigate.
     */
    public void loadFacebookInterstitial(Context context, String str) {
        if (this.facebookInterstitialAd != null) {
            this.facebookInterstitialAd.destroy();
        }
        this.facebookInterstitialAd = new com.facebook.ads.InterstitialAd(context, str);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            public void onAdClicked(Ad ad) {
                int zero = SettingActivity.ZERO;
                Log.e("SettingActivity", "Interstitial ad clicked!");
            }

            public void onError(Ad ad, AdError adError) {
                int zero = SettingActivity.ZERO;
                AdUtils.logAdError(adError, AdUtils.createLogBuilder("Interstitial ad failed to load: "), "SettingActivity");
            }

            public void onAdLoaded(Ad ad) {
                int zero = SettingActivity.ZERO;
                Log.e("SettingActivity", "Interstitial ad is loaded and ready to be displayed!");
            }

            public void onLoggingImpression(Ad ad) {
                int zero = SettingActivity.ZERO;
                Log.e("SettingActivity", "Interstitial ad impression logged!");
            }

            public void onInterstitialDisplayed(Ad ad) {
                int zero = SettingActivity.ZERO;
                Log.e("SettingActivity", "Interstitial ad displayed.");
            }

            public void onInterstitialDismissed(Ad ad) {
                int zero = SettingActivity.ZERO;
                Log.e("SettingActivity", "Interstitial ad dismissed.");
                // The ad reloads first, then the screen leaves for the trash. openTrash finishes
                // this activity, so onDestroy then destroys the ad just requested.
                SettingActivity.this.loadFacebookInterstitial(context, str);
                SettingActivity.this.openTrash();
            }


        };
        this.facebookInterstitialAd.loadAd(this.facebookInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Clears the session through App.clearSession, opens TrashActivity, and finishes so the
     * settings screen is not left beneath it.
     */
    public final void openTrash() {
        App.clearSession();
        startActivity(new Intent(this, TrashActivity.class));
        finish();
    }

    /**
     * Default back handling is skipped. Instead, SettingInterstitialRunnable for this activity is
     * posted on a Handler tied to the calling thread's looper, with a 1000 ms delay.
     */
    public void onBackPressed() {
        new Handler().postDelayed(new SettingInterstitialRunnable(SettingActivity.this), 1000);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_setting);
        NetworkUtils.setupToolbar(this, getString(R.string.settings));

        // The Audience Network SDK is initialized before any Facebook ad is created. With ads
        // enabled, the ad container is shown, its views are found, and two listeners are
        // registered with the App.AppSettings singleton. Otherwise the container is hidden.
        AudienceNetworkAds.initialize(this);
        if (NetworkUtils.isAdEnabled(this)) {
            findViewById(R.id.linear_large_ads).setVisibility(View.VISIBLE);
            this.nativePlaceholderText = findViewById(R.id.tvNativePlaceholder);
            this.adMobFrame =  findViewById(R.id.frameNativeAdmob);
            this.fbNativeAdLayout = findViewById(R.id.nativeAdLayoutFB);
            this.squareBannerLayout = findViewById(R.id.llSquareBanner);
            App.AppSettings.getInstance().register(this, new SettingSquareAdListener(this));
            App.AppSettings.getInstance().register(this, new SettingInterstitialListener(this));
        } else {
            findViewById(R.id.linear_large_ads).setVisibility(View.GONE);
        }

        this.uninstallLayout = this.findViewById(R.id.rel_uninstall);
        this.faceLockLayout = this.findViewById(R.id.rel_facelock);
        this.magicLayout = this.findViewById(R.id.rel_magic);
        this.securityLayout = this.findViewById(R.id.rel_security);
        this.privacyLayout = this.findViewById(R.id.rel_privacy);

        // Each row starts its screen with FLAG_ACTIVITY_PREVIOUS_IS_TOP. Unlike openTrash, the
        // rows do not finish this activity, so it stays underneath.
        this.uninstallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, UninstallProtectionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                startActivity(intent);
            }
        });
        this.faceLockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, FaceDownLockActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                startActivity(intent);
            }
        });
        // Security and magic both open SettingNextActivity. Only the "category" extra, 1 for
        // security and 3 for magic, tells the two launches apart.
        this.securityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, SettingNextActivity.class);
                intent.putExtra("category", 1);
                intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                startActivity(intent);
            }
        });
        this.magicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, SettingNextActivity.class);
                intent.putExtra("category", 3);
                intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                startActivity(intent);
            }
        });
        this.privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, PrivacyPolicyActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                startActivity(intent);
            }
        });
    }

    public void onPause() {
        super.onPause();
    }

    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The Facebook interstitial is destroyed and the field cleared so the ad is not held past
        // the activity.
        if (this.facebookInterstitialAd != null) {
            this.facebookInterstitialAd.destroy();
            this.facebookInterstitialAd = null;
        }
        super.onDestroy();
    }

    /**
     * Load-callback base class that records the enclosing activity and the unit id it was created
     * for. The anonymous subclass in loadInterstitialAd, and whatever receives it, can reach both.
     */
    public class SettingAdOwner extends InterstitialAdLoadCallback {
        public final SettingActivity activity = SettingActivity.this;
        public final String adUnitId;
        public SettingAdOwner(String adUnitId) { this.adUnitId = adUnitId; }
    }
}
