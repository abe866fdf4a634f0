/*
 * Runs a form for one GeneralPurpose wallet record: a title and seven custom text fields, used
 * both to add a record and to view or edit one passed in the launching intent. onCreate takes an
 * ORMLite helper and DAO, fills the fields when the serialized extra is present, and fetches ad
 * settings when a network is available. The same extra decides the menu: without it "done" creates
 * a row, with it "edit" updates the row whose id comes from a second extra and "delete" opens a
 * confirmation dialog. Saves return a boolean result flag and finish. Back and ad dismissal lead
 * to ViewGeneralPurposeDetailActivity through the interstitial helpers.
 */
package com.midaza.securefolderlock.applock.safefolderlock.wallet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.GeneralPurpose;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import androidx.appcompat.app.AlertDialog;

import app.util.AdUtils;
import app.lock.callback.FaceDownBaseActivity;
import app.ads.listeners2.AddEditGeneralPurposeBannerListener;
import app.ads.listeners2.AddEditGeneralPurposeInterstitialListener;
import app.ads.listeners2.GeneralPurposeAdCallback;
import app.ads.listeners2.GeneralPurposeAdRunnable;
import app.ads.listeners2.GeneralPurposeDeleteListener;
import app.ads.listeners2.GeneralPurposeDismissListener;
import app.ads.dialogs.NetworkUtils;

import java.sql.SQLException;

public class AddEditGeneralPurposeDetailActivity extends FaceDownBaseActivity {
    private static final String TAG = "AddEditGeneralPurposeDetailActivity";

    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public InterstitialAd adMobInterstitial;
    public EditText titleInput, custom1Input, custom2Input, custom3Input, custom4Input, custom5Input, custom6Input,
            custom7Input;
    /**
     * A single record instance reused by both the create and the update path, so each save
     * overwrites all its text fields first.
     */
    public final GeneralPurpose generalPurpose = new GeneralPurpose();
    public DatabaseHelper databaseHelper;
    public Dao<GeneralPurpose, Integer> generalPurposeDao;
    /**
     * Fallback id for getIntExtra when the launching intent carries no record id; an update then
     * targets id 0.
     */
    public static final int DEFAULT_FLAG = 0;
    public String adType;
    public TextView placeholderView;
    public AlertDialog dialog;
    public LinearLayout bannerContainer;
    public String adUnitId;
    public FrameLayout admobBanner;

    /**
     * The helper is taken in onCreate, once the activity has a base context. Each getHelper is
     * paired with the releaseHelper in onDestroy.
     */
    public AddEditGeneralPurposeDetailActivity() {
    }

