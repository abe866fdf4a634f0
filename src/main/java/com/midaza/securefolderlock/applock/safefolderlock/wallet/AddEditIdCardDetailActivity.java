/*
 * Adds or edits one identity card record in a local ORMLite table, and shows banner and
 * interstitial ads around that flow. onCreate takes a database helper and DAO and binds twenty
 * text fields. When the launching intent carries an IdCard under "action_get_id_card_detail", it
 * prefills those fields, and the menu switches to edit mode. Saving runs validateInputs, copies
 * the inputs into the shared idCard object, creates or updates it through idCardDao, and finishes
 * with a result flag for the caller. Back navigation is deferred to a posted runnable, and the
 * interstitial paths end in openViewIdCardDetail, which replaces this screen with the detail view.
 */
package com.midaza.securefolderlock.applock.safefolderlock.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.Menu;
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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.IdCard;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.NetworkUtils;
import app.ads.listeners2.IdCardDeleteClickListener;
import app.ads.listeners2.IdCardDismissClickListener;
import app.ads.listeners2.BannerConfigListener;
import app.ads.listeners2.IdCardInterstitialListener;
import app.ads.listeners2.IdCardInterstitialCallback;
import app.ads.listeners2.IdCardAddInterstitialRunnable;
import app.util.AdUtils;

import java.sql.SQLException;

public class AddEditIdCardDetailActivity extends FaceDownBaseActivity {

    /**
     * Fallback id read by fillCardFromInputs when the intent has no "action_getid_id_card" extra,
     * so an edit without that extra targets id 0.
     */
    public static final int DEFAULT_VALUE = 0;
    private final String TAG = "AddEditIdCardDetailActivity";
    public EditText editTextCardName, editTextCountryOrg, editTextEmail, editTextIDNumber, editTextFirstName, editTextLastName, editTextDateOfBirth, editTextDateOfIssue, editTextExpiryDate, editTextAddress, editTextSex, editTextEyeColor, editTextHairColor, editTextHeight, editTextWeight, editTextCustom1, editTextCustom2, editTextCustom3, editTextCustom4, editTextCustom5;
    public TextView placeholder_text;
    public FrameLayout mAdMobAdView;
    public LinearLayout adContainer;
    /**
     * Holds the last AdMob interstitial that loaded; it is null before the first load completes
     * and after a failed one, which is the case showInterstitialAd tests.
     */
    public InterstitialAd mAdMobInterstitialAd;
    public com.facebook.ads.InterstitialAd mfacebookInterstitial;
    public AlertDialog mAlertDialog2;
    public String interstitialAdType, bannerAdType;
    /**
     * One card object reused for the whole activity; the done and edit branches overwrite all
     * twenty of its text fields from the inputs before handing it to the DAO.
     */
    public final IdCard idCard = new IdCard();
    /**
     * Null until onCreate fetches it from OpenHelperManager and null again after onDestroy
     * releases it; idCardDao is only usable in between.
     */
    public DatabaseHelper databaseHelper = null;
    public Dao<IdCard, Integer> idCardDao;

    /**
     * The helper is fetched in onCreate, once the base context is attached.
     * The field initializer has set databaseHelper to null, so the check there always passes. The
     * matching release happens once, in onDestroy.
     */
    public AddEditIdCardDetailActivity() {

    }

    /**
     * Takes the activity as a parameter rather than using this. With an ad loaded it only shows
     * the ad and does not navigate itself; what follows then depends on the full-screen callback
     * attached on load. Without an ad it requests a fresh one using the id stored under the
     * "interstitial" preference and navigates at once, so a missing ad never holds the user on
     * this screen.
     */
    public static void showInterstitialAd(AddEditIdCardDetailActivity menu) {
        if (menu.mAdMobInterstitialAd != null) {
            menu.mAdMobInterstitialAd.show(menu);
        } else {
            Log.e("AddEditIdCardDetailActivity", "Ad did not load");
            menu.loadAdMobInterstitial(App.getPreference("interstitial"));
            menu.openViewIdCardDetail();
        }
    }

    /**
     * Resets all twenty inputs to empty text; called after a successful create or update, just
     * before finish.
     */
    public final void clearFields() {
        editTextCardName.setText("");
        editTextCountryOrg.setText("");
        editTextEmail.setText("");
        editTextIDNumber.setText("");
        editTextFirstName.setText("");
        editTextLastName.setText("");
        editTextDateOfBirth.setText("");
        editTextDateOfIssue.setText("");
        editTextExpiryDate.setText("");
        editTextAddress.setText("");
        editTextSex.setText("");
        editTextEyeColor.setText("");
        editTextHairColor.setText("");
        editTextHeight.setText("");
        editTextWeight.setText("");
        editTextCustom1.setText("");
        editTextCustom2.setText("");
        editTextCustom3.setText("");
        editTextCustom4.setText("");
        editTextCustom5.setText("");
    }

