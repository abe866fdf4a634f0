/*
 * Runs a welcome screen. When the device is online it shows five native ad tiles in a horizontal
 * scroll, and a remote config string picks which ad network fills them. It also offers start,
 * share, rate and more-apps buttons. The start button reaches IndexActivity2 either directly or
 * through a one-second DelayedStartRunnable. The two interstitial fields are shared between the
 * static showInterstitialAd, the load methods and their listeners, and navigateToIndexActivity2 is
 * the common exit after an interstitial. onActivityResult either closes the task or moves on to
 * security question setup, depending on the lock settings held in AppPrefs.
 */
package com.midaza.securefolderlock.applock.safefolderlock;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.settings.SetupSecurityQuestionActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.database.FirebaseDatabase;
import app.ads.callbacks.ConfigFetchListener;
import app.ads.callbacks.DelayedStartRunnable;
import app.ads.callbacks.DialogDismissListener;
import app.ads.callbacks.FiveStarsClickListener;
import app.ads.callbacks.FourStarsClickListener;
import app.ads.callbacks.InterstitialFullScreenCallback;
import app.ads.callbacks.OneStarClickListener;
import app.ads.callbacks.RateAppClickListener;
import app.ads.callbacks.ThreeStarsClickListener;
import app.ads.callbacks.TwoStarsClickListener;
import app.ads.dialogs.AppPrefs;
import app.ads.dialogs.NetworkUtils;

import soup.neumorphism.NeumorphCardView;

/**
 * Deprecation warnings are silenced because the class relies on the no-argument Handler
 * constructor, Display.getSize and getMetrics, onBackPressed and onActivityResult, which are all
 * deprecated in recent Android APIs.
 */
@SuppressWarnings("deprecation")
public class IndexActivity3 extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;


    // App Update
    public AppUpdateManager appUpdateManager;


    /**
     * Holds the AdMob native frames, one per scroll tile. Slot n of this group lines up with
     * fbNativeContainer n, nativePlaceholder n and the matching cards, so all five groups must
     * keep the same order.
     */
    public FrameLayout commonFrame, commonFrame1, commonFrame2, commonFrame3, commonFrame4;

    /**
     * Holds the Audience Network native containers, used only when the remote config value is
     * exactly "FB".
     */
    public NativeAdLayout fbNativeContainer, fbNativeContainer1, fbNativeContainer2, fbNativeContainer3, fbNativeContainer4;
    /**
     * These cards are shown or hidden as one group, always the opposite of the AdMob cards.
     */
    public CardView fbCardSquare, fbCardSquare1, fbCardSquare2, fbCardSquare3, fbCardSquare4;
    /**
     * The placeholders are shared by both networks: each one is passed to whichever ad loader
     * fills its slot.
     */
    public TextView nativePlaceholder, nativePlaceholder1, nativePlaceholder2, nativePlaceholder3, nativePlaceholder4;

    public String adUnitId;
    /**
     * These are the four action buttons; each gets its listener at the end of onCreate.
     */
    public NeumorphCardView startImage, shareImage, rateUsImage, moreAppImage;
    public CardView admobCardSquare, admobCardSquare1, admobCardSquare2, admobCardSquare3, admobCardSquare4;

    /**
     * The scroll is hidden entirely when the device is offline at creation time.
     */
    public HorizontalScrollView horizontalScroll;

    /**
     * Stays null until a load succeeds and is reset to null when a load fails. showInterstitialAd
     * treats null as "not ready yet".
     */
    public InterstitialAd admobInterstitialAd;
    /**
     * The activity owns this instance. It is destroyed both when a new one replaces it and in
     * onDestroy.
     */
    public com.facebook.ads.InterstitialAd fbInterstitialAd;

    /**
     * Static entry point that takes the activity explicitly. When an AdMob interstitial is ready
     * it only shows it, and what follows is left to the InterstitialFullScreenCallback attached at
     * load time.
     */
    public static void showInterstitialAd(IndexActivity3 activity) {
        if (activity.admobInterstitialAd != null) {
                activity.admobInterstitialAd.show(activity);
        } else {
            Log.e("", "Ad did not load");
            // When no ad is ready, a fresh load is started for the "interstitial" unit so that a
            // later call may find one. The user is not kept waiting for it.
            activity.loadAdmobInterstitial(App.getAdUnitId("interstitial"));

            // On the no-ad path navigation happens at once, so the user always leaves this screen
            // whether or not an ad exists.
            activity.navigateToIndexActivity2();
        }
    }

