/*
 * Lets the user enter a new license record or edit and delete an existing one, stored through an
 * ORMLite DAO, while also loading banner and interstitial ads. onCreate takes a reference-counted
 * database helper that onDestroy gives back. A License passed in the "action_get_license_detail"
 * extra switches the screen into edit mode by prefilling the fields and changing which menu items
 * show. The done and edit actions both run validateFields, copy the seventeen text fields into the
 * one shared license object, write it with create or update, and finish with an OK result naming
 * the action. Back presses and ad callbacks lead to showAd and openLicenseDetail, which finish
 * this screen and open the license viewer.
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

import androidx.annotation.NonNull;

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
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.License;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import androidx.appcompat.app.AlertDialog;

import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.NetworkUtils;
import app.util.AdUtils;
import app.ads.listeners2.LicenseDeleteListener;
import app.ads.listeners2.LicenseDismissListener;
import app.ads.listeners2.LicenseBannerListener;
import app.ads.listeners2.AddEditLicenseInterstitialListener;
import app.ads.listeners2.AddEditLicenseAdCallback;
import app.ads.listeners2.AddEditLicenseInterstitialRunnable;

import java.sql.SQLException;

/**
 * Fields are public, so the listener, callback and runnable objects handed this activity can reach
 * its views, ads and dialog directly.
 */
public class AddEditLicenseDetailActivity extends FaceDownBaseActivity {
    /**
     * Fallback id used when the intent carries no "action_getid_license" extra, so an update
     * without that extra targets id 0.
     */
    public static final int DEFAULT_VALUE = 0;

    public EditText licenseNameField;
    public EditText licenseHolderField;
    public EditText idNumberField;
    public EditText cityLocationField;
    public EditText dateIssuedField;
    public EditText expirationDateField;
    public EditText nicField;
    public EditText stateProvinceField;
    public EditText licenseClassField;
    public EditText phoneNumberField;
    public EditText addressField;
    public EditText urlField;
    public EditText custom1Field;
    public EditText custom2Field;
    public EditText custom3Field;
    public EditText custom4Field;
    public EditText custom5Field;

    /**
     * The placeholder text and the two banner containers are looked up in onCreate but not
     * otherwise used in this class; being public, they are open to the objects that receive this
     * activity.
     */
    public TextView placeholderText;
    public String adType;
    public String bannerType;
    public FrameLayout bannerAdmob;
    public LinearLayout bannerContainer;
    /**
     * Holds the delete confirmation dialog built in onOptionsItemSelected, reachable through this
     * field by the delete and dismiss listeners that are given this activity.
     */
    public AlertDialog alertDialog;
    /**
     * Set when an AdMob interstitial finishes loading and cleared on a load failure; showAd treats
     * null as no ad ready.
     */
    public InterstitialAd admobInterstitial;
    /**
     * One License instance serves the whole screen: the done path fills and creates it, the edit
     * path also sets its id from the intent and updates it. If a write throws, the same already
     * filled object is reused on the next attempt.
     */
    public final License license = new License();
    /**
     * Starts null so onCreate fetches the helper once per instance; onDestroy releases it and sets
     * it back to null.
     */
    public DatabaseHelper databaseHelper = null;
    /**
     * Replaced on every loadFacebookInterstitial call, with the old ad destroyed first, and
     * destroyed again in onDestroy.
     */
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Bound in onCreate, once the base context is attached. The helper is released in onDestroy.
     */
    public Dao<License, Integer> licenseDao;

