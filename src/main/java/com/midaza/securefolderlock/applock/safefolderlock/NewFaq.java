/*
 * Shows one FAQ answer, chosen by whichever static topic flag on FAQActivity is set, and manages
 * the AdMob and Audience Network interstitials that can sit between this screen and FAQActivity.
 * onCreate binds the layout's views into static fields, starts two settings fetches when a network
 * is available, and fills the text through showDetail. proceedToFaq is the common exit: it closes
 * any progress indicator, opens FAQActivity and finishes this screen. It runs when an AdMob ad is
 * not ready or a Facebook ad is dismissed. The static views are shared by all instances, so
 * onDestroy clears them only when they still belong to the instance being destroyed.
 */
package com.midaza.securefolderlock.applock.safefolderlock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.dialogs.NetworkUtils;
import app.ads.callbacks.FaqBackCallback;
import app.ads.callbacks.FaqInterstitialCallback;
import app.ads.callbacks.FaqSettingsCallback;
import app.ads.callbacks.FaqSettingsFailedCallback;

public class NewFaq extends AppCompatActivity {
    /**
     * Static so showDetail and code outside this instance can reach them; onCreate reassigns them
     * for each new instance, and onDestroy nulls them.
     */
    public static TextView detailView, titleView, extraDetailView, extraTitleView;
    public static ImageView screenImage, extraImage;
    public FrameLayout admobBanner;
    public LinearLayout bannerContainer;
    public TextView placeholderView;
    public InterstitialAd admobInterstitial;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public String adUnitId;
    public String faqTitle;

    /**
     * Static and given the activity explicitly, so ad or settings callbacks can trigger it. With
     * no AdMob ad ready, it requests a fresh one for next time and goes straight on to FAQActivity
     * instead of waiting.
     */
    public static void showInterstitial(NewFaq faq) {
        if (faq.admobInterstitial != null) {
            faq.admobInterstitial.show(faq);
        } else {
            Log.e("NewFAQ", "Ad did not load");
            faq.loadAdmobInterstitial(App.getPreference("interstitial"));
            faq.proceedToFaq();
        }
    }

    /**
     * Fills the main title, text and image first, then lets each topic flag overwrite the extra
     * section. The checks run in sequence, so if several flags are set the last matching one wins;
     * with hidePhotos and hideContacts both true, the extra text ends as the contact-delete
     * detail. Only hidePhotos sets the extra title and shows the extra image.
     */
    public void showDetail(Activity activity, String title, String detail, int imageId) {
        titleView.setText(title);
        detailView.setText(detail);
        screenImage.setImageResource(imageId);
        // The important-message topic has no screenshot, so the image is hidden even though a
        // resource was just set.
        if (FAQActivity.importantMessage) {
            screenImage.setVisibility(View.GONE);

        }
        if (FAQActivity.hidePhotos) {

            extraImage.setVisibility(View.VISIBLE);
            extraTitleView.setText(activity.getString(R.string.photo_detail_2));
            extraDetailView.setText(activity.getString(R.string.photo_detail_3));
        }
        if (FAQActivity.hideMovies) {
            extraDetailView.setText(activity.getString(R.string.unhide_Movie_detail));
        }
        if (FAQActivity.hideAudios) {
            extraDetailView.setText(activity.getString(R.string.unhide_audio_files_details));
        }
        if (FAQActivity.intruderSelfies) {
            extraDetailView.setText(activity.getString(R.string.delete_intruder_details));
        }
        if (FAQActivity.hideContacts) {
            extraDetailView.setText(activity.getString(R.string.contact_delete_detail));
        }


    }

