/*
 * Builds the FAQ list from TOPICS. When a network is available, it reveals the ad area and fetches
 * app settings twice, once for FAQBannerAdListener and once for FAQInterstitialConfigListener. A
 * tap runs selectTopic and then posts FAQInterstitialRunnable on the main thread. The intent to
 * NewFaq carries no extras, so the topic travels only in the static flags. continueAfterAd is
 * called here when no AdMob ad is loaded and after an Audience Network ad is dismissed. The ad
 * fields are filled asynchronously by InterstitialLoadHandler and loadFbInterstitial.
 */
package com.midaza.securefolderlock.applock.safefolderlock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import app.ads.callbacks.FAQBannerAdListener;
import app.ads.callbacks.FAQInterstitialAdCallback;
import app.ads.callbacks.FAQInterstitialConfigListener;
import app.ads.callbacks.FAQInterstitialRunnable;
import app.ads.dialogs.NetworkUtils;

/**
 * FAQ topic list. A tapped topic sets its flag (NewFaq reads them), then an interstitial may show
 * before NewFaq opens.
 */
public class FAQActivity extends AppCompatActivity {
    public static boolean importantMessage, hidePhotos, hideMovies, hideAudios, intruderSelfies, hideContacts,
            secureNotes, wallets, fileTransfer, browser, hiddenApp, encryptedFiles, uninstallApp, lostData,
            recoverPassword, appNotUninstall;
    /** Topic titles, in the order of selectTopic's positions. */
    public static final int[] TOPICS = {R.string.txt_important_msg, R.string.txt_how_to_hide_photos,
            R.string.txt_how_to_hide_Movies, R.string.txt_how_to_hide_audios, R.string.txt_how_to_keep_selfe,
            R.string.txt_how_to_hide_contacts, R.string.txt_how_to_create_notes, R.string.txt_how_to_create_wallets,
            R.string.txt_file_transfer_detail, R.string.txt_browser_detail, R.string.txt_open_hidden_app,
            R.string.txt_encrepted_files, R.string.txt_uninstall_app, R.string.txt_lost_data,
            R.string.txt_recover_password, R.string.txt_app_not_uninstall};
    public String interstitialType;
    public String bannerType;
    /**
     * View references found in onCreate; they are null before it runs.
     */
    public TextView bannerPlaceholder;
    public FrameLayout admobBannerContainer;
    public LinearLayout fbBannerContainer;
    /**
     * Holds at most one Audience Network interstitial at a time: loadFbInterstitial destroys the
     * previous one before replacing it, and onDestroy releases the last.
     */
    public com.facebook.ads.InterstitialAd fbInterstitialAd;
    /**
     * Set by InterstitialLoadHandler when a load succeeds and cleared when one fails;
     * showAdmobInterstitial shows it only while it is non-null.
     */
    public InterstitialAd admobInterstitialAd;

    /** Sets only the flag of the topic at position, so NewFaq's else-if chain picks it. */
    public static void selectTopic(int p) {
        // Example: p = 3 sets hideAudios true and the other fifteen flags false; a position
        // outside 0 to 15 leaves every flag false.
        importantMessage = p == 0; hidePhotos = p == 1; hideMovies = p == 2; hideAudios = p == 3;
        intruderSelfies = p == 4; hideContacts = p == 5; secureNotes = p == 6; wallets = p == 7;
        fileTransfer = p == 8; browser = p == 9; hiddenApp = p == 10; encryptedFiles = p == 11;
        uninstallApp = p == 12; lostData = p == 13; recoverPassword = p == 14; appNotUninstall = p == 15;
    }

    /**
     * With a loaded ad, only show is called here, and moving on is left to the full-screen
     * callback that InterstitialLoadHandler attached. Without one, a new load starts for later and
     * the user goes straight to NewFaq instead of waiting.
     */
    public static void showAdmobInterstitial(FAQActivity activity) {
        if (activity.admobInterstitialAd != null) {
            activity.admobInterstitialAd.show(activity);
        } else {
            Log.e("FAQActivity", "Ad did not load");
            activity.loadAdmobInterstitial(App.getAdUnitId("interstitial"));
            activity.continueAfterAd();
        }
    }