//    Admob inter
    public void loadAdmobInterstitial(String adUnitId) {
        // A null unit id makes the method do nothing at all: no request, no callback, and the
        // field keeps its old value.
        if (adUnitId != null) {
            InterstitialAd.load(
                    this,
                    adUnitId,
                    new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // The field is set before any show can happen, because
                            // showInterstitialAd only calls show() on a non-null field.
                            admobInterstitialAd = interstitialAd;
                            Log.e("", "onAdLoaded");

                            // The full-screen callback must be attached before show() to receive
                            // the ad's display and dismiss events. It gets the activity and the
                            // same unit id.
                            interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(IndexActivity3.this, adUnitId));
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.i("", loadAdError.getMessage());
                            // Clearing the field makes showInterstitialAd take its fallback path
                            // instead of showing an ad that failed to load.
                            admobInterstitialAd = null;
                            // No new load starts here; showInterstitialAd starts one.
                        }
                    });
        }
    }


//    FB inter
    public void loadFbInterstitial(Context context, String id) {
        // Any earlier instance is destroyed before being replaced, so at most one Audience Network
        // interstitial is held per activity.
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
        // Each call builds a new ad object for the given placement id, and the listener below
        // captures both the context and the id.
        fbInterstitialAd = new com.facebook.ads.InterstitialAd(context, id);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e("", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("", "Interstitial ad dismissed.");
                // After a dismissal the same placement is reloaded at once. Because
                // navigateToIndexActivity2 then calls finish(), onDestroy later destroys whatever
                // instance the field holds at that time.
                loadFbInterstitial(context, id);

                // Dismissing the ad is what moves the user on. This mirrors the AdMob no-ad path
                // in showInterstitialAd.
                navigateToIndexActivity2();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // A load error neither reloads nor navigates.
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e("", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.e("", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.e("", "Interstitial ad impression logged!");
            }
        };

        // The listener is attached through the load config rather than a setter. Loading is
        // asynchronous, and results arrive only through the listener above.
        fbInterstitialAd.loadAd(
                fbInterstitialAd
                .buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build()
        );
    }







    /**
     * This is the shared exit to IndexActivity2, used by the interstitial paths.
     */
    public final void navigateToIndexActivity2() {

        // App.prepareNextScreen is called twice on this path. The offline start-button path in
        // onCreate calls it only once before opening the same screen.
        App.prepareNextScreen();
        App.prepareNextScreen();

        Intent intent = new Intent(IndexActivity3.this, IndexActivity2.class);
        // FLAG_ACTIVITY_NO_USER_ACTION keeps onUserLeaveHint from firing on this activity as it is
        // paused by the launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
        // finish() removes this screen from the back stack, so pressing back in IndexActivity2
        // does not return here.
        finish();
    }







    @Override
    public void onDestroy() {
        // The ad is destroyed before super.onDestroy so that its resources are released while the
        // activity still exists.
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
            // Nulling the field keeps later code from touching a destroyed instance.
            fbInterstitialAd = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The soft keyboard is hidden whenever any result returns to this screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // For request code 1, a result other than RESULT_OK is only logged and nothing else
        // happens.
        if (requestCode == 1) {
            if (resultCode != RESULT_OK) {
                Log.e("Updat Result code: ", resultCode + "");
            }
        }

        // The checks below run for every request code, not just 1. If no first password has been
        // saved, the task is closed.
        if (!AppPrefs.isFirstPasswordSet(this)) {
            // finishAffinity finishes this activity and every activity below it in the task that
            // shares its affinity, which in practice exits the app's stack.
            finishAffinity();
            return;
        }
        // If any one of PIN, pattern or password locking is enabled, the user is sent on to
        // security question setup. If none is enabled, the activity stays open.
        if ((AppPrefs.isPinEnabled(this)) || (AppPrefs.isPatternEnabled(this)) || (AppPrefs.isPasswordEnabled(this))) {
            Intent intent = new Intent(this, SetupSecurityQuestionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            // The extras tell SetupSecurityQuestionActivity that it was not opened from settings,
            // and they carry the "indexNext" marker.
            intent.putExtra("from_settings", false);
            intent.putExtra("indexNext", "val");
            startActivity(intent);
            finish();
        }
    }




    //onBackPressed
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default back handling runs first, and finishAffinity then clears the rest of the
        // task, so back from this screen leaves the app instead of returning to an earlier screen.
        finishAffinity();
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made transparent before setContentView inflates the layout.
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_continue);
        new AppPrefs(this);
        getIntent().getBooleanExtra("Password_match", false);
        String str = "user";
        FirebaseDatabase.getInstance().getReference(str);

        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Double.parseDouble(info.versionName);

        WindowManager w = getWindowManager();
        Point outSize = new Point();
        w.getDefaultDisplay().getSize(outSize);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // widthPixels is the display width in physical pixels, not dp.
        float screenWidth  = metrics.widthPixels ;

        nativePlaceholder = findViewById(R.id.tvNativePlaceholder);
        nativePlaceholder1 = findViewById(R.id.tvNativePlaceholder1);
        nativePlaceholder2 = findViewById(R.id.tvNativePlaceholder2);
        nativePlaceholder3 = findViewById(R.id.tvNativePlaceholder3);
        nativePlaceholder4 = findViewById(R.id.tvNativePlaceholder4);

        // Each tile is set to the screen width divided by 1.3, truncated. For example, 1080 px /
        // 1.3 = 830.77, which becomes 830, so five tiles span about 3.8 screen widths inside the
        // horizontal scroll.
        int adwidth = (int) (screenWidth / 1.3f);
        View linear = findViewById(R.id.lin1);
        View linear1 = findViewById(R.id.lin2);
        View linear2 = findViewById(R.id.lin3);
        View linear3 = findViewById(R.id.lin4);
        View linear4 = findViewById(R.id.lin5);
        // These casts require each tile's parent to be a LinearLayout in activity_continue; any
        // other parent type throws ClassCastException here.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) linear.getLayoutParams();
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) linear1.getLayoutParams();
        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) linear2.getLayoutParams();
        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) linear3.getLayoutParams();
        LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams) linear4.getLayoutParams();
        lp.width = adwidth;
        lp1.width = adwidth;
        lp2.width = adwidth;
        lp3.width = adwidth;
        lp4.width = adwidth;
        linear.setLayoutParams(lp);
        linear1.setLayoutParams(lp1);
        linear2.setLayoutParams(lp2);
        linear3.setLayoutParams(lp3);
        linear4.setLayoutParams(lp4);

        horizontalScroll = findViewById(R.id.h_scroll);


        fbCardSquare = findViewById(R.id.card_square_fb_native);
        fbCardSquare1 = findViewById(R.id.card_square_fb_native1);
        fbCardSquare2 = findViewById(R.id.card_square_fb_native2);
        fbCardSquare3 = findViewById(R.id.card_square_fb_native3);
        fbCardSquare4 = findViewById(R.id.card_square_fb_native4);

       admobCardSquare = findViewById(R.id.card_square_admob_native);
       admobCardSquare1 = findViewById(R.id.card_square_admob_native1);
       admobCardSquare2 = findViewById(R.id.card_square_admob_native2);
       admobCardSquare3 = findViewById(R.id.card_square_admob_native3);
       admobCardSquare4 = findViewById(R.id.card_square_admob_native4);

