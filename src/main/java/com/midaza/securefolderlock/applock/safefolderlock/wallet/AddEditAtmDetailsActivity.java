/*
 * Screen for entering a new ATM card record or editing one passed in, backed by an ORMLite Dao
 * taken from a DatabaseHelper that onCreate acquires and onDestroy releases. When the intent
 * carries a serialized ATM under action_get_atm_detail, the form is prefilled and the menu hides
 * done and shows edit and delete. Done and edit both pass through validateFields, copy the
 * thirteen fields into the shared atm object, and create or update the row. Both then finish with
 * RESULT_OK and an extra naming the action. With a network present, two remote-config fetches hand
 * off to banner and interstitial listeners, and the interstitial fallbacks shown here end in
 * openViewAtmActivity.
 */
package com.midaza.securefolderlock.applock.safefolderlock.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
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
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.ATM;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import androidx.appcompat.app.AlertDialog;

import app.util.AdUtils;

import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.NetworkUtils;
import app.ads.listeners2.AtmBannerLoadListener;
import app.ads.listeners2.AtmDeleteClickListener;
import app.ads.listeners2.AtmDetailShowcaseRunnable;
import app.ads.listeners2.AtmDismissClickListener;
import app.ads.listeners2.AtmInterstitialCallback;
import app.ads.listeners2.AtmInterstitialListener;
import app.ads.listeners2.AtmInterstitialRunnable;
import app.ads.listeners2.AtmShowcaseRunnable;

import java.sql.SQLException;

public class AddEditAtmDetailsActivity extends FaceDownBaseActivity {

    public static final int defaultIndex = 0;
    /**
     * Taken from dbHelper in onCreate; the create and update calls in onOptionsItemSelected go
     * through it.
     */
    public Dao<ATM, Integer> atmDao;
    public DatabaseHelper dbHelper;
    /**
     * All thirteen are bound in onCreate; clearFields, fillAtmFromFields and validateFields assume
     * they are non-null.
     */
    public EditText cardNameField, bankNameField, pinField, holderNameField, cardNumberField, accountField, phoneField, urlField, custom1Field, custom2Field, custom3Field, custom4Field, custom5Field;

    /***
     * Ads SDKs
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    /**
     * Each loadFacebookInterstitial call destroys the previous ad before replacing it, and
     * onDestroy destroys and clears the last one.
     */
    public com.facebook.ads.InterstitialAd facebookInterstitialAd;
    public String interstitialAdType;

    public TextView placeholder;
    public LinearLayout mobileNetworksBanner;
    public FrameLayout admobBanner;
    public String bannerType;
    /**
     * Set to the newest delete-confirmation dialog each time the delete item is chosen.
     */
    public AlertDialog alertDialog;

    /**
     * One object is reused for every save: done and edit overwrite its fields from the form rather
     * than building a new ATM.
     */
    public final ATM atm = new ATM();

    /**
     * The helper is fetched in onCreate, once a context is attached;
     * onDestroy releases it exactly once.
     */
    public AddEditAtmDetailsActivity() {
    }

    /**
     * Shows the loaded AdMob interstitial when there is one. Otherwise it requests a fresh ad
     * using the id stored under the preference key interstitial, then leaves the screen at once.
     * If that preference is null, loadAdmobInterstitial sends no request and only the navigation
     * happens.
     */
    public static void showInterstitial(AddEditAtmDetailsActivity addEditATMDetailsActivity) {
        if (addEditATMDetailsActivity.interstitialAd != null) {
            addEditATMDetailsActivity.interstitialAd.show(addEditATMDetailsActivity);
        } else {
            Log.e("AddEditAtmDetailsActivity", "Ad did not load");
            addEditATMDetailsActivity.loadAdmobInterstitial(App.getPreference("interstitial"));
            addEditATMDetailsActivity.openViewAtmActivity();
        }
    }
    /**
     * Runs after a successful create or update, just before finish; a failed save skips it, so the
     * user's input stays in the form.
     */
    public final void clearFields(){
        cardNameField.setText("");
        bankNameField.setText("");
        pinField.setText("");
        holderNameField.setText("");
        cardNumberField.setText("");
        accountField.setText("");
        phoneField.setText("");
        urlField.setText("");
        custom1Field.setText("");
        custom2Field.setText("");
        custom3Field.setText("");
        custom4Field.setText("");
        custom5Field.setText("");

    }
    /**
     * Takes the row id from the action_getid_atm extra, defaulting to 0 when absent; for example,
     * an extra of 5 makes the later update target row 5.
     */
    public final void fillAtmFromFields(){
        Intent intent = getIntent();
        int id = intent.getIntExtra("action_getid_atm", 0);
        atm.setId(id);
        atm.cardName = cardNameField.getText().toString();
        atm.bankName = bankNameField.getText().toString();
        atm.pin = pinField.getText().toString();
        atm.holderName = holderNameField.getText().toString();
        atm.cardNumber = cardNumberField.getText().toString();
        atm.accountNumber = accountField.getText().toString();
        atm.phoneNumber = phoneField.getText().toString();
        atm.url = urlField.getText().toString();
        atm.custom1 = custom1Field.getText().toString();
        atm.custom2 = custom2Field.getText().toString();
        atm.custom3 = custom3Field.getText().toString();
        atm.custom4 = custom4Field.getText().toString();
        atm.custom5 = custom5Field.getText().toString();

    }

