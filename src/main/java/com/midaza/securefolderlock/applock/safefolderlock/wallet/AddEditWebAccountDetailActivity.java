/*
 * Adds a new web account record, or edits one passed in through the intent, and stores it through
 * an ORMLite Dao taken from the database helper. onCreate gets the helper and Dao, binds the nine
 * text inputs, fills them from the "action_get_web_account_detail" extra when it is present, and
 * starts banner and interstitial loading only when a network is available. The options menu picks
 * the mode: done inserts a row, edit updates the row whose id comes from
 * "action_getid_web_account", and delete opens a confirm dialog handled by
 * WebAccountDeleteListener and WebAccountDialogDismissListener. Both save paths validate first,
 * then clear the inputs, set a RESULT_OK result carrying a boolean extra, and finish. The public
 * fields, such as admobAd, facebookAd and dialog, are reachable from the listener and runnable
 * classes that receive this activity.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.WebAccount;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.NetworkUtils;
import app.ads.listeners2.WebAccountDeleteListener;
import app.ads.listeners2.WebAccountDialogDismissListener;
import app.ads.listeners2.WebAccountBannerLoader;
import app.ads.listeners2.WebAccountInterstitialListener;
import app.ads.listeners2.WebAccountAdCallback2;
import app.ads.listeners2.WebAccountAdRunnable;
import app.util.AdUtils;

import java.sql.SQLException;

public class AddEditWebAccountDetailActivity extends FaceDownBaseActivity {

    /**
     * Fallback id used when the intent has no "action_getid_web_account" extra, so in that case
     * the edit path updates the row with id 0.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * One WebAccount object is reused by both save paths; the edit path sets its id from the
     * intent, while the done path leaves the id as the object already holds it.
     */
    public final WebAccount webAccount = new WebAccount();
    public Dao<WebAccount, Integer> webAccountDao;
    /**
     * Kept in a field so the delete dialog outlives onOptionsItemSelected and stays reachable
     * through this activity after the method returns.
     */
    public AlertDialog dialog;
    public String adType;
    public String bannerAdMessage;
    public DatabaseHelper databaseHelper;
    /**
     * Bound in onCreate; clearFields, copyFieldsToAccount, validateInputs and the save paths all
     * read them, so they need onCreate to have run first.
     */
    public EditText websiteEdit, usernameEdit, passwordEdit, noteEdit,
            custom1Edit, custom2Edit, custom3Edit, custom4Edit, custom5Edit;
    public LinearLayout bannerContainer;
    public InterstitialAd admobAd;
    public FrameLayout admobBanner;
    public com.facebook.ads.InterstitialAd facebookAd;

    /**
     * The helper is fetched in onCreate, once a base context is attached. Every helper taken
     * there is given back in onDestroy.
     */
    public AddEditWebAccountDetailActivity() {
    }
    public TextView placeholderView;

    /**
     * Navigation to the view screen happens here only in the else branch; when an ad is shown,
     * whatever follows depends on the full screen callback set in loadAdmobAd.
     */
    public static void showInterstitial(AddEditWebAccountDetailActivity addEditWebAccountDetailActivity) {
        // Show the ad if it's ready. Otherwise reload the ad and move on.
        if (addEditWebAccountDetailActivity.admobAd != null) {
            addEditWebAccountDetailActivity.admobAd.show(addEditWebAccountDetailActivity);

        } else {

            Log.e("AddEditWebAccountDetailActivity", "Ad did not load");
            // The unit id comes from the "interstitial" preference; if that returns null,
            // loadAdmobAd starts nothing and admobAd stays null.
            addEditWebAccountDetailActivity.loadAdmobAd(App.getPreference("interstitial"));
            addEditWebAccountDetailActivity.openViewActivity();
        }
    }

    /**
     * Called only after a successful create or update, just before finish, so a failed save keeps
     * what the user typed.
     */
    public final void clearFields() {
        websiteEdit.setText("");
        usernameEdit.setText("");
        passwordEdit.setText("");
        noteEdit.setText("");
        custom1Edit.setText("");
        custom2Edit.setText("");
        custom3Edit.setText("");
        custom4Edit.setText("");
        custom5Edit.setText("");
    }

    /**
     * Used only by the edit path: it sets the id from the intent, falling back to DEFAULT_VALUE,
     * and then copies the text of all nine inputs onto the shared webAccount.
     */
    public final void copyFieldsToAccount() {

        Intent intent = getIntent();
        webAccount.setId(intent.getIntExtra("action_getid_web_account", DEFAULT_VALUE));
        webAccount.websiteName = websiteEdit.getText().toString();
        webAccount.username = usernameEdit.getText().toString();
        webAccount.password = passwordEdit.getText().toString();
        webAccount.note = noteEdit.getText().toString();
        webAccount.custom1 = custom1Edit.getText().toString();
        webAccount.custom2 = custom2Edit.getText().toString();
        webAccount.custom3 = custom3Edit.getText().toString();
        webAccount.custom4 = custom4Edit.getText().toString();
        webAccount.custom5 = custom5Edit.getText().toString();
    }

    /**
     * @return true if all input is valid, false and sets errors on inputs otherwise.
     */
    public final boolean validateInputs() {
        // Checks run in a fixed order: website empty, website format, username, password, then
        // note. The first failure sets an error and focus on that field and returns, so only one
        // error shows at a time, and the five custom fields are never checked.
        if (AdUtils.isFieldEmpty(websiteEdit)) {
            websiteEdit.setError(getString(R.string.err_msg_website));
            websiteEdit.requestFocus();
            return false;
        }
        // A non-empty website such as "my site" fails Patterns.WEB_URL because of the space, and
        // it gets the same message as an empty website.
        if (!Patterns.WEB_URL.matcher(websiteEdit.getText().toString()).matches()) {
            websiteEdit.setError(getString(R.string.err_msg_website));
            websiteEdit.requestFocus();
            return false;
        }
        if (AdUtils.isFieldEmpty(usernameEdit)) {
            usernameEdit.setError(getString(R.string.err_msg_username));
            usernameEdit.requestFocus();
            return false;
        }
        if (AdUtils.isFieldEmpty(passwordEdit)) {
            passwordEdit.setError(getString(R.string.err_msg_password));
            passwordEdit.requestFocus();
            return false;
        }
        if (AdUtils.isFieldEmpty(noteEdit)) {
            noteEdit.setError(getString(R.string.err_msg_note));
            noteEdit.requestFocus();
            return false;
        }
        return true;
    }

    public void loadAdmobAd(String admobInterstitialId) {


        // A null unit id skips loading entirely; otherwise the result arrives later through one of
        // the two callbacks below.
        if (admobInterstitialId != null) {

            // Create a new ad request.

            AdRequest adRequest = AdUtils.buildAdRequest();

            // Start the InterstitialAd load operation with the context, AdUnitId, request, and
            // callback.
            InterstitialAd.load(this, admobInterstitialId, adRequest,
                    new WebAccountAdHolder(admobInterstitialId) {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // Storing the loaded ad here is what lets showInterstitial take its
                            // show branch on the next call.
                            admobAd = interstitialAd;
                            Log.e("AddEditWebAccountDetailActivity", "onAdLoaded");
                            // Here "this" is the WebAccountAdHolder callback, not the activity;
                            // the holder's activity field points back to the enclosing activity.
                            admobAd.setFullScreenContentCallback(new WebAccountAdCallback2(this));
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.i("AddEditWebAccountDetailActivity", loadAdError.getMessage());
                            // Clearing the field makes the next showInterstitial call take its
                            // reload-and-navigate branch.
                            admobAd = null;
                            // No new load starts here. showInterstitial starts one when it finds
                            // no ad.
                        }
                    });
        }
    }

    public void loadFacebookAd(final Context context, final String adUnitId) {

        // Each call destroys the previous ad object and replaces facebookAd with a new one.
        if (facebookAd != null) {
            facebookAd.destroy();
        }
        facebookAd = new com.facebook.ads.InterstitialAd(context, adUnitId);

        // The listener captures context and adUnitId, so the dismiss callback can reload with
        // exactly the same values.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("AddEditWebAccountDetailActivity", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("AddEditWebAccountDetailActivity", "Interstitial ad dismissed.");
                // Interstitial dismissed callback
                loadFacebookAd(context, adUnitId);
                openViewActivity();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A load error is only logged; no retry starts, and facebookAd keeps the object
                // whose load failed.
                AdUtils.logError(adError, AdUtils.newStringBuilder("Interstitial ad failed to load: "), "AddEditWebAccountDetailActivity");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("AddEditWebAccountDetailActivity", "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("AddEditWebAccountDetailActivity", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("AddEditWebAccountDetailActivity", "Interstitial ad impression logged!");
            }
        };

        facebookAd.loadAd(
                facebookAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Finishing after starting ViewWebAccountDetailActivity removes this screen from the back
     * stack, so going back from the view screen does not return here.
     */
    public final void openViewActivity() {
        App.dismissProgress();
        startActivity(new Intent(this, ViewWebAccountDetailActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called; the runnable, given this activity, runs after 1000 ms
        // instead. The no-argument Handler uses the looper of the calling thread, which is the
        // main thread here.
        new Handler().postDelayed(new WebAccountAdRunnable(this), 1000);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // get our dao
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        // Every create and update in onOptionsItemSelected goes through this Dao, so it must be
        // set before the menu can act.
        webAccountDao = databaseHelper.getWebAccountIntegerDao();
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_add_edit_web_account_detail);


        NetworkUtils.setToolbarTitle(this, getResources().getString(R.string.title_webAccount));

        AudienceNetworkAds.initialize(this);
        placeholderView = findViewById(R.id.tv_placeholder);

        RelativeLayout hideLayoutAds = findViewById(R.id.layout_ads);
        admobBanner = findViewById(R.id.banner_admob);
        bannerContainer = findViewById(R.id.banner_container);


        // Without a network, layout_ads is made INVISIBLE rather than GONE, so it still takes its
        // space in the layout.
        if (NetworkUtils.isNetworkAvailable(AddEditWebAccountDetailActivity.this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            // Banner and interstitial setup are two separate load calls on the same settings
            // instance, each with its own listener.
            App.AppSettings.getInstance().load(this, new WebAccountBannerLoader(AddEditWebAccountDetailActivity.this));
            App.AppSettings.getInstance().load(this, new WebAccountInterstitialListener(AddEditWebAccountDetailActivity.this));

        } else {
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);

        }


        websiteEdit = findViewById(R.id.editText_website_name);
        usernameEdit = findViewById(R.id.editText_username);
        passwordEdit = findViewById(R.id.editText_password);
        noteEdit = findViewById(R.id.editText_note);

        custom1Edit = findViewById(R.id.editText_custom1);
        custom2Edit = findViewById(R.id.editText_custom2);
        custom3Edit = findViewById(R.id.editText_custom3);
        custom4Edit = findViewById(R.id.editText_custom4);
        custom5Edit = findViewById(R.id.editText_custom5);

        // The soft keyboard is kept hidden when the screen opens, even though the inputs are
        // focusable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The presence of this extra marks edit mode, and onCreateOptionsMenu repeats the same
        // check. Only the text is filled here; the id for the update comes from the separate id
        // extra.
        if (getIntent().getSerializableExtra("action_get_web_account_detail") != null) {

            WebAccount account = (WebAccount) getIntent().getSerializableExtra("action_get_web_account_detail");

            websiteEdit.setText(account.websiteName);
            usernameEdit.setText(account.username);
            passwordEdit.setText(account.password);
            noteEdit.setText(account.note);
            custom1Edit.setText(account.custom1);
            custom2Edit.setText(account.custom2);
            custom3Edit.setText(account.custom3);
            custom4Edit.setText(account.custom4);
            custom5Edit.setText(account.custom5);

        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.wallet_menu, menu);

        // In edit mode done is hidden and edit and delete are shown; otherwise the items keep the
        // visibility set in the menu resource.
        if (getIntent().getSerializableExtra("action_get_web_account_detail") != null) {
            menu.findItem(R.id.done).setVisible(false);
            menu.findItem(R.id.edit).setVisible(true);
            menu.findItem(R.id.delete).setVisible(true);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Facebook ad is destroyed and the field nulled, so a later loadFacebookAd does not
        // destroy it a second time.
        if (facebookAd != null) {
            facebookAd.destroy();
            facebookAd = null;
        }
        // release the database helper
        if (databaseHelper != null) {
            // This release balances the getHelper call in onCreate. The field is then set
            // to null so a second onDestroy does not release again.
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.delete:

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                View promptView = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                alertDialogBuilder.setView(promptView);

                TextView text_title = promptView.findViewById(R.id.text_title);
                TextView text_ok = promptView.findViewById(R.id.text_ok);
                TextView text_cancel = promptView.findViewById(R.id.text_close);
                TextView text_data = promptView.findViewById(R.id.text_data);


                text_title.setText("Remove data");
                text_data.setText(getResources().getString(R.string.delete_msg));
                text_ok.setOnClickListener(new WebAccountDeleteListener(AddEditWebAccountDetailActivity.this));
                text_cancel.setOnClickListener(new WebAccountDialogDismissListener(AddEditWebAccountDetailActivity.this));

                dialog = alertDialogBuilder.create();
                // Not cancelable, so a back press or an outside tap does not close it; only the
                // listeners on text_ok and text_close act on it.
                dialog.setCancelable(false);
                AdUtils.applyWindowFlags(0, dialog.getWindow());
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();
                return true;
            // After onBackPressed, the break falls through to super.onOptionsItemSelected, whose
            // value is returned.
            case android.R.id.home:
                onBackPressed();
                break;


            case R.id.edit:

                // Returning true consumes the click while the error shown by validateInputs stays
                // on its field.
                if (!validateInputs()) {
                    // invalid input, don't do anything and let the user fix the input.
                    return true;
                }

                copyFieldsToAccount();


                try {
                    // Clearing, the result and finish are inside the try. If update throws, the
                    // screen stays open with the user's input intact.
                    webAccountDao.update(webAccount);

                    // Reached only if update did not throw, so the inputs are cleared only after
                    // the row was written.
                    clearFields();

                    Intent edit = new Intent();
                    edit.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    // The caller can tell an edit from an add by which boolean extra is present in
                    // the result.
                    edit.putExtra("action_edit_web_account", true);
                    setResult(RESULT_OK, edit);

                    finish();

                } catch (SQLException ex) {
                    // Only the stack trace is printed; the method still returns true and the
                    // screen stays open without a result being set.
                    ex.printStackTrace();
                }

                return true;

            case R.id.done:

                if (!validateInputs()) {
                    // invalid input, don't do anything and let the user fix the input.
                    return true;
                }

                // Unlike copyFieldsToAccount, this path copies the nine inputs without setting an
                // id before create.
                webAccount.websiteName = websiteEdit.getText().toString();
                webAccount.username = usernameEdit.getText().toString();
                webAccount.password = passwordEdit.getText().toString();
                webAccount.note = noteEdit.getText().toString();
                webAccount.custom1 = custom1Edit.getText().toString();
                webAccount.custom2 = custom2Edit.getText().toString();
                webAccount.custom3 = custom3Edit.getText().toString();
                webAccount.custom4 = custom4Edit.getText().toString();
                webAccount.custom5 = custom5Edit.getText().toString();


                try {

                    // Insert through the Dao; if it throws SQLException, the clearing, the result
                    // and finish below are skipped and the typed input stays on screen.
                    webAccountDao.create(webAccount);

                    clearFields();

                    Intent add = new Intent();
                    add.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    add.putExtra("action_add_web_account", true);
                    setResult(RESULT_OK, add);

                    finish();

                } catch (SQLException e) {
                    e.printStackTrace();
                }

                return true;

            default:
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inner load callback that carries the ad unit id and a reference to the enclosing activity;
     * loadAdmobAd subclasses it anonymously for each load.
     */
    public class WebAccountAdHolder extends InterstitialAdLoadCallback {
        public final AddEditWebAccountDetailActivity activity = AddEditWebAccountDetailActivity.this;
        public final String adId;
        public WebAccountAdHolder(String adId) { this.adId = adId; }
    }
}
