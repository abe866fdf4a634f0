/*
 * Lets the user enter a new insurance card, or change or delete a stored one, and shows ads around
 * that flow. onCreate opens the ORMLite helper and the Insurance DAO, binds fourteen text fields,
 * fills them from an Insurance passed in the intent when there is one, and fetches ad ids only
 * when the network is up. That passed Insurance also sets the mode: the menu then offers Edit and
 * Delete, and otherwise offers Done. Done and Edit both run validateFields, write the text into
 * the shared insurance object, persist it with create or update, and finish with RESULT_OK and a
 * boolean extra. A dismissed Facebook interstitial, or a missing AdMob one when showInterstitialAd
 * runs, leads to navigateToDetail, which opens ViewInsuranceDetailActivity and finishes this
 * screen.
 */
package com.midaza.securefolderlock.applock.safefolderlock.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.Insurance;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.NetworkUtils;
import app.ads.listeners2.InsuranceDeleteListener;
import app.ads.listeners2.InsuranceDialogDismissListener;
import app.ads.listeners2.InsuranceBannerListener;
import app.ads.listeners2.InsuranceInterstitialListener;
import app.ads.listeners2.InsuranceEditAdCallback;
import app.ads.listeners2.InsuranceInterstitialRunnable;

import app.util.AdUtils;

import java.sql.SQLException;

/**
 * The views are looked up in onCreate, so every method that touches a field assumes onCreate has
 * already run. The listener classes from app.ads.listeners2 are each built with this activity.
 */
public class AddEditInsuranceDetailActivity extends FaceDownBaseActivity {

    /**
     * Default for the id extra in copyFieldsToInsurance. An edit whose intent has no
     * action_getid_insurance value therefore updates the row with id 0.
     */
    public static final int NO_VALUE = 0;
    public TextView placeholderView;
    public LinearLayout bannerContainer;
    public FrameLayout bannerAdmobContainer;
    public EditText cardNameField;
    public EditText companyNameField;
    public EditText coverageTypeField;
    public EditText memberNameField;
    public EditText memberNumberField;
    public EditText genderField;
    public EditText issuingDateField;
    public EditText expirationDateField;
    public EditText addressField;
    public EditText custom1Field;
    public EditText custom2Field;
    public EditText custom3Field;
    public EditText custom4Field;
    public EditText custom5Field;
    /**
     * Holds the delete confirmation dialog built in onOptionsItemSelected. It is replaced each
     * time Delete is chosen.
     */
    public AlertDialog alertDialog;
    public String bannerType;
    /**
     * Null until onCreate gets it from OpenHelperManager. onDestroy releases it and sets it back
     * to null, so it is released once.
     */
    public DatabaseHelper databaseHelper;
    /**
     * One Insurance instance shared by Done and Edit. Done writes only its text fields and leaves
     * its id as it is, while Edit also sets the id from the intent.
     */
    public final Insurance insurance = new Insurance();
    /**
     * DAO keyed by Integer id, taken from the helper in onCreate right after the helper is
     * acquired.
     */
    public Dao<Insurance, Integer> insuranceDao;
    /**
     * Set by the AdMob load callback on success and cleared on failure. showInterstitialAd reads
     * it to choose between showing the ad and going straight to the detail screen.
     */
    @Nullable
    public InterstitialAd admobInterstitialAd;
    /**
     * Recreated on every loadFacebookInterstitial call, with the previous one destroyed first.
     * onDestroy destroys it and nulls it.
     */
    public com.facebook.ads.InterstitialAd facebookInterstitialAd;
    public String interstitialType;

    /**
     * The helper is acquired in onCreate, once the base context is attached. It is released in
     * onDestroy.
     */
    public AddEditInsuranceDetailActivity() {
    }


    /**
     * Static, and given the activity as its argument. With no loaded AdMob ad it requests one
     * using the unit id stored under the interstitial preference. It then moves to the detail
     * screen at once instead of waiting for that load.
     */
    public static void showInterstitialAd(AddEditInsuranceDetailActivity addEditInsuranceDetail) {
        if (addEditInsuranceDetail.admobInterstitialAd != null) {
            // This branch does not navigate by itself; only the else branch calls
            // navigateToDetail.
            addEditInsuranceDetail.admobInterstitialAd.show(addEditInsuranceDetail);
        } else {
            Log.e("AddEditInsuranceDetailActivity", "Ad did not load");
            addEditInsuranceDetail.loadAdmobInterstitial(App.getPreference("interstitial"));
            addEditInsuranceDetail.navigateToDetail();
        }
    }

