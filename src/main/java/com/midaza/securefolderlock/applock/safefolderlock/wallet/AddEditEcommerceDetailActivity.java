/*
 * Adds or edits one stored e-commerce login record, and shows interstitial ads when the user
 * leaves the screen. onCreate gets the ORMLite helper and DAO and wires thirteen text fields. When
 * an Ecommerce extra is passed, it fills those fields, and the menu then offers edit and delete
 * instead of done. Saving runs validateFields, copies the text into the one shared ecommerce
 * field, creates or updates the row, and finishes with a result Intent. Back presses go through a
 * delayed runnable. Both the AdMob and the Audience Network interstitial paths end in
 * openViewEcommerce. The helper taken in onCreate is released in onDestroy.
 */
package com.midaza.securefolderlock.applock.safefolderlock.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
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
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.Ecommerce;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import androidx.appcompat.app.AlertDialog;

import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.NetworkUtils;
import app.ads.listeners2.EcommerceDeleteClickListener;
import app.ads.listeners2.EcommerceDialogDismissListener;
import app.ads.listeners2.EcommerceBannerListener;
import app.ads.listeners2.EcommerceInterstitialCheck;
import app.ads.listeners2.EcommerceAdCallback;
import app.ads.listeners2.EcommerceInterstitialRunnable;
import app.util.AdUtils;

import java.sql.SQLException;

import soup.neumorphism.NeumorphCardView;

public class AddEditEcommerceDetailActivity extends FaceDownBaseActivity {

    /**
     * Default id used when the intent carries no "action_getid_ecommerce" extra, so
     * readFieldsIntoEcommerce then sets the id to 0.
     */
    public static final int NONE = 0;
    /**
     * A single instance that both the done and edit branches overwrite field by field before
     * handing it to the DAO. The id is only set through readFieldsIntoEcommerce, which the done
     * branch does not call.
     */
    public final Ecommerce ecommerce = new Ecommerce();
    /**
     * Starts null so onCreate asks OpenHelperManager for a helper only once. It is set back to
     * null in onDestroy after release, so the helper is never released twice.
     */
    public DatabaseHelper databaseHelper = null;
    /**
     * Kept as a field so the delete and dismiss listeners, which receive this activity, can reach
     * the dialog created in the delete branch.
     */
    public AlertDialog alertDialog;
    /**
     * Holds the last AdMob interstitial that loaded, or null. showInterstitial uses null to choose
     * its fallback path.
     */
    public InterstitialAd interstitialAd;
    public String adMessage;
    /**
     * Replaced on every loadFacebookInterstitial call, and the previous instance is destroyed
     * first.
     */
    public com.facebook.ads.InterstitialAd facebookInterstitialAd;
    public EditText cardNameInput, firstNameInput, usernameInput, passwordInput, emailInput, phoneInput, addressInput, cityInput, custom1Input, custom2Input, custom3Input, custom4Input, custom5Input;
    public String bannerAdType;
    public FrameLayout bannerAdmob;
    public LinearLayout bannerContainer;
    public Dao<Ecommerce, Integer> ecommerceDao;
    public TextView placeholderText;

    @SuppressWarnings("ConstantConditions")
    public AddEditEcommerceDetailActivity() {
    }

    /**
     * If an AdMob ad is ready, only the ad is shown, and navigation is left to whatever handles
     * the ad's end. If no ad is ready, a new load is requested for next time and the user goes
     * straight on to the view screen, so leaving is never blocked by a missing ad.
     */
    public static void showInterstitial(final AddEditEcommerceDetailActivity addEditWebSiteDetailActivity) {
        if (addEditWebSiteDetailActivity.interstitialAd != null) {
            addEditWebSiteDetailActivity.interstitialAd.show(addEditWebSiteDetailActivity);
        } else {
            Log.e("AddEditEcommerceDetailActivity", "Ad did not load");
            // Uses the ad unit stored under the "interstitial" preference. If that is null,
            // loadAdmobInterstitial requests nothing.
            addEditWebSiteDetailActivity.loadAdmobInterstitial(App.getPreference("interstitial"));
            addEditWebSiteDetailActivity.openViewEcommerce();
        }
    }

