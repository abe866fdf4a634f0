/*
 * Shows a form for adding or editing one email account record and saves it through an ORMLite DAO,
 * with banner and interstitial ads around it. onCreate gets the database helper, inflates the
 * layout, requests ad configuration when online, binds sixteen text fields and fills them when the
 * intent carries a serialized EmailAccount. That same extra switches the options menu to edit and
 * delete. Saving and updating both validate first, copy the field text into the shared
 * emailAccount, write it, and return RESULT_OK with a boolean extra before finishing. The
 * interstitial paths end in openDetailAndFinish, and onDestroy releases the Facebook ad and the
 * helper obtained in onCreate.
 */
package com.midaza.securefolderlock.applock.safefolderlock.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.EmailAccount;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import androidx.appcompat.app.AlertDialog;

import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.NetworkUtils;
import app.ads.listeners2.EmailAccountDeleteListener;
import app.ads.listeners2.EmailAccountDismissListener;
import app.ads.listeners2.EmailBannerLoader;
import app.ads.listeners2.EmailInterstitialListener;
import app.ads.listeners2.EmailAdCallback;
import app.ads.listeners2.EmailAccountAdRunnable;
import app.util.AdUtils;

import java.sql.SQLException;

/**
 * Several objects built in this class, such as EmailBannerLoader, EmailInterstitialListener,
 * EmailAccountAdRunnable and the dialog button listeners, are given this activity itself rather
 * than single values.
 */
public class AddEditEmailAccountDetailActivity extends FaceDownBaseActivity {

    /**
     * Fallback id for fillAccountFromFields when the intent has no "action_getid_email_account"
     * extra, so such an edit updates the record with id 0.
     */
    public static final int defaultValue = 0;

    /**
     * One instance serves every create and update on this screen; being final, it is refilled in
     * place rather than replaced before each write.
     */
    public final EmailAccount emailAccount = new EmailAccount();
    /**
     * The text fields stay null until onCreate binds them, so clearFields, validateFields and
     * fillAccountFromFields may only run after onCreate.
     */
    public EditText editTitle;
    public EditText editType;
    public EditText editUserId;
    public EditText editPassword;
    public EditText editWebsite;
    public EditText editServer;
    public EditText editPort;
    public EditText editUsesSSL;
    public EditText editAuthenticationMethod;
    public EditText editProvider;
    public EditText editNote;
    public EditText editCustom1;
    public EditText editCustom2;
    public EditText editCustom3;
    public EditText editCustom4;
    public EditText editCustom5;
    /**
     * Holds the delete confirmation dialog built in onOptionsItemSelected, which the activity
     * hands to the delete and dismiss listeners.
     */
    public AlertDialog alertDialog;
    public TextView placeholderView;
    public FrameLayout admobBanner;
    public LinearLayout bannerContainer;
    // ***************** Ad Handling ******************
    public String interstitialAdType;
    /**
     * Set by initDao and cleared in onDestroy after OpenHelperManager.releaseHelper, so a non-null
     * value means one acquired helper is still held.
     */
    public DatabaseHelper databaseHelper;
    public Dao<EmailAccount, Integer> emailAccountDao;
    /**
     * Null until a Google load succeeds and set back to null when a load fails; showInterstitialAd
     * decides between showing and navigating on this value alone.
     */
    public InterstitialAd googleInterstitialAd;
    public com.facebook.ads.InterstitialAd facebookInterstitialAd;
    public String bannerAdType;

    private void initDao() {
        // Runs from onCreate, once the base context is attached, and assigns the DAO field here.
        // The helper obtained here is the one released in onDestroy.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        // The DAO is fetched again on every call, even when a helper was already held.
        emailAccountDao = databaseHelper.getEmailAccountIntegerDao();
    }

    /**
     * With a loaded Google ad, this only calls show and navigates nowhere itself. Without one, it
     * logs, starts a new load with the id stored under the "interstitial" preference for a later
     * attempt, and goes to the detail screen at once.
     */
    public static void showInterstitialAd(AddEditEmailAccountDetailActivity addEditEmailAccountDetailActivity) {
        if (addEditEmailAccountDetailActivity.googleInterstitialAd != null) {
            addEditEmailAccountDetailActivity.googleInterstitialAd.show(addEditEmailAccountDetailActivity);
        } else {
            Log.e("AddEditEmailAccountDetailActivity", "Ad did not load");
            addEditEmailAccountDetailActivity.loadInterstitialAd(App.getPreference("interstitial"));
            addEditEmailAccountDetailActivity.openDetailAndFinish();
        }
    }