    /**
     * Checks eight fields in a fixed order and stops at the first problem, marking and focusing
     * only that field. For example, with bank name and PIN both empty, only bank name shows an
     * error. The five custom fields are not checked.
     */
    public final boolean validateFields() {
        if (AdUtils.isEmpty(cardNameField)) {
            cardNameField.setError(getString(R.string.err_msg_cardName));
            cardNameField.requestFocus();
            return false;
        }
        if (AdUtils.isEmpty(bankNameField)) {
            bankNameField.setError(getString(R.string.err_msg_bankName));
            bankNameField.requestFocus();
            return false;
        }
        if (AdUtils.isEmpty(pinField)) {
            pinField.setError(getString(R.string.err_msg_pin));
            pinField.requestFocus();
            return false;
        }
        if (AdUtils.isEmpty(holderNameField)) {
            holderNameField.setError(getString(R.string.err_msg_holderName));
            holderNameField.requestFocus();
            return false;
        }
        if (AdUtils.isEmpty(cardNumberField)) {
            cardNumberField.setError(getString(R.string.err_msg_cardNumber));
            cardNumberField.requestFocus();
            return false;
        }
        if (AdUtils.isEmpty(accountField)) {
            accountField.setError(getString(R.string.err_msg_accountNumber));
            accountField.requestFocus();
            return false;
        }
        if (AdUtils.isEmpty(phoneField)) {
            phoneField.setError(getString(R.string.err_msg_phoneNumber));
            phoneField.requestFocus();
            return false;
        }
        if (AdUtils.isEmpty(urlField)) {
            urlField.setError(getString(R.string.err_msg_url));
            urlField.requestFocus();
            return false;
        }
        // Besides being non-empty, the URL must match the whole of Patterns.WEB_URL, so a bare
        // host like example.com passes and so does one with a scheme prefix or a path.
        if (!Patterns.WEB_URL.matcher(urlField.getText().toString()).matches()) {
            urlField.setError(getString(R.string.err_msg_url));
            urlField.requestFocus();
            return false;
        }

        return true;
    }