    /**
     * Used by the edit path. Besides copying all twenty inputs, it takes the record id from the
     * intent extra "action_getid_id_card", which is what lets idCardDao.update find the existing
     * row; without the extra the id becomes DEFAULT_VALUE, 0.
     */
    public final void fillCardFromInputs() {
        Intent intent = getIntent();
        idCard.setId(intent.getIntExtra("action_getid_id_card", DEFAULT_VALUE));
        idCard.cardName = editTextCardName.getText().toString();
        idCard.countryOrg = editTextCountryOrg.getText().toString();
        idCard.email = editTextEmail.getText().toString();
        idCard.idNumber = editTextIDNumber.getText().toString();
        idCard.firstName = editTextFirstName.getText().toString();
        idCard.lastName = editTextLastName.getText().toString();
        idCard.dateOfBirth = editTextDateOfBirth.getText().toString();
        idCard.dateOfIssue = editTextDateOfIssue.getText().toString();
        idCard.expiryDate = editTextExpiryDate.getText().toString();
        idCard.address = editTextAddress.getText().toString();
        idCard.sex = editTextSex.getText().toString();
        idCard.eyesColor = editTextEyeColor.getText().toString();
        idCard.hairColor = editTextHairColor.getText().toString();
        idCard.height = editTextHeight.getText().toString();
        idCard.weight = editTextWeight.getText().toString();
        idCard.custom1 = editTextCustom1.getText().toString();
        idCard.custom2 = editTextCustom2.getText().toString();
        idCard.custom3 = editTextCustom3.getText().toString();
        idCard.custom4 = editTextCustom4.getText().toString();
        idCard.custom5 = editTextCustom5.getText().toString();
    }

