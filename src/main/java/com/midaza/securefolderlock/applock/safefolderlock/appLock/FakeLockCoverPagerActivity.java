/*
 * Presents the fake-cover choices (force close, fingerprint, none) in a ViewPager with a row of
 * dot indicators, starting on the page saved in pref_is_fake_cover_selected. When online, it
 * requests app settings to load a banner and an interstitial through listener classes, using
 * either the Audience Network or AdMob fields. Back, including the toolbar home arrow, posts
 * LockInterstitialShowRunnable after one second. Ad dismissal and the no-ad fallback both end in
 * proceedAfterAd, which opens AppLockSettingActivity and finishes.
 */
package com.midaza.securefolderlock.applock.safefolderlock.appLock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import app.util.AdUtils;
import app.adapter.FakeCoverPagerAdapter;
import app.ads.dialogs.NetworkUtils;
import app.lock.callback.FaceDownBaseActivity;
import app.lock.listeners.LockBannerLoadListener;
import app.lock.listeners.LockInterstitialAdCallback;
import app.lock.listeners.LockInterstitialLoadListener;
import app.lock.listeners.LockInterstitialShowRunnable;

public class FakeLockCoverPagerActivity extends FaceDownBaseActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Parallel arrays indexed by pager page; optionNames also sets how many dots updateDots draws.
     */
    public String[] titles, optionNames;
    public int[] optionIcons;
    public ViewPager pagerView;
    public PagerAdapter pagerAdapter;
    public TextView[] dotViews;
    public LinearLayout dotsLayout;
    public TextView placeholderText;
    public LinearLayout bannerContainer;
    public FrameLayout admobBannerContainer; // Admob Banner Container
    public String bannerAdType;
    /*Facebook Interstitial Ad*/
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    /*Admob Interstitial Ad*/
    public InterstitialAd adMobInterstitial;
    public String interstitialAdType;

    /**
     * With a loaded ad, showing it is all this method does here. With no ad, it starts a fresh
     * load with the "interstitial" preference id and moves on right away, so the user is not left
     * waiting for an ad.
     */
    public static void showAdMobInterstitial(FakeLockCoverPagerActivity fakeLockCoverPagerActivity) {
        if (fakeLockCoverPagerActivity.adMobInterstitial != null) {
            fakeLockCoverPagerActivity.adMobInterstitial.show(fakeLockCoverPagerActivity);
        } else {
            Log.e("FakeLockCoverPagerActivity", "Ad did not load");
            fakeLockCoverPagerActivity.loadAdMobInterstitial(App.getPreference("interstitial"));
            fakeLockCoverPagerActivity.proceedAfterAd();
        }
    }

    /**
     * Rebuilds every dot on each call, colouring all of them with the inactive colour for page id
     * and then the current one with the active colour; for example, id 1 gives three dots in
     * colorsInactive[1] with dot 1 in colorsActive[1].
     */
    public final void updateDots(int id) {
        dotViews = new TextView[optionNames.length];
        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();

        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i] = new TextView(this);
            dotViews[i].setText(Html.fromHtml("&#8226;"));
            dotViews[i].setTextSize(35);
            dotViews[i].setTextColor(colorsInactive[id]);
            dotsLayout.addView(dotViews[i]);
        }
        // Guards against an empty option list, where there is no dot to highlight.
        if (dotViews.length > 0)
            dotViews[id].setTextColor(colorsActive[id]);
    }
    public final void proceedAfterAd() {
        // Clears any progress indicator held by App before leaving for lock settings.
        App.dismissProgress();
        Intent lockIntent = new Intent(this, AppLockSettingActivity.class);
        startActivity(lockIntent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pages are redrawn after any returning activity, since the stored cover selection may
        // have changed while it was open.
        if (pagerAdapter != null)
            pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; the runnable posted one
        // second later decides what happens.
        new Handler().postDelayed(new LockInterstitialShowRunnable(this), 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_fake_cover_pager);
        // Audience Network is initialised before any Facebook interstitial is created.
        AudienceNetworkAds.initialize(this);
        placeholderText = findViewById(R.id.tv_placeholder);
        RelativeLayout adliner = findViewById(R.id.layout_ads);
        admobBannerContainer = findViewById(R.id.banner_admob);
        bannerContainer = findViewById(R.id.banner_container);
        // Offline, the ad area is made INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        if (NetworkUtils.isOnline(this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            App.AppSettings.getInstance().requestSettings(this, new LockBannerLoadListener(this));
            App.AppSettings.getInstance().requestSettings(this, new LockInterstitialLoadListener(this));
        } else {
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }
        NetworkUtils.setToolbarTitle(this, "Fake Cover Protection");
        dotsLayout = findViewById(R.id.layoutDots);

        titles = new String[]{"1", "2", "3"};
        optionNames = new String[]{"Force Close", "Finger Print", "None"};
        optionIcons = new int[]{R.drawable.dialog, R.drawable.ic_fingerprint, R.drawable.ic_none};
        pagerView = findViewById(R.id.view_pager);
        pagerAdapter = new FakeCoverPagerAdapter(this, titles, optionNames, optionIcons);
        pagerView.setAdapter(pagerAdapter);
        // The preference holds a 1-based choice, and its default of 3 gives index 2 ("None"); for
        // example, a stored 1 selects page 0 and dot 0.
        updateDots(prefs.getInt(R.string.pref_is_fake_cover_selected, 3) - 1);
        // updateDots is called directly above because setCurrentItem fires onPageSelected only
        // when the page changes, which does not happen when the target is page 0.
        pagerView.addOnPageChangeListener(pageChangeListener);
        pagerView.setCurrentItem(prefs.getInt(R.string.pref_is_fake_cover_selected, 3) - 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home arrow goes through onBackPressed, so it follows the same delayed ad
        // path as the back button.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only page selection matters; it keeps the highlighted dot in step with the visible page.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateDots(position);
        }

        @Override
        public void onPageScrolled(int pos, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int pos) {
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The Facebook interstitial is destroyed and cleared before super.onDestroy so no ad stays
        // tied to the finished activity.
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }
        super.onDestroy();
    }

    /**
     * A null id skips loading entirely. On failure the field is cleared, so showAdMobInterstitial takes
     * its fallback path.
     */
    public void loadAdMobInterstitial(String adUnitId2) {

        if (adUnitId2 != null) {
            InterstitialAd.load(this, adUnitId2, AdUtils.buildAdRequest(), new InterstitialLoadCallback(adUnitId2) {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {

                    Log.i("FakeLockCoverPagerActivity", loadAdError.getMessage());
                    adMobInterstitial = null;
                }


                @Override
                public void onAdLoaded(InterstitialAd obj) {
                    // Stored so showAdMobInterstitial can show it; the full-screen callback
                    // receives this load callback, which carries the activity and ad id.
                    InterstitialAd intersitialAd = (InterstitialAd) obj;
                    adMobInterstitial = intersitialAd;
                    Log.e("FakeLockCoverPagerActivity", "onAdLoaded");
                    intersitialAd.setFullScreenContentCallback(new LockInterstitialAdCallback(this));
                }
            });
        }
    }

    /**
     * Each dismissal builds and loads a new ad with the same placement. A dismissal also
     * moves on to lock settings.
     */
    public void loadFbInterstitial(Context context, String placementId) {
        if (facebookInterstitial != null) {
            // Any previous ad is destroyed before it is replaced, since each dismissal calls this
            // method again.
            facebookInterstitial.destroy();
        }
        facebookInterstitial = new com.facebook.ads.InterstitialAd(context, placementId);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("FakeLockCoverPagerActivity", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("FakeLockCoverPagerActivity", "Interstitial ad dismissed.");
                // Reloading happens before proceedAfterAd, which finishes the activity.
                loadFbInterstitial(context, placementId);
                proceedAfterAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                AdUtils.logAdError(adError, AdUtils.newLogBuilder("Interstitial ad failed to load: "), "FakeLockCoverPagerActivity");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e("FakeLockCoverPagerActivity", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.e("FakeLockCoverPagerActivity", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.e("FakeLockCoverPagerActivity", "Interstitial ad impression logged!");
            }
        };
        // Loading is asynchronous; the listener's callbacks arrive later on their own.
        facebookInterstitial.loadAd(
                facebookInterstitial.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Base for the AdMob load callback used in loadAdMobInterstitial, keeping the owning activity
     * and the ad unit id with the callback object.
     */
    public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        public final FakeLockCoverPagerActivity activity = FakeLockCoverPagerActivity.this;
        public final String adId;
        public InterstitialLoadCallback(String adId) { this.adId = adId; }
    }
}