    /**
     * Empties all fourteen fields. It runs after a successful create or update, just before
     * finish.
     */
    public final void clearFields() {
        cardNameField.setText("");
        companyNameField.setText("");
        coverageTypeField.setText("");
        memberNameField.setText("");
        memberNumberField.setText("");
        genderField.setText("");
        issuingDateField.setText("");
        expirationDateField.setText("");
        addressField.setText("");
        custom1Field.setText("");
        custom2Field.setText("");
        custom3Field.setText("");
        custom4Field.setText("");
        custom5Field.setText("");
    }

    /**
     * Used only by Edit. It copies the form into insurance and sets its id from the intent, so
     * that ORMLite's update targets the stored row. If the extra is absent, the id becomes
     * NO_VALUE.
     */
    public final void copyFieldsToInsurance() {
        insurance.setId(getIntent().getIntExtra("action_getid_insurance",
                                            NO_VALUE
                                           )
                   );
        insurance.cardName = cardNameField.getText().toString();
        insurance.companyName = companyNameField.getText().toString();
        insurance.coverageType = coverageTypeField.getText().toString();
        insurance.memberName = memberNameField.getText().toString();
        insurance.memberNumber = memberNumberField.getText().toString();
        insurance.gender = genderField.getText().toString();
        insurance.dateOfIssue = issuingDateField.getText().toString();
        insurance.dateOfExpiry = expirationDateField.getText().toString();
        insurance.address = addressField.getText().toString();
        insurance.custom1 = custom1Field.getText().toString();
        insurance.custom2 = custom2Field.getText().toString();
        insurance.custom3 = custom3Field.getText().toString();
        insurance.custom4 = custom4Field.getText().toString();
        insurance.custom5 = custom5Field.getText().toString();
    }

    /**
     * Checks the nine required fields in screen order and stops at the first empty one, setting
     * its error and focusing it, so only one error shows at a time. The five custom fields are
     * optional. Example: with card name filled and company name empty, company name is marked and
     * false is returned without checking the rest.
     */
    public final boolean validateFields() {
        if (AdUtils.isFieldEmpty(cardNameField)) {
            cardNameField.setError(getString(R.string.err_msg_cardName));
            cardNameField.requestFocus();
            return false;
        } else if (AdUtils.isFieldEmpty(companyNameField)) {
            companyNameField.setError(getString(R.string.err_msg_companyName));
            companyNameField.requestFocus();
            return false;
        } else if (AdUtils.isFieldEmpty(coverageTypeField)) {
            coverageTypeField.setError(getString(R.string.err_msg_coverageType));
            coverageTypeField.requestFocus();
            return false;
        } else if (AdUtils.isFieldEmpty(memberNameField)) {
            memberNameField.setError(getString(R.string.err_msg_memberName));
            memberNameField.requestFocus();
            return false;
        } else if (AdUtils.isFieldEmpty(memberNumberField)) {
            memberNumberField.setError(getString(R.string.err_msg_memberNumber));
            memberNumberField.requestFocus();
            return false;
        } else if (AdUtils.isFieldEmpty(genderField)) {
            genderField.setError(getString(R.string.err_msg_sex));
            genderField.requestFocus();
            return false;
        } else if (AdUtils.isFieldEmpty(issuingDateField)) {
            issuingDateField.setError(getString(R.string.err_msg_issuingDate));
            issuingDateField.requestFocus();
            return false;
        } else if (AdUtils.isFieldEmpty(expirationDateField)) {
            expirationDateField.setError(getString(R.string.err_msg_expirationDate));
            expirationDateField.requestFocus();
            return false;
        } else if (!AdUtils.isFieldEmpty(addressField)) {
            return true;
        } else {
            addressField.setError(getString(R.string.err_msg_address));
            addressField.requestFocus();
            return false;
        }
    }