    /**
     * Checks required fields in a fixed order and stops at the first failure, setting an error and
     * focus on that one field only, so the user fixes problems one at a time. The five custom
     * fields are optional and never checked. Hair colour is checked before eye colour, so with
     * both empty the error appears on hair colour.
     */
    public final boolean validateInputs() {
        if (AdUtils.isTextEmpty(editTextCardName)) {
            editTextCardName.setError(getString(R.string.err_msg_cardName));
            editTextCardName.requestFocus();
            return false;
        }

        if (AdUtils.isTextEmpty(editTextCountryOrg)) {
            editTextCountryOrg.setError(getString(R.string.err_msg_countryOrg));
            editTextCountryOrg.requestFocus();
            return false;
        }

        if (AdUtils.isTextEmpty(editTextEmail)) {
            editTextEmail.setError(getString(R.string.err_msg_email));
            editTextEmail.requestFocus();
            return false;
        }

        if (!editTextEmail.getText().toString().matches(Patterns.EMAIL_ADDRESS.toString())) {
            editTextEmail.setError(getString(R.string.err_msg_email));
            editTextEmail.requestFocus();
            return false;
        }
        if (AdUtils.isTextEmpty(editTextIDNumber)) {
            editTextIDNumber.setError(getString(R.string.err_msg_idNumber));
            editTextIDNumber.requestFocus();
            return false;
        }
        if (AdUtils.isTextEmpty(editTextFirstName)) {
            editTextFirstName.setError(getString(R.string.err_msg_firstName));
            editTextFirstName.requestFocus();
            return false;
        }
        if (AdUtils.isTextEmpty(editTextLastName)) {
            editTextLastName.setError(getString(R.string.err_msg_lastName));
            editTextLastName.requestFocus();
            return false;
        }
        if (AdUtils.isTextEmpty(editTextDateOfBirth)) {
            editTextDateOfBirth.setError(getString(R.string.err_msg_dateOfBirth));
            editTextDateOfBirth.requestFocus();
            return false;
        }
        if (AdUtils.isTextEmpty(editTextDateOfIssue)) {
            editTextDateOfIssue.setError(getString(R.string.err_msg_issuingDate));
            editTextDateOfIssue.requestFocus();
            return false;
        }
        if (AdUtils.isTextEmpty(editTextExpiryDate)) {
            editTextExpiryDate.setError(getString(R.string.err_msg_expirationDate));
            editTextExpiryDate.requestFocus();
            return false;
        }
        if (AdUtils.isTextEmpty(editTextAddress)) {
            editTextAddress.setError(getString(R.string.err_msg_address));
            editTextAddress.requestFocus();
            return false;
        }

        if (AdUtils.isTextEmpty(editTextSex)) {
            editTextSex.setError(getString(R.string.err_msg_sex));
            editTextSex.requestFocus();
            return false;
        }
        if (AdUtils.isTextEmpty(editTextHairColor)) {
            editTextHairColor.setError(getString(R.string.err_msg_hairColor));
            editTextHairColor.requestFocus();
            return false;
        }
        if (AdUtils.isTextEmpty(editTextEyeColor)) {
            editTextEyeColor.setError(getString(R.string.err_msg_eyesColor));
            editTextEyeColor.requestFocus();
            return false;
        }
        if (AdUtils.isTextEmpty(editTextHeight)) {
            editTextHeight.setError(getString(R.string.err_msg_height));
            editTextHeight.requestFocus();
            return false;
        }
        if (AdUtils.isTextEmpty(editTextWeight)) {
            editTextWeight.setError(getString(R.string.err_msg_weight));
            editTextWeight.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * A null id skips loading entirely and leaves mAdMobInterstitialAd as it was.
     */
    public void loadAdMobInterstitial(String adMobInterstitialAdId) {
        if (adMobInterstitialAdId != null) {
            // The load is asynchronous and the field is set only inside the callback, so a show
            // attempted before it fires takes the no-ad branch of showInterstitialAd.
            InterstitialAd
                    .load(this, adMobInterstitialAdId, AdUtils.buildAdRequest(), new InterstitialLoadCallback(adMobInterstitialAdId) {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            mAdMobInterstitialAd = interstitialAd;
                            Log.e(TAG, "onAdLoaded");
                            // Here this is the anonymous load callback, not the activity; that
                            // callback carries the activity and the ad id in its fields, so
                            // IdCardInterstitialCallback receives both through one object.
                            interstitialAd.setFullScreenContentCallback(new IdCardInterstitialCallback(this));
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.i(TAG, loadAdError.getMessage());
                            mAdMobInterstitialAd = null;
                            // Not retried here, and mAdMobInterstitialAd stays null until a load
                            // succeeds. showInterstitialAd requests a new ad when it finds none.
                        }
                    });
        }

    }

    /**
     * Each call destroys the previous Facebook interstitial before creating a new one, so only one
     * instance is held at a time and onDestroy has a single one to clean up.
     */
    public void loadFacebookInterstitial(Context context, String id) {
        if (mfacebookInterstitial != null) {
            mfacebookInterstitial.destroy();
        }
        mfacebookInterstitial = new com.facebook.ads.InterstitialAd(context, id);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
                // Requests the next ad before leaving, then navigates; since openViewIdCardDetail
                // finishes this activity, the new instance is destroyed in onDestroy.
                loadFacebookInterstitial(context, id);
                openViewIdCardDetail();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                AdUtils.logAdError(adError, AdUtils.newStringBuilder("Interstitial ad failed to load: "), TAG);
                // A failed load is not retried. No navigation happens here, so the
                // user stays on this screen.

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e(TAG, "Interstitial ad impression logged!");
            }
        };