    /**
     * Empties all sixteen fields, custom ones included. Both write paths call it after a
     * successful create or update and before finish.
     */
    public final void clearFields() {
        this.editTitle.setText("");
        this.editType.setText("");
        this.editUserId.setText("");
        this.editPassword.setText("");
        this.editWebsite.setText("");
        this.editServer.setText("");
        this.editPort.setText("");
        this.editUsesSSL.setText("");
        this.editAuthenticationMethod.setText("");
        this.editProvider.setText("");
        this.editNote.setText("");
        this.editCustom1.setText("");
        this.editCustom2.setText("");
        this.editCustom3.setText("");
        this.editCustom4.setText("");
        this.editCustom5.setText("");
    }

    /**
     * Copies the text of all sixteen fields into emailAccount and sets its id from the intent. For
     * example, an intent with action_getid_email_account = 7 makes the later update target row 7,
     * and a missing extra gives id 0. Only the edit path calls this; the done path copies the text
     * itself and sets no id.
     */
    public final void fillAccountFromFields() {
        int defaultId = getIntent().getIntExtra("action_getid_email_account",
                defaultValue);
        this.emailAccount.setId(defaultId);
        this.emailAccount.title = this.editTitle.getText().toString();
        this.emailAccount.type = this.editType.getText().toString();
        this.emailAccount.userId = this.editUserId.getText().toString();
        this.emailAccount.password = this.editPassword.getText().toString();
        this.emailAccount.website = this.editWebsite.getText().toString();
        this.emailAccount.server = this.editServer.getText().toString();
        this.emailAccount.port = this.editPort.getText().toString();
        this.emailAccount.usesSSL = this.editUsesSSL.getText().toString();
        this.emailAccount.authenticationMethod = this.editAuthenticationMethod.getText().toString();
        this.emailAccount.provider = this.editProvider.getText().toString();
        this.emailAccount.note = this.editNote.getText().toString();
        this.emailAccount.custom1 = this.editCustom1.getText().toString();
        this.emailAccount.custom2 = this.editCustom2.getText().toString();
        this.emailAccount.custom3 = this.editCustom3.getText().toString();
        this.emailAccount.custom4 = this.editCustom4.getText().toString();
        this.emailAccount.custom5 = this.editCustom5.getText().toString();
    }