//       FB
        fbNativeContainer = findViewById(R.id.native_ad_container);
        fbNativeContainer1 = findViewById(R.id.native_ad_container1);
        fbNativeContainer2 = findViewById(R.id.native_ad_container2);
        fbNativeContainer3 = findViewById(R.id.native_ad_container3);
        fbNativeContainer4 = findViewById(R.id.native_ad_container4);


        commonFrame = findViewById(R.id.framcommon);
        commonFrame1 = findViewById(R.id.framcommon1);
        commonFrame2 = findViewById(R.id.framcommon2);
        commonFrame3 = findViewById(R.id.framcommon3);
        commonFrame4 = findViewById(R.id.framcommon4);



        startImage = findViewById(R.id.image_start);
        rateUsImage = findViewById(R.id.image_rate_us);
        shareImage = findViewById(R.id.image_share);
        moreAppImage = findViewById(R.id.image_more_app);


        // Connectivity is checked only once, at creation. If the device comes online later, the
        // scroll stays hidden until the activity is recreated.
        if (NetworkUtils.isOnline(this)) {

            horizontalScroll.setVisibility(View.VISIBLE);

            // This repeats the outer connectivity check. Its else branch runs only if connectivity
            // drops between the two calls.
            if (NetworkUtils.isOnline(this)) {

                // The placeholders are made visible before any ad request, so each slot shows
                // something while its ad loads.
                nativePlaceholder.setVisibility(View.VISIBLE);
                nativePlaceholder1.setVisibility(View.VISIBLE);
                nativePlaceholder2.setVisibility(View.VISIBLE);
                nativePlaceholder3.setVisibility(View.VISIBLE);
                nativePlaceholder4.setVisibility(View.VISIBLE);

                // The remote settings fetch is started with a ConfigFetchListener bound to this
                // activity, and "native_welcome" is read on the next line.
                App.AppSettings.getInstance().fetch(this, new ConfigFetchListener(this));

                String fetched = App.AppSettings.getString("native_welcome");
                Log.e("", "fetchABNative: " + fetched);
                String nativeType = fetched;
                Log.e("", "fetchABNative: " + nativeType);

                // The comparison is exact and case-sensitive. For example, "ADMOB" selects AdMob,
                // while "admob" or "fb" falls through to the final else branch.
                if (nativeType.equals("ADMOB")) {
                    fbCardSquare.setVisibility(View.GONE);
                    fbCardSquare1.setVisibility(View.GONE);
                    fbCardSquare2.setVisibility(View.GONE);
                    fbCardSquare3.setVisibility(View.GONE);
                    fbCardSquare4.setVisibility(View.GONE);

                    admobCardSquare.setVisibility(View.VISIBLE);
                    admobCardSquare1.setVisibility(View.VISIBLE);
                    admobCardSquare2.setVisibility(View.VISIBLE);
                    admobCardSquare3.setVisibility(View.VISIBLE);
                    admobCardSquare4.setVisibility(View.VISIBLE);



                    AdManager.nativeNewAds2(IndexActivity3.this, commonFrame, nativePlaceholder, App.getAdUnitId("native_welcome_scroll"));
                    AdManager.nativeNewAds2(IndexActivity3.this, commonFrame1, nativePlaceholder1, App.getAdUnitId("native_welcome_scroll"));
                    AdManager.nativeNewAds2(IndexActivity3.this, commonFrame2, nativePlaceholder2, App.getAdUnitId("native_welcome_scroll"));
                    AdManager.nativeNewAds2(IndexActivity3.this, commonFrame3, nativePlaceholder3, App.getAdUnitId("native_welcome_scroll"));
                    AdManager.nativeNewAds2(IndexActivity3.this, commonFrame4, nativePlaceholder4, App.getAdUnitId("native_welcome_scroll"));
                }
                else if (nativeType.equals("FB")) {
                    fbCardSquare.setVisibility(View.VISIBLE);
                    fbCardSquare1.setVisibility(View.VISIBLE);
                    fbCardSquare2.setVisibility(View.VISIBLE);
                    fbCardSquare3.setVisibility(View.VISIBLE);
                    fbCardSquare4.setVisibility(View.VISIBLE);

                    admobCardSquare.setVisibility(View.GONE);
                    admobCardSquare1.setVisibility(View.GONE);
                    admobCardSquare2.setVisibility(View.GONE);
                    admobCardSquare3.setVisibility(View.GONE);
                    admobCardSquare4.setVisibility(View.GONE);


                    AdManagerFB.loadFbNativeAdSquare2(IndexActivity3.this, fbNativeContainer, nativePlaceholder, App.getAdUnitId("fb_native_welcome_scroll"));
                    AdManagerFB.loadFbNativeAdSquare2(IndexActivity3.this, fbNativeContainer1, nativePlaceholder1, App.getAdUnitId("fb_native_welcome_scroll"));
                    AdManagerFB.loadFbNativeAdSquare2(IndexActivity3.this, fbNativeContainer2, nativePlaceholder2, App.getAdUnitId("fb_native_welcome_scroll"));
                    AdManagerFB.loadFbNativeAdSquare2(IndexActivity3.this, fbNativeContainer3, nativePlaceholder3, App.getAdUnitId("fb_native_welcome_scroll"));
                    AdManagerFB.loadFbNativeAdSquare2(IndexActivity3.this, fbNativeContainer4, nativePlaceholder4, App.getAdUnitId("fb_native_welcome_scroll"));
                }
                else {
                    // Any value other than "ADMOB" or "FB" gets the same AdMob layout and loads as
                    // the "ADMOB" branch, so AdMob is the default.
                    fbCardSquare.setVisibility(View.GONE);
                    fbCardSquare1.setVisibility(View.GONE);
                    fbCardSquare2.setVisibility(View.GONE);
                    fbCardSquare3.setVisibility(View.GONE);
                    fbCardSquare4.setVisibility(View.GONE);

                    admobCardSquare.setVisibility(View.VISIBLE);
                    admobCardSquare1.setVisibility(View.VISIBLE);
                    admobCardSquare2.setVisibility(View.VISIBLE);
                    admobCardSquare3.setVisibility(View.VISIBLE);
                    admobCardSquare4.setVisibility(View.VISIBLE);

                    AdManager.nativeNewAds2(IndexActivity3.this, commonFrame, nativePlaceholder, App.getAdUnitId("native_welcome_scroll"));
                    AdManager.nativeNewAds2(IndexActivity3.this, commonFrame1, nativePlaceholder1, App.getAdUnitId("native_welcome_scroll"));
                    AdManager.nativeNewAds2(IndexActivity3.this, commonFrame2, nativePlaceholder2, App.getAdUnitId("native_welcome_scroll"));
                    AdManager.nativeNewAds2(IndexActivity3.this, commonFrame3, nativePlaceholder3, App.getAdUnitId("native_welcome_scroll"));
                    AdManager.nativeNewAds2(IndexActivity3.this, commonFrame4, nativePlaceholder4, App.getAdUnitId("native_welcome_scroll"));
                }
                // The logo is hidden whenever ad tiles are being loaded. When the outer offline
                // branch runs, its visibility is left as the layout defines it.
                findViewById(R.id.img_logo).setVisibility(View.GONE);


            } else {

                // This is the rare case where the device went offline between the two checks: the
                // placeholders are hidden and the logo is shown instead.
                nativePlaceholder.setVisibility(View.GONE);
                nativePlaceholder1.setVisibility(View.GONE);
                nativePlaceholder2.setVisibility(View.GONE);
                nativePlaceholder3.setVisibility(View.GONE);
                nativePlaceholder4.setVisibility(View.GONE);
                findViewById(R.id.img_logo).setVisibility(View.VISIBLE);
            }

        } else {
            // When offline, none of the ad loaders is called and no placeholder is touched.
            horizontalScroll.setVisibility(View.GONE);
        }


        startImage.setOnClickListener(v -> {
            if (NetworkUtils.isOnline(v.getContext())) {
                // The no-argument Handler binds to the looper of the thread running the click,
                // which is the main thread. Each tap while online posts another runnable that runs
                // after 1000 ms.
                final Handler handler = new Handler();
                handler.postDelayed(new DelayedStartRunnable(IndexActivity3.this), 1000);
            }
            else {
                // The offline path skips DelayedStartRunnable and opens IndexActivity2 directly,
                // with the same flag and finish() as navigateToIndexActivity2.
                App.prepareNextScreen();
                Intent intent = new Intent(IndexActivity3.this, IndexActivity2.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                finish();
            }

        });



        // Create the app update manager once and request the update info
        this.appUpdateManager = AppUpdateManagerFactory.create(this);
        this.appUpdateManager.getAppUpdateInfo();

        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The store link is built from getPackageName(), so the shared text always points
                // at the installed package.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Secure folder\nAn absolutely amazing app.\nPerfect to hide your private photos ,Videos ,add contact and notes.\nMust try! Download it from here:\n" + Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                sendIntent.setType("text/plain");
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(sendIntent);
            }
        });


        rateUsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialog = new Dialog(IndexActivity3.this);
                // The dialog cannot be dismissed by tapping outside it; it closes only through the
                // close icon or the OK handler below.
                dialog.setCanceledOnTouchOutside(false);
                // requestWindowFeature must be called before setContentView on the next lines, or
                // the framework throws.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.rateus_background);
                }
                dialog.setContentView(R.layout.rate_us);

                LinearLayout rateUsDialogue = (LinearLayout) dialog.findViewById(R.id.rate_us_dialog);
                TextView btn_ok = (TextView) dialog.findViewById(R.id.alert_btn_ok);
                TextView txt = (TextView) dialog.findViewById(R.id.txt);
                ImageView oneStar = (ImageView) dialog.findViewById(R.id.oneStar);
                ImageView twoStar = (ImageView) dialog.findViewById(R.id.twoStars);
                ImageView threeStar = (ImageView) dialog.findViewById(R.id.threeStars);
                ImageView fourStar = (ImageView) dialog.findViewById(R.id.fourStars);
                ImageView fiveStar = (ImageView) dialog.findViewById(R.id.fiveStars);

                ImageView closeApp = (ImageView) dialog.findViewById(R.id.closeapp);
                // The rating text starts empty each time the dialog opens, because a new Dialog is
                // built on every tap.
                txt.setText("");
                // Each star listener receives the text view and all five star views, so that
                // tapping any star can update the whole row and the text together.
                oneStar.setOnClickListener(new OneStarClickListener(IndexActivity3.this, txt, oneStar, twoStar, threeStar,
                        fourStar, fiveStar));
                twoStar.setOnClickListener(new TwoStarsClickListener(IndexActivity3.this, txt, oneStar, twoStar, threeStar,
                        fourStar, fiveStar));
                threeStar.setOnClickListener(new ThreeStarsClickListener(IndexActivity3.this, txt, oneStar, twoStar, threeStar,
                        fourStar, fiveStar));
                fourStar.setOnClickListener(new FourStarsClickListener(IndexActivity3.this, txt, oneStar, twoStar, threeStar,
                        fourStar, fiveStar));
                fiveStar.setOnClickListener(new FiveStarsClickListener(IndexActivity3.this, txt, oneStar, twoStar, threeStar,
                        fourStar, fiveStar));
                // The close icon and the OK button both receive the dialog, so that their
                // listeners can dismiss it.
                closeApp.setOnClickListener(new DialogDismissListener(IndexActivity3.this, dialog));
                btn_ok.setOnClickListener(new RateAppClickListener(IndexActivity3.this, dialog));

                // Showing a dialog on a finishing activity would fail with a bad window token, so
                // the show is skipped in that case.
                if (!isFinishing()) {
                    dialog.show();
                }
            }
        });
        moreAppImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri webpage = Uri.parse("https://play.google.com/store/apps/developer?id=Example-Developer");
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                // These flags open the page as its own document task and keep it out of this app's
                // history.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // If nothing handles the flagged intent, a plain ACTION_VIEW with the same
                    // address and no extra flags is tried. A second failure is not caught.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example-Developer")));
                }
            }
        });
    }




    /**
     * This only forwards to the superclass. No ad is paused or resumed here, and the same holds
     * for onPause and onStop.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onStop() {
        super.onStop();
    }
}
