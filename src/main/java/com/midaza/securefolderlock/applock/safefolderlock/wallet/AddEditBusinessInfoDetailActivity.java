/*
 * Lets the user enter, view, edit or delete one business-info record in the wallet, storing it
 * through an ORMLite DAO obtained from the shared DatabaseHelper. onCreate takes the helper and
 * builds the form. When the launching intent carries a BusinessInfo under
 * "action_get_business_info_detail", onCreate fills the fields from it, and the options menu
 * offers edit and delete instead of done. Done and edit validate the first seven fields, copy
 * every field into the single businessInfo object, create or update the row, and return RESULT_OK
 * with a flag naming the action. AdMob and Facebook interstitials are loaded into fields shared
 * with listener classes, and navigateToViewDetail is the common exit that opens the detail list.
 */
package com.midaza.securefolderlock.applock.safefolderlock.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.BusinessInfo;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.NetworkUtils;
import app.util.AdUtils;
import app.ads.listeners2.AddEditBusinessInfoDeleteListener;
import app.ads.listeners2.AddEditBusinessInfoDismissListener;
import app.ads.listeners2.AddEditBusinessInfoBannerListener;
import app.ads.listeners2.BusinessInfoInterstitialLoadListener;
import app.ads.listeners2.BusinessInfoAdCallback;
import app.ads.listeners2.BusinessInfoAdRunnable;

import java.sql.SQLException;

/**
 * All fields are public, so the listener classes constructed with this activity can reach them.
 */
public class AddEditBusinessInfoDetailActivity extends FaceDownBaseActivity {


    /**
     * Fallback id used by fillBusinessInfo when the intent has no "action_getid_business_info"
     * extra; with it, an update targets id 0.
     */
    public static final int defaultValue = 0;

    public EditText companyNameInput, businessStatusInput, establishedDateInput, mediaResponseInput, productRatingInput, ratingInput, rewardsInput, custom1Input, custom2Input, custom3Input, custom4Input, custom5Input;
    public AlertDialog alertDialog;
    /**
     * Single record reused by both done and edit; it is filled from the form just before each DAO
     * call, so between calls it holds whatever the last save or edit left.
     */
    public final BusinessInfo businessInfo = new BusinessInfo();
    /**
     * Stays null until onCreate obtains it; onDestroy releases it and resets it to null.
     */
    public DatabaseHelper databaseHelper = null;
    public Dao<BusinessInfo, Integer> businessInfoDao;

    /**
     * Holds the last AdMob interstitial that loaded; it is null before any load succeeds or after
     * a failure, which sends showInterstitialAd to its fallback path.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitialAd;
    public FrameLayout admobBannerFrame;
    public LinearLayout bannerContainer;
    public TextView placeholderText;
    /**
     * Only one Facebook interstitial is kept here; loadFacebookInterstitial destroys the previous
     * instance before replacing it.
     */
    public com.facebook.ads.InterstitialAd facebookInterstitialAd;
    public String adType;


    public String adUnitId;

    /**
     * The helper is taken in onCreate, once the base context is attached. Every getHelper there
     * must be matched by the releaseHelper in onDestroy.
     */
    public AddEditBusinessInfoDetailActivity() {
    }


    /**
     * Empties all twelve inputs, including the five custom fields; it runs after a successful
     * create or update, just before finish.
     */
    public final void clearFields() {
        companyNameInput.setText("");
        businessStatusInput.setText("");
        establishedDateInput.setText("");
        mediaResponseInput.setText("");
        productRatingInput.setText("");
        ratingInput.setText("");
        rewardsInput.setText("");
        custom1Input.setText("");
        custom2Input.setText("");
        custom3Input.setText("");
        custom4Input.setText("");
        custom5Input.setText("");
    }

    /**
     * Copies the form into businessInfo for an update. The id comes from the intent extra, so the
     * row being replaced is chosen by whoever launched this screen, not by anything typed here.
     */
    public final void fillBusinessInfo() {
        Intent intent = getIntent();
        businessInfo.setId(intent.getIntExtra("action_getid_business_info", defaultValue));
        businessInfo.companyName = companyNameInput.getText().toString();
        businessInfo.businessStatus = businessStatusInput.getText().toString();
        businessInfo.establishedDate = establishedDateInput.getText().toString();
        businessInfo.mediaResponse = mediaResponseInput.getText().toString();
        businessInfo.productRating = productRatingInput.getText().toString();
        businessInfo.rating = ratingInput.getText().toString();
        businessInfo.rewards = rewardsInput.getText().toString();
        businessInfo.custom1 = custom1Input.getText().toString();
        businessInfo.custom2 = custom2Input.getText().toString();
        businessInfo.custom3 = custom3Input.getText().toString();
        businessInfo.custom4 = custom4Input.getText().toString();
        businessInfo.custom5 = custom5Input.getText().toString();
    }

