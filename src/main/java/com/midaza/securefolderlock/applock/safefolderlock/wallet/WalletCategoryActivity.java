/*
 * Shows the fifteen wallet categories in a two-column grid, with an interstitial ad step on the
 * way back to the main screen. A back press or the toolbar home button posts a
 * WalletCategoryInterstitialRunnable after 1000 ms. showInterstitial either shows a loaded AdMob
 * ad or starts a new load and goes straight to navigateToMain. The Facebook interstitial path also
 * reaches navigateToMain, but only when its ad is dismissed. When a connection is present in
 * onCreate, the banner and interstitial config are requested through listeners that take this
 * activity.
 */
package com.midaza.securefolderlock.applock.safefolderlock.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import app.util.AdUtils;
import app.wallet.adapter.CategoryAdapter;
import app.lock.callback.FaceDownBaseActivity;
import app.ads.listeners2.WalletBannerListener;
import app.ads.listeners2.WalletCategoryAdCallback;
import app.ads.listeners2.WalletCategoryInterstitialRunnable;
import app.ads.listeners2.WalletDialogDismissListener;
import app.ads.listeners2.WalletInterstitialListener;
import app.wallet.model.CategoryItem;
import app.ads.dialogs.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class WalletCategoryActivity extends FaceDownBaseActivity {
    public static final int defaultIndex = 0;
    public RecyclerView recyclerView;
    public List<CategoryItem> walletItems;
    public CategoryAdapter walletAdapter;
    public TextView placeholderView;
    public LinearLayout bannerContainer;
    public InterstitialAd adMobInterstitial;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public String interstitialType;
    public String bannerType;
    public FrameLayout bannerAdmobContainer;

    /**
     * With no AdMob ad ready, it queues a load for the "interstitial" preference unit and leaves
     * for the main screen at once rather than waiting.
     */
    public static void showInterstitial(WalletCategoryActivity activity) {
        if (activity.adMobInterstitial != null) {
            activity.adMobInterstitial.show(activity);
        } else {
            Log.e("walletcategory", "Ad did not load");
            activity.loadAdMobInterstitial(App.getPreference("interstitial"));
            activity.navigateToMain();
        }
    }

    /**
     * Does nothing when the ad unit name is null. Success stores the ad for showInterstitial, and
     * failure clears it so the next call takes the direct-navigation branch.
     */
    public void loadAdMobInterstitial(String adUnitName) {
        if (adUnitName != null) {
            InterstitialAd.load(this, adUnitName, AdUtils.createAdRequest(), new AdOwner(adUnitName) {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd ad) {
                    adMobInterstitial = ad;
                    Log.e("walletcategory", "onAdLoaded");

                    // "this" is the AdOwner instance, which exposes the activity and adUnitId to
                    // the full-screen callback.
                    ad.setFullScreenContentCallback(new WalletCategoryAdCallback(this));
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.i("walletcategory", loadAdError.getMessage());
                    adMobInterstitial = null;
                }
            });
        }
    }

    /**
     * Destroys any previous Facebook interstitial before creating a new one for the same context
     * and unit, so one instance is held at a time.
     */
    public void loadFacebookInterstitial(final Context context, final String fbAdUnit) {
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
        facebookInterstitial = new com.facebook.ads.InterstitialAd(context, fbAdUnit);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("walletcategory", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("walletcategory", "Interstitial ad dismissed.");
                // Load a new interstitial ad
                loadFacebookInterstitial(context, fbAdUnit);

                // Only a dismissal leads to the main screen. Errors and the other events below
                // only log.
                navigateToMain();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                AdUtils.logError(adError, AdUtils.buildMessage("Interstitial ad failed to load: "), "walletcategory");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("walletcategory", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("walletcategory", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("walletcategory", "Interstitial ad impression logged!");
            }
        };


        // Load a new interstitial ad
        facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Closes any progress display, opens MainActivity and finishes this screen, so back from main
     * does not return here.
     */
    public final void navigateToMain() {
        App.dismissProgress();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
        finish();
    }

    @Override
    public void onBackPressed() {
        // A new Handler is made for each press and earlier posts are not removed, so two presses
        // within 1000 ms leave two runnables pending.
        new Handler().postDelayed(new WalletCategoryInterstitialRunnable(this), 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(WalletCategoryActivity.this);
        setContentView(R.layout.activity_wallet_category);


        NetworkUtils.setupToolbar(this, getResources().getString(R.string.title_wallet));


        // The Facebook ads SDK is initialised before any Facebook interstitial is created on this
        // screen.
        AudienceNetworkAds.initialize(this);

        placeholderView = findViewById(R.id.tv_placeholder);
        RelativeLayout bannerLayout = findViewById(R.id.layout_ads);
        bannerAdmobContainer = findViewById(R.id.banner_admob);
        bannerContainer = findViewById(R.id.banner_container);

        // Ad config is requested only when a connection is present. Offline, the ad area is made
        // invisible but keeps its space in the layout.
        if (NetworkUtils.isConnected(WalletCategoryActivity.this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            App.appSettings.getInstance().requestConfig(WalletCategoryActivity.this,
                    new WalletBannerListener(WalletCategoryActivity.this));
            App.appSettings.getInstance().requestConfig(WalletCategoryActivity.this,
                    new WalletInterstitialListener(WalletCategoryActivity.this));


        } else {
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }


        // The insertion order fixes each category's grid position. Fifteen entries in two columns
        // give eight rows, and the last row holds only the social network cell.
        walletItems = new ArrayList<>();
        walletItems.add(new CategoryItem(getResources().getString(R.string.passportcard), R.drawable.ic_passportcard));
        walletItems.add(new CategoryItem(getResources().getString(R.string.creditcard), R.drawable.ic_creditcard));
        walletItems.add(new CategoryItem(getResources().getString(R.string.bankaccount), R.drawable.ic_bankaccount));
        walletItems.add(new CategoryItem(getResources().getString(R.string.iccard), R.drawable.ic_idcard));
        walletItems.add(new CategoryItem(getResources().getString(R.string.insurance), R.drawable.ic_insurance));
        walletItems.add(new CategoryItem(getResources().getString(R.string.bussinessinfo), R.drawable.ic_businessinfo));
        walletItems.add(new CategoryItem(getResources().getString(R.string.atmcard), R.drawable.ic_atmcard));
        walletItems.add(new CategoryItem(getResources().getString(R.string.generalpupose), R.drawable.ic_generalpurpose));
        walletItems.add(new CategoryItem(getResources().getString(R.string.licence), R.drawable.ic_license));
        walletItems.add(new CategoryItem(getResources().getString(R.string.bussinesscard), R.drawable.ic_businesscard));
        walletItems.add(new CategoryItem(getResources().getString(R.string.webaccount), R.drawable.ic_webaccount));
        walletItems.add(new CategoryItem(getResources().getString(R.string.ecommerce), R.drawable.ic_ecommerce));
        walletItems.add(new CategoryItem(getResources().getString(R.string.healthpurpose), R.drawable.ic_healthpurpose));
        walletItems.add(new CategoryItem(getResources().getString(R.string.emailaccount), R.drawable.ic_emailaccount));
        walletItems.add(new CategoryItem(getResources().getString(R.string.socialnetwork), R.drawable.ic_socialnetwork));


        recyclerView = findViewById(R.id.WalletRecycler);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // every category takes a single cell of the two-column grid
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Returning 1 for every position makes the grid fill left to right, two items per
                // row.
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);


        // The adapter gets this activity along with the category list.
        walletAdapter = new CategoryAdapter(this, walletItems);
        recyclerView.setAdapter(walletAdapter);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.setting_info, menu);
        MenuItem doneItem = menu.findItem(R.id.info_settings);
        // Both the settings and delete items are hidden, so the info action is the one menu entry
        // this code handles.
        menu.findItem(R.id.info_delete).setVisible(false);
        doneItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The FAQ dialog shows only its content row, filled with the wallet help text. All other
        // rows are hidden.
        if (item.getItemId() == R.id.info_action) {
            final Dialog detail = new Dialog(this);
            detail.setContentView(R.layout.faq_alert_yout);
            LinearLayout layout_delete = detail.findViewById(R.id.linear_delete);
            LinearLayout layout_rotate = detail.findViewById(R.id.linear_rotate);
            LinearLayout layout_lock = detail.findViewById(R.id.linear_lock);
            LinearLayout layout_slide = detail.findViewById(R.id.linear_slide);
            LinearLayout layout_share = detail.findViewById(R.id.linear_share);
            LinearLayout layout_bowser = detail.findViewById(R.id.linear_bowser);
            LinearLayout layout_content = detail.findViewById(R.id.linear_content);

            TextView txr_content = detail.findViewById(R.id.txt_content);
            txr_content.setText(getResources().getString(R.string.wallet_1));

            ImageView cross = (ImageView) detail.findViewById(R.id.close);
            layout_rotate.setVisibility(View.GONE);
            layout_slide.setVisibility(View.GONE);
            layout_delete.setVisibility(View.GONE);
            layout_lock.setVisibility(View.GONE);
            layout_share.setVisibility(View.GONE);
            layout_bowser.setVisibility(View.GONE);
            layout_content.setVisibility(View.VISIBLE);


            cross.setOnClickListener(new WalletDialogDismissListener(WalletCategoryActivity.this, detail));

            detail.setCancelable(true);

            AdUtils.showDialog(0, detail.getWindow(), detail);
            // Consumes the event here instead of passing it to the superclass.
            return true;

        } else if (item.getItemId() == android.R.id.home) {

            // The toolbar home button runs the same delayed ad-then-main flow as the system back
            // button.
            onBackPressed();

        }

        // Every path returns true, so super.onOptionsItemSelected is never called from this
        // screen.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Destroys the Facebook interstitial and clears the field so the ad is not held after the
        // activity ends.
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }
        super.onDestroy();
    }

    /**
     * Carries the enclosing activity and requested ad unit id into the AdMob load callbacks and,
     * from there, into WalletCategoryAdCallback.
     */
    public class AdOwner extends InterstitialAdLoadCallback {
        public final WalletCategoryActivity activity = WalletCategoryActivity.this;
        public final String adUnitId;
        public AdOwner(String adUnitId) { this.adUnitId = adUnitId; }
    }
}