    /**
     * Run after a successful create or update, just before finish, so the form is left empty.
     */
    public final void clearFields() {
        cardNameInput.setText("");
        firstNameInput.setText("");
        usernameInput.setText("");
        passwordInput.setText("");
        emailInput.setText("");
        phoneInput.setText("");
        addressInput.setText("");
        cityInput.setText("");
        custom1Input.setText("");
        custom2Input.setText("");
        custom3Input.setText("");
        custom4Input.setText("");
        custom5Input.setText("");
    }

    /**
     * Copies every input into the shared ecommerce object, including the five optional custom
     * fields. It must run after validateFields, because it does no checks of its own.
     */
    public final void readFieldsIntoEcommerce() {
        // The id comes from its own int extra, not from the serialized Ecommerce extra used in
        // onCreate. That id is what lets the DAO update find the existing row.
        ecommerce.setId(getIntent().getIntExtra("action_getid_ecommerce", NONE));
        ecommerce.cardName = cardNameInput.getText().toString();
        ecommerce.firstName = firstNameInput.getText().toString();
        ecommerce.username = usernameInput.getText().toString();
        ecommerce.password = passwordInput.getText().toString();
        ecommerce.email = emailInput.getText().toString();
        ecommerce.phoneNumber = phoneInput.getText().toString();
        ecommerce.address = addressInput.getText().toString();
        ecommerce.city = cityInput.getText().toString();
        ecommerce.custom1 = custom1Input.getText().toString();
        ecommerce.custom2 = custom2Input.getText().toString();
        ecommerce.custom3 = custom3Input.getText().toString();
        ecommerce.custom4 = custom4Input.getText().toString();
        ecommerce.custom5 = custom5Input.getText().toString();
    }

    /**
     * Checks the required fields from top to bottom and stops at the first failure. Only that
     * field gets an error message and the focus. For example, with card name filled and first name
     * empty, the first-name error is shown and false is returned, and username and the later
     * fields are not checked.
     */
    public final boolean validateFields() {
        if (AdUtils.isEmpty(cardNameInput)) {
            cardNameInput.setError(getString(R.string.err_msg_cardName));
            cardNameInput.requestFocus();
            return false;
        } else if (AdUtils.isEmpty(firstNameInput)) {
            firstNameInput.setError(getString(R.string.err_msg_firstName));
            firstNameInput.requestFocus();
            return false;
        } else if (AdUtils.isEmpty(usernameInput)) {
            usernameInput.setError(getString(R.string.err_msg_username));
            usernameInput.requestFocus();
            return false;
        } else if (AdUtils.isEmpty(passwordInput)) {
            passwordInput.setError(getString(R.string.err_msg_password));
            passwordInput.requestFocus();
            return false;
        } else if (AdUtils.isEmpty(emailInput)) {
            emailInput.setError(getString(R.string.err_msg_email));
            emailInput.requestFocus();
            return false;
        } else if (!emailInput.getText().toString().matches(Patterns.EMAIL_ADDRESS.toString())) {

            emailInput.setError(getString(R.string.err_msg_email));
            emailInput.requestFocus();
            return false;

        } else if (AdUtils.isEmpty(phoneInput)) {
            phoneInput.setError(getString(R.string.err_msg_phoneNumber));
            phoneInput.requestFocus();
            return false;
        } else if (AdUtils.isEmpty(addressInput)) {
            addressInput.setError(getString(R.string.err_msg_address));
            addressInput.requestFocus();
            return false;
        } else if (AdUtils.isEmpty(cityInput)) {
            cityInput.setError(getString(R.string.err_msg_city));
            cityInput.requestFocus();
            return false;
        } else {
            // The five custom fields are never checked, so they may be left blank.
            return true;
        }
    }