    /**
     * A null unit id does nothing. A failed load starts no new load; showInterstitialAd starts one
     * when it finds no ad.
     */
    public void loadAdmobInterstitial(final String adUnitId) {
        if (adUnitId != null) {
            // The callback is an anonymous AdOwner, which keeps the unit id and this activity next
            // to the load handlers.
            InterstitialAd.load(this, adUnitId, AdUtils.newAdRequest(), new AdOwner(adUnitId) {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.i("AddEditInsuranceDetailActivity", loadAdError.getMessage());
                    // Clearing the field sends the next showInterstitialAd call down its fallback
                    // path, which reloads and navigates.
                    admobInterstitialAd = null;
                }

                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    admobInterstitialAd = interstitialAd;
                    Log.e("AddEditInsuranceDetailActivity", "onAdLoaded");
                    // The full-screen callback is built with the AdOwner instance, not the
                    // activity. That instance carries the activity and the unit id.
                    interstitialAd.setFullScreenContentCallback(new InsuranceEditAdCallback(this));
                }
            });
        }
    }

    /**
     * Each call makes a new ad object and replaces the field. A dismissal starts
     * a new load for the same placement.
     */
    public void loadFacebookInterstitial(final Context context, final String placementId) {
        // The old ad is destroyed before the field is overwritten, so it is not left alive once
        // nothing refers to it.
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
        }
        facebookInterstitialAd = new com.facebook.ads.InterstitialAd(context, placementId);
        InterstitialAdListener listener = new InterstitialAdListener() {
            public void onAdClicked(Ad ad) {
                Log.e("AddEditInsuranceDetailActivity", "Interstitial ad clicked!");
            }

            public void onAdLoaded(Ad ad) {
                Log.e("AddEditInsuranceDetailActivity", "Interstitial ad is loaded and ready to be displayed!");
            }

            public void onError(Ad ad, AdError adError) {
                AdUtils.logAdError(adError, AdUtils.newStringBuilder("Interstitial ad failed to load: "), "AddEditInsuranceDetailActivity");
            }

            public void onInterstitialDismissed(Ad ad) {
                Log.e("AddEditInsuranceDetailActivity", "Interstitial ad dismissed.");
                // Reloads first, so the field holds a fresh ad with a new listener for the same
                // context and placement. Only then does it leave the screen.
                loadFacebookInterstitial(context, placementId);
                navigateToDetail();
            }

            public void onInterstitialDisplayed(Ad ad) {
                Log.e("AddEditInsuranceDetailActivity", "Interstitial ad displayed.");
            }

            public void onLoggingImpression(Ad ad) {
                Log.e("AddEditInsuranceDetailActivity", "Interstitial ad impression logged!");
            }
        };
        // The listener reaches the SDK only through this load config. Without withAdListener none
        // of the callbacks above would run.
        facebookInterstitialAd.loadAd(facebookInterstitialAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    /**
     * Dismisses the app-wide progress indicator before leaving. It then opens
     * ViewInsuranceDetailActivity and finishes this activity, so Back does not return to the form.
     */
    public final void navigateToDetail() {
        App.dismissProgress();
        Intent intent = new Intent(this, ViewInsuranceDetailActivity.class);
        startActivity(intent);
        finish();
    }

    public void onBackPressed() {
        // Super is not called, so Back never closes the activity directly here. The runnable,
        // built with this activity, runs one second later on the Handler of the current thread,
        // which here is the main thread.
        new Handler().postDelayed(new InsuranceInterstitialRunnable(this), 1000);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The guard stops a second helper from being acquired if the field is already set. Each
        // acquire pairs with the single release in onDestroy.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        // Needs the helper from the lines above, so it must stay after them.
        insuranceDao = databaseHelper.getInsuranceIntegerDao();
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_add_edit_insurance_detail);
        NetworkUtils.setupToolbar(this, getResources().getString(R.string.title_insurance));
        // Audience Network is initialized before the ad id fetches below, which may lead to
        // Facebook ad loads.
        AudienceNetworkAds.initialize(this);
        placeholderView = findViewById(R.id.tv_placeholder);
        RelativeLayout layout_ads = findViewById(R.id.layout_ads);
        bannerAdmobContainer = findViewById(R.id.banner_admob);
        bannerContainer = findViewById(R.id.banner_container);
        // Without a network, the ad area keeps its space in the layout but is hidden. No ad ids
        // are fetched and no ad is loaded.
        if (NetworkUtils.isNetworkAvailable(this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            // Two separate fetches, one for banner handling and one for interstitial handling.
            // Each listener is handed this activity.
            App.AppSettings.getInstance().fetchAdIds(this, new InsuranceBannerListener(this));
            App.AppSettings.getInstance().fetchAdIds(this, new InsuranceInterstitialListener(this));
        } else {
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }
        cardNameField = findViewById(R.id.editText_card_name);
        companyNameField = findViewById(R.id.editText_company_name);
        coverageTypeField = findViewById(R.id.editText_coverage_type);
        memberNameField = findViewById(R.id.editText_member_name);
        memberNumberField = findViewById(R.id.editText_member_number);
        genderField = findViewById(R.id.editText_gender);
        issuingDateField = findViewById(R.id.editText_date_of_issue);
        expirationDateField = findViewById(R.id.editText_date_of_expiry);
        addressField = findViewById(R.id.editText_address);
        custom1Field = findViewById(R.id.editText_custom1);
        custom2Field = findViewById(R.id.editText_custom2);
        custom3Field = findViewById(R.id.editText_custom3);
        custom4Field = findViewById(R.id.editText_custom4);
        custom5Field = findViewById(R.id.editText_custom5);
        getWindow().setSoftInputMode(3);
        // A serialized Insurance in the intent means edit mode, and its values prefill the form.
        // Its id is not taken from here; copyFieldsToInsurance reads the id from a separate extra.
        // onCreateOptionsMenu makes the same check to switch the menu.
        if (getIntent().getSerializableExtra("action_get_insurance_detail") != null) {
            Insurance insurance2 = (Insurance) getIntent().getSerializableExtra("action_get_insurance_detail");
            cardNameField.setText(insurance2.cardName);
            companyNameField.setText(insurance2.companyName);
            coverageTypeField.setText(insurance2.coverageType);
            memberNameField.setText(insurance2.memberName);
            memberNumberField.setText(insurance2.memberNumber);
            genderField.setText(insurance2.gender);
            issuingDateField.setText(insurance2.dateOfIssue);
            expirationDateField.setText(insurance2.dateOfExpiry);
            addressField.setText(insurance2.address);
            custom1Field.setText(insurance2.custom1);
            custom2Field.setText(insurance2.custom2);
            custom3Field.setText(insurance2.custom3);
            custom4Field.setText(insurance2.custom4);
            custom5Field.setText(insurance2.custom5);
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wallet_menu, menu);
        // Only in edit mode does this code force Done hidden and Edit and Delete shown. Otherwise
        // the items keep their wallet_menu defaults.
        if (getIntent().getSerializableExtra("action_get_insurance_detail") != null) {
            menu.findItem(R.id.done).setVisible(false);
            menu.findItem(R.id.edit).setVisible(true);
            menu.findItem(R.id.delete).setVisible(true);
        }
        return true;
    }

    public void onDestroy() {
        super.onDestroy();
        // The null checks and resets mean each resource is destroyed or released at most once.
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
            facebookInterstitialAd = null;
        }
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.delete :
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View inflate = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                builder.setView(inflate);
                TextView textView = inflate.findViewById(R.id.text_title);
                TextView textView2 = inflate.findViewById(R.id.text_ok);
                TextView textView3 = inflate.findViewById(R.id.text_close);
                TextView textView4 = inflate.findViewById(R.id.text_data);
                textView.setText("Remove data");
                textView4.setText(getResources().getString(R.string.delete_msg));
                // The OK and Close handlers are built with this activity, and the dialog is stored
                // in alertDialog.
                textView2.setOnClickListener(new InsuranceDeleteListener(this));
                textView3.setOnClickListener(new InsuranceDialogDismissListener(this));
                alertDialog = builder.create();
                // Not cancelable, so neither Back nor a touch outside the dialog closes it; only
                // its own buttons are wired to act.
                alertDialog.setCancelable(false);
                AdUtils.setBackgroundColor(0, alertDialog.getWindow());
                alertDialog.getWindow().setGravity(17);
                alertDialog.show();
                return true;
            case R.id.done :
                // Done copies the fields inline instead of calling copyFieldsToInsurance, so no id
                // is read from the intent before create inserts the row.
                if (validateFields()) {
                    insurance.cardName = cardNameField.getText().toString();
                    insurance.companyName = companyNameField.getText().toString();
                    insurance.coverageType = coverageTypeField.getText().toString();
                    insurance.memberName = memberNameField.getText().toString();
                    insurance.memberNumber = memberNumberField.getText().toString();
                    insurance.gender = genderField.getText().toString();
                    insurance.dateOfIssue = issuingDateField.getText().toString();
                    insurance.dateOfExpiry = expirationDateField.getText().toString();
                    insurance.address = addressField.getText().toString();
                    insurance.custom1 = custom1Field.getText().toString();
                    insurance.custom2 = custom2Field.getText().toString();
                    insurance.custom3 = custom3Field.getText().toString();
                    insurance.custom4 = custom4Field.getText().toString();
                    insurance.custom5 = custom5Field.getText().toString();
                    try {
                        insuranceDao.create(insurance);
                        clearFields();
                        Intent intent = new Intent();
                        // Here the flag is only attached to the result intent.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("action_add_insurance", true);
                        // The boolean extra tells the caller which
                        // action happened.
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            // Like Done, the form is cleared and the activity finishes with the edit flag and
            // RESULT_OK only if the update succeeds.
            case R.id.edit :
                if (validateFields()) {
                    copyFieldsToInsurance();
                    try {
                        insuranceDao.update(insurance);
                        clearFields();
                        Intent intent2 = new Intent();
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent2.putExtra("action_edit_insurance", true);
                        setResult(RESULT_OK, intent2);
                        finish();
                    } catch (SQLException e2) {
                        e2.printStackTrace();
                    }
                }
                return true;
            // The Up button goes through the same delayed path as Back. Because of the break, it
            // then also reaches the superclass handler.
            case android.R.id.home :
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void onPause() {
        super.onPause();
    }


    /**
     * Base for the AdMob load callback, carrying the outer activity and the requested unit id.
     * loadAdmobInterstitial extends it anonymously with the actual load handlers.
     */
    public class AdOwner extends InterstitialAdLoadCallback {
        public final AddEditInsuranceDetailActivity activity = AddEditInsuranceDetailActivity.this;
        public final String adUnitId;
        public AdOwner(String adUnitId) { this.adUnitId = adUnitId; }
    }
}
