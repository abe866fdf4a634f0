/*
 * Screen for entering a new passport record or editing an existing one, stored through an ORMLite
 * Dao, with banner and interstitial ads around it. onCreate takes the database helper, binds the
 * sixteen EditTexts and, when a Passport arrives in the "action_get_passport_detail" extra, fills
 * them; the same extra makes the menu offer edit and delete instead of done. The done and edit
 * items run validateFields, copy the text into the single shared passport object, create or update
 * its row, and finish with an OK result. Back and home post a delayed runnable; the interstitial
 * paths end in navigateAfterAd, which opens ViewPassportDetailActivity and finishes. onDestroy
 * releases the Facebook ad and the helper.
 */
package com.midaza.securefolderlock.applock.safefolderlock.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.Passport;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.NetworkUtils;
import app.ads.listeners2.PassportAdRunnable;
import app.ads.listeners2.PassportDeleteClickListener;
import app.ads.listeners2.PassportDismissClickListener;
import app.ads.listeners2.AddEditPassportBannerLoadListener;
import app.ads.listeners2.PassportInterstitialListener;
import app.ads.listeners2.AddEditPassportAdCallback;

import app.util.AdUtils;

import java.sql.SQLException;

public class AddEditPassportDetailActivity extends FaceDownBaseActivity {

    private static final String TAG = "AddEditPassportDetailActivity";
    /**
     * Null until onCreate; onDestroy sets it back to null after releasing, so the helper is
     * released at most once per instance.
     */
    public DatabaseHelper databaseHelper;
    /**
     * Bound in onCreate, once the activity's base context is attached.
     */
    public Dao<Passport, Integer> passportDao;


    /**
     * The helper is taken from OpenHelperManager in onCreate, where the context is attached. Each
     * getHelper there is paired with the single releaseHelper in onDestroy.
     */
    public AddEditPassportDetailActivity() {
    }
    public AlertDialog alertDialog;
    /**
     * One instance per activity, reused by both the create and the update path, so whatever those
     * paths write last is what the Dao receives.
     */
    public final Passport passport = new Passport();
    public FrameLayout bannerAdmob;
    public LinearLayout bannerContainer;
    /**
     * Set only by a successful AdMob load and cleared on a failed one; showInterstitialOrProceed
     * uses null as "no ad ready".
     */
    public InterstitialAd adMobInterstitial;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public TextView placeholderText;
    public EditText passportCardNumberInput,
            givenNameInput,
            surnameInput,
            passportNumberInput,
            dateOfIssueInput,
            dateOfExpiryInput,
            genderInput,
            dateOfBirthInput,
            placeOfBirthInput,
            authorityInput,
            typeInput,
            custom1Input,
            custom2Input,
            custom3Input,
            custom4Input,
            custom5Input;
    public String bannerAdType, adType;
    public static final int DEFAULT_ACTION;
    static {

        DEFAULT_ACTION = 0;
    }

    /**
     * Static, taking the activity as a parameter so outside callers such as the ad listeners can
     * trigger it. With a loaded AdMob ad it only shows the ad and does not navigate here. Without
     * one it requests a fresh ad for next time and navigates at once, so the user is never held
     * waiting for an ad.
     */
    public static void showInterstitialOrProceed(AddEditPassportDetailActivity activity) {
        if (activity.adMobInterstitial != null) {
                activity.adMobInterstitial.show(activity);
        } else {
            Log.e("AddEditPassportDetailActivity","Ad did not load");
            // The id comes from the "interstitial" preference; if that is null,
            // loadAdMobInterstitial does nothing and the field stays null.
            activity.loadAdMobInterstitial(App.getPreference("interstitial"));
            activity.navigateAfterAd();
        }
    }

    /**
     * Empties every input, the five optional custom fields included; called after a successful
     * create or update, just before finish.
     */
    public final void clearFields() {
        passportCardNumberInput.setText("");
        givenNameInput.setText("");
        surnameInput.setText("");
        passportNumberInput.setText("");
        dateOfIssueInput.setText("");
        dateOfExpiryInput.setText("");
        genderInput.setText("");
        dateOfBirthInput.setText("");
        placeOfBirthInput.setText("");
        authorityInput.setText("");
        typeInput.setText("");
        custom1Input.setText("");
        custom2Input.setText("");
        custom3Input.setText("");
        custom4Input.setText("");
        custom5Input.setText("");


    }