    public void loadAdmobInterstitial(String adUnitId) {
        // A null unit id skips loading, so admobInterstitialAd keeps its current value.
        if (adUnitId != null) {
            // The load is asynchronous; InterstitialLoadHandler receives the outcome and also
            // keeps the unit id.
            InterstitialAd.load(this, adUnitId, new AdRequest.Builder().build(), new InterstitialLoadHandler(this, adUnitId));
        }
    }

    public void loadFbInterstitial(final Context context, final String placementId) {
        // The previous ad is destroyed so its resources are released before the field is
        // overwritten.
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
        fbInterstitialAd = new com.facebook.ads.InterstitialAd(context, placementId);
        fbInterstitialAd.loadAd(fbInterstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Starts loading a fresh ad, which onDestroy later destroys, then moves on to
                // NewFaq.
                loadFbInterstitial(context, placementId);
                continueAfterAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failure is only logged; fbInterstitialAd stays set but holds no loaded ad.
                Log.e("FAQActivity", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    /** Opens NewFaq for the chosen topic; NewFaq comes back with a new FAQActivity, so this one ends. */
    public void continueAfterAd() {
        // Reached both after an ad and without one, so nothing here may assume an ad was shown.
        App.dismissProgress();
        Intent intent = new Intent(this, NewFaq.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
        // finish removes this instance from the back stack, so Back from NewFaq does not return to
        // it.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupToolbar and the findViewById calls, which search it.
        setContentView(R.layout.activity_faq);
        NetworkUtils.setupToolbar(this, getString(R.string.faq));
        // Audience Network is initialized before any of its ads can be requested by the listeners
        // started below.
        AudienceNetworkAds.initialize(this);
        bannerPlaceholder = findViewById(R.id.tv_placeholder);
        admobBannerContainer = findViewById(R.id.banner_admob);
        fbBannerContainer = findViewById(R.id.banner_container);
        // Offline, the ad area is made INVISIBLE, which hides it but keeps its space, and no
        // settings fetch or ad load starts.
        if (NetworkUtils.isNetworkAvailable(this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            App.AppSettings.getInstance().fetch(this, new FAQBannerAdListener(this));
            App.AppSettings.getInstance().fetch(this, new FAQInterstitialConfigListener(this));
        } else {
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }
        // Titles are resolved in TOPICS order, so a row's position equals the index that
        // selectTopic expects.
        String[] titles = new String[TOPICS.length];
        for (int i = 0; i < TOPICS.length; i++) {
            titles[i] = getString(TOPICS[i]);
        }
        ListView list = findViewById(R.id.faq_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The flags are set before the ad step is posted, so they are in place on every
                // path that leads to NewFaq.
                selectTopic(position);
                // Posting defers the ad step until this click callback has returned.
                new Handler().post(new FAQInterstitialRunnable(FAQActivity.this));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the Audience Network ad along with the activity; the field is nulled so nothing
        // reuses a destroyed ad.
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
            fbInterstitialAd = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home item is the up arrow that setupToolbar enabled; it acts like Back, and super
        // still runs afterwards.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /** Load callback of the AdMob interstitial; FAQInterstitialAdCallback reads its fields. */
    public static class InterstitialLoadHandler extends InterstitialAdLoadCallback {
        public final FAQActivity faqActivity;
        public final String adUnitId;

        public InterstitialLoadHandler(FAQActivity faqActivity, String adUnitId) {
            this.faqActivity = faqActivity;
            this.adUnitId = adUnitId;
        }

        /**
         * A failed load clears the field, so the next showAdmobInterstitial call takes the no-ad
         * path and starts a new load.
         */
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            Log.i("FAQActivity", loadAdError.getMessage());
            faqActivity.admobInterstitialAd = null;
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            // Stores the ad for showAdmobInterstitial and attaches FAQInterstitialAdCallback,
            // which receives this handler and, through it, the activity and the unit id.
            faqActivity.admobInterstitialAd = interstitialAd;
            interstitialAd.setFullScreenContentCallback(new FAQInterstitialAdCallback(this));
        }
    }
}
