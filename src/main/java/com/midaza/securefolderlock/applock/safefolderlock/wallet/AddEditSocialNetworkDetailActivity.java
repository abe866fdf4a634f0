/*
 * Screen for adding or editing a social network login record (title, username, password, website,
 * note and three custom fields), stored through an ORMLite DAO, with AdMob and Audience Network
 * ads around the form. onCreate gets the database helper and DAO, binds the fields, starts
 * ad-setting fetches when a network is present, and pre-fills the form when the intent carries a
 * SocialNetwork extra. That extra also makes onCreateOptionsMenu show edit and delete instead of
 * done. Done and edit run validateFields, copy the form into the shared socialNetwork object,
 * create or update it, and finish with a RESULT_OK intent. The ad paths end in openViewAndFinish,
 * and the helper taken in onCreate is released in onDestroy.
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
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.SocialNetwork;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import androidx.appcompat.app.AlertDialog;

import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.NetworkUtils;
import app.ads.listeners2.SocialNetworkDeleteClickListener;
import app.ads.listeners2.SocialNetworkDismissListener;
import app.ads.listeners2.SocialNetworkBannerLoadListener2;
import app.ads.listeners2.SocialNetworkInterstitialTaskListener;
import app.ads.listeners2.SocialNetworkInterstitialCallback;
import app.ads.listeners2.SocialNetworkInterstitialRunnable;

import app.util.AdUtils;

import java.sql.SQLException;

public class AddEditSocialNetworkDetailActivity extends FaceDownBaseActivity {
    public static final int DEFAULT_ID = 0;
    public Dao<SocialNetwork, Integer> socialNetworkDao;
    /**
     * The single record object that both the done and the edit branch fill before writing; being
     * final, it is reused rather than replaced.
     */
    public final SocialNetwork socialNetwork = new SocialNetwork();
    public EditText titleField;
    public String interstitialType;
    public String bannerType;
    public EditText usernameField;
    public EditText passwordField;
    public EditText websiteField;
    public EditText noteField;
    public EditText custom1Field;
    public EditText custom2Field;
    public EditText custom3Field;
    public AlertDialog alertDialog;
    public DatabaseHelper databaseHelper;
    public LinearLayout bannerContainer;
    public FrameLayout admobBannerFrame;
    public TextView placeholderView;
    public InterstitialAd admobInterstitial;
    public com.facebook.ads.InterstitialAd facebookInterstitial;

    /**
     * The helper is taken from OpenHelperManager in onCreate, once the context is attached;
     * onDestroy releases it, and the two calls must stay paired.
     */
    public AddEditSocialNetworkDetailActivity() {
    }

    /**
     * Static entry point for showing the AdMob interstitial: a loaded ad is shown and nothing else
     * happens here, while a missing ad causes a fresh load request and an immediate move to the
     * view screen.
     */
    public static void showInterstitialAd(AddEditSocialNetworkDetailActivity addEditSocialNetworkDetailActivity) {
        InterstitialAd interstitialAd = addEditSocialNetworkDetailActivity.admobInterstitial;
        if (interstitialAd != null) {
            interstitialAd.show(addEditSocialNetworkDetailActivity);
            return;
        }
        Log.e("AddEditSocialNetworkDetailActivity", "Ad did not load");
        // The new request uses the ad unit stored under the "interstitial" preference; a null
        // preference value means loadAdmobInterstitial requests nothing.
        addEditSocialNetworkDetailActivity.loadAdmobInterstitial(App.getPreference("interstitial"));
        addEditSocialNetworkDetailActivity.openViewAndFinish();
    }

    /**
     * Empties all eight inputs; both save branches call it only after the DAO write has returned
     * without an SQLException.
     */
    public final void clearFields() {
        this.titleField.setText("");
        this.usernameField.setText("");
        this.passwordField.setText("");
        this.websiteField.setText("");
        this.noteField.setText("");
        this.custom1Field.setText("");
        this.custom2Field.setText("");
        this.custom3Field.setText("");
    }

    public final void fillSocialNetworkFromFields() {
        Intent intent = getIntent();
        // The record id comes from the "action_getid_social_network" extra, defaulting to 0 when
        // the caller sent none; this is the id that update in the edit branch targets.
        this.socialNetwork.setId(intent.getIntExtra("action_getid_social_network", 0));
        this.socialNetwork.title = this.titleField.getText().toString();
        this.socialNetwork.username = this.usernameField.getText().toString();
        this.socialNetwork.password = this.passwordField.getText().toString();
        this.socialNetwork.website = this.websiteField.getText().toString();
        this.socialNetwork.note = this.noteField.getText().toString();
        this.socialNetwork.custom1 = this.custom1Field.getText().toString();
        this.socialNetwork.custom2 = this.custom2Field.getText().toString();
        this.socialNetwork.custom3 = this.custom3Field.getText().toString();
    }

    /**
     * Checks fields top to bottom and stops at the first failure, putting the error and focus on
     * that one field only. For example, with a title but an empty username, the username shows
     * err_msg_username and the method returns false without looking at password. The three custom
     * fields are never checked, so they may stay empty.
     */
    public final boolean validateFields() {
        if (AdUtils.isEmpty(this.titleField)) {
            this.titleField.setError(getString(R.string.err_msg_title));
            this.titleField.requestFocus();
            return false;
        } else if (AdUtils.isEmpty(this.usernameField)) {
            this.usernameField.setError(getString(R.string.err_msg_username));
            this.usernameField.requestFocus();
            return false;
        } else if (AdUtils.isEmpty(this.passwordField)) {
            this.passwordField.setError(getString(R.string.err_msg_password));
            this.passwordField.requestFocus();
            return false;
        } else if (AdUtils.isEmpty(this.websiteField)) {
            this.websiteField.setError(getString(R.string.err_msg_website));
            this.websiteField.requestFocus();
            return false;
        } else if (!Patterns.WEB_URL.matcher(this.websiteField.getText().toString()).matches()) {
            this.websiteField.setError(getString(R.string.err_msg_website));
            this.websiteField.requestFocus();
            return false;
        } else if (!AdUtils.isEmpty(this.noteField)) {
            return true;
        } else {
            this.noteField.setError(getString(R.string.err_msg_note));
            this.noteField.requestFocus();
            return false;
        }
    }

    /**
     * Requests an AdMob interstitial for the given ad unit id; the result arrives asynchronously,
     * so admobInterstitial stays at its earlier value until one of the callbacks runs.
     */
    public void loadAdmobInterstitial(String str) {
        if (str != null) {
            InterstitialAd.load(this, str, AdUtils.buildAdRequest(), new InterstitialLoadCallback(str) {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.i("AddEditSocialNetworkDetailActivity", loadAdError.getMessage());
                    AddEditSocialNetworkDetailActivity.this.admobInterstitial = null;
                    // On failure the cached ad is cleared, so showInterstitialAd falls back
                    // to opening the view and requests a new ad. None is requested here.
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // Caching the ad here is what lets showInterstitialAd show it instead of
                    // skipping straight to the view screen.
                    AddEditSocialNetworkDetailActivity.this.admobInterstitial = interstitialAd;
                    Log.e("AddEditSocialNetworkDetailActivity", "onAdLoaded");
                    // Inside this anonymous class, this is the load callback, not the activity;
                    // the full-screen callback reaches the activity through the callback's
                    // activity field.
                    interstitialAd.setFullScreenContentCallback(new SocialNetworkInterstitialCallback(this));
                }
            });
        }
    }


    public void loadFacebookInterstitial(final Context context, final String str) {

        // Each call replaces facebookInterstitial, including the reloads started from
        // onInterstitialDismissed.
        if (this.facebookInterstitial != null) {
            this.facebookInterstitial.destroy();
        }
        // A new Audience Network ad object is built for each call, with the context and placement
        // id that the dismiss handler below reuses.
        com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(context, str);
        this.facebookInterstitial = interstitialAd;
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("AddEditSocialNetworkDetailActivity", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("AddEditSocialNetworkDetailActivity", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("AddEditSocialNetworkDetailActivity", "Interstitial ad impression logged!");
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("AddEditSocialNetworkDetailActivity", "Interstitial ad displayed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load is only logged; facebookInterstitial keeps the failed object until
                // the next call or onDestroy destroys it.
                AdUtils.logAdError(adError, AdUtils.newStringBuilder("Interstitial ad failed to load: "), "AddEditSocialNetworkDetailActivity");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("AddEditSocialNetworkDetailActivity", "Interstitial ad dismissed.");
                // After the user closes the ad, a fresh one is requested for the same placement
                // before this screen opens the view screen and finishes.
                AddEditSocialNetworkDetailActivity.this.loadFacebookInterstitial(context, str);
                AddEditSocialNetworkDetailActivity.this.openViewAndFinish();
            }
        };
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    /**
     * Common exit after an ad or its fallback: it clears any progress indicator shown through App,
     * starts ViewSocialNetworkDetailActivity and removes this screen from the back stack.
     */
    public final void openViewAndFinish() {
        App.dismissProgress();
        startActivity(new Intent(this, ViewSocialNetworkDetailActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so the activity is not closed here; what follows depends on
        // the runnable posted to this thread's looper one second (1000 ms) later.
        new Handler().postDelayed(new SocialNetworkInterstitialRunnable(this), 1000);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The helper is taken only when none is held, which keeps getHelper matched with the
        // single releaseHelper call in onDestroy.
        if (this.databaseHelper == null) {
            this.databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        // The DAO comes from that helper, so it must be obtained after the helper is set and used
        // only while the helper is held.
        this.socialNetworkDao = this.databaseHelper.getSocialNetworkIntegerDao();
        AuthByFingerPrint.makeStatusBarTransparent(this);
        // The layout must be set before any findViewById call below, otherwise every view lookup
        // would return null.
        setContentView(R.layout.activity_add_edit_social_network_detail);
        NetworkUtils.setupToolbar(this, getResources().getString(R.string.title_socialNetwork));
        AudienceNetworkAds.initialize(this);
        this.placeholderView = findViewById(R.id.tv_placeholder);
        RelativeLayout relativeLayout = findViewById(R.id.layout_ads);
        this.admobBannerFrame = findViewById(R.id.banner_admob);
        this.bannerContainer = findViewById(R.id.banner_container);
        // Ad settings are fetched only when a network is present; otherwise the ad area is made
        // INVISIBLE, which keeps its space in the layout.
        if (NetworkUtils.isNetworkAvailable(this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            App.AppSettings.getInstance().fetch(this, new SocialNetworkBannerLoadListener2(this));
            App.AppSettings.getInstance().fetch(this, new SocialNetworkInterstitialTaskListener(this));
        } else {
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }
        this.titleField = findViewById(R.id.editText_title);
        this.usernameField = findViewById(R.id.editText_user_name);
        this.passwordField = findViewById(R.id.editText_password);
        this.websiteField = findViewById(R.id.editText_website);
        this.noteField = findViewById(R.id.editText_note);
        this.custom1Field = findViewById(R.id.editText_custom1);
        this.custom2Field = findViewById(R.id.editText_custom2);
        this.custom3Field = findViewById(R.id.editText_custom3);
        getWindow().setSoftInputMode(3);
        // The presence of this serializable extra marks edit mode; its values are copied into the
        // inputs, while the id used for saving comes separately from the id extra read in
        // fillSocialNetworkFromFields.
        if (getIntent().getSerializableExtra("action_get_social_nework_detail") != null) {
            SocialNetwork socialNetwork2 = (SocialNetwork) getIntent().getSerializableExtra("action_get_social_nework_detail");
            this.titleField.setText(socialNetwork2.title);
            this.usernameField.setText(socialNetwork2.username);
            this.passwordField.setText(socialNetwork2.password);
            this.websiteField.setText(socialNetwork2.website);
            this.noteField.setText(socialNetwork2.note);
            this.custom1Field.setText(socialNetwork2.custom1);
            this.custom2Field.setText(socialNetwork2.custom2);
            this.custom3Field.setText(socialNetwork2.custom3);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wallet_menu, menu);
        // Same edit-mode test as onCreate: edit and delete replace done, so a pre-filled record
        // can be updated or removed but not created again.
        if (getIntent().getSerializableExtra("action_get_social_nework_detail") != null) {
            menu.findItem(R.id.done).setVisible(false);
            menu.findItem(R.id.edit).setVisible(true);
            menu.findItem(R.id.delete).setVisible(true);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Audience Network ad is destroyed and the field cleared so the ad object is not kept
        // past the activity.
        if (this.facebookInterstitial != null) {
            this.facebookInterstitial.destroy();
            this.facebookInterstitial = null;
        }
        // Releasing only when a helper is held keeps the release count equal to the one getHelper
        // call made in onCreate.
        if (this.databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            this.databaseHelper = null;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // The toolbar home button goes through the same delayed back handling as the system back
        // key.
        if (itemId == android.R.id.home) {
            onBackPressed();
        } else if (itemId != R.id.delete) {
            if (itemId != R.id.done) {
                if (itemId == R.id.edit) {
                    // A failed validation leaves the form as it is and still reports the item as
                    // handled by returning true.
                    if (validateFields()) {
                        fillSocialNetworkFromFields();
                        try {
                            this.socialNetworkDao.update(this.socialNetwork);
                            clearFields();
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                            // The boolean extra lets the caller tell an edit result apart from the
                            // add result, which uses "action_add_social_network".
                            intent.putExtra("action_edit_social_network", true);
                            setResult(RESULT_OK, intent);
                            finish();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                }
            } else {
                if (validateFields()) {
                    // Unlike the edit branch, this copy does not set the id from the intent, so
                    // the record is created with whatever id the new SocialNetwork object holds.
                    this.socialNetwork.title = this.titleField.getText().toString();
                    this.socialNetwork.username = this.usernameField.getText().toString();
                    this.socialNetwork.password = this.passwordField.getText().toString();
                    this.socialNetwork.website = this.websiteField.getText().toString();
                    this.socialNetwork.note = this.noteField.getText().toString();
                    this.socialNetwork.custom1 = this.custom1Field.getText().toString();
                    this.socialNetwork.custom2 = this.custom2Field.getText().toString();
                    this.socialNetwork.custom3 = this.custom3Field.getText().toString();
                    try {
                        // As in the edit branch, the form is cleared and the result sent only
                        // when create succeeds; on SQLException the screen stays open with the
                        // entered data.
                        this.socialNetworkDao.create(this.socialNetwork);
                        clearFields();
                        Intent intent2 = new Intent();
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent2.putExtra("action_add_social_network", true);
                        setResult(RESULT_OK, intent2);
                        finish();
                    } catch (SQLException e2) {
                        e2.printStackTrace();
                    }
                }
                return true;
            }
        } else {
            // Delete only opens a confirmation dialog; the record is removed or kept by the
            // listeners attached to its ok and close views.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View inflate = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
            builder.setView(inflate);
            TextView textView = (TextView) inflate.findViewById(R.id.text_title);
            TextView textView2 = (TextView) inflate.findViewById(R.id.text_ok);
            TextView textView3 = (TextView) inflate.findViewById(R.id.text_close);
            TextView textView4 = (TextView) inflate.findViewById(R.id.text_data);
            textView.setText("Remove data");
            textView4.setText(getResources().getString(R.string.delete_msg));
            textView2.setOnClickListener(new SocialNetworkDeleteClickListener(this));
            textView3.setOnClickListener(new SocialNetworkDismissListener(this));
            AlertDialog dialog = builder.create();
            // The dialog is kept in the alertDialog field, the only reference to it that outlives
            // this method.
            this.alertDialog = dialog;
            // Not cancelable, so back presses and outside taps do not dismiss it; only the ok and
            // close views can end it.
            dialog.setCancelable(false);
            AdUtils.setWindowBackground(0, this.alertDialog.getWindow());
            this.alertDialog.getWindow().setGravity(17);
            this.alertDialog.show();
            return true;
        }
        // Reached for the home item as well as for unknown items, so super still sees the home
        // press after onBackPressed has posted its delayed task.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Base for the anonymous AdMob load callback, giving it the outer activity and the requested
     * ad unit id as fields that outside classes can read.
     */
    public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        public final AddEditSocialNetworkDetailActivity activity = AddEditSocialNetworkDetailActivity.this;
        public final String adId;
        public InterstitialLoadCallback(String adId) { this.adId = adId; }
    }
}
