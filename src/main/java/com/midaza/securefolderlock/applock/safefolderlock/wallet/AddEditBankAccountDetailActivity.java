/*
 * A screen for adding or editing one bank account record, persisted through an ORMLite Dao.
 * onCreate binds eighteen EditText fields and opens the database helper. If the intent carries a
 * serialized BankAccount, it fills the form from it, and onCreateOptionsMenu switches the toolbar
 * into edit mode. The done and edit actions both run validateInputs, copy the form into the shared
 * bankAccount instance, then create or update a row, return RESULT_OK with a flag extra and
 * finish. When the device is online, ads are requested through App.AppSettings, and a dismissed
 * interstitial leads to the view screen. onDestroy releases what onCreate acquired.
 */
package com.midaza.securefolderlock.applock.safefolderlock.wallet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.BankAccount;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import app.util.AdUtils;
import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.NetworkUtils;
import app.ads.listeners2.BankAccountDeleteListener;
import app.ads.listeners2.BankAccountDialogDismissListener;
import app.ads.listeners2.BankAccountBannerListener;
import app.ads.listeners2.BankAccountInterstitialListener;
import app.ads.listeners2.BankAccountAdCallback;

import java.sql.SQLException;
import java.util.regex.Pattern;

/**
 * Mode is chosen only by the intent: a non-null "action_get_bank_account_detail" extra means edit,
 * its absence means add.
 */
public class AddEditBankAccountDetailActivity extends FaceDownBaseActivity {

    public static final int DEFAULT_INT = 0;
    private final static String TAG = "AddEditBankAccountDetailActivity";

