/*
 * Lets the user enter a new wallet credit card or change an existing one, stores it through an
 * ORMLite DAO, and returns a result flag to the caller. When the launching intent carries a
 * serialized card, onCreate pre-fills the sixteen inputs and the menu swaps done for edit and
 * delete. The done path inserts a row; the edit path also copies an id from the intent and then
 * updates. Both paths run validateFields first and, on success, clear the form, set RESULT_OK and
 * finish. Admob and Audience Network interstitials lead to openViewCardDetail when an ad is
 * dismissed or missing. The database helper is taken in onCreate and released in onDestroy.
 */
package com.midaza.securefolderlock.applock.safefolderlock.wallet;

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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.CreditCard;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import androidx.appcompat.app.AlertDialog;

import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.NetworkUtils;
import app.util.AdUtils;
import app.ads.listeners2.CreditCardDialogDismissListener;
import app.ads.listeners2.CreditCardBannerLoadListener;
import app.ads.listeners2.CreditCardInterstitialLoadListener;
import app.ads.listeners2.CreditCardInterstitialCallback;
import app.ads.listeners2.CreditCardAdRunnable;
import app.ads.listeners2.CreditCardDeleteClickListener;

import java.sql.SQLException;

public class AddEditCreditCardDetailActivity extends FaceDownBaseActivity {
    public static final int placeholderCode = 0;
    /**
     * Both save paths reuse this one card instance. Each save overwrites its sixteen text fields,
     * and only the edit path also sets its id, reading it from the intent.
     */
    public final CreditCard creditCard = new CreditCard();
    public TextView placeholderText;
    public EditText cardNameField;
    public EditText cardNumberField;
    public EditText expirationDateField;
    public EditText cvcField;
    public EditText issuingDateField;
    public EditText pinField;
    public EditText startDateField;
    public EditText phoneNumberField;
    public EditText urlField;
    public EditText usernameField;
    public EditText passwordField;
    public EditText custom1Field;
    public EditText custom2Field;
    public EditText custom3Field;
    public EditText custom4Field;
    public EditText custom5Field;
    public String interstitialAdType;
    public String bannerAdType;
    /**
     * Kept as a public field so the delete dialog's click listeners can reach it, since they
     * receive this activity.
     */
    public AlertDialog alertDialog;
    public FrameLayout bannerAdmob;
    public LinearLayout bannerContainer;
    /**
     * Stays null until an Admob load succeeds, and is reset to null when a load fails.
     * showInterstitialAd chooses its branch on this value.
     */
    public InterstitialAd admobInterstitial;
    /**
     * Holds the last Audience Network interstitial that was built. onDestroy destroys it and sets
     * the field to null.
     */
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public DatabaseHelper databaseHelper ;
    /**
     * Taken from the helper in onCreate. The insert and the update in onOptionsItemSelected both
     * go through it without a null check.
     */
    public Dao<CreditCard, Integer> creditCardDao;
    
    public AddEditCreditCardDetailActivity() {
    }

    /**
     * If an Admob interstitial is loaded, it is shown and the method returns; what follows then
     * depends on the full-screen callback attached in onAdLoaded. With no loaded ad, it requests a
     * new one, using the "interstitial" preference as the unit id, and goes straight to
     * openViewCardDetail. A missing ad therefore does not stop the move to the detail screen.
     */
    public static void showInterstitialAd(AddEditCreditCardDetailActivity addEditCreditCardDetailActivity) {
        if (addEditCreditCardDetailActivity.admobInterstitial != null) {
            addEditCreditCardDetailActivity.admobInterstitial.show(addEditCreditCardDetailActivity);
            return;
        }
        Log.e("AddEditCreditCardDetailActivity", "Ad did not load");
        addEditCreditCardDetailActivity.loadAdmobInterstitial(App.getPreference("interstitial"));
        addEditCreditCardDetailActivity.openViewCardDetail();
    }

    /**
     * Empties all sixteen inputs, including the optional custom ones. Both save paths call it
     * after the database write succeeds and just before finish.
     */
    public final void clearFields() {
        cardNameField.setText("");
        cardNumberField.setText("");
        expirationDateField.setText("");
        cvcField.setText("");
        issuingDateField.setText("");
        pinField.setText("");
        startDateField.setText("");
        phoneNumberField.setText("");
        urlField.setText("");
        usernameField.setText("");
        passwordField.setText("");
        custom1Field.setText("");
        custom2Field.setText("");
        custom3Field.setText("");
        custom4Field.setText("");
        custom5Field.setText("");
    }