    /**
     * Checks the eleven required fields in screen order and stops at the first empty one, setting
     * its error text and focus there. For example, with both given name and surname empty, only
     * the given name field is marked; the surname error appears on the next attempt. The custom1
     * to custom5 fields are never checked, so they may stay empty.
     */
    public final boolean validateFields() {
        if (AdUtils.isEmpty(passportCardNumberInput)) {
            passportCardNumberInput.setError(getString(R.string.err_msg_passportcardNumber));
            passportCardNumberInput.requestFocus();
            return false;
        } else if (AdUtils.isEmpty(givenNameInput)) {
            givenNameInput.setError(getString(R.string.err_msg_givenName));
            givenNameInput.requestFocus();
            return false;
        } else if (AdUtils.isEmpty(surnameInput)) {
            surnameInput.setError(getString(R.string.err_msg_surname));
            surnameInput.requestFocus();
            return false;
        } else if (AdUtils.isEmpty(passportNumberInput)) {
            passportNumberInput.setError(getString(R.string.err_msg_passportNumber));
            passportNumberInput.requestFocus();
            return false;
        } else if (AdUtils.isEmpty(dateOfIssueInput)) {
            dateOfIssueInput.setError(getString(R.string.err_msg_issuingDate));
            dateOfIssueInput.requestFocus();
            return false;
        } else if (AdUtils.isEmpty(dateOfExpiryInput)) {
            dateOfExpiryInput.setError(getString(R.string.err_msg_expirationDate));
            dateOfExpiryInput.requestFocus();
            return false;
        } else if (AdUtils.isEmpty(genderInput)) {
            genderInput.setError(getString(R.string.err_msg_sex));
            genderInput.requestFocus();
            return false;
        } else if (AdUtils.isEmpty(dateOfBirthInput)) {
            dateOfBirthInput.setError(getString(R.string.err_msg_dateOfBirth));
            dateOfBirthInput.requestFocus();
            return false;
        } else if (AdUtils.isEmpty(placeOfBirthInput)) {
            placeOfBirthInput.setError(getString(R.string.err_msg_placeOfBirth));
            placeOfBirthInput.requestFocus();
            return false;
        } else if (AdUtils.isEmpty(authorityInput)) {
            authorityInput.setError(getString(R.string.err_msg_authority));
            authorityInput.requestFocus();
            return false;
        } else if (AdUtils.isEmpty(typeInput)) {
            typeInput.setError(getString(R.string.err_msg_type));
            typeInput.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Used by the edit path. Unlike the done path, it also sets the id from the
     * "action_getid_passport" extra (0 when absent), which tells update which row to write.
     */
    public final void fillPassport() {
        Intent intent = getIntent();
        passport.setId(intent.getIntExtra("action_getid_passport", 0));
        passport.passportCardNumber = passportCardNumberInput.getText().toString();
        passport.givenName = givenNameInput.getText().toString();
        passport.surname = surnameInput.getText().toString();
        passport.passportNumber = passportNumberInput.getText().toString();
        passport.dateOfIssue = dateOfIssueInput.getText().toString();
        passport.dateOfExpiry = dateOfExpiryInput.getText().toString();
        passport.gender = genderInput.getText().toString();
        passport.dateOfBirth = dateOfBirthInput.getText().toString();
        passport.placeOfBirth = placeOfBirthInput.getText().toString();
        passport.authority = authorityInput.getText().toString();
        passport.type = typeInput.getText().toString();
        passport.custom1 = custom1Input.getText().toString();
        passport.custom2 = custom2Input.getText().toString();
        passport.custom3 = custom3Input.getText().toString();
        passport.custom4 = custom4Input.getText().toString();
        passport.custom5 = custom5Input.getText().toString();
    }

    /**
     * A null id skips loading entirely, leaving adMobInterstitial as it was.
     */
    public void loadAdMobInterstitial(String adId) {
        if (adId != null) {
            // Anonymous subclass of AdmobInterstitialLoadCallback, so it carries the adId and a
            // reference to this activity through the inner class's fields.
            InterstitialAdLoadCallback callback = new AdmobInterstitialLoadCallback(adId) {

                @Override
                public void onAdLoaded(InterstitialAd loadedAd) {
                    adMobInterstitial = loadedAd;
                    Log.e(TAG, "onAdLoaded");

                    // Inside this anonymous class, this is the load callback rather than the
                    // activity; the callback's activity field is how the outer activity stays
                    // reachable.
                    loadedAd.setFullScreenContentCallback(new AddEditPassportAdCallback(this));
                }

                // Clearing the field makes showInterstitialOrProceed fall back to navigating
                // straight away and request a new ad. None is requested here.
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.i(TAG, loadAdError.getMessage());
                    adMobInterstitial = null;
                }
            };
            // The load is asynchronous; the field is filled later in onAdLoaded, so a show attempt
            // made before then takes the fallback branch.
            InterstitialAd.load(this, adId, AdUtils.createAdRequest(), callback);
        }
    }


    /**
     * Each call replaces facebookInterstitial with a new instance. The listener reloads after a
     * dismissal, for the next exit.
     */
    public void loadFacebookInterstitial(Context context, String placementId) {
        // Destroying the previous instance before replacing it keeps at most one Facebook
        // interstitial alive in this activity.
        if (this.facebookInterstitial != null) {
            this.facebookInterstitial.destroy();
        }
        this.facebookInterstitial = new com.facebook.ads.InterstitialAd(context, placementId);
        InterstitialAdListener listener = new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
                // The reload runs before navigateAfterAd; context and placementId are the values
                // captured from the first call.
                loadFacebookInterstitial(context, placementId);
                navigateAfterAd();

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load is only logged; facebookInterstitial keeps the unloaded instance
                // and no retry happens here.
                AdUtils.logError(adError, AdUtils.buildMessage("Interstitial ad failed to load: "), TAG);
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

        this.facebookInterstitial
                .loadAd(this.facebookInterstitial
                        .buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());
    }

    /**
     * Dismisses the app-wide progress indicator before starting ViewPassportDetailActivity.
     * finish() removes this screen from the back stack, so back from the detail screen does not
     * return here.
     */
    public final void navigateAfterAd() {
        App.dismissProgress();
        Intent intent = new Intent(AddEditPassportDetailActivity.this, ViewPassportDetailActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * super.onBackPressed is not called, so pressing back does not finish the activity directly;
     * it only posts the runnable to run 1000 ms later on the main thread's handler.
     */
    @Override
    public void onBackPressed() {
                Handler exitHandler = new Handler();
                PassportAdRunnable passportAdRunnable = new PassportAdRunnable(this);
                exitHandler.postDelayed(passportAdRunnable, 1000);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh instance the field is always null here, so each onCreate takes one helper
        // reference.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this,DatabaseHelper.class);
        }
        // Bound before any menu action can run, so create and update always have a Dao.
        passportDao = databaseHelper.getPassportIntegerDao();
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_add_edit_passport_detail);
        NetworkUtils.setupToolbar(this, getResources().getString(R.string.title_passportCard));

        // The Audience Network SDK is initialized before any Facebook interstitial can be created
        // by the listeners registered below.
        AudienceNetworkAds.initialize(this);
        placeholderText = findViewById(R.id.tv_placeholder);
        RelativeLayout adsLayout = findViewById(R.id.layout_ads);
        bannerAdmob = findViewById(R.id.banner_admob);
        bannerContainer = findViewById(R.id.banner_container);

        //setup ads
        if (NetworkUtils.isNetworkAvailable(this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            //setup ads
            App.AppSettings.getInstance().addListener(this, new AddEditPassportBannerLoadListener(this));
            App.AppSettings.getInstance().addListener(this, new PassportInterstitialListener(this));
        } else {
            // INVISIBLE rather than GONE, so the ad area keeps its space and the form layout does
            // not shift.
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }

        passportCardNumberInput = findViewById(R.id.editText_passport_card_number);
        givenNameInput = findViewById(R.id.editText_given_name);
        surnameInput = findViewById(R.id.editText_surname);
        passportNumberInput = findViewById(R.id.editText_passport_number);
        dateOfIssueInput = findViewById(R.id.editText_date_of_issued);
        dateOfExpiryInput = findViewById(R.id.editText_date_of_expiry);
        genderInput = findViewById(R.id.editText_gender);
        dateOfBirthInput = findViewById(R.id.editText_date_of_birth);
        placeOfBirthInput = findViewById(R.id.editText_place_of_birth);
        authorityInput = findViewById(R.id.editText_authority);
        typeInput = findViewById(R.id.editText_type);
        custom1Input = findViewById(R.id.editText_custom1);
        custom2Input = findViewById(R.id.editText_custom2);
        custom3Input = findViewById(R.id.editText_custom3);
        custom4Input = findViewById(R.id.editText_custom4);
        custom5Input = findViewById(R.id.editText_custom5);



        // Keeps the keyboard hidden when the screen opens, including when the fields arrive
        // prefilled for editing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        // This extra marks edit mode; onCreateOptionsMenu tests the same extra to choose between
        // the done item and the edit and delete items.
        if (getIntent().getSerializableExtra("action_get_passport_detail") != null) {
            Passport pass = (Passport) getIntent().getSerializableExtra("action_get_passport_detail");

            passportCardNumberInput.setText(pass.passportCardNumber);
            givenNameInput.setText(pass.givenName);
            surnameInput.setText(pass.surname);
            passportNumberInput.setText(pass.passportNumber);
            dateOfIssueInput.setText(pass.dateOfIssue);
            dateOfExpiryInput.setText(pass.dateOfExpiry);
            genderInput.setText(pass.gender);
            dateOfBirthInput.setText(pass.dateOfBirth);
            placeOfBirthInput.setText(pass.placeOfBirth);
            authorityInput.setText(pass.authority);
            typeInput.setText(pass.type);
            custom1Input.setText(pass.custom1);
            custom2Input.setText(pass.custom2);
            custom3Input.setText(pass.custom3);
            custom4Input.setText(pass.custom4);
            custom5Input.setText(pass.custom5);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wallet_menu, menu);
        // Without the extra, the item visibility from wallet_menu applies unchanged.
        if (getIntent().getSerializableExtra("action_get_passport_detail") != null) {
            menu.findItem(R.id.done).setVisible(false);
            menu.findItem(R.id.edit).setVisible(true);
            menu.findItem(R.id.delete).setVisible(true);

        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent resultIntent;
        switch (item.getItemId()) {
            case R.id.done:

                // The method returns true whether or not validation passes, so an invalid form
                // just stays open with its error shown.
                if (validateFields()) {
                    // Same copying as fillPassport but without setting the id, so the object goes
                    // to create with whatever id it already holds.
                    passport.passportCardNumber = passportCardNumberInput.getText().toString();
                    passport.givenName = givenNameInput.getText().toString();
                    passport. surname = surnameInput.getText().toString();
                    passport.passportNumber = passportNumberInput.getText().toString();
                    passport.dateOfIssue = dateOfIssueInput.getText().toString();
                    passport.dateOfExpiry = dateOfExpiryInput.getText().toString();
                    passport.gender = genderInput.getText().toString();
                    passport. dateOfBirth = dateOfBirthInput.getText().toString();
                    passport. placeOfBirth = placeOfBirthInput.getText().toString();
                    passport.authority = authorityInput.getText().toString();
                    passport.type= typeInput.getText().toString();
                    passport.custom1 = custom1Input.getText().toString();
                    passport. custom2 = custom2Input.getText().toString();
                    passport.custom3 = custom3Input.getText().toString();
                    passport.custom4 = custom4Input.getText().toString();
                    passport.custom5 = custom5Input.getText().toString();
                    // On SQLException the stack trace is printed and the screen stays open with
                    // the entered text, since clearFields and finish are skipped.
                    try {
                        passportDao.create(passport);
                        clearFields();

                        // The result carries "action_add_passport" = true so the caller can tell
                        // an add from an edit ("action_edit_passport").
                        resultIntent = new Intent();
                        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        resultIntent.putExtra("action_add_passport", true);
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }

                return true;
            // After onBackPressed this breaks out of the switch, so the item also reaches
            // super.onOptionsItemSelected.
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.edit:
                // Edit mode writes the row whose id came from the intent, through fillPassport,
                // rather than creating a new one.
                if (validateFields()) {
                    fillPassport();
                    try {
                            passportDao.update(passport);

                    clearFields();

                    resultIntent = new Intent();
                    resultIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    resultIntent.putExtra("action_edit_passport", true);
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            case R.id.delete:
                // Confirmation dialog built from a custom layout; the delete and dismiss actions
                // are handed to listener objects that receive this activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(AddEditPassportDetailActivity.this);
                View layout = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                builder.setView(layout);
                TextView tvTitle = layout.findViewById(R.id.text_title);
                TextView tvOk = layout.findViewById(R.id.text_ok);
                TextView tvClose = layout.findViewById(R.id.text_close);
                TextView tvCategoriesSelected = layout.findViewById(R.id.text_data);

                tvTitle.setText("Remove data");

                tvCategoriesSelected.setText(getResources().getString(R.string.delete_msg));

                tvOk.setOnClickListener(new PassportDeleteClickListener(AddEditPassportDetailActivity.this));

                tvClose.setOnClickListener(new PassportDismissClickListener(AddEditPassportDetailActivity.this));

                // Stored in the alertDialog field rather than a local variable, and made
                // non-cancelable so back or an outside tap does not close it; only its two buttons
                // react.
                alertDialog = builder.create();
                alertDialog.setCancelable(false);
                // A transparent window background lets the custom layout's own shape show.
                AdUtils.applyDialogStyle(Color.TRANSPARENT, alertDialog.getWindow());
                alertDialog.getWindow().setGravity(Gravity.CENTER);
                alertDialog.show();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling after destroy leaves no reference to a destroyed ad.
        if (this.facebookInterstitial != null) {
            this.facebookInterstitial.destroy();
            this.facebookInterstitial = null;
        }
        // Releases the one helper reference taken in onCreate; the null check skips the release
        // when none was taken.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }


    /**
     * Inner, not static, so each instance is tied to the activity that created it; the activity
     * field just exposes that outer reference. It adds no overrides, so subclasses such as the one
     * in loadAdMobInterstitial supply the load handling.
     */
    public class AdmobInterstitialLoadCallback extends InterstitialAdLoadCallback {
        public final AddEditPassportDetailActivity activity = AddEditPassportDetailActivity.this;
        public final String adId;
        public AdmobInterstitialLoadCallback(String adId) { this.adId = adId; }
    }
}
