/*
 * Shows stored intruder records one per page in a ViewPager, opening at the index given by the
 * "position" intent extra (0 when absent). Records come from the same ORMLite query as the list
 * screen, ordered by "time" ascending, so indexes match that list. Ads follow the list screen's
 * pattern, but leaving here starts IntruderActivity again instead of MainActivity. The database
 * helper taken in onCreate is released in onDestroy together with any Facebook ad.
 */
package com.midaza.securefolderlock.applock.safefolderlock.intruder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.model.Intruder;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import e.k.a.a.a.intruderads.DetailBannerListener;
import e.k.a.a.a.intruderads.DetailFullScreenCallback;
import e.k.a.a.a.intruderads.DetailInterstitialListener;
import e.k.a.a.a.intruderads.DetailInterstitialRunnable;
import app.intruder.list.IntruderPagerAdapter;
import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.NetworkUtils;

import java.util.ArrayList;

public class IntruderDetailActivity extends FaceDownBaseActivity {
    public static final int zero = 0;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;
    public FrameLayout admobBannerContainer;
    public LinearLayout bannerContainer;
    public IntruderPagerAdapter pagerAdapter;
    public DatabaseHelper databaseHelper = null;
    /**
     * Starts as an empty list so the pager adapter gets a non-null list even when the query
     * throws.
     */
    public ArrayList<Intruder> intruders = new ArrayList<>();
    public Dao<Intruder, Integer> intruderDao;
    public String adUnitId;
    public TextView placeholderView;
    public String fbAdUnitId;
    /**
     * Page to open first, read from the "position" extra; stays 0 when the extra is missing.
     */
    public int initialPosition = 0;
    public ViewPager imagesPager;

    /**
     * Shows the stored AdMob ad if one loaded. Otherwise it requests a new one with the
     * "interstitial" preference id and returns to the intruder list at once, without waiting for
     * that load.
     */
    public static void showInterstitialAd(IntruderDetailActivity activity) {
        if (activity.admobInterstitial != null) {
            activity.admobInterstitial.show(activity);
        } else {
            Log.e("IntruderDetails", "Ad did not load");
            activity.loadAdmobInterstitial(App.getPreference("interstitial"));
            activity.openIntruderList();
        }
    }

    /**
     * A null id makes no request. A failure only clears the stored ad.
     */
    public void loadAdmobInterstitial(final String adUnitId) {
        if (adUnitId != null) {
            // Inside the anonymous IntruderDetailAdCallback, "this" is the callback, which
            // DetailFullScreenCallback receives and uses to reach the activity.
            InterstitialAd.load(this, adUnitId, new AdRequest.Builder().build(), new IntruderDetailAdCallback(adUnitId) {
                @Override
                public void onAdFailedToLoad(LoadAdError e1) {
                    Log.i("IntruderDetails", e1.getMessage());
                    // Clearing the field makes the next showInterstitialAd call take its
                    // request-and-leave path.
                    admobInterstitial = null;
                }

                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitial) {
                    admobInterstitial = interstitial;
                    Log.e("IntruderDetails", "onAdLoaded");
                    interstitial.setFullScreenContentCallback(new DetailFullScreenCallback(this));
                }
            });
        }
    }

    /**
     * Destroys any previous Facebook interstitial before creating the next, so only one is held.
     * Errors are only logged; a dismissal starts a new load and returns to the list.
     */
    public void loadFacebookInterstitial(final Context context, final String placementId) {
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
        facebookInterstitial = new com.facebook.ads.InterstitialAd(context, placementId);

        final InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("IntruderDetails", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("IntruderDetails", "Interstitial ad dismissed.");
                loadFacebookInterstitial(context, placementId);
                openIntruderList();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("IntruderDetails", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("IntruderDetails", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("IntruderDetails", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("IntruderDetails", "Interstitial ad impression logged!");
            }
        };
        com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig loadAdConfig = facebookInterstitial.buildLoadAdConfig()
                .withAdListener(interstitialAdListener).build();

        facebookInterstitial.loadAd(loadAdConfig);
    }

    /**
     * Dismisses the progress indicator, starts a new IntruderActivity with no flags and finishes
     * this screen; the list re-queries the database in its own onCreate.
     */
    public final void openIntruderList() {
        App.dismissProgress();
        startActivity(new Intent(this, IntruderActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the screen is left only by whatever the runnable does 1000 ms
        // later.
        final Handler handler = new Handler();
        handler.postDelayed(new DetailInterstitialRunnable(IntruderDetailActivity.this), 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_intruder_detail);
        NetworkUtils.setupToolbar(this, getResources().getString(R.string.title_intruder));
        AudienceNetworkAds.initialize(IntruderDetailActivity.this);
        placeholderView = findViewById(R.id.tv_placeholder);
        RelativeLayout adsLayout = findViewById(R.id.layout_ads);
        admobBannerContainer = findViewById(R.id.banner_admob);
        bannerContainer = findViewById(R.id.banner_container);
        if (NetworkUtils.isInternetConnected(this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            App.AppSettings.getInstance().addListener(this, new DetailBannerListener(this));
            App.AppSettings.getInstance().addListener(this, new DetailInterstitialListener(this));
        } else {
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }
        if (getIntent() != null) {
            initialPosition = getIntent().getIntExtra("position", 0);
            Log.e("TAG::", "onCreate:pos:: " + initialPosition);
        }
        imagesPager = findViewById(R.id.images_pager);
        // On failure the error is only printed and intruders keeps its empty list, so the pager is
        // created with no pages.
        try {
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            intruderDao = databaseHelper.getIntruderDao();
            intruders = (ArrayList<Intruder>) intruderDao.queryBuilder().orderBy("time", true).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pagerAdapter = new IntruderPagerAdapter(this, intruders);
        imagesPager.setAdapter(pagerAdapter);
        // Opens the pager at the index received from the caller, which counts in the same
        // ascending "time" order.
        imagesPager.setCurrentItem(initialPosition);
    }

    /**
     * Inflates the shared vault menu but hides its delete and info items, so neither appears on
     * this screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vault_switch_menu, menu);
        final MenuItem deleteMenuBtn = menu.findItem(R.id.action_delete);
        MenuItem infoItem = menu.findItem(R.id.vault_info);
        infoItem.setVisible(false);
        deleteMenuBtn.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Runs the superclass teardown first, then destroys the Facebook ad and releases the helper
     * once, nulling each so it is not released twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Load callback holding the ad unit id and this activity, so the full-screen callback can
     * reach the activity through it.
     */
    public class IntruderDetailAdCallback extends InterstitialAdLoadCallback {
        public final IntruderDetailActivity activity = IntruderDetailActivity.this;
        public final String adUnitId;
        public IntruderDetailAdCallback(String adUnitId) { this.adUnitId = adUnitId; }
    }
}