        // This method only loads the ad; it never calls show.
        mfacebookInterstitial.loadAd(mfacebookInterstitial.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Dismisses any progress indicator from App, opens ViewIdCardDetailActivity and finishes this
     * one, so Back from the detail screen does not return to the form. The Facebook dismiss
     * handler and the no-ad branch of showInterstitialAd both end here.
     */
    public final void openViewIdCardDetail() {
        App.dismissProgress();
        startActivity(new Intent(this, ViewIdCardDetailActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so Back does not close the screen directly. The
        // work is instead posted to run one second later through IdCardAddInterstitialRunnable, on
        // the handler of the thread calling this. The toolbar home button is routed here too.
        Handler handler = new Handler();
        IdCardAddInterstitialRunnable s = new IdCardAddInterstitialRunnable(this);
        handler.postDelayed(s, 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        // idCardDao comes from the helper taken just above, so these lines must stay in this order
        // and ahead of any save or delete.
        idCardDao = databaseHelper.getIdCardIntegerDao();
        AuthByFingerPrint.makeStatusBarTransparent(this);
        // setContentView must precede every findViewById below; moving it later would leave all
        // view fields null.
        setContentView(R.layout.activity_add_edit_id_card_detail);
        NetworkUtils.setupToolbar(this, getResources().getString(R.string.title_idCard));

        // Initialises the Facebook Audience Network SDK before any Facebook ad can be requested
        // through the config fetches below.
        AudienceNetworkAds.initialize(this);
        placeholder_text = findViewById(R.id.tv_placeholder);
        RelativeLayout preload_facebook_banner_admob_lay = findViewById(R.id.layout_ads);
        mAdMobAdView = findViewById(R.id.banner_admob);
        adContainer = findViewById(R.id.banner_container);

        // Ads are set up only when a network is available. Two separate config fetches start, one
        // for the banner and one for the interstitial, each with its own listener given this
        // activity.
        if (NetworkUtils.isNetworkAvailable(AddEditIdCardDetailActivity.this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            App.AppSettings.getInstance().fetch(this, new BannerConfigListener(this));
            App.AppSettings.getInstance().fetch(this, new IdCardInterstitialListener(AddEditIdCardDetailActivity.this));
        } else {
            // INVISIBLE rather than GONE keeps the ad area's space, so the form is laid out the
            // same as when online.
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }
        editTextCardName = findViewById(R.id.editText_card_name);
        editTextCountryOrg = findViewById(R.id.editText_country_org);
        editTextEmail = findViewById(R.id.editText_email);
        editTextIDNumber = findViewById(R.id.editText_id_number);
        editTextFirstName = findViewById(R.id.editText_first_name);
        editTextLastName = findViewById(R.id.editText_last_name);
        editTextDateOfBirth = findViewById(R.id.editText_date_of_birth);
        editTextDateOfIssue = findViewById(R.id.editText_date_of_issue);
        editTextExpiryDate = findViewById(R.id.editText_expiry_date);
        editTextAddress = findViewById(R.id.editText_address);
        editTextSex = findViewById(R.id.editText_sex);
        editTextEyeColor = findViewById(R.id.editText_eye_color);
        editTextHairColor = findViewById(R.id.editText_hair_color);
        editTextHeight = findViewById(R.id.editText_height);
        editTextWeight = findViewById(R.id.editText_weight);
        editTextCustom1 = findViewById(R.id.editText_custom1);
        editTextCustom2 = findViewById(R.id.editText_custom2);
        editTextCustom3 = findViewById(R.id.editText_custom3);
        editTextCustom4 = findViewById(R.id.editText_custom4);
        editTextCustom5 = findViewById(R.id.editText_custom5);

        // Keeps the keyboard hidden on entry, so the prefilled or empty form is visible before the
        // user taps a field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The presence of this serializable extra is what marks edit mode, here and in
        // onCreateOptionsMenu. Its fields are copied into the inputs, while the record id comes
        // separately from "action_getid_id_card" in fillCardFromInputs.
        if (getIntent().getSerializableExtra("action_get_id_card_detail") != null) {
            IdCard c = (IdCard) getIntent().getSerializableExtra("action_get_id_card_detail");
            editTextCardName.setText(c.cardName);
            editTextCountryOrg.setText(c.countryOrg);
            editTextEmail.setText(c.email);
            editTextIDNumber.setText(c.idNumber);
            editTextFirstName.setText(c.firstName);
            editTextLastName.setText(c.lastName);
            editTextDateOfBirth.setText(c.dateOfBirth);
            editTextDateOfIssue.setText(c.dateOfIssue);
            editTextExpiryDate.setText(c.expiryDate);
            editTextAddress.setText(c.address);
            editTextSex.setText(c.sex);
            editTextEyeColor.setText(c.eyesColor);
            editTextHairColor.setText(c.hairColor);
            editTextHeight.setText(c.height);
            editTextWeight.setText(c.weight);
            editTextCustom1.setText(c.custom1);
            editTextCustom2.setText(c.custom2);
            editTextCustom3.setText(c.custom3);
            editTextCustom4.setText(c.custom4);
            editTextCustom5.setText(c.custom5);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wallet_menu, menu);
        // Same edit-mode test as onCreate: for an existing card the done action is hidden and edit
        // and delete are shown; for a new card the menu keeps the visibility set in wallet_menu.
        if (getIntent().getSerializableExtra("action_get_id_card_detail") != null) {
            menu.findItem(R.id.done).setVisible(false);
            menu.findItem(R.id.edit).setVisible(true);
            menu.findItem(R.id.delete).setVisible(true);
        }

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mfacebookInterstitial != null) {
            mfacebookInterstitial.destroy();
            mfacebookInterstitial = null;
        }
        // The null check and reset make sure the helper taken in onCreate is released only
        // once.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // After onBackPressed this breaks out of the switch instead of returning, so the call
            // still reaches super.onOptionsItemSelected and its result is returned.
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.done:
                if (validateInputs()) {
                    // Copies the same twenty fields as fillCardFromInputs but does not set the id,
                    // so create receives whatever id idCard already holds.
                    idCard.cardName = editTextCardName.getText().toString();
                    idCard.countryOrg = editTextCountryOrg.getText().toString();
                    idCard.email = editTextEmail.getText().toString();
                    idCard.idNumber = editTextIDNumber.getText().toString();
                    idCard.firstName = editTextFirstName.getText().toString();
                    idCard.lastName = editTextLastName.getText().toString();
                    idCard.dateOfBirth = editTextDateOfBirth.getText().toString();
                    idCard.dateOfIssue = editTextDateOfIssue.getText().toString();
                    idCard.expiryDate = editTextExpiryDate.getText().toString();
                    idCard.address = editTextAddress.getText().toString();
                    idCard.sex = editTextSex.getText().toString();
                    idCard.eyesColor = editTextEyeColor.getText().toString();
                    idCard.hairColor = editTextHairColor.getText().toString();
                    idCard.height = editTextHeight.getText().toString();
                    idCard.weight = editTextWeight.getText().toString();
                    idCard.custom1 = editTextCustom1.getText().toString();
                    idCard.custom2 = editTextCustom2.getText().toString();
                    idCard.custom3 = editTextCustom3.getText().toString();
                    idCard.custom4 = editTextCustom4.getText().toString();
                    idCard.custom5 = editTextCustom5.getText().toString();

                    // On SQLException the trace is printed and nothing else happens: the activity
                    // stays open with the typed text intact and no result set, so the user can
                    // press save again.
                    try {
                        idCardDao.create(idCard);
                        clearFields();
                        Intent result = new Intent();
                        // The caller receives RESULT_OK with "action_add_id_card" set to true; the
                        // edit branch sets "action_edit_id_card" instead, which lets the caller
                        // tell the two outcomes apart.
                        result.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        result.putExtra("action_add_id_card", true);
                        setResult(Activity.RESULT_OK, result);
                        finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }

                return true;

            case R.id.edit:
                if (validateInputs()) {
                    fillCardFromInputs();
                    try {
                        // update matches the row by the id set in fillCardFromInputs. Its returned
                        // row count is not checked, so the success result is sent even when no row
                        // had that id. An SQLException is handled as in the create branch.
                        idCardDao.update(idCard);
                        clearFields();
                        Intent result = new Intent();
                        result.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        result.putExtra("action_edit_id_card", true);
                        setResult(Activity.RESULT_OK, result);
                        finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return true;

            case R.id.delete:
                // Builds a custom confirmation dialog; the delete and dismiss actions live in
                // IdCardDeleteClickListener and IdCardDismissClickListener, which both receive
                // this activity.
                final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(AddEditIdCardDetailActivity.this);
                final View dialogView = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                dialogBuilder.setView(dialogView);
                final TextView text_title = dialogView.findViewById(R.id.text_title);
                final TextView text_ok = dialogView.findViewById(R.id.text_ok);
                final TextView text_close = dialogView.findViewById(R.id.text_close);
                final TextView text_data = dialogView.findViewById(R.id.text_data);

                text_title.setText("Remove data");
                text_data.setText(getResources().getString(R.string.delete_msg));
                text_ok.setOnClickListener(new IdCardDeleteClickListener(this));
                text_close.setOnClickListener(new IdCardDismissClickListener(this));

                // Kept in a field rather than a local, so it can be reached later through the
                // activity. setCancelable(false) means Back and taps outside the dialog do not
                // close it.
                mAlertDialog2 = dialogBuilder.create();
                mAlertDialog2.setCancelable(false);
                AdUtils.setWindowBackground(0, mAlertDialog2.getWindow());
                mAlertDialog2.getWindow().setGravity(Gravity.CENTER);
                mAlertDialog2.show();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Load callback base that captures the enclosing activity and the ad unit id at construction,
     * so the anonymous subclass in loadAdMobInterstitial can pass both on as one object.
     */
    public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        public final AddEditIdCardDetailActivity activity = AddEditIdCardDetailActivity.this;
        public final String adId;
        public InterstitialLoadCallback(String adId) { this.adId = adId; }
    }
}