    public TextView placeholderView;
    public LinearLayout bannerContainer;
    public FrameLayout admobBannerFrame;
    /**
     * Audience Network interstitial; loadFacebookInterstitial replaces it and onDestroy destroys
     * it.
     */
    public InterstitialAd interstitialAd;
    /**
     * Obtained in onCreate through OpenHelperManager and released in onDestroy, so each getHelper
     * is paired with one releaseHelper.
     */
    public DatabaseHelper databaseHelper = null;
    public Dao<BankAccount, Integer> bankAccountDao;
    /**
     * A single instance reused for every save. Each save overwrites its fields from the form
     * before the Dao call.
     */
    public final BankAccount bankAccount = new BankAccount();
    /**
     * Bound in onCreate; clearInputs, fillAccountFromInputs and validateInputs all assume these
     * are non-null, so they must run after setContentView.
     */
    public EditText bankNameInput, accountNumberInput, accountHolderInput, accountTypeInput, pinInput;
    public EditText emailInput, motherNameInput, surnameInput, sortCodeInput, swiftCodeInput, abaRoutingNumberInput;
    public EditText pin2Input, urlInput, custom1Input, custom2Input, custom3Input, custom4Input, custom5Input;
    /**
     * Holds the delete confirmation dialog built in onOptionsItemSelected, so it stays reachable
     * from the activity after that method returns.
     */
    public AlertDialog alertDialog;
    public String interstitialType;
    public String bannerType;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Audience Network is initialized before any of its ads can be requested from this screen.
        super.onCreate(savedInstanceState);

        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_add_edit_bank_account_details);
        NetworkUtils.setupToolbar(this, getResources().getString(R.string.title_bankAccount));
        AudienceNetworkAds.initialize(this);
        placeholderView = findViewById(R.id.tv_placeholder);
        RelativeLayout layoutAds = findViewById(R.id.layout_ads);
        admobBannerFrame = findViewById(R.id.banner_admob);
        bannerContainer = findViewById(R.id.banner_container);

        // Offline uses INVISIBLE rather than GONE, so the ad area keeps its space in the layout.
        // Online, the banner and interstitial listeners each get this activity and are loaded
        // through the shared App.AppSettings singleton.
        if (NetworkUtils.isOnline(this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            App.AppSettings.getInstance().load(this, new BankAccountBannerListener(this));
            App.AppSettings.getInstance().load(this, new BankAccountInterstitialListener(this));
        } else findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);

        bankNameInput = findViewById(R.id.editText_bank_name);
        accountNumberInput = findViewById(R.id.editText_account_number);
        accountHolderInput = findViewById(R.id.editText_account_holder);
        accountTypeInput = findViewById(R.id.editText_account_type);
        pinInput = findViewById(R.id.editText_pin);
        emailInput = findViewById(R.id.editText_email);
        motherNameInput = findViewById(R.id.editText_mother_name);
        surnameInput = findViewById(R.id.editText_surname);
        sortCodeInput = findViewById(R.id.editText_sort_code);
        swiftCodeInput = findViewById(R.id.editText_swift_code);
        abaRoutingNumberInput = findViewById(R.id.editText_aba_routing_number);
        pin2Input = findViewById(R.id.editText_pin2);
        urlInput = findViewById(R.id.editText_url);
        custom1Input = findViewById(R.id.editText_custom1);
        custom2Input = findViewById(R.id.editText_custom2);
        custom3Input = findViewById(R.id.editText_custom3);
        custom4Input = findViewById(R.id.editText_custom4);
        custom5Input = findViewById(R.id.editText_custom5);

        // The null check keeps a second onCreate on the same instance from taking an extra helper
        // reference that onDestroy would release only once.
        if (databaseHelper == null)
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);

        // All reads and writes on this screen go through this Dao, so it must be set before any
        // menu action runs.
        bankAccountDao = databaseHelper.getBankAccountIntegerDao();
        // Keeps the keyboard closed when the screen opens, even though the form starts with
        // editable fields.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The same extra later makes onCreateOptionsMenu show edit and delete. Prefilling only
        // copies values into the views; the record's id comes separately from
        // "action_getid_bank_account" in fillAccountFromInputs.
        if (getIntent().getSerializableExtra("action_get_bank_account_detail") != null) {
            BankAccount bankAccountDetail = (BankAccount) getIntent().getSerializableExtra("action_get_bank_account_detail");
            bankNameInput.setText(bankAccountDetail.bankName);
            accountNumberInput.setText(bankAccountDetail.accountNumber);
            accountHolderInput.setText(bankAccountDetail.accountHolder);
            accountTypeInput.setText(bankAccountDetail.accountType);
            pinInput.setText(bankAccountDetail.pin);
            emailInput.setText(bankAccountDetail.email);
            motherNameInput.setText(bankAccountDetail.motherName);
            surnameInput.setText(bankAccountDetail.surname);
            sortCodeInput.setText(bankAccountDetail.sortCode);
            swiftCodeInput.setText(bankAccountDetail.swiftCode);
            abaRoutingNumberInput.setText(bankAccountDetail.abaRoutingNumber);
            pin2Input.setText(bankAccountDetail.pin2);
            urlInput.setText(bankAccountDetail.url);
            custom1Input.setText(bankAccountDetail.custom1);
            custom2Input.setText(bankAccountDetail.custom2);
            custom3Input.setText(bankAccountDetail.custom3);
            custom4Input.setText(bankAccountDetail.custom4);
            custom5Input.setText(bankAccountDetail.custom5);
        }
    }

    /**
     * Static helper that takes the activity explicitly, so anonymous ad listeners can call it. It
     * hides the shared progress indicator, opens ViewBankAccountDetailActivity and finishes this
     * screen, so back does not return to the form.
     */
    public static void openViewBankAccountDetail(AddEditBankAccountDetailActivity addEditBankAccountDetailActivity) {
        App.dismissProgress();
        addEditBankAccountDetailActivity.startActivity(new Intent(addEditBankAccountDetailActivity, ViewBankAccountDetailActivity.class));
        addEditBankAccountDetailActivity.finish();
    }

    /**
     * Empties all eighteen fields. Callers run this only after the Dao call succeeds, so a failed
     * save leaves the user's input in place.
     */
    public final void clearInputs() {
        bankNameInput.setText("");
        accountNumberInput.setText("");
        accountHolderInput.setText("");
        accountTypeInput.setText("");
        pinInput.setText("");
        emailInput.setText("");
        motherNameInput.setText("");
        surnameInput.setText("");
        sortCodeInput.setText("");
        swiftCodeInput.setText("");
        abaRoutingNumberInput.setText("");
        pin2Input.setText("");
        urlInput.setText("");

        custom1Input.setText("");
        custom2Input.setText("");
        custom3Input.setText("");
        custom4Input.setText("");
        custom5Input.setText("");
    }

    /**
     * Copies every field into bankAccount and is used by the edit action. The id must be set for
     * Dao.update to match the stored row.
     */
    public final void fillAccountFromInputs() {
        Intent intent = getIntent();
        // A missing extra yields 0, so an edit started without "action_getid_bank_account" targets
        // id 0.
        bankAccount.setId(intent.getIntExtra("action_getid_bank_account", 0));
        bankAccount.bankName = bankNameInput.getText().toString();
        bankAccount.accountNumber = accountNumberInput.getText().toString();
        bankAccount.accountHolder = accountHolderInput.getText().toString();
        bankAccount.accountType = accountTypeInput.getText().toString();
        bankAccount.pin = pinInput.getText().toString();
        bankAccount.email = emailInput.getText().toString();
        bankAccount.motherName = motherNameInput.getText().toString();
        bankAccount.surname = surnameInput.getText().toString();
        bankAccount.sortCode = sortCodeInput.getText().toString();
        bankAccount.swiftCode = swiftCodeInput.getText().toString();
        bankAccount.abaRoutingNumber = abaRoutingNumberInput.getText().toString();
        bankAccount.pin2 = pin2Input.getText().toString();
        bankAccount.url = urlInput.getText().toString();
        bankAccount.custom1 = custom1Input.getText().toString();
        bankAccount.custom2 = custom2Input.getText().toString();
        bankAccount.custom3 = custom3Input.getText().toString();
        bankAccount.custom4 = custom4Input.getText().toString();
        bankAccount.custom5 = custom5Input.getText().toString();
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, putting the error on that
     * field and focusing it. For example, with an empty bank name and a malformed email, only the
     * bank name shows an error; the email is checked on the next attempt. The custom1 to custom5
     * fields are never checked, so they may stay empty.
     */
    public final boolean validateInputs() {
        if (AdUtils.isEmpty(bankNameInput)) {
            bankNameInput.setError(getString(R.string.err_msg_bankName));
            bankNameInput.requestFocus();
            return false;
        }
        if (AdUtils.isEmpty(accountNumberInput)) {
            accountNumberInput.setError(getString(R.string.err_msg_accountNumber));
            accountNumberInput.requestFocus();
            return false;
        }
        if (AdUtils.isEmpty(accountHolderInput)) {
            accountHolderInput.setError(getString(R.string.err_msg_accountHolder));
            accountHolderInput.requestFocus();
            return false;
        }
        if (AdUtils.isEmpty(accountTypeInput)) {
            accountTypeInput.setError(getString(R.string.err_msg_accountType));
            accountTypeInput.requestFocus();
            return false;
        }
        if (AdUtils.isEmpty(pinInput)) {
            pinInput.setError(getString(R.string.err_msg_pin));
            pinInput.requestFocus();
            return false;
        }
        if (AdUtils.isEmpty(emailInput)) {
            emailInput.setError(getString(R.string.err_msg_email));
            emailInput.requestFocus();
            return false;
        }
        // String.matches must match the whole text against the email pattern, so a trailing space
        // makes the check fail. The emptiness check runs first, so an empty field shows the same
        // message through that branch.
        if (!emailInput.getText().toString().matches(android.util.Patterns.EMAIL_ADDRESS.toString())) {
            emailInput.setError(getString(R.string.err_msg_email));
            emailInput.requestFocus();
            return false;
        }
        if (AdUtils.isEmpty(motherNameInput)) {
            motherNameInput.setError(getString(R.string.err_msg_motherName));
            motherNameInput.requestFocus();
            return false;
        }
        // The URL is required and checked before the surname, sort code, SWIFT code, ABA routing
        // number and second PIN, so a bad URL hides errors in those later fields.
        if (AdUtils.isEmpty(urlInput)) {
            urlInput.setError(getString(R.string.err_msg_url));
            urlInput.requestFocus();
            return false;
        }
        // Matcher.matches requires the entire text to fit Patterns.WEB_URL, not just a substring.
        Pattern pattern = Patterns.WEB_URL;
        if (!pattern.matcher(urlInput.getText().toString()).matches()) {
            urlInput.setError(getString(R.string.err_msg_url));
            urlInput.requestFocus();
            return false;
        }
        if (AdUtils.isEmpty(surnameInput)) {
            surnameInput.setError(getString(R.string.err_msg_surname));
            surnameInput.requestFocus();
            return false;
        }
        if (AdUtils.isEmpty(sortCodeInput)) {
            sortCodeInput.setError(getString(R.string.err_msg_sortCode));
            sortCodeInput.requestFocus();
            return false;
        }
        if (AdUtils.isEmpty(swiftCodeInput)) {
            swiftCodeInput.setError(getString(R.string.err_msg_swiftCode));
            swiftCodeInput.requestFocus();
            return false;
        }
        if (AdUtils.isEmpty(abaRoutingNumberInput)) {
            abaRoutingNumberInput.setError(getString(R.string.err_msg_abaRoutingNumber));
            abaRoutingNumberInput.requestFocus();
            return false;
        }
        if (AdUtils.isEmpty(pin2Input)) {
            pin2Input.setError(getString(R.string.err_msg_pin2));
            pin2Input.requestFocus();
            return false;
        }
        // Reached only when every required field is non-empty and both the email and the URL match
        // their patterns.
        return true;
    }

    /**
     * A null ad unit id skips the request entirely.
     */
    public void loadAdmobInterstitial(String id) {
        if(id!=null) {
            // The callback is an AdOwner carrying the unit id, so the code inside it can reach
            // both the id and the activity.
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, id, AdUtils.buildAdRequest(),
                    new AdOwner(id) {
                        @Override
                        public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                            Log.e(TAG, "onAdLoaded");
                            // Here this is the anonymous AdOwner, not the activity;
                            // BankAccountAdCallback receives it and can reach the activity through
                            // its activity field.
                            interstitialAd.setFullScreenContentCallback(new BankAccountAdCallback(this));
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.i(TAG, loadAdError.getMessage());
                        }
                    });
        }
    }

    /**
     * Any earlier ad is destroyed before a new one is built, so the field never holds more than
     * one live interstitial.
     */
    public void loadFacebookInterstitial(Context context, String id) {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new com.facebook.ads.InterstitialAd(context,id);

        // The listener captures context and id, so a reload after dismissal uses the same values
        // as this call.
        InterstitialAdListener listener = new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
                // Preloads the next ad before leaving, then navigates to the view screen. After a
                // dismissal the user always ends on ViewBankAccountDetailActivity and this
                // activity is finished.
                loadFacebookInterstitial(context, id);
                openViewBankAccountDetail(AddEditBankAccountDetailActivity.this);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                AdUtils.logError(adError, AdUtils.newBuilder("Interstitial ad failed to load: "), TAG);
                // On error no new ad is requested.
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

        // The listener is attached through the load config; events arrive only for this load
        // request.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());
    }

    /**
     * Each handled item returns true so the event is consumed. Unknown items fall through to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home arrow behaves exactly like the system back action.
            case android.R.id.home:
                onBackPressed();
                break;

            // The dialog title is set to "Remove data" and the body uses the delete_msg string.
            // The text_ok view starts deletion and the text_close view dismisses the dialog.
            case R.id.delete: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                builder.setView(view);
                TextView closeDialog = view.findViewById(R.id.text_title);
                TextView originalPasswordDialog = view.findViewById(R.id.text_ok);
                TextView newPasswordDialog = view.findViewById(R.id.text_close);
                TextView dataText = view.findViewById(R.id.text_data);
                closeDialog.setText("Remove data");
                dataText.setText(getResources().getString(R.string.delete_msg));
                originalPasswordDialog.setOnClickListener(new BankAccountDeleteListener(this));
                newPasswordDialog.setOnClickListener(new BankAccountDialogDismissListener(this));
                alertDialog = builder.create();
                // A non-cancelable dialog ignores back presses and outside touches, so it closes
                // only through the two listeners set above.
                alertDialog.setCancelable(false);
                AdUtils.setWindowBackground(0, alertDialog.getWindow());
                alertDialog.getWindow().setGravity(Gravity.CENTER);
                alertDialog.show();
                return true;
            }

            // Add mode: validation must pass before anything is saved. On failure the error is
            // shown on the field and the screen stays open.
            case R.id.done:
                if (validateInputs()) {
                    // Copies the same fields as fillAccountFromInputs but leaves the id unset, and
                    // then create inserts a new row.
                    bankAccount.bankName = bankNameInput.getText().toString();
                    bankAccount.accountNumber = accountNumberInput.getText().toString();
                    bankAccount.accountHolder = accountHolderInput.getText().toString();
                    bankAccount.accountType = accountTypeInput.getText().toString();
                    bankAccount.pin = pinInput.getText().toString();
                    bankAccount.email = emailInput.getText().toString();
                    bankAccount.motherName = motherNameInput.getText().toString();
                    bankAccount.surname = surnameInput.getText().toString();
                    bankAccount.sortCode = sortCodeInput.getText().toString();
                    bankAccount.swiftCode = swiftCodeInput.getText().toString();
                    bankAccount.abaRoutingNumber = abaRoutingNumberInput.getText().toString();
                    bankAccount.pin2 = pin2Input.getText().toString();
                    bankAccount.url = urlInput.getText().toString();

                    bankAccount.custom1 = custom1Input.getText().toString();
                    bankAccount.custom2 = custom2Input.getText().toString();
                    bankAccount.custom3 = custom3Input.getText().toString();
                    bankAccount.custom4 = custom4Input.getText().toString();
                    bankAccount.custom5 = custom5Input.getText().toString();
                    try {
                        bankAccountDao.create(bankAccount);
                        clearInputs();
                        Intent resultIntent = new Intent();
                        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        resultIntent.putExtra("action_add_bank_account", true);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                // Returns true whether or not validation or the insert succeeded.
                return true;
            // Edit mode: same flow as done, but the id comes from the intent and the row is
            // updated in place.
            case R.id.edit:
                if (validateInputs()) {
                    fillAccountFromInputs();
                    try {
                        // Dao.update locates the stored row by the id that fillAccountFromInputs
                        // just set.
                        bankAccountDao.update(bankAccount);
                        clearInputs();
                        Intent resultIntent = new Intent();
                        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        resultIntent.putExtra("action_edit_bank_account", true);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return true;
        }
        // Items not handled above go to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only delegates to the superclass; no ad or database cleanup happens here, only in onDestroy.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Runs after onCreate has read the same extra, so the menu mode and the prefilled form always
     * agree.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.wallet_menu, menu);
        // With the detail extra present, done is hidden and edit and delete are shown; otherwise
        // the items keep the visibility set in the wallet_menu resource.
        if (getIntent()
                .getSerializableExtra("action_get_bank_account_detail") != null) {
            menu.findItem(R.id.done).setVisible(false);
            menu.findItem(R.id.edit).setVisible(true);
            menu.findItem(R.id.delete).setVisible(true);
        }
        return true;
    }

    /**
     * Cleanup runs after super.onDestroy. Both fields are nulled so a repeated call does nothing
     * further.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        // Releases the helper reference taken in onCreate. The null check ensures it is released
        // at most once per acquisition.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    /**
     * A load callback that also carries the ad unit id and a reference to its enclosing activity,
     * so objects handed this callback can reach both.
     */
    public class AdOwner extends InterstitialAdLoadCallback {
        /**
         * Set to the enclosing instance when the callback is created, so it always refers to the
         * activity that issued the load.
         */
        public final AddEditBankAccountDetailActivity activity = AddEditBankAccountDetailActivity.this;
        public final String adUnitId;
        public AdOwner(String adUnitId) { this.adUnitId = adUnitId; }
    }
}