    /**
     * Checks the fields in a fixed order and stops at the first one AdUtils.isFieldEmpty reports
     * as empty, putting the error text and focus there. For example, with a filled title and an
     * empty type, the type gets the error and later fields go unchecked. The five custom fields
     * are never checked, so they may stay empty.
     */
    public final boolean validateFields() {
        if (AdUtils.isFieldEmpty(this.editTitle)) {
            this.editTitle.setError(getString(R.string.err_msg_title));
            this.editTitle.requestFocus();
            return false;
        }
        if (AdUtils.isFieldEmpty(this.editType)) {
            this.editType.setError(getString(R.string.err_msg_type));
            this.editType.requestFocus();
            return false;
        }
        if (AdUtils.isFieldEmpty(this.editUserId)) {
            this.editUserId.setError(getString(R.string.err_msg_userId));
            this.editUserId.requestFocus();
            return false;
        }
        if (AdUtils.isFieldEmpty(this.editPassword)) {
            this.editPassword.setError(getString(R.string.err_msg_password));
            this.editPassword.requestFocus();
            return false;
        }
        if (AdUtils.isFieldEmpty(this.editWebsite)) {
            this.editWebsite.setError(getString(R.string.err_msg_website));
            this.editWebsite.requestFocus();
            return false;
        }
        if (AdUtils.isFieldEmpty(this.editWebsite)) {
            this.editWebsite.setError(getString(R.string.err_msg_website));
            this.editWebsite.requestFocus();
            return false;
        }
        if (AdUtils.isFieldEmpty(this.editServer)) {
            this.editServer.setError(getString(R.string.err_msg_server));
            this.editServer.requestFocus();
            return false;
        }
        if (AdUtils.isFieldEmpty(this.editPort)) {
            this.editPort.setError(getString(R.string.err_msg_port));
            this.editPort.requestFocus();
            return false;
        }
        if (AdUtils.isFieldEmpty(this.editUsesSSL)) {
            this.editUsesSSL.setError(getString(R.string.err_msg_usesSSL));
            this.editUsesSSL.requestFocus();
            return false;
        }
        if (AdUtils.isFieldEmpty(this.editAuthenticationMethod)) {
            this.editAuthenticationMethod.setError(getString(R.string.err_msg_authenticationMethod));
            this.editAuthenticationMethod.requestFocus();
            return false;
        }
        if (AdUtils.isFieldEmpty(this.editProvider)) {
            this.editProvider.setError(getString(R.string.err_msg_provider));
            this.editProvider.requestFocus();
            return false;
        }
        if (AdUtils.isFieldEmpty(this.editNote)) {
            this.editNote.setError(getString(R.string.err_msg_note));
            this.editNote.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * A null id loads nothing. A failed load clears the stored ad, so showInterstitialAd falls
     * back to navigating and starts another load.
     */
    public void loadInterstitialAd(String adId) {
        if (adId != null) {
            // The load is asynchronous; its result arrives later on the AdOwner subclass below,
            // which keeps the id it was loaded with.
            InterstitialAd.load(
                    this, adId, AdUtils.getAdRequest(),
                    new AdOwner(adId) {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // Storing the ad here is what lets showInterstitialAd display it
                            // instead of falling back to navigation.
                            AddEditEmailAccountDetailActivity.this.googleInterstitialAd = interstitialAd;
                            Log.e("AddEditEmailAccountDetailActivity", "onAdLoaded");

                            // Inside the anonymous AdOwner, this is the callback object, not the
                            // activity; EmailAdCallback reaches the activity through its activity
                            // field and the unit id through adUnitId.
                            interstitialAd.setFullScreenContentCallback(
                                    new EmailAdCallback(this)

                            );
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError errorData) {
                            Log.i("AddEditEmailAccountDetailActivity", errorData.getMessage());
                            AddEditEmailAccountDetailActivity.this.googleInterstitialAd = null;
                        }
                    });
        }
    }



    /**
     * Each call builds a new Facebook interstitial and replaces the field. Dismissal triggers
     * another load with the same context and placement and moves on to the detail screen. An error
     * does neither.
     */
    public void loadFacebookInterstitial(Context context, String placementId) {
        // Destroying the previous instance before replacing it leaves at most one Facebook
        // interstitial held in the field.
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
        }
        facebookInterstitialAd = new com.facebook.ads.InterstitialAd(context, placementId);
        // Set listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("AddEditEmailAccountDetailActivity", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("AddEditEmailAccountDetailActivity", "Interstitial ad dismissed.");
                // Starts a fresh load with the same context and placement so another ad is being
                // fetched, then leaves for the detail screen.
                loadFacebookInterstitial(context, placementId);
                openDetailAndFinish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A load error is only logged. The field keeps the failed instance and no
                // navigation follows.
                AdUtils.logAdError(adError, AdUtils.buildMessage("Interstitial ad failed to load: "), "AddEditEmailAccountDetailActivity");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("AddEditEmailAccountDetailActivity", "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("AddEditEmailAccountDetailActivity", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("AddEditEmailAccountDetailActivity", "Interstitial ad impression logged!");
            }
        };