    /**
     * Shows the AdMob interstitial when one has loaded and returns without navigating here.
     * Otherwise it starts a fresh load with the unit id stored under the "interstitial" preference
     * and navigates at once, so the user is not held waiting for the load.
     */
    public static void showInterstitial(AddEditGeneralPurposeDetailActivity addEditGeneralPurposeDetailActivity) {
        if (addEditGeneralPurposeDetailActivity.adMobInterstitial != null) {
            addEditGeneralPurposeDetailActivity.adMobInterstitial.show(addEditGeneralPurposeDetailActivity);
            return;
        }
        Log.e(TAG, "Ad did not load");
        addEditGeneralPurposeDetailActivity.loadAdMobInterstitial(App.getPreference("interstitial"));
        addEditGeneralPurposeDetailActivity.navigateToViewDetail();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The null check keeps this instance to one getHelper call, matching the single release in
        // onDestroy.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        // The DAO comes from the helper, so this must follow the helper lookup above.
        generalPurposeDao = databaseHelper.getGeneralPurposeIntegerDao();
        AuthByFingerPrint.makeStatusBarTransparent(this);
        // The layout must be set before the toolbar title and every findViewById call below, which
        // would otherwise find no views.
        setContentView(R.layout.activity_add_edit_general_purpose_detail);
        NetworkUtils.setToolbarTitle(this, this.getResources().getString(R.string.title_generalPurpose));
        // The Audience Network SDK is initialized here so it is ready before
        // loadFacebookInterstitial can build an ad.
        AudienceNetworkAds.initialize(this);
        placeholderView = findViewById(R.id.tv_placeholder);
        // Add iklan
        RelativeLayout adLayout = findViewById(R.id.layout_ads);
        this.admobBanner = findViewById(R.id.banner_admob);
         bannerContainer = findViewById(R.id.banner_container);

        // Ad settings are fetched twice, once for the banner and once for the interstitial, each
        // with its own listener that receives this activity. Offline, the ad area is made
        // INVISIBLE rather than GONE, so it still keeps its space in the layout.
        if (NetworkUtils.isNetworkConnected(this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            App.AppSettings.getInstance().fetchAdConfig(this, new AddEditGeneralPurposeBannerListener(this));
            App.AppSettings.getInstance().fetchAdConfig(this, new AddEditGeneralPurposeInterstitialListener(this));
        } else {
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }
        // End Iklan


        titleInput = findViewById(R.id.editText_title);
        custom1Input = findViewById(R.id.editText_custom1);
        custom2Input = findViewById(R.id.editText_custom2);
        custom3Input = findViewById(R.id.editText_custom3);
        custom4Input = findViewById(R.id.editText_custom4);
        custom5Input = findViewById(R.id.editText_custom5);
        custom6Input = findViewById(R.id.editText_custom6);
        custom7Input = findViewById(R.id.editText_custom7);

        // keep the keyboard hidden when the screen opens
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // A non-null record extra means an existing entry is being opened; the cast assumes the
        // extra is a GeneralPurpose.
        if (getIntent().getSerializableExtra("action_get_general_purpose_detail") != null) {
            GeneralPurpose generalPurposeModel = (GeneralPurpose) getIntent().getSerializableExtra("action_get_general_purpose_detail");
            titleInput.setText(generalPurposeModel.title);
            custom1Input.setText(generalPurposeModel.custom1);
            custom2Input.setText(generalPurposeModel.custom2);
            custom3Input.setText(generalPurposeModel.custom3);
            custom4Input.setText(generalPurposeModel.custom4);
            custom5Input.setText(generalPurposeModel.custom5);
            custom6Input.setText(generalPurposeModel.custom6);
            custom7Input.setText(generalPurposeModel.custom7);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wallet_menu, menu);
        // Uses the same extra test as onCreate, so the menu and the prefilled fields always agree:
        // an opened record hides "done" and shows "edit" and "delete".
        if (getIntent().getSerializableExtra("action_get_general_purpose_detail") != null) {
            menu.findItem(R.id.done).setVisible(false);
            menu.findItem(R.id.edit).setVisible(true);
            menu.findItem(R.id.delete).setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            // The confirm and close actions are handled by separate listener classes given this
            // activity; the dialog is kept in a field where they can reach it. Making it
            // non-cancelable means it closes only through those two buttons.
            case R.id.delete:
                AlertDialog.Builder build = new AlertDialog.Builder(this);
                LayoutInflater inflater = getLayoutInflater();
                @SuppressLint("InflateParams") View itemView = inflater.inflate(R.layout.alert_dialog_main, null);
                build.setView(itemView);
                TextView title_txt = itemView.findViewById(R.id.text_title);
                TextView ok_txt = itemView.findViewById(R.id.text_ok);
                TextView close_txt = itemView.findViewById(R.id.text_close);
                TextView content_txt = itemView.findViewById(R.id.text_data);
                title_txt.setText("Remove data");
                content_txt.setText(getResources().getString(R.string.delete_msg));
                ok_txt.setOnClickListener(new GeneralPurposeDeleteListener(this));
                close_txt.setOnClickListener(new GeneralPurposeDismissListener(this));
                dialog = build.create();
                dialog.setCancelable(false);
                AdUtils.applyWindowStyle(0, dialog.getWindow());
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();
                return true;

            // The home arrow goes through onBackPressed, so it gets the same delayed ad step as
            // the back key; break then falls through to the superclass call.
            case android.R.id.home:
                onBackPressed();
                break;

            // Create path: the same field copy as fillGeneralPurposeFromInputs but without setting
            // an id. On SQLException the trace is printed, no result is set and the screen stays
            // open with the entered text.
            case R.id.done:
                if (validateTitle()) {
                    String titleValue = titleInput.getText().toString();
                    generalPurpose.title = titleValue;
                    generalPurpose.custom1 = custom1Input.getText().toString();
                    generalPurpose.custom2 = custom2Input.getText().toString();
                    generalPurpose.custom3 = custom3Input.getText().toString();
                    generalPurpose.custom4 = custom4Input.getText().toString();
                    generalPurpose.custom5 = custom5Input.getText().toString();
                    generalPurpose.custom6 = custom6Input.getText().toString();
                    generalPurpose.custom7 = custom7Input.getText().toString();
                    try {
                        generalPurposeDao.create(generalPurpose);
                        clearFields();
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("action_add_general_purpose", true);
                        // The boolean extra tells the caller that an
                        // entry was added.
                        setResult(RESULT_OK, intent);

                        finish();

                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }

                return true;

            // Update path: the id is taken from the intent, so the row changed is the one the
            // caller named, not anything read from the form.
            case R.id.edit:
                if (validateTitle()) {
                    fillGeneralPurposeFromInputs();
                    try {
                        // The result below is set only when the update succeeds.
                        generalPurposeDao.update(generalPurpose);
                        clearFields();
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("action_edit_general_purpose", true);
                        setResult(RESULT_OK, intent);

                        finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Runs only after a successful create or update, just before finish.
     */
    public final void clearFields() {
        titleInput.setText("");
        custom1Input.setText("");
        custom2Input.setText("");
        custom3Input.setText("");
        custom4Input.setText("");
        custom5Input.setText("");
        custom6Input.setText("");
        custom7Input.setText("");
    }

    /**
     * Example: an intent with "action_getid_general_purpose" = 5 gives id 5 for the update;
     * without that extra the id becomes DEFAULT_FLAG, 0.
     */
    public final void fillGeneralPurposeFromInputs() {
        Intent intent = getIntent();
        generalPurpose.setId(intent.getIntExtra("action_getid_general_purpose", DEFAULT_FLAG));
        generalPurpose.title = titleInput.getText().toString();
        generalPurpose.custom1 = custom1Input.getText().toString();
        generalPurpose.custom2 = custom2Input.getText().toString();
        generalPurpose.custom3 = custom3Input.getText().toString();
        generalPurpose.custom4 = custom4Input.getText().toString();
        generalPurpose.custom5 = custom5Input.getText().toString();
        generalPurpose.custom6 = custom6Input.getText().toString();
        generalPurpose.custom7 = custom7Input.getText().toString();
    }

    /**
     * Only the title is required; the seven custom fields may be saved empty. On failure the error
     * is shown on the title field and focus moves there.
     */
    public final boolean validateTitle() {
        if (AdUtils.isEditTextEmpty(titleInput)) {
            titleInput.setError(getString(R.string.err_msg_title));
            titleInput.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Both resources are set to null after release, so a second pass through this method does
     * nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    /**
     * A null unit id loads nothing and leaves any previously loaded ad in place.
     */
    public void loadAdMobInterstitial(final String adUnit) {
        if (adUnit != null)
            InterstitialAd.load(this, adUnit, AdUtils.getAdRequest(), new GeneralPurposeAdLoadCallback(adUnit) {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // Storing the ad is what lets the next showInterstitial call show it instead
                    // of reloading.
                    adMobInterstitial = interstitialAd;
                    Log.e(TAG, "onAdLoaded");
                    // Inside this anonymous subclass, this is the load callback itself, which
                    // carries the activity and the unit id through its fields.
                    interstitialAd.setFullScreenContentCallback(new GeneralPurposeAdCallback(this));
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.i(TAG, loadAdError.getMessage());
                    // Clearing the reference sends showInterstitial down the reload-and-navigate
                    // path. No new request is made here.
                    adMobInterstitial = null;
                }
            });

    }

    /**
     * Any existing Facebook interstitial is destroyed before being replaced, so at most one
     * instance is held at a time.
     */
    public void loadFacebookInterstitial(final Context context, final String placementId) {
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
        facebookInterstitial = new com.facebook.ads.InterstitialAd(context, placementId);

        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
                // After each dismissal a new ad is requested for the same placement, then the user
                // moves on to the detail list.
                loadFacebookInterstitial(context, placementId);
                navigateToViewDetail();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                AdUtils.logAdError(adError, AdUtils.buildMessage("Interstitial ad failed to load: "), TAG);
                // A load error neither reloads nor navigates. The ad step reloads when it finds
                // no loaded ad.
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

        // The listener is attached through the load config, so every event of this ad instance
        // reaches the callbacks above.
        facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(listener).build());
    }

    /**
     * Finishing here means pressing back on the detail screen does not return to this form.
     */
    public final void navigateToViewDetail() {
        App.dismissProgress();
        Intent intent = new Intent(this, ViewGeneralPurposeDetailActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The back key never calls super, so this screen is left only through the runnable posted
        // here after 1000 ms. The no-argument Handler uses the looper of the calling thread, here
        // the main thread.
        new Handler().postDelayed(new GeneralPurposeAdRunnable(this), 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Inner subclass of the AdMob load callback that holds the enclosing activity and the unit id,
     * so callbacks built inside the anonymous subclass can be handed both through this.
     */
    public class GeneralPurposeAdLoadCallback extends InterstitialAdLoadCallback {
        public final AddEditGeneralPurposeDetailActivity activity = AddEditGeneralPurposeDetailActivity.this;
        public final String adId;
        public GeneralPurposeAdLoadCallback(String adId) { this.adId = adId; }
    }
}