    /**
     * Static entry point that takes the activity explicitly. With a loaded AdMob ad it only shows
     * the ad and navigates nowhere itself. Without one it starts a fresh load and opens the
     * license viewer at once, so the user is not held waiting on a missing ad.
     */
    public static void showAd(AddEditLicenseDetailActivity context) {
        if (context.admobInterstitial != null) {
            context.admobInterstitial.show(context);
        } else {
            Log.e("AddEditLicenseDetailActivity", "Ad did not load");

            // The reload uses the "interstitial" preference as the ad id and starts before
            // openLicenseDetail finishes the activity; a null id makes loadAdmobInterstitial do
            // nothing.
            context.loadAdmobInterstitial(App.getPreference("interstitial"));
            context.openLicenseDetail();
        }

    }
    // region onCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarding on null keeps one helper reference per activity instance, matching the single
        // releaseHelper call in onDestroy; OpenHelperManager counts getHelper and releaseHelper
        // calls, so the two must stay paired.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(AddEditLicenseDetailActivity.this, DatabaseHelper.class);
        }
        licenseDao = databaseHelper.getLicenseIntegerDao();
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_add_edit_license_detail);
        NetworkUtils.setupToolbar(this, getResources().getString(R.string.title_license));

        // Initializes the Facebook Audience Network SDK before the ad config requests that follow.
        AudienceNetworkAds.initialize(this);
        placeholderText = findViewById(R.id.tv_placeholder);
        RelativeLayout bannerContainerRelativeLayout = findViewById(R.id.layout_ads);
        bannerAdmob = findViewById(R.id.banner_admob);
        bannerContainer = findViewById(R.id.banner_container);

        // Ads are requested only when a network is available. Two separate config requests go out,
        // one with a banner listener and one with an interstitial listener, each handed this
        // activity.
        if (NetworkUtils.isNetworkAvailable(this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);

            App.AppSettings.getInstance().requestAdConfig(this, new LicenseBannerListener(this));
            App.AppSettings.getInstance().requestAdConfig(this, new AddEditLicenseInterstitialListener(this));
        } else {
            // INVISIBLE rather than GONE keeps the ad area's space in the layout, so the form does
            // not shift when offline.
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }

        licenseNameField = findViewById(R.id.editText_license_name);
        licenseHolderField = findViewById(R.id.editText_license_holder);
        idNumberField = findViewById(R.id.editText_id_number);
        cityLocationField = findViewById(R.id.editText_city_location);
        dateIssuedField = findViewById(R.id.editText_date_issued);
        expirationDateField = findViewById(R.id.editText_expiration_date);
        nicField = findViewById(R.id.editText_nic);
        stateProvinceField = findViewById(R.id.editText_state);
        licenseClassField = findViewById(R.id.editText_class);
        phoneNumberField = findViewById(R.id.editText_phone_number);
        addressField = findViewById(R.id.editText_address);
        urlField = findViewById(R.id.editText_url);
         custom1Field = findViewById(R.id.editText_custom1);
         custom2Field = findViewById(R.id.editText_custom2);
         custom3Field = findViewById(R.id.editText_custom3);
         custom4Field = findViewById(R.id.editText_custom4);
         custom5Field = findViewById(R.id.editText_custom5);


        // Keep the soft keyboard hidden when the screen opens
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // This extra marks edit mode, and its License fills every field, the custom ones included.
        // The record id is not read here but from the separate "action_getid_license" extra in
        // fillLicenseFromFields.
        if (getIntent().getSerializableExtra("action_get_license_detail") != null) {
            License licenseResponse = (License) getIntent().getSerializableExtra("action_get_license_detail");
            licenseNameField.setText(licenseResponse.licenseName);
            licenseHolderField.setText(licenseResponse.licenseHolder);
            idNumberField.setText(licenseResponse.idNumber);
            cityLocationField.setText(licenseResponse.cityLocation);
            dateIssuedField.setText((licenseResponse.dateIssued));
            expirationDateField.setText(licenseResponse.expirationDate);
            nicField.setText(licenseResponse.nic);
            stateProvinceField.setText(licenseResponse.stateProvince);
            licenseClassField.setText(licenseResponse.licenseClass);
            phoneNumberField.setText(licenseResponse.phoneNumber);
            addressField.setText(licenseResponse.address);
            urlField.setText(licenseResponse.url);
          custom1Field.setText(licenseResponse.custom1);
          custom2Field.setText(licenseResponse.custom2);
          custom3Field.setText(licenseResponse.custom3);
          custom4Field.setText(licenseResponse.custom4);
          custom5Field.setText(licenseResponse.custom5);

        }
    }
    // endregion

    // region onCreateOptionsMenu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wallet_menu, menu);
        // Same extra check as onCreate: in edit mode done is hidden while edit and delete are
        // shown; otherwise item visibility stays as the wallet_menu resource declares it.
        if (getIntent().getSerializableExtra("action_get_license_detail") != null) {
            menu.findItem(R.id.done).setVisible(false);
            menu.findItem(R.id.edit).setVisible(true);
            menu.findItem(R.id.delete).setVisible(true);
        }
        return true;
    }
    // endregion

    //region onDestroy
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Facebook ad is destroyed and the helper released only when their fields are set, and
        // both fields are nulled afterwards, so the release runs once for the getHelper taken in
        // onCreate.
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }
    //endregion

    // region onOptionsItemSelected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Home calls onBackPressed, which only schedules the delayed runnable, then breaks out
            // to the superclass call at the end, unlike the other cases that return true.
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.delete:
                // The delete confirmation uses a custom layout inside an AlertDialog; the confirm
                // and close views get listener objects built with this activity, and nothing is
                // deleted in this method itself.
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                View view2 = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                builder2.setView(view2);
                TextView title2 = view2.findViewById(R.id.text_title);
                TextView ok2 = view2.findViewById(R.id.text_ok);
                TextView close = view2.findViewById(R.id.text_close);
                TextView data = view2.findViewById(R.id.text_data);
                title2.setText("Remove data");
                data.setText(getResources().getString(R.string.delete_msg));

                ok2.setOnClickListener(new LicenseDeleteListener(this));
                close.setOnClickListener(new LicenseDismissListener(this));

                // Create the AlertDialog.
                alertDialog = builder2.create();
                // Non-cancelable, so back presses and touches outside the dialog do not dismiss
                // it.
                alertDialog.setCancelable(false);
                AdUtils.setWindowBackgroundColor(0, alertDialog.getWindow());
                alertDialog.getWindow().setGravity(Gravity.CENTER);
                alertDialog.show();
                return true;
            case R.id.edit:
                // Edit path: a failed validation still returns true, with the error shown on the
                // first failing field and nothing written.
                if (validateFields()) {
                    fillLicenseFromFields();
                    try {
                        // update matches the row by the id set in fillLicenseFromFields. On
                        // success the fields are cleared and an OK result with
                        // "action_edit_license" set to true is returned before finishing. On
                        // SQLException the stack trace is printed, the screen stays open and the
                        // entered text is kept, since clearFields has not yet run.
                        licenseDao.update(license);
                        clearFields();

                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("action_edit_license", true);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }

                return true;
            case R.id.done:
                // Add path copies the same seventeen fields as fillLicenseFromFields but leaves
                // the license id as it is, so create gets no id from the intent.
                if (validateFields()) {
                    license.licenseName = licenseNameField.getText().toString();
                    license.licenseHolder = licenseHolderField.getText().toString();
                    license.idNumber = idNumberField.getText().toString();
                    license.cityLocation = cityLocationField.getText().toString();
                    license.dateIssued = dateIssuedField.getText().toString();
                    license.expirationDate = expirationDateField.getText().toString();
                    license.nic = nicField.getText().toString();
                    license.stateProvince = stateProvinceField.getText().toString();
                    license.licenseClass = licenseClassField.getText().toString();
                    license.phoneNumber = phoneNumberField.getText().toString();
                    license.address = addressField.getText().toString();
                    license.url = urlField.getText().toString();
                    license.custom1 = custom1Field.getText().toString();
                    license.custom2 = custom2Field.getText().toString();
                    license.custom3 = custom3Field.getText().toString();
                    license.custom4 = custom4Field.getText().toString();
                    license.custom5 = custom5Field.getText().toString();

                    try {
                        // Same sequence as the edit path, with "action_add_license" in the result;
                        // a failed create leaves the form filled and the screen open.
                        licenseDao.create(license);
                        clearFields();
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("action_add_license", true);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }

                return true;

        }

        // Reached by home after its break and by any item id not handled above.
        return super.onOptionsItemSelected(item);
    }
    //endregion

    // region clearFields
    public final void clearFields() {
        // Empties all seventeen fields; called only after a successful create or update, just
        // before finish.
        licenseNameField.setText("");
        licenseHolderField.setText("");
        idNumberField.setText("");
        cityLocationField.setText("");
        dateIssuedField.setText("");
        expirationDateField.setText("");
        nicField.setText("");
        stateProvinceField.setText("");
        licenseClassField.setText("");
        phoneNumberField.setText("");
        addressField.setText("");
        urlField.setText("");
        custom1Field.setText("");
        custom2Field.setText("");
        custom3Field.setText("");
        custom4Field.setText("");
        custom5Field.setText("");
    }
    // endregion

    // region fillLicenseFromFields
    public final void fillLicenseFromFields() {
        // Reads the record id from the "action_getid_license" extra; when it is absent,
        // DEFAULT_VALUE 0 is used. Text is copied as entered, with no trimming in this method.
        license.setId(getIntent().getIntExtra("action_getid_license", DEFAULT_VALUE));
        license.licenseName = licenseNameField.getText().toString();
        license.licenseHolder = licenseHolderField.getText().toString();
        license.idNumber = idNumberField.getText().toString();
        license.cityLocation = cityLocationField.getText().toString();
        license.dateIssued = dateIssuedField.getText().toString();
        license.expirationDate = expirationDateField.getText().toString();
        license.nic = nicField.getText().toString();
        license.stateProvince = stateProvinceField.getText().toString();
        license.licenseClass = licenseClassField.getText().toString();
        license.phoneNumber = phoneNumberField.getText().toString();
        license.address = addressField.getText().toString();
        license.url = urlField.getText().toString();
        license.custom1 = custom1Field.getText().toString();
        license.custom2 = custom2Field.getText().toString();
        license.custom3 = custom3Field.getText().toString();
        license.custom4 = custom4Field.getText().toString();
        license.custom5 = custom5Field.getText().toString();
    }
    // endregion

    // region validateFields
    public final boolean validateFields() {

        // The else-if chain checks fields in form order and stops at the first failure, so each
        // call sets at most one error and one focus change. Example: with name filled but holder
        // and city empty, only the holder field gets an error; the city error appears on a later
        // attempt once holder is filled. The five custom fields are never checked.
        boolean isValid = true;
        if (AdUtils.isFieldEmpty(licenseNameField)) {
            licenseNameField.setError(getString(R.string.err_msg_licenseName));
            licenseNameField.requestFocus();
            isValid = false;
        } else if (AdUtils.isFieldEmpty(licenseHolderField)) {
            licenseHolderField.setError(getString(R.string.err_msg_licenseHolder));
            licenseHolderField.requestFocus();
            isValid = false;
        } else if (AdUtils.isFieldEmpty(idNumberField)) {
            idNumberField.setError(getString(R.string.err_msg_idNumber));
            idNumberField.requestFocus();
            isValid = false;
        } else if (AdUtils.isFieldEmpty(cityLocationField)) {
            cityLocationField.setError(getString(R.string.err_msg_city));
            cityLocationField.requestFocus();
            isValid = false;
        } else if (AdUtils.isFieldEmpty(dateIssuedField)) {
            dateIssuedField.setError(getString(R.string.err_msg_issuingDate));
            dateIssuedField.requestFocus();
            isValid = false;
        } else if (AdUtils.isFieldEmpty(expirationDateField)) {
            expirationDateField.setError(getString(R.string.err_msg_expirationDate));
            expirationDateField.requestFocus();
            isValid = false;
        } else if (AdUtils.isFieldEmpty(nicField)) {
            nicField.setError(getString(R.string.err_msg_nicOrAnyDate));
            nicField.requestFocus();
            isValid = false;
        } else if (AdUtils.isFieldEmpty(stateProvinceField)) {
            stateProvinceField.setError(getString(R.string.err_msg_stateProvince));
            stateProvinceField.requestFocus();
            isValid = false;
        } else if (AdUtils.isFieldEmpty(licenseClassField)) {
            licenseClassField.setError(getString(R.string.err_msg_class));
            licenseClassField.requestFocus();
            isValid = false;
        } else if (AdUtils.isFieldEmpty(phoneNumberField)) {
            phoneNumberField.setError(getString(R.string.err_msg_phoneNumber));
            phoneNumberField.requestFocus();
            isValid = false;
        } else if (AdUtils.isFieldEmpty(addressField)) {
            addressField.setError(getString(R.string.err_msg_address));
            addressField.requestFocus();
            isValid = false;
        } else if (AdUtils.isFieldEmpty(urlField)) {
            urlField.setError(getString(R.string.err_msg_url));
            urlField.requestFocus();
            isValid = false;
        }else if (!Patterns.WEB_URL.matcher(urlField.getText().toString()).matches()) {
            urlField.setError(getString(R.string.err_msg_url));
            urlField.requestFocus();
            isValid = false;
        }
        // True only when no branch above fired.
        return isValid;
    }
    // endregion

    //region Admob Ad
    public void loadAdmobInterstitial(String admobInterID) {
        // A null id skips loading entirely, leaving admobInterstitial as it was.
        if (admobInterID != null) {
            // The callback is an anonymous subclass of AddEditLicenseAdHolder, so inside it this
            // is the holder, not the activity; the holder's activity and adId fields carry both
            // into AddEditLicenseAdCallback.
            InterstitialAd.load(this, admobInterID, AdUtils.newAdRequest(), new AddEditLicenseAdHolder(admobInterID) {
                @Override
                public void onAdLoaded(final @NonNull InterstitialAd interstitialAd) {
                    // Storing the ad is what sends the next showAd call down its show branch.
                    admobInterstitial = interstitialAd;
                    Log.e("AddEditLicenseDetailActivity", "onAdLoaded");

                    interstitialAd.setFullScreenContentCallback(new AddEditLicenseAdCallback(this));
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    Log.i("AddEditLicenseDetailActivity", adError.getMessage());
                    // Clearing the field sends the next showAd call down its reload-and-navigate
                    // branch.
                    admobInterstitial = null;
                }
            });
        }
    }
    //endregion

    //region Facebook Ad
    public void loadFacebookInterstitial(Context context, String fbInterID) {
        // Instantiate an InterstitialAd object.
        if (facebookInterstitial != null) {
            // Any previous ad is destroyed before its reference is overwritten.
            facebookInterstitial.destroy();
        }
        facebookInterstitial = new com.facebook.ads.InterstitialAd(context, fbInterID);
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("AddEditLicenseDetailActivity", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("AddEditLicenseDetailActivity", "Interstitial ad dismissed.");
                // After dismissal a new ad with the same id is loaded, then the viewer is opened
                // and this activity finished, so the reload starts on an activity that is
                // finishing.
                loadFacebookInterstitial(context, fbInterID);
                openLicenseDetail();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("AddEditLicenseDetailActivity", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // A load error neither reloads nor navigates. The ad step reloads when it finds no
                // loaded ad.
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("AddEditLicenseDetailActivity", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("AddEditLicenseDetailActivity", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("AddEditLicenseDetailActivity", "Interstitial ad impression logged!");
            }
        };
        // The listener is attached through the load config; load results and display events arrive
        // only through it.
        facebookInterstitial.loadAd(
                facebookInterstitial.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }
    //endregion

    //region openLicenseDetail
    public final void openLicenseDetail() {
        // Dismisses any progress shown through App, then opens ViewLicenseDetailActivity as a new
        // activity and finishes this one, rather than returning a result as the add and edit paths
        // do.
        App.dismissProgress();
        Intent intent1 = new Intent(AddEditLicenseDetailActivity.this, ViewLicenseDetailActivity.class);
        startActivity(intent1);
        finish();
    }
    //endregion

    //region onPause
    @Override
    public void onPause() {
        super.onPause();
    }
    //endregion

    //region onBackPressed
    @Override
    public void onBackPressed() {
        // Back does not call super, so it never closes the screen directly; instead
        // AddEditLicenseInterstitialRunnable, holding this activity, runs after 1000 ms on the
        // main thread's looper. Each press posts another runnable.
        final Handler handler = new Handler();
        handler.postDelayed(new AddEditLicenseInterstitialRunnable(this), 1000);
    }
    // endregion

    public class AddEditLicenseAdHolder extends InterstitialAdLoadCallback {
        /**
         * Captures the enclosing activity, since inside subclasses of this callback this refers to
         * the holder.
         */
        public final AddEditLicenseDetailActivity activity = AddEditLicenseDetailActivity.this;
        /**
         * The ad unit id the load was started with.
         */
        public final String adId;
        public AddEditLicenseAdHolder(String adId) { this.adId = adId; }
    }
}