    /**
     * Fills the shared card from the form for the edit path. The id comes from the extra
     * action_getid_credit_card and defaults to 0 when that extra is absent. ORMLite's update finds
     * the row by this id, so a missing extra sends the update to id 0.
     */
    public final void copyFieldsToCard() {
        Intent intent = getIntent();
        creditCard.setId(intent.getIntExtra("action_getid_credit_card", 0));
        creditCard.cardName = cardNameField.getText().toString();
        creditCard.cardNumber = cardNumberField.getText().toString();
        creditCard.expirationDate = expirationDateField.getText().toString();
        creditCard.cvc = cvcField.getText().toString();
        creditCard.issuingDate = issuingDateField.getText().toString();
        creditCard.pin = pinField.getText().toString();
        creditCard.startDate = startDateField.getText().toString();
        creditCard.phoneNumber = phoneNumberField.getText().toString();
        creditCard.url = urlField.getText().toString();
        creditCard.username = usernameField.getText().toString();
        creditCard.password = passwordField.getText().toString();
        creditCard.custom1 = custom1Field.getText().toString();
        creditCard.custom2 = custom2Field.getText().toString();
        creditCard.custom3 = custom3Field.getText().toString();
        creditCard.custom4 = custom4Field.getText().toString();
        creditCard.custom5 = custom5Field.getText().toString();
    }

    /**
     * Checks the required inputs in a fixed order and stops at the first failure. It sets an error
     * message on that input, moves focus there and returns false. Example: if name and number are
     * filled but expiration date is empty, only expiration date gets an error, and cvc and the
     * rest are not examined. The five custom inputs are never checked, and the phone number is
     * checked after the URL, not in layout order.
     */
    public final boolean validateFields() {
        if (AdUtils.isFieldEmpty(cardNameField)) {
            cardNameField.setError(getString(R.string.err_msg_cardName));
            cardNameField.requestFocus();
        } else if (AdUtils.isFieldEmpty(cardNumberField)) {
            cardNumberField.setError(getString(R.string.err_msg_cardNumber));
            cardNumberField.requestFocus();
        } else if (AdUtils.isFieldEmpty(expirationDateField)) {
            expirationDateField.setError(getString(R.string.err_msg_expirationDate));
            expirationDateField.requestFocus();
        } else if (AdUtils.isFieldEmpty(cvcField)) {
            cvcField.setError(getString(R.string.err_msg_cvc));
            cvcField.requestFocus();
        } else if (AdUtils.isFieldEmpty(issuingDateField)) {
            issuingDateField.setError(getString(R.string.err_msg_issuingDate));
            issuingDateField.requestFocus();
        } else if (AdUtils.isFieldEmpty(pinField)) {
            pinField.setError(getString(R.string.err_msg_pin));
            pinField.requestFocus();
        } else if (AdUtils.isFieldEmpty(startDateField)) {
            startDateField.setError(getString(R.string.err_msg_startDate));
            startDateField.requestFocus();
        } else if (AdUtils.isFieldEmpty(urlField)) {
            urlField.setError(getString(R.string.err_msg_url));
            urlField.requestFocus();
        } else if (!Patterns.WEB_URL.matcher(urlField.getText().toString()).matches()) {
            urlField.setError(getString(R.string.err_msg_url));
            urlField.requestFocus();
        } else if (AdUtils.isFieldEmpty(phoneNumberField)) {
            phoneNumberField.setError(getString(R.string.err_msg_phoneNumber));
            phoneNumberField.requestFocus();
        } else if (AdUtils.isFieldEmpty(usernameField)) {
            usernameField.setError(getString(R.string.err_msg_username));
            usernameField.requestFocus();
        } else if (!AdUtils.isFieldEmpty(passwordField)) {
            return true;
        } else {
            passwordField.setError(getString(R.string.err_msg_password));
            passwordField.requestFocus();
        }
        return false;
    }

    /**
     * Keeps the ad unit id so a dismissal can reload the same unit.
     */
    public class AdmobInterstitialLoadCallback extends InterstitialAdLoadCallback {
        /**
         * Reference to the enclosing activity, exposed to the full-screen callback that is given
         * this load callback.
         */
        public final AddEditCreditCardDetailActivity activity = AddEditCreditCardDetailActivity.this;
        public final String adId;