    /**
     * Does nothing when the unit id is null. In that case interstitialAd keeps its previous value.
     */
    public void loadAdmobInterstitial(final String admob) {
        if (admob != null) {
            // The anonymous subclass passes the unit id into AdLoadCallback. Inside it, "this" is
            // the callback object, not the activity.
            InterstitialAd.load(this, admob, AdUtils.buildAdRequest(), new AdLoadCallback(admob) {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.i("AddEditEcommerceDetailActivity", loadAdError.getMessage());
                    // Clearing the field makes showInterstitial fall back. That path requests a
                    // new ad; none is requested here.
                    AddEditEcommerceDetailActivity.this.interstitialAd = null;
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    AddEditEcommerceDetailActivity.this.interstitialAd = interstitialAd;
                    Log.e("AddEditEcommerceDetailActivity", "onAdLoaded");
                    // The full-screen callback receives the AdLoadCallback instance, which carries
                    // both the activity and the unit id.
                    interstitialAd.setFullScreenContentCallback(new EcommerceAdCallback(this));
                }
            });
        }
    }

    /**
     * Each call destroys any earlier Audience Network ad, then builds a fresh ad for the given
     * placement and starts loading it with a new listener.
     */
    public void loadFacebookInterstitial(final Context context, final String placementId) {
        if (this.facebookInterstitialAd != null) {
            this.facebookInterstitialAd.destroy();
        }
        this.facebookInterstitialAd = new com.facebook.ads.InterstitialAd(context, placementId);

        // Listen to fan interstitial ad events using InterstitialAdListener
        InterstitialAdListener interstitialAdListener =
                new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                        Log.e("AddEditEcommerceDetailActivity", "Interstitial ad displayed.");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                        Log.e("AddEditEcommerceDetailActivity", "Interstitial ad dismissed.");
                        // Loads the next ad for the same placement before leaving, then closes
                        // this screen through openViewEcommerce.
                        loadFacebookInterstitial(context, placementId);
                        openViewEcommerce();
                    }


                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        AdUtils.logAdError(adError, AdUtils.newStringBuilder("Interstitial ad failed to load: "), "AddEditEcommerceDetailActivity");
                        // A failed load is not retried here. The ad step reloads when it finds no
                        // loaded ad.
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        Log.e("AddEditEcommerceDetailActivity", "Interstitial ad is loaded and ready to be displayed!");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        Log.e("AddEditEcommerceDetailActivity", "Interstitial ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                        Log.e("AddEditEcommerceDetailActivity", "Interstitial ad impression logged!");
                    }
                };


        facebookInterstitialAd.loadAd(
                facebookInterstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Dismisses the App progress indicator, starts ViewEcommerceDetailActivity, and finishes this
     * activity, so back from the list does not return to the form.
     */
    public final void openViewEcommerce() {
        App.dismissProgress();
        startActivity(new Intent(AddEditEcommerceDetailActivity.this, ViewEcommerceDetailActivity.class));
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity does not close here. Leaving is left
        // to the runnable, which runs one second later on this thread's looper.
        new Handler().postDelayed(new EcommerceInterstitialRunnable(this), 1000);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper from OpenHelperManager is shared and counted, which is why onDestroy must
        // call releaseHelper exactly once for this acquisition.
        if (this.databaseHelper == null) {
            this.databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        // The DAO is taken before any view is set up, and both menu branches rely on it being
        // non-null.
        this.ecommerceDao = this.databaseHelper.geteCommerceIntegerDao();
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_add_edit_ecommerce_detail);
        final Window window = getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(getResources().getColor(R.color.colorstatus));

        NetworkUtils.setToolbarTitle(this, getResources().getString(R.string.title_eCommerce));

        // The Audience Network SDK is initialized before any ad listener can trigger
        // loadFacebookInterstitial.
        AudienceNetworkAds.initialize(this);
        placeholderText = findViewById(R.id.tv_placeholder);
        RelativeLayout layoutAds = findViewById(R.id.layout_ads);
        bannerAdmob = findViewById(R.id.banner_admob);
        bannerContainer = findViewById(R.id.banner_container);

        // When offline, the ad area is made INVISIBLE rather than GONE, so it keeps its space in
        // the layout, and no ad settings are loaded.
        if (NetworkUtils.isOnline(this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            // Two separate loads of the app settings, each with its own listener, one for the
            // banner and one for the interstitial.
            App.AppSettings.getInstance().load(this, new EcommerceBannerListener(this));
            App.AppSettings.getInstance().load(this, new EcommerceInterstitialCheck(this));
        } else  findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);

        cardNameInput = findViewById(R.id.editText_card_name);
        firstNameInput = findViewById(R.id.editText_first_name);
        usernameInput = findViewById(R.id.editText_user_name);
        passwordInput = findViewById(R.id.editText_password);
        emailInput = findViewById(R.id.editText_email);
        phoneInput = findViewById(R.id.editText_phone_number);
        addressInput = findViewById(R.id.editText_address);
        cityInput = findViewById(R.id.editText_city);
        custom1Input = findViewById(R.id.editText_custom1);
        custom2Input = findViewById(R.id.editText_custom2);
        custom3Input = findViewById(R.id.editText_custom3);
        custom4Input = findViewById(R.id.editText_custom4);
        custom5Input = findViewById(R.id.editText_custom5);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The presence of this serialized extra is what marks edit mode. The same check is
        // repeated in onCreateOptionsMenu to choose the menu items.
        if (getIntent().getSerializableExtra("action_get_ecommerce_detail") != null) {
            // This local copy shadows the ecommerce field and is only used to fill the inputs. The
            // field stays empty until a menu action copies the text back into it.
            final Ecommerce ecommerce = (Ecommerce) getIntent().getSerializableExtra("action_get_ecommerce_detail");
            cardNameInput.setText(ecommerce.cardName);
            firstNameInput.setText(ecommerce.firstName);
            usernameInput.setText(ecommerce.username);
            passwordInput.setText(ecommerce.password);
            emailInput.setText(ecommerce.email);
            phoneInput.setText(ecommerce.phoneNumber);
            addressInput.setText(ecommerce.address);
            cityInput.setText(ecommerce.city);
            custom1Input.setText(ecommerce.custom1);
            custom2Input.setText(ecommerce.custom2);
            custom3Input.setText(ecommerce.custom3);
            custom4Input.setText(ecommerce.custom4);
            custom5Input.setText(ecommerce.custom5);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.wallet_menu, menu);
        // In edit mode, done is hidden and edit and delete are shown. In add mode the menu is left
        // as inflated.
        if (getIntent().getSerializableExtra("action_get_ecommerce_detail") != null) {
            menu.findItem(R.id.done).setVisible(false);
            menu.findItem(R.id.edit).setVisible(true);
            menu.findItem(R.id.delete).setVisible(true);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Audience Network ad is destroyed and cleared so no listener runs against this
        // finished activity.
        if (this.facebookInterstitialAd != null) {
            this.facebookInterstitialAd.destroy();
            this.facebookInterstitialAd = null;
        }
        // Releases the helper only if onCreate acquired it, then clears the field so a repeated
        // call cannot release it again.
        if (this.databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            this.databaseHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        switch (menuItem.getItemId()) {

            case R.id.done:
                // If validation fails, the error already shown by validateFields stays on screen
                // and true is still returned, so the item counts as handled.
                if (validateFields()) {
                    this.ecommerce.cardName = cardNameInput.getText().toString();
                    this.ecommerce.firstName = firstNameInput.getText().toString();
                    this.ecommerce.username = usernameInput.getText().toString();
                    this.ecommerce.password = passwordInput.getText().toString();
                    this.ecommerce.email = emailInput.getText().toString();
                    this.ecommerce.phoneNumber = phoneInput.getText().toString();
                    this.ecommerce.address = addressInput.getText().toString();
                    this.ecommerce.city = cityInput.getText().toString();
                    this.ecommerce.custom1 = custom1Input.getText().toString();
                    this.ecommerce.custom2 = custom2Input.getText().toString();
                    this.ecommerce.custom3 = custom3Input.getText().toString();
                    this.ecommerce.custom4 = custom4Input.getText().toString();
                    this.ecommerce.custom5 = custom5Input.getText().toString();
                    try {
                        // Inserts a new row from the current inputs. Because
                        // readFieldsIntoEcommerce is skipped, the id extra is not applied here.
                        this.ecommerceDao.create(this.ecommerce);
                        clearFields();
                        final Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("action_add_ecommerce", true);
                        setResult(Activity.RESULT_OK, intent);
                        // The caller receives RESULT_OK with "action_add_ecommerce" set to true.
                        finish();
                    } catch (final SQLException e) {
                        // On a database error the stack trace is printed, and the form and its
                        // text stay as they are.
                        e.printStackTrace();
                    }
                }
                return true;

            // Edit copies the inputs and the id from the intent extra, then updates the matching
            // row.
            case R.id.edit:
                if (validateFields()) {
                    readFieldsIntoEcommerce();
                    try {
                        // If update throws, the activity stays open with the input kept, so the
                        // user can try again.
                        this.ecommerceDao.update(ecommerce);

                    clearFields();
                    final Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    // The edit result uses the key "action_edit_credit_card", which is not the key
                    // the add branch uses, so a caller must check this exact name.
                    intent.putExtra("action_edit_credit_card", true);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    } catch (final SQLException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            case R.id.delete:
                // Builds a custom confirmation dialog from alert_dialog_main, with the title and
                // the HTML message from R.string.delete_msg.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                LayoutInflater layoutInflater = getLayoutInflater();
                View view = layoutInflater.inflate(R.layout.alert_dialog_main, null);
                dialogBuilder.setView(view);

                TextView title = view.findViewById(R.id.text_title);
                TextView ok = view.findViewById(R.id.text_ok);
                TextView close = view.findViewById(R.id.text_close);
                TextView text_data = view.findViewById(R.id.text_data);
                NeumorphCardView btn_no = view.findViewById(R.id.btn_no);

                title.setText("Remove data");
                text_data.setText(Html.fromHtml(getResources().getString(R.string.delete_msg)));

                // The ok and close listeners both receive this activity, so they can reach
                // alertDialog and ecommerceDao through its public fields.
                ok.setOnClickListener(new EcommerceDeleteClickListener(this));

                close.setOnClickListener(new EcommerceDialogDismissListener(this));

                alertDialog = dialogBuilder.create();
                // Not cancelable, so touching outside or pressing back does not close it. Only the
                // dialog's own buttons can.
                alertDialog.setCancelable(false);
                AdUtils.applyBackgroundColor(0, alertDialog.getWindow());
                alertDialog.getWindow().setGravity(Gravity.CENTER);
                alertDialog.show();
                return true;

            case android.R.id.home:
                // Home runs the same delayed back path. Because of the break,
                // super.onOptionsItemSelected then also receives the item.
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Connects an AdMob load callback to this activity and keeps the ad unit id it was created
     * for, so code given the callback can reach both.
     */
    public class AdLoadCallback extends InterstitialAdLoadCallback {
        /**
         * Captures the enclosing activity when the callback is created. While the callback is
         * alive, it keeps that activity reachable.
         */
        public final AddEditEcommerceDetailActivity activity = AddEditEcommerceDetailActivity.this;
        public final String adUnitId;
        public AdLoadCallback(String adUnitId) { this.adUnitId = adUnitId; }
    }
}