    /**
     * Checks the seven fixed fields in form order and stops at the first one AdUtils.isEmpty
     * reports, setting its error text and moving focus there. For example, with company name
     * filled and business status empty, only business status shows an error and false is returned.
     * The five custom fields are optional and never checked.
     */
    public final boolean validateInputs() {
        if (AdUtils.isEmpty(companyNameInput)) {
            companyNameInput.setError(getString(R.string.err_msg_companyName));
            companyNameInput.requestFocus();
            return false;
        } else if (AdUtils.isEmpty(businessStatusInput)) {
            businessStatusInput.setError(getString(R.string.err_msg_businessStatus));
            businessStatusInput.requestFocus();
            return false;
        } else if (AdUtils.isEmpty(establishedDateInput)) {
            establishedDateInput.setError(getString(R.string.err_msg_establishedDate));
            establishedDateInput.requestFocus();
            return false;
        } else if (AdUtils.isEmpty(mediaResponseInput)) {
            mediaResponseInput.setError(getString(R.string.err_msg_mediaResponse));
            mediaResponseInput.requestFocus();
            return false;
        } else if (AdUtils.isEmpty(productRatingInput)) {
            productRatingInput.setError(getString(R.string.err_msg_productRating));
            productRatingInput.requestFocus();
            return false;
        } else if (AdUtils.isEmpty(ratingInput)) {
            ratingInput.setError(getString(R.string.err_msg_rating));
            ratingInput.requestFocus();
            return false;
        } else if (AdUtils.isEmpty(rewardsInput)) {
            rewardsInput.setError(getString(R.string.err_msg_rewards));
            rewardsInput.requestFocus();
            return false;
        }
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This guard skips getHelper when the field is already set, so the single releaseHelper in
        // onDestroy stays matched.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        // The DAO must be fetched after the helper exists; both the done and edit branches depend
        // on it.
        businessInfoDao = databaseHelper.getBusinessInfoIntegerDao();
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_add_edit_business_info_detail);
        NetworkUtils.setupToolbar(this, getResources().getString(R.string.title_businessInfo));
        AudienceNetworkAds.initialize(this);
        placeholderText = findViewById(R.id.tv_placeholder);
        RelativeLayout adsLayout = findViewById(R.id.layout_ads);
        admobBannerFrame = findViewById(R.id.banner_admob);
        bannerContainer = findViewById(R.id.banner_container);
        // Ad configuration is fetched only when a network is available. Offline, the ad area keeps
        // its space, because INVISIBLE is used rather than GONE. The banner and interstitial
        // listeners are registered separately, each with its own fetchAdConfig call.
        if (NetworkUtils.isNetworkAvailable(this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            App.AppSettings.getInstance().fetchAdConfig(this, new AddEditBusinessInfoBannerListener(this));
            App.AppSettings.getInstance().fetchAdConfig(this, new BusinessInfoInterstitialLoadListener(this));
        } else {
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }
        companyNameInput = findViewById(R.id.editText_company_name);
        businessStatusInput = findViewById(R.id.editText_business_status);
        establishedDateInput = findViewById(R.id.editText_established_date);
        mediaResponseInput = findViewById(R.id.editText_media_response);
        productRatingInput = findViewById(R.id.editText_product_rating);
        ratingInput = findViewById(R.id.editText_rating);
        rewardsInput = findViewById(R.id.editText_rewards);
        custom1Input = findViewById(R.id.editText_custom1);
        custom2Input = findViewById(R.id.editText_custom2);
        custom3Input = findViewById(R.id.editText_custom3);
        custom4Input = findViewById(R.id.editText_custom4);
        custom5Input = findViewById(R.id.editText_custom5);
        // Keeps the keyboard closed when the form opens, even when the fields are prefilled.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // A serialized BusinessInfo in the intent means an existing record is shown. The local
        // variable shadows the businessInfo field, so only the inputs are filled here; the field
        // is populated later from the inputs.
        if (getIntent().getSerializableExtra("action_get_business_info_detail") != null) {
            BusinessInfo businessInfo = (BusinessInfo) getIntent().getSerializableExtra("action_get_business_info_detail");
            companyNameInput.setText(businessInfo.companyName);
            businessStatusInput.setText(businessInfo.businessStatus);
            establishedDateInput.setText(businessInfo.establishedDate);
            mediaResponseInput.setText(businessInfo.mediaResponse);
            productRatingInput.setText(businessInfo.productRating);
            ratingInput.setText(businessInfo.rating);
            rewardsInput.setText(businessInfo.rewards);
            custom1Input.setText(businessInfo.custom1);
            custom2Input.setText(businessInfo.custom2);
            custom3Input.setText(businessInfo.custom3);
            custom4Input.setText(businessInfo.custom4);
            custom5Input.setText(businessInfo.custom5);
        }
    }