    /**
     * A null id skips loading entirely. A failure requests no new ad; showInterstitial does when
     * it finds none loaded.
     */
    public void loadAdmobInterstitial(final String adUnitId) {
        // Loading is asynchronous, so admobInterstitial stays unchanged until one of the callbacks
        // below runs.
        if (adUnitId != null) {
            InterstitialAd.load(this, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.i("NewFAQ", loadAdError.getMessage());
                    // Cleared so showInterstitial takes its fallback path instead of showing a
                    // stale ad.
                    admobInterstitial = null;
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    admobInterstitial = interstitialAd;
                    Log.e("NewFAQ", "onAdLoaded");
                    // The full-screen callback receives the unit id so it can reload with the same
                    // id after this ad is used.
                    interstitialAd.setFullScreenContentCallback(new FaqInterstitialCallback(NewFaq.this, adUnitId));
                }
            });
        }
    }

    /**
     * Each call replaces facebookInterstitial with a new instance. Only a dismissal navigates or
     * reloads; an error does neither.
     */
    public void loadFacebookInterstitial(final Context context, final String placements) {
        // Releases the previous instance before its reference is overwritten.
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
        facebookInterstitial = new com.facebook.ads.InterstitialAd(context, placements);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("NewFAQ", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("NewFAQ", "Interstitial ad dismissed.");
                // Starts the next load before leaving, with the same context and placement.
                loadFacebookInterstitial(context, placements);
                proceedToFaq();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("NewFAQ", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e("NewFAQ", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.e("NewFAQ", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.e("NewFAQ", "Interstitial ad impression logged!");
            }
        };

        facebookInterstitial.loadAd(
                facebookInterstitial.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * finish() removes this screen from the back stack, so back from FAQActivity does not return
     * here.
     */
    public final void proceedToFaq() {
        App.dismissProgress();
        startActivity(new Intent(this, FAQActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // The back press is not passed to super, so the screen is not finished here;
        // FaqBackCallback runs after a one-second delay and decides what happens.
        new Handler().postDelayed(new FaqBackCallback(this), 1000L);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_new_faq);
        NetworkUtils.setupToolbar(this, getString(R.string.faq));
        // The Audience Network SDK is initialised here, before any Facebook interstitial can be
        // loaded.
        AudienceNetworkAds.initialize(this);

        this.placeholderView = (TextView) findViewById(R.id.tv_placeholder);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_ads);
        admobBanner = findViewById(R.id.banner_admob);
        bannerContainer = findViewById(R.id.banner_container);
        // Ads and remote settings are only requested when a network is available. Otherwise the ad
        // area stays INVISIBLE, which keeps its space in the layout.
        if (NetworkUtils.isNetworkAvailable(this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            // Two fetches are issued on the shared settings instance, one with the success
            // callback and one with the failure callback.
            App.AppSettings.getInstance().fetch(this, new FaqSettingsCallback(this));
            App.AppSettings.getInstance().fetch(this, new FaqSettingsFailedCallback(this));

        } else {
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }
        // The views must be bound before showDetail below, which writes to them through the static
        // fields.
        this.detailView = (TextView) findViewById(R.id.txtDetail);
        this.titleView = (TextView) findViewById(R.id.faq_title);
        this.extraDetailView = (TextView) findViewById(R.id.txtExtraDetail);
        this.screenImage = (ImageView) findViewById(R.id.imgScreen);
        this.extraImage = (ImageView) findViewById(R.id.imgExtraScreen);
        this.extraTitleView = (TextView) findViewById(R.id.txtExtraTitle);
        ImageView imgExtraImage = (ImageView) findViewById(R.id.imgExtraImage);
        // Only the first set flag in this chain picks the main title and text, so the order here
        // is the priority among topics.
        if (FAQActivity.importantMessage) {
            screenImage.setVisibility(View.GONE);
            showDetail(this, getString(R.string.txt_important_msg), getString(R.string.imp_msz), 0);
        } else if (FAQActivity.hidePhotos) {
            showDetail(this, getString(R.string.txt_how_to_hide_photos), getString(R.string.photo_detail_1), 0);
        } else if (FAQActivity.hideMovies) {
            showDetail(this, getString(R.string.txt_how_to_hide_Movies), getString(R.string.Movie_detail), 0);

        } else if (FAQActivity.hideContacts) {
            showDetail(this, getString(R.string.txt_how_to_hide_contacts), getString(R.string.contact_detail), 0);

        } else if (FAQActivity.secureNotes) {
            showDetail(this, getString(R.string.txt_how_to_create_notes), getString(R.string.secure_notes_detail), 0);

        } else if (FAQActivity.intruderSelfies) {
            showDetail(this, getString(R.string.txt_how_to_keep_selfe), getString(R.string.intruder_selfies_detail), 0);

        } else if (FAQActivity.hideAudios) {
            showDetail(this, getString(R.string.txt_how_to_hide_audios), getString(R.string.audio_info_detail), 0);
        } else if (FAQActivity.wallets) {
            showDetail(this, getString(R.string.txt_how_to_create_wallets), getString(R.string.wallet_detail), 0);
        } else if (FAQActivity.fileTransfer) {
            showDetail(this, getString(R.string.txt_file_transfer_detail), getString(R.string.file_transfer_detail), 0);
        } else if (FAQActivity.browser) {
            showDetail(this, getString(R.string.txt_browser_detail), getString(R.string.browser_detail), 0);
        } else if (FAQActivity.hiddenApp) {
            showDetail(this, getString(R.string.txt_open_hidden_app), getString(R.string.hidden_app_detail), 0);
        } else if (FAQActivity.encryptedFiles) {
            screenImage.setVisibility(View.GONE);
            showDetail(this, getString(R.string.txt_encrepted_files), getString(R.string.encrepted_files_details), 0);
        } else if (FAQActivity.uninstallApp) {
            screenImage.setVisibility(View.GONE);
            showDetail(this, getString(R.string.txt_uninstall_app), getString(R.string.uninstall_app_details), 0);
        } else if (FAQActivity.lostData) {
            showDetail(this, getString(R.string.txt_lost_data), getString(R.string.lost_data_details), 0);
        } else if (FAQActivity.recoverPassword) {
            showDetail(this, getString(R.string.txt_recover_password), getString(R.string.recovery_password_detail), 0);
        } else if (FAQActivity.appNotUninstall) {
            showDetail(this, getString(R.string.txt_app_not_uninstall), getString(R.string.not_uninstall_app), 0);
        }
    }

    @Override
    protected void onDestroy() {
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }
        // A newer NewFaq may already have replaced the static views. Comparing against this
        // instance's own view leaves that newer instance's references in place.
        if (detailView == findViewById(R.id.txtDetail)) {
            detailView = null;
            titleView = null;
            extraDetailView = null;
            extraTitleView = null;
            screenImage = null;
            extraImage = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's home arrow takes the same delayed path as the hardware back button.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