        AdmobInterstitialLoadCallback(String str) {
            this.adId = str;
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            // Stored on the activity so the next showInterstitialAd call shows this ad instead of
            // requesting another.
            AddEditCreditCardDetailActivity.this.admobInterstitial = interstitialAd;
            int i = AddEditCreditCardDetailActivity.placeholderCode;
            Log.e("AddEditCreditCardDetailActivity", "onAdLoaded");
            // The full-screen callback receives this load callback, so it can reach both the
            // activity and the unit id.
            interstitialAd.setFullScreenContentCallback(new CreditCardInterstitialCallback(this));
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            int i = AddEditCreditCardDetailActivity.placeholderCode;
            Log.i("AddEditCreditCardDetailActivity", loadAdError.getMessage());
            AddEditCreditCardDetailActivity.this.admobInterstitial = null;

            // No new ad is requested here. showInterstitialAd requests one when it finds none.
        }
    }

    /**
     * Does nothing when the unit id is null. Otherwise it starts an asynchronous load, and the
     * result arrives in AdmobInterstitialLoadCallback.
     */
    public void loadAdmobInterstitial(String ADMOB_INTERSTITIAL) {
        if (ADMOB_INTERSTITIAL != null) {
            InterstitialAd.load(this, ADMOB_INTERSTITIAL, AdUtils.createAdRequest(), new AdmobInterstitialLoadCallback(ADMOB_INTERSTITIAL));
        }
    }

    /**
     * Holds the context and placement id so a dismiss can reload the same placement.
     */
    class FacebookInterstitialListener implements InterstitialAdListener {
        final Context context;
        final String placementId;

        FacebookInterstitialListener(Context context, String str) {
            this.context = context;
            this.placementId = str;
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
            int i = AddEditCreditCardDetailActivity.placeholderCode;
            Log.e("AddEditCreditCardDetailActivity", "Interstitial ad displayed.");
        }

        /**
         * For the Audience Network path, dismissal is the point where the screen moves on. The
         * same placement is requested again first, and then openViewCardDetail runs.
         */
        @Override
        public void onInterstitialDismissed(Ad ad) {
            int i = AddEditCreditCardDetailActivity.placeholderCode;
            Log.e("AddEditCreditCardDetailActivity", "Interstitial ad dismissed.");
            AddEditCreditCardDetailActivity.this.loadFacebookInterstitial(context, placementId);
            AddEditCreditCardDetailActivity.this.openViewCardDetail();
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            int i = AddEditCreditCardDetailActivity.placeholderCode;
            StringBuilder buildMessage = AdUtils.buildMessage("Interstitial ad failed to load: ");
            AdUtils.logError(adError, buildMessage, "AddEditCreditCardDetailActivity");
            // A load error neither reloads nor navigates away. The ad step reloads when it finds
            // no loaded ad.
        }

        @Override
        public void onAdLoaded(Ad ad) {
            int i = AddEditCreditCardDetailActivity.placeholderCode;
            Log.e("AddEditCreditCardDetailActivity", "Interstitial ad is loaded and ready to be displayed!");
        }

        @Override
        public void onAdClicked(Ad ad) {
            int i = AddEditCreditCardDetailActivity.placeholderCode;
            Log.e("AddEditCreditCardDetailActivity", "Interstitial ad clicked!");
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            int i = AddEditCreditCardDetailActivity.placeholderCode;
            Log.e("AddEditCreditCardDetailActivity", "Interstitial ad impression logged!");
        }
    }

    public void loadFacebookInterstitial(Context context, String placementId) {
        // Each call destroys and replaces the previous Facebook interstitial instance.
        if (this.facebookInterstitial != null) {
            this.facebookInterstitial.destroy();
        }
        this.facebookInterstitial = new com.facebook.ads.InterstitialAd(context, placementId);
        // The load runs asynchronously. Displayed, dismissed, error and click events all reach the
        // listener built here with the same context and placement id.
        this.facebookInterstitial.loadAd(this.facebookInterstitial.buildLoadAdConfig().withAdListener(new FacebookInterstitialListener(context, placementId)).build());
    }