    /**
     * A null ad unit id skips the request and leaves admobInterstitialAd unchanged.
     */
    public void loadAdmobInterstitial(final String adUnitId) {
        if (adUnitId != null) {
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, adUnitId, AdUtils.buildAdRequest(), new BusinessInfoAdLoadCallback(adUnitId) {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.i("AddEditBusinessInfoDetailActivity", loadAdError.getMessage());
                    // Clearing the field on failure makes showInterstitialAd request a new ad and
                    // navigate right away, instead of showing an older ad.
                    admobInterstitialAd = null;
                }

                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                    admobInterstitialAd = interstitialAd;
                    Log.e("AddEditBusinessInfoDetailActivity", "onAdLoaded");
                    // Here "this" is the anonymous BusinessInfoAdLoadCallback, not the activity;
                    // BusinessInfoAdCallback receives the callback, whose activity and adId fields
                    // carry the screen and the unit id.
                    interstitialAd.setFullScreenContentCallback(new BusinessInfoAdCallback(this));
                }
            });
        }
    }

    /**
     * Each call replaces facebookInterstitialAd with a new instance. A dismissal calls this again,
     * so a fresh ad is requested after each one.
     */
    public void loadFacebookInterstitial(final Context context, final String placementId) {
        // Destroys the old instance before the field is overwritten, since this field is the only
        // reference to it held here.
        if (this.facebookInterstitialAd != null) {
            this.facebookInterstitialAd.destroy();
        }
        this.facebookInterstitialAd = new com.facebook.ads.InterstitialAd(context, placementId);
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                Log.e("AddEditBusinessInfoDetailActivity", "Interstitial ad clicked!");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("AddEditBusinessInfoDetailActivity", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                AdUtils.logAdError(adError, AdUtils.newBuilder("Interstitial ad failed to load: "), "AddEditBusinessInfoDetailActivity");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("AddEditBusinessInfoDetailActivity", "Interstitial ad dismissed.");
                // Reloading before navigating requests a fresh ad with the same context and
                // placement id that produced the dismissed one.
                loadFacebookInterstitial(context, placementId);
                navigateToViewDetail();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("AddEditBusinessInfoDetailActivity", "Interstitial ad displayed.");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("AddEditBusinessInfoDetailActivity", "Interstitial ad impression logged!");
            }
        };
        // Only requests the ad, with the listener attached through the load config; nothing in
        // this method shows it.
        this.facebookInterstitialAd.loadAd(this.facebookInterstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /**
     * Common exit path: it closes the progress shown through App, opens
     * ViewBusinessInfoDetailActivity and finishes this screen, so back from the detail list does
     * not return to the form.
     */
    public final void navigateToViewDetail() {
        App.dismissProgress();
        startActivity(new Intent(this, ViewBusinessInfoDetailActivity.class));
        finish();
    }

    /**
     * With a loaded AdMob ad, this only shows the ad and does not navigate here. Without one, it
     * asks for a new ad using the "interstitial" preference as the unit id and navigates at once,
     * so the user is not held waiting for an ad.
     */
    public static void showInterstitialAd(AddEditBusinessInfoDetailActivity activity) {
        com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = activity.admobInterstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        } else {
            Log.e("AddEditBusinessInfoDetailActivity", "Ad did not load");
            activity.loadAdmobInterstitial(App.getPreference("interstitial"));
            activity.navigateToViewDetail();
        }
    }

    /**
     * For a new record, the menu is shown as inflated. When the detail extra is present, done is
     * hidden and edit and delete are shown, matching the prefilled form from onCreate.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.wallet_menu, menu);
        if (getIntent().getSerializableExtra("action_get_business_info_detail") != null) {
            menu.findItem(R.id.done).setVisible(false);
            menu.findItem(R.id.edit).setVisible(true);
            menu.findItem(R.id.delete).setVisible(true);
        }
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        switch (id) {
            // Builds a confirmation dialog from alert_dialog_main. The ok and close buttons get
            // listener objects holding this activity, which gives them access to the alertDialog
            // field stored below.
            case R.id.delete:
                View view1;
                AlertDialog.Builder builder1 = new AlertDialog.Builder(AddEditBusinessInfoDetailActivity.this);
                view1 = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                builder1.setView(view1);
                TextView title = (TextView) view1.findViewById(R.id.text_title);
                TextView ok = (TextView) view1.findViewById(R.id.text_ok);
                TextView close = (TextView) view1.findViewById(R.id.text_close);
                TextView msg = (TextView) view1.findViewById(R.id.text_data);
                title.setText("Remove data");
                msg.setText(getResources().getString(R.string.delete_msg));
                ok.setOnClickListener(new AddEditBusinessInfoDeleteListener(this));
                close.setOnClickListener(new AddEditBusinessInfoDismissListener(this));
                alertDialog = builder1.create();
                // Back presses and outside touches do not dismiss the dialog, so only its two
                // buttons close it.
                alertDialog.setCancelable(false);
                AdUtils.setWindowBackground(0, alertDialog.getWindow());
                alertDialog.getWindow().setGravity(Gravity.CENTER);
                alertDialog.show();
                return true;
            case R.id.done: {
                // Nothing is saved if validation fails, but the menu item is still consumed by
                // returning true.
                if (validateInputs()) {
                    businessInfo.companyName = companyNameInput.getText().toString();
                    businessInfo.businessStatus = businessStatusInput.getText().toString();
                    businessInfo.establishedDate = establishedDateInput.getText().toString();
                    businessInfo.mediaResponse = mediaResponseInput.getText().toString();
                    businessInfo.productRating = productRatingInput.getText().toString();
                    businessInfo.rating = ratingInput.getText().toString();
                    businessInfo.rewards = rewardsInput.getText().toString();
                    businessInfo.custom1 = custom1Input.getText().toString();
                    businessInfo.custom2 = custom2Input.getText().toString();
                    businessInfo.custom3 = custom3Input.getText().toString();
                    businessInfo.custom4 = custom4Input.getText().toString();
                    businessInfo.custom5 = custom5Input.getText().toString();
                    try {
                        // Inserts the record. On success, the form is cleared and RESULT_OK is
                        // returned with "action_add_business_info" set. On SQLException, the trace
                        // is printed and the screen stays open with the input intact.
                        businessInfoDao.create(businessInfo);
                        clearFields();
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("action_add_business_info", true);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
            case R.id.edit:
                // Unlike done, edit calls fillBusinessInfo, which also sets the id from the
                // intent, so update targets the existing row; the result flag is
                // "action_edit_business_info".
                if (validateInputs()) {
                    fillBusinessInfo();
                    try {
                        businessInfoDao.update(businessInfo);
                        clearFields();
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("action_edit_business_info", true);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            // There is no return after onBackPressed, so control runs on into default, and the
            // item also reaches super.onOptionsItemSelected.
            case android.R.id.home: {
                onBackPressed();
            }

            default:
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }


    public void onPause() {
        super.onPause();
    }

    /**
     * Releases the helper taken in onCreate. Setting the field to null keeps a second call
     * from releasing it twice.
     */
    public void onDestroy() {
        super.onDestroy();
        // The Facebook ad is destroyed before the helper is released, and the field is nulled so a
        // later load does not destroy the same instance again.
        if (this.facebookInterstitialAd != null) {
            this.facebookInterstitialAd.destroy();
            this.facebookInterstitialAd = null;
        }

        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }


    /**
     * Replaces the default back behaviour: super.onBackPressed is not called here. Instead,
     * BusinessInfoAdRunnable is posted to run after one second on a Handler bound to the current
     * thread's looper.
     */
    public void onBackPressed() {
        int delayMillis = 1000;
        new Handler().postDelayed(new BusinessInfoAdRunnable(this), (long) delayMillis);
    }


    /**
     * Base callback that carries the outer activity and the requested ad id, so the anonymous
     * subclass in loadAdmobInterstitial can pass itself to classes that need both.
     */
    public class BusinessInfoAdLoadCallback extends InterstitialAdLoadCallback {
        public final AddEditBusinessInfoDetailActivity activity = AddEditBusinessInfoDetailActivity.this;
        public final String adId;
        public BusinessInfoAdLoadCallback(String adId) { this.adId = adId; }
    }
}