    /**
     * The callback is an InterstitialLoadCallback, so it carries this activity and the ad unit id;
     * a null id skips the request entirely and leaves interstitialAd as it was.
     */
    public void loadAdmobInterstitial(String filter) {

        InterstitialAdLoadCallback adLoadCallback = new InterstitialLoadCallback(filter) {

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                int i = AddEditAtmDetailsActivity.defaultIndex;
                Log.i("AddEditAtmDetailsActivity", loadAdError.getMessage());
                // Clearing the old ad makes showInterstitial take its fallback
                // path, which requests a new ad. None is requested here.
                interstitialAd = null;
            }


            @Override
            public void onAdLoaded(InterstitialAd interstitialAd2) {
                // Stored so showInterstitial can display it later.
                interstitialAd = interstitialAd2;
                int i = AddEditAtmDetailsActivity.defaultIndex;
                Log.e("AddEditAtmDetailsActivity", "onAdLoaded");
                // this, inside the anonymous class, is the load callback rather than the activity;
                // AtmInterstitialCallback receives it along with its activity and adId fields.
                interstitialAd2.setFullScreenContentCallback(new AtmInterstitialCallback(this));
            }
        };
        if (filter != null) {
            InterstitialAd.load(this, filter, AdUtils.buildAdRequest(), adLoadCallback);
        }

    }

    public void loadFacebookInterstitial(Context context, String placementId) {
        // Destroying first keeps a single Audience Network interstitial alive in this field.
        if (this.facebookInterstitialAd != null) {
            this.facebookInterstitialAd.destroy();
        }
        com.facebook.ads.InterstitialAd facebookInterstitialAdNetwork = new com.facebook.ads.InterstitialAd(context, placementId);
        this.facebookInterstitialAd = facebookInterstitialAdNetwork;
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

            @Override
            public void onAdClicked(Ad ad) {
                int i = defaultIndex;
                Log.e("AddEditAtmDetailsActivity", "Interstitial ad clicked!");
            }


            @Override
            public void onAdLoaded(Ad ad) {
                int i = defaultIndex;
                Log.e("AddEditAtmDetailsActivity", "Interstitial ad is loaded and ready to be displayed!");
            }


            @Override
            public void onLoggingImpression(Ad ad) {
                int i = defaultIndex;
                Log.e("AddEditAtmDetailsActivity", "Interstitial ad impression logged!");
            }


            @Override
            public void onInterstitialDisplayed(Ad ad) {
                int i = defaultIndex;
                Log.e("AddEditAtmDetailsActivity", "Interstitial ad displayed.");
            }


            @Override
            public void onInterstitialDismissed(Ad ad) {
                int i = defaultIndex;
                Log.e("AddEditAtmDetailsActivity", "Interstitial ad dismissed.");
                // Each dismissal loads the same placement again before leaving the screen, and
                // an error neither reloads nor leaves.
                loadFacebookInterstitial(context, placementId);
                openViewAtmActivity();
            }


            @Override
            public void onError(Ad ad, AdError adError) {
                int i = defaultIndex;
                AdUtils.logAdError(adError, AdUtils.newStringBuilder("Interstitial ad failed to load: "), "AddEditAtmDetailsActivity");
            }
        };
        // Loading is asynchronous; the listener above receives every result, and nothing in this
        // method shows the ad.
        facebookInterstitialAdNetwork.loadAd(facebookInterstitialAdNetwork.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * The progress dialog is tied to an activity, so it is closed before this one finishes. finish
     * removes the form from the back stack, so going back from the new screen does not return
     * here.
     */
    public final void openViewAtmActivity() {
        App.dismissProgress();
        startActivity(new Intent(AddEditAtmDetailsActivity.this, ViewAtmDetailActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not close the screen directly; the runnable runs on
        // this thread's looper after 1000 ms.
        new Handler().postDelayed(new AtmInterstitialRunnable(this), 1000);
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The null check keeps onCreate from taking a second helper reference, which onDestroy
        // would release only once.
        if (dbHelper == null) {
            dbHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        atmDao = dbHelper.getAtmIntegerDao();
        AuthByFingerPrint.makeStatusBarTransparent(this);
        // The layout must be set before the findViewById calls that follow.
        setContentView(R.layout.activity_add_edit_atm_details);
        NetworkUtils.setupToolbar(this, getResources().getString(R.string.title_atm));
        AudienceNetworkAds.initialize(this);
        this.placeholder = findViewById(R.id.tv_placeholder);
        RelativeLayout relativeLayout = findViewById(R.id.layout_ads);
        this.admobBanner = (FrameLayout) findViewById(R.id.banner_admob);
        this.mobileNetworksBanner = (LinearLayout) findViewById(R.id.banner_container);
        // Connectivity is sampled once here; offline, the ad area is made INVISIBLE, which keeps
        // its space in the layout.
        if (NetworkUtils.isNetworkConnected(this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            // Two separate fetches, each with its own activity-scoped listener, so the banner and
            // interstitial steps complete independently.
            App.remoteConfig.fetchAndActivate().addOnCompleteListener(this, new AtmBannerLoadListener(this));
            App.remoteConfig.fetchAndActivate().addOnCompleteListener(this, new AtmInterstitialListener(this));
        } else {
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }
        this.cardNameField = findViewById(R.id.editText_cardname);
        this.bankNameField = findViewById(R.id.editText_bankname);
        this.pinField = findViewById(R.id.editText_pin);
        this.holderNameField = findViewById(R.id.editText_holdername);
        this.cardNumberField = findViewById(R.id.editText_cardnumber);
        this.accountField = findViewById(R.id.editText_accountnumber);
        this.phoneField = findViewById(R.id.editText_phonenumber);
        this.urlField = findViewById(R.id.editText_url);
        this.custom1Field = findViewById(R.id.editText_custom1);
        this.custom2Field = findViewById(R.id.editText_custom2);
        this.custom3Field = findViewById(R.id.editText_custom3);
        this.custom4Field = findViewById(R.id.editText_custom4);
        this.custom5Field = findViewById(R.id.editText_custom5);

        // Keeps the keyboard closed when the screen opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The local atm shadows the field, so the passed record only fills the form; the field
        // gets its values and id later, from fillAtmFromFields.
        if (getIntent().getSerializableExtra("action_get_atm_detail") != null) {
            ATM atm = (ATM) getIntent().getSerializableExtra("action_get_atm_detail");
            cardNameField.setText(atm.cardName);
            bankNameField.setText(atm.bankName);
            pinField.setText(atm.pin);
            holderNameField.setText(atm.holderName);
            cardNumberField.setText(atm.cardNumber);
            accountField.setText(atm.accountNumber);
            phoneField.setText(atm.phoneNumber);
            urlField.setText(atm.url);
            custom1Field.setText(atm.custom1);
            custom2Field.setText(atm.custom2);
            custom3Field.setText(atm.custom3);
            custom4Field.setText(atm.custom4);
            custom5Field.setText(atm.custom5);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wallet_menu, menu);
        // The same extra that onCreate reads selects edit mode here.
        if (getIntent().getSerializableExtra("action_get_atm_detail") != null) {
            // Posted rather than run inline, so it executes after onCreateOptionsMenu has
            // returned.
            new Handler().post(new AtmShowcaseRunnable(this));
            menu.findItem(R.id.done).setVisible(false);
            menu.findItem(R.id.edit).setVisible(true);
            menu.findItem(R.id.delete).setVisible(true);
        } else {
            new Handler().post(new AtmDetailShowcaseRunnable(this, 1000));
        }
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.facebookInterstitialAd != null) {
            this.facebookInterstitialAd.destroy();
            this.facebookInterstitialAd = null;
        }
        // The null check and the reset to null make this release pair with the single getHelper
        // call in onCreate.
        if (dbHelper != null) {
            OpenHelperManager.releaseHelper();
            dbHelper = null;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.delete:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                View inflate = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                alertDialogBuilder.setView(inflate);
                TextView textView = inflate.findViewById(R.id.text_title);
                TextView textView2 = inflate.findViewById(R.id.text_ok);
                TextView textView3 = inflate.findViewById(R.id.text_close);
                TextView textView4 = inflate.findViewById(R.id.text_data);
                textView.setText("Remove data");
                textView4.setText(getResources().getString(R.string.delete_msg));
                textView2.setOnClickListener(new AtmDeleteClickListener(this));
                textView3.setOnClickListener(new AtmDismissClickListener(this));
                alertDialog = alertDialogBuilder.create();
                // Not cancelable, so back or an outside tap cannot close it; the two text views
                // carry the only click handlers set here.
                alertDialog.setCancelable(false);
                AdUtils.setWindowBackground(0, alertDialog.getWindow());
                alertDialog.getWindow().setGravity(17);
                alertDialog.show();
                return true;
            case R.id.done:
                // Unlike edit, this path does not read action_getid_atm, so create gets whatever
                // id the reused atm object already holds.
                if (validateFields()) {
                        atm.cardName = cardNameField.getText().toString();
                        atm.bankName = bankNameField.getText().toString();
                        atm.pin = pinField.getText().toString();
                        atm.holderName = holderNameField.getText().toString();
                        atm.cardNumber = cardNumberField.getText().toString();
                        atm.accountNumber = accountField.getText().toString();
                        atm.phoneNumber = phoneField.getText().toString();
                        atm.url = urlField.getText().toString();
                        atm.custom1 = custom1Field.getText().toString();
                        atm.custom2 = custom2Field.getText().toString();
                        atm.custom3 = custom3Field.getText().toString();
                        atm.custom4 = custom4Field.getText().toString();
                        atm.custom5 = custom5Field.getText().toString();

                        try {
                            // If create throws, the stack trace is printed and the screen stays
                            // open with the input intact, because clearFields and finish come
                            // after it.
                            atmDao.create(atm);
                            clearFields();

                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                            intent.putExtra("action_add_atm", true);
                            // The extra tells the caller a record was
                            // added.
                            setResult(RESULT_OK, intent);
                            finish();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                }
                return true;
            case R.id.edit:
                if (validateFields()) {

                    // Sets the id from the intent before copying the fields; update needs that id
                    // to find the row.
                    fillAtmFromFields();

                    try {

                        atmDao.update(atm);

                        clearFields();


                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("action_edit_atm", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }

                return true;
            case android.R.id.home:
                // Execution then breaks out to super, whose result is returned, unlike the other
                // items, which return true.
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * As an inner class it holds the enclosing activity, exposed as activity, and keeps the ad
     * unit id it was created with.
     */
    public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        public final AddEditAtmDetailsActivity activity = AddEditAtmDetailsActivity.this;
        public final String adId;
        public InterstitialLoadCallback(String adId) { this.adId = adId; }
    }
}