    /**
     * Hides any progress shown through App, starts ViewCreditCardDetailActivity and finishes this
     * activity, so back does not return to the form. Called from the no-ad branch of
     * showInterstitialAd and from the Audience Network dismissal.
     */
    public final void openViewCardDetail() {
        App.dismissProgress();
        startActivity(new Intent(this, ViewCreditCardDetailActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default back handling is not called, so the press does not finish the activity here.
        // Instead, a CreditCardAdRunnable for this activity is posted one second later on the
        // Handler of the current thread. Each press posts one more runnable.
        new Handler().postDelayed(new CreditCardAdRunnable(this), 1000);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The helper is fetched here, once the base context is attached.
        if (databaseHelper == null) {
            // Paired with OpenHelperManager.releaseHelper in onDestroy; each getHelper here needs
            // that matching release.
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        creditCardDao = databaseHelper.getCreditCardIntegerDao();
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_add_edit_credit_card_detail);
        NetworkUtils.setToolbar(this, getResources().getString(R.string.title_creditCard));
        AudienceNetworkAds.initialize(this);
        this.placeholderText = (TextView) findViewById(R.id.tv_placeholder);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.layout_ads);
        this.bannerAdmob = (FrameLayout) findViewById(R.id.banner_admob);
        this.bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
        // Ads are requested only if a network is available at creation. Otherwise the ad area is
        // made invisible, and it still keeps its layout space.
        if (NetworkUtils.isNetworkAvailable(this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            // The banner listener and the interstitial listener both receive this activity. The
            // shared App.AppSettings instance decides what gets loaded for each.
            App.AppSettings.getInstance().loadAd(this, new CreditCardBannerLoadListener(this));
            App.AppSettings.getInstance().loadAd(this, new CreditCardInterstitialLoadListener(this));
        } else {
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }
        // Every input must be bound before the pre-fill below. clearFields, validateFields and
        // copyFieldsToCard also use these fields without null checks.
        this.cardNameField = (EditText) findViewById(R.id.editText_card_name);
        this.cardNumberField = (EditText) findViewById(R.id.editText_card_number);
        this.expirationDateField = (EditText) findViewById(R.id.editText_expiration_date);
        this.cvcField = (EditText) findViewById(R.id.editText_cvc);
        this.issuingDateField = (EditText) findViewById(R.id.editText_issuing_date);
        this.pinField = (EditText) findViewById(R.id.editText_pin);
        this.startDateField = (EditText) findViewById(R.id.editText_start_date);
        this.phoneNumberField = (EditText) findViewById(R.id.editText_phone_number);
        this.urlField = (EditText) findViewById(R.id.editText_url);
        this.usernameField = (EditText) findViewById(R.id.editText_user_name);
        this.passwordField = (EditText) findViewById(R.id.editText_password);
        this.custom1Field = (EditText) findViewById(R.id.editText_custom1);
        this.custom2Field = (EditText) findViewById(R.id.editText_custom2);
        this.custom3Field = (EditText) findViewById(R.id.editText_custom3);
        this.custom4Field = (EditText) findViewById(R.id.editText_custom4);
        this.custom5Field = (EditText) findViewById(R.id.editText_custom5);
        getWindow().setSoftInputMode(3);
        // A serialized card in the intent marks edit mode. onCreateOptionsMenu checks the same
        // extra, so the form and the menu agree. The card's id is not taken from this object;
        // copyFieldsToCard reads it from a separate extra at save time.
        if (getIntent().getSerializableExtra("action_get_credit_card_detail") != null) {
            CreditCard creditCard2 = (CreditCard) getIntent().getSerializableExtra("action_get_credit_card_detail");
            this.cardNameField.setText(creditCard2.cardName);
            this.cardNumberField.setText(creditCard2.cardNumber);
            this.expirationDateField.setText(creditCard2.expirationDate);
            this.cvcField.setText(creditCard2.cvc);
            this.issuingDateField.setText(creditCard2.issuingDate);
            this.pinField.setText(creditCard2.pin);
            this.startDateField.setText(creditCard2.startDate);
            this.phoneNumberField.setText(creditCard2.phoneNumber);
            this.urlField.setText(creditCard2.url);
            this.usernameField.setText(creditCard2.username);
            this.passwordField.setText(creditCard2.password);
            this.custom1Field.setText(creditCard2.custom1);
            this.custom2Field.setText(creditCard2.custom2);
            this.custom3Field.setText(creditCard2.custom3);
            this.custom4Field.setText(creditCard2.custom4);
            this.custom5Field.setText(creditCard2.custom5);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wallet_menu, menu);
        // In edit mode, done is hidden and edit and delete are shown. Without the extra,
        // visibility comes from the wallet_menu resource as inflated.
        if (getIntent().getSerializableExtra("action_get_credit_card_detail") != null) {
            menu.findItem(R.id.done).setVisible(false);
            menu.findItem(R.id.edit).setVisible(true);
            menu.findItem(R.id.delete).setVisible(true);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Audience Network ad is destroyed before the helper is released, and the field is
        // cleared so a later check finds nothing to destroy.
        if (this.facebookInterstitial != null) {
            this.facebookInterstitial.destroy();
            this.facebookInterstitial = null;
        }
        // Releases the helper taken in onCreate. Nulling the field keeps the release to one
        // call per instance.
        if (this.databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            this.databaseHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The toolbar up arrow reuses the delayed back behaviour instead of finishing at once.
            case android.R.id.home:

                onBackPressed();
                break;
            case R.id.delete:

                // Builds a custom confirmation dialog from alert_dialog_main. The delete itself
                // happens in CreditCardDeleteClickListener, not in this method.
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(this);

                View view = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);

                builder.setView(view);
                TextView title = (TextView) view.findViewById(R.id.text_title);
                TextView ok = (TextView) view.findViewById(R.id.text_ok);
                TextView cancel = (TextView) view.findViewById(R.id.text_close);
                TextView data = (TextView) view.findViewById(R.id.text_data);

                title.setText("Remove data");
                data.setText(getResources().getString(R.string.delete_msg));

                ok.setOnClickListener(new CreditCardDeleteClickListener(this));
                cancel.setOnClickListener(new CreditCardDialogDismissListener(this));

                alertDialog = builder.create();
                // Made non-cancelable, so back presses and outside touches do not close it; only
                // the two button listeners are wired.
                alertDialog.setCancelable(false);

                AdUtils.applyWindowStyle(0, alertDialog.getWindow());
                alertDialog.getWindow().setGravity(Gravity.CENTER);
                alertDialog.show();
                return true;
            case R.id.done:
                // Insert path. It copies the sixteen inputs but leaves the card id as it already
                // is, then creates a new row.
                if (validateFields()) {
                    creditCard.cardName = cardNameField.getText().toString();
                    creditCard.cardNumber = cardNumberField.getText().toString();
                    creditCard.expirationDate = expirationDateField.getText().toString();
                    creditCard.cvc = cvcField.getText().toString();
                    creditCard.issuingDate = issuingDateField.getText().toString();
                    creditCard.pin = pinField.getText().toString();
                    creditCard.startDate = startDateField.getText().toString();
                    creditCard.phoneNumber = phoneNumberField.getText().toString();
                    creditCard.url = urlField.getText().toString();
                    creditCard.username = usernameField.getText().toString();
                    creditCard.password = passwordField.getText().toString();
                    creditCard.custom1 = custom1Field.getText().toString();
                    creditCard.custom2 = custom2Field.getText().toString();
                    creditCard.custom3 = custom3Field.getText().toString();
                    creditCard.custom4 = custom4Field.getText().toString();
                    creditCard.custom5 = custom5Field.getText().toString();
                    try {
                        // If create throws SQLException, the stack trace is printed and the screen
                        // stays open with the input intact. Clearing, setting the result and
                        // finishing happen only after a successful create.
                        this.creditCardDao.create(creditCard);
                        clearFields();
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        // The caller tells an insert from an edit by which boolean extra comes
                        // back with RESULT_OK.
                        intent.putExtra("action_add_credit_card", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (SQLException e2) {
                        e2.printStackTrace();
                    }
                }
                return true;
            case R.id.edit:
                // Edit path. copyFieldsToCard also sets the id, so update changes the existing row
                // rather than adding one.
                if (validateFields()) {
                    copyFieldsToCard();
                    try {
                        this.creditCardDao.update(creditCard);
                    } catch (SQLException e3) {
                        e3.printStackTrace();
                        // Returning early keeps the form filled and the activity open when the
                        // update fails.
                        return true;
                    }
                    clearFields();
                    Intent intent2 = new Intent();
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    intent2.putExtra("action_edit_credit_card", true);
                    setResult(RESULT_OK, intent2);
                    finish();
                }
                return true;
        }

        // Any other item goes to the default handling of the base class.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        // Only calls the base class. No ad or database state is paused or released here.
        super.onPause();
    }
}