        // The listener is attached through the load config. This method only loads the ad and
        // never shows it.
        facebookInterstitialAd.loadAd(facebookInterstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build());

    }

    /**
     * Dismisses the progress indicator managed by App, opens the detail screen, then finishes so
     * Back from there does not return to this form.
     */
    public final void openDetailAndFinish() {
        App.dismissProgress();
        startActivity(new Intent(AddEditEmailAccountDetailActivity.this,
                ViewEmailAccountDetailActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // A Handler created without a Looper binds to the calling thread's looper, here the main
        // thread, so the runnable runs on the UI thread.
        final Handler handler = new Handler();
        // super.onBackPressed is not called, so anything that happens after Back comes from
        // EmailAccountAdRunnable, run 1000 ms later.
        handler.postDelayed(new EmailAccountAdRunnable(this), 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initDao needs the context set up by super.onCreate and runs before any menu action can
        // reach emailAccountDao.
        initDao();

        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_add_edit_email_account_detail);

        NetworkUtils.setupToolbar(this, getResources().getString(R.string.title_emailAccount));
        // Initialises the Audience Network SDK in onCreate, before loadFacebookInterstitial can
        // create a Facebook interstitial.
        AudienceNetworkAds.initialize(this);

        this.placeholderView = findViewById(R.id.tv_placeholder);
        RelativeLayout relativeLayout = findViewById(R.id.layout_ads);
        this.admobBanner = findViewById(R.id.banner_admob);
        this.bannerContainer = findViewById(R.id.banner_container);

        // Both config fetches run only when online: one callback loads the banner and the other
        // the interstitial, each given this activity.
        if (NetworkUtils.isOnline(this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            App.AppSettings.getInstance().fetchConfig(this, new EmailBannerLoader(this));
            App.AppSettings.getInstance().fetchConfig(this, new EmailInterstitialListener(this));
        } else {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
        }

        this.editTitle = findViewById(R.id.editText_title);
        this.editType = findViewById(R.id.editText_type);
        this.editUserId = findViewById(R.id.editText_user_id);
        this.editPassword = findViewById(R.id.editText_password);
        this.editWebsite = findViewById(R.id.editText_website);
        this.editServer = findViewById(R.id.editText_server);
        this.editPort = findViewById(R.id.editText_port);
        this.editUsesSSL = findViewById(R.id.editText_usesSSL);
        this.editAuthenticationMethod = findViewById(R.id.editText_authentication_method);
        this.editProvider = findViewById(R.id.editText_provider);
        this.editNote = findViewById(R.id.editText_note);
        this.editCustom1 = findViewById(R.id.editText_custom1);
        this.editCustom2 = findViewById(R.id.editText_custom2);
        this.editCustom3 = findViewById(R.id.editText_custom3);
        this.editCustom4 = findViewById(R.id.editText_custom4);
        this.editCustom5 = findViewById(R.id.editText_custom5);

        getWindow().setSoftInputMode(3);

        // A serialized account in the intent marks edit mode. Its fields only prefill the form;
        // the id used for the update comes from the separate action_getid_email_account extra.
        if (getIntent().getSerializableExtra("action_get_email_account_detail") != null) {
            EmailAccount emailAccount = (EmailAccount) getIntent().getSerializableExtra("action_get_email_account_detail");

            this.editTitle.setText(emailAccount.title);
            this.editType.setText(emailAccount.type);
            this.editUserId.setText(emailAccount.userId);
            this.editPassword.setText(emailAccount.password);
            this.editWebsite.setText(emailAccount.website);
            this.editServer.setText(emailAccount.server);
            this.editPort.setText(emailAccount.port);
            this.editUsesSSL.setText(emailAccount.usesSSL);
            this.editAuthenticationMethod.setText(emailAccount.authenticationMethod);
            this.editProvider.setText(emailAccount.provider);
            this.editNote.setText(emailAccount.note);
            this.editCustom1.setText(emailAccount.custom1);
            this.editCustom2.setText(emailAccount.custom2);
            this.editCustom3.setText(emailAccount.custom3);
            this.editCustom4.setText(emailAccount.custom4);
            this.editCustom5.setText(emailAccount.custom5);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wallet_menu, menu);
        // Uses the same extra as onCreate to pick the menu, hiding done and showing edit and
        // delete for an existing record. Without it, the visibility defined in wallet_menu stays
        // as it is.
        if (getIntent().getSerializableExtra("action_get_email_account_detail") != null) {
            menu.findItem(R.id.done).setVisible(false);
            menu.findItem(R.id.edit).setVisible(true);
            menu.findItem(R.id.delete).setVisible(true);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Facebook ad is destroyed and the field cleared so no ad object outlives the
        // activity.
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
            facebookInterstitialAd = null;
        }

        // Release the databaseHelper we are using.
        if (this.databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            this.databaseHelper = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The toolbar home arrow takes the same delayed path as the Back key. The break then
            // falls through to super.onOptionsItemSelected.
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.delete:
                // Builds a confirmation dialog from a custom layout. Its OK and close buttons are
                // the only actions, handled by the delete and dismiss listeners, which get this
                // activity.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

                View view = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                // use the custom layout as the dialog content
                alertDialogBuilder.setView(view);

                TextView titleText = view.findViewById(R.id.text_title);
                TextView okButton = view.findViewById(R.id.text_ok);
                TextView dismissButton = view.findViewById(R.id.text_close);
                TextView dataText = view.findViewById(R.id.text_data);

                titleText.setText("Remove data");
                dataText.setText(getResources().getString(R.string.delete_msg));

                okButton.setOnClickListener(new EmailAccountDeleteListener(this));

                dismissButton.setOnClickListener(new EmailAccountDismissListener(this));

                // build the dialog
                alertDialog = alertDialogBuilder.create();
                // Turned off so touches outside the dialog and the Back key cannot close it; only
                // its two buttons do.
                alertDialog.setCancelable(false);
                AdUtils.setWindowFlags(0, alertDialog.getWindow());
                alertDialog.getWindow().setGravity(Gravity.CENTER);
                alertDialog.show();
                return true;
            // Saving a new record: after validation the field text is copied into emailAccount,
            // but no id is set here, unlike in the edit path.
            case R.id.done:
                if (validateFields()) {
                    this.emailAccount.title = this.editTitle.getText().toString();
                    this.emailAccount.type = this.editType.getText().toString();
                    this.emailAccount.userId = this.editUserId.getText().toString();
                    this.emailAccount.password = this.editPassword.getText().toString();
                    this.emailAccount.website = this.editWebsite.getText().toString();
                    this.emailAccount.server = this.editServer.getText().toString();
                    this.emailAccount.port = this.editPort.getText().toString();
                    this.emailAccount.usesSSL = this.editUsesSSL.getText().toString();
                    this.emailAccount.authenticationMethod = this.editAuthenticationMethod.getText().toString();
                    this.emailAccount.provider = this.editProvider.getText().toString();
                    this.emailAccount.note = this.editNote.getText().toString();
                    this.emailAccount.custom1 = this.editCustom1.getText().toString();
                    this.emailAccount.custom2 = this.editCustom2.getText().toString();
                    this.emailAccount.custom3 = this.editCustom3.getText().toString();
                    this.emailAccount.custom4 = this.editCustom4.getText().toString();
                    this.emailAccount.custom5 = this.editCustom5.getText().toString();

                    try {
                        // If create throws SQLException, the trace is printed and the screen stays
                        // open with the fields as they were, so no result is set and nothing is
                        // cleared.
                        this.emailAccountDao.create(this.emailAccount);
                        clearFields();
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("action_add_email_account", true);
                        // The boolean extra tells the caller whether the
                        // result came from an add or an edit.
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (SQLException sqlException) {
                        sqlException.printStackTrace();
                    }
                }
                return true;
            // Updating an existing record: fillAccountFromFields also sets the id, so update
            // writes to the row named by the intent. It returns action_edit_email_account = true
            // on success.
            case R.id.edit:
                if (validateFields()) {
                    fillAccountFromFields();
                    try {
                        // An SQLException here prints the trace and leaves the activity open with
                        // the fields as they were, like the create path.
                        this.emailAccountDao.update(this.emailAccount);
                        clearFields();
                        Intent intent2 = new Intent();
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent2.putExtra("action_edit_email_account", true);
                        setResult(RESULT_OK, intent2);
                        finish();
                    } catch (SQLException sqlException2) {
                        sqlException2.printStackTrace();
                    }
                }
                return true;
            default:
                break;
        }
        // Items not handled above, and the home case after its break, go to the default handling.
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Load callback that keeps the enclosing activity and the ad unit id in fields, so a handler
     * given the callback object can reach both.
     */
    public class AdOwner extends InterstitialAdLoadCallback {
        public final AddEditEmailAccountDetailActivity activity = AddEditEmailAccountDetailActivity.this;
        public final String adUnitId;
        public AdOwner(String adUnitId) { this.adUnitId = adUnitId; }
    }
}
