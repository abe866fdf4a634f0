/*
 * Lets the user create a business card, or view, edit and delete one passed in by the launching
 * intent, storing it through an ORMLite Dao and placing AdMob and Facebook ads around leaving the
 * screen. onCreate acquires the database helper and Dao, binds thirteen text inputs and fills them
 * when the intent carries a card; the options menu then swaps done for edit and delete. Done and
 * edit validate the inputs, copy them into the shared businessCard object, create or update the
 * row, and finish with RESULT_OK and a flag naming the action. showInterstitial and the Facebook
 * dismiss callback end in goToCardDetail, which opens ViewBusinessCardDetailActivity. onDestroy
 * releases the helper acquired in onCreate.
 */
package com.midaza.securefolderlock.applock.safefolderlock.wallet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Patterns;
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
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.BusinessCard;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import androidx.appcompat.app.AlertDialog;

import app.lock.callback.FaceDownBaseActivity;
import app.ads.listeners2.BusinessCardDeleteListener;
import app.ads.listeners2.BusinessCardDismissListener;
import app.ads.listeners2.BusinessCardBannerListener;
import app.ads.listeners2.BusinessCardInterstitialListener;
import app.ads.listeners2.BusinessCardAdCallback;
import app.ads.listeners2.BusinessCardAdRunnable;
import app.ads.dialogs.NetworkUtils;
import app.util.AdUtils;

import java.sql.SQLException;

public class AddEditBusinessCardDetailsActivity extends FaceDownBaseActivity {

    public static final int NO_VALUE = 0;
    public static final String TAG = "AddEditBusinessCardDetailsActivity";

    // All edit text
    public EditText nameEditText, companyEditText, cellEditText, telephoneEditText, emailEditText;
    public EditText  faxEditText, addressEditText, urlEditText;
    public EditText custom1EditText, custom2EditText, custom3EditText, custom4EditText, custom5EditText;

    public TextView placeholderView;
    public AlertDialog dialog;
    public FrameLayout bannerAdmob;
    public String bannerType;
    public String interstitialType;

    public DatabaseHelper databaseHelper = null;
    /**
     * One card object serves both the done and edit branches; each save overwrites all thirteen
     * text values on it, and only edit sets its id. It is not the card read from the intent, which
     * onCreate keeps in a local variable.
     */
    public final BusinessCard businessCard = new BusinessCard();
    /**
     * Assigned in onCreate from the helper and used for both create and update, so no menu action
     * can run before onCreate has set it.
     */
    public Dao<BusinessCard, Integer> businessCardDao;
    /**
     * Holds the last AdMob interstitial that loaded; showInterstitial shows it when non-null, and
     * a failed load sets it back to null.
     */
    public InterstitialAd admobInterstitial;
    /**
     * Replaced on each loadFacebookInterstitial call and destroyed in onDestroy.
     */
    public com.facebook.ads.InterstitialAd facebookInterstitial;

    public LinearLayout bannerContainer;

    /**
     * The helper is fetched in onCreate, once the base context is attached, and the Dao field is
     * assigned there. The helper is released once in onDestroy.
     */
    public AddEditBusinessCardDetailsActivity() {
    }

    /**
     * Shows the loaded interstitial, or reloads it and opens the card detail.
     */
    public static void showInterstitial(AddEditBusinessCardDetailsActivity context) {
        // A loaded ad is shown and this branch does not navigate. With no ad, a new load is
        // requested for a later call and the screen moves on at once.
        if (context.admobInterstitial != null) {
            context.admobInterstitial.show(context);
        } else {
            Log.e(TAG, "Ad did not load");
            // The unit id comes from the app preference "interstitial"; loadInterstitialAd skips
            // the request when it is null.
            context.loadInterstitialAd(App.getPreference("interstitial"));
            context.goToCardDetail();

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying and clearing the Facebook ad keeps it from outliving the activity.
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }
        // OpenHelperManager counts helper references, so this single release balances the single
        // getHelper in onCreate; nulling the field stops a second release.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check acquires the helper only once; the Dao is fetched right after, before any
        // view or menu work.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        businessCardDao = databaseHelper.getBusinessCardIntegerDao();
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_add_edit_business_card_details);
        NetworkUtils.setToolbarTitle(this,getResources().getString(R.string.title_businessCard));
        AudienceNetworkAds.initialize(this);

        placeholderView = findViewById(R.id.tv_placeholder);
        RelativeLayout layout= findViewById(R.id.layout_ads);
        bannerAdmob = findViewById(R.id.banner_admob);
        bannerContainer = findViewById(R.id.banner_container);
        // Ads are requested only with a network connection; without one the ad area is made
        // INVISIBLE, which hides it but keeps its space in the layout.
        if (NetworkUtils.isNetworkAvailable(this)){
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            App.settingsHolder.getAppSettings().loadAds(this, new BusinessCardBannerListener(this));
            App.settingsHolder.getAppSettings().loadAds(this, new BusinessCardInterstitialListener(this));
        }
        else  {
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }

        nameEditText = findViewById(R.id.editText_name);
        companyEditText = findViewById(R.id.editText_company);
        cellEditText = findViewById(R.id.editText_cell);
        telephoneEditText = findViewById(R.id.editText_telephone);
        emailEditText = findViewById(R.id.editText_email);
        faxEditText = findViewById(R.id.editText_fax);
        addressEditText = findViewById(R.id.editText_address);
        urlEditText = findViewById(R.id.editText_url);

        custom1EditText = findViewById(R.id.editText_custom1);
        custom2EditText = findViewById(R.id.editText_custom2);
        custom3EditText = findViewById(R.id.editText_custom3);
        custom4EditText = findViewById(R.id.editText_custom4);
        custom5EditText = findViewById(R.id.editText_custom5);

        // Keeps the soft keyboard hidden when the screen opens, even though the inputs can take
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        // A card under this extra means an existing card was opened; its values go into the inputs
        // only. The local variable shadows the businessCard field, which stays unfilled until done
        // or edit copies the inputs into it.
        if (getIntent().getSerializableExtra("action_get_business_card_detail")!= null){
            BusinessCard  businessCard = (BusinessCard) getIntent().getSerializableExtra("action_get_business_card_detail");

            nameEditText.setText(businessCard.name);
            companyEditText.setText(businessCard.company);
            cellEditText.setText(businessCard.cell);
            telephoneEditText.setText(businessCard.telephone);
            emailEditText.setText(businessCard.email);
            faxEditText.setText(businessCard.fax);
            addressEditText.setText(businessCard.address);
            urlEditText.setText(businessCard.url);
            custom1EditText.setText(businessCard.custom1);
            custom2EditText.setText(businessCard.custom2);
            custom3EditText.setText(businessCard.custom3);
            custom4EditText.setText(businessCard.custom4);
            custom5EditText.setText(businessCard.custom5);


        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wallet_menu, menu);
        // Same extra test as onCreate: for an existing card done is hidden and edit and delete are
        // shown; otherwise every item keeps the visibility set in the menu resource.
        if (getIntent().getSerializableExtra("action_get_business_card_detail")!= null){

            menu.findItem(R.id.done).setVisible(false);
            menu.findItem(R.id.edit).setVisible(true);
            menu.findItem(R.id.delete).setVisible(true);

        }

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){

            // Saves a new card by copying every input into the shared card and creating a row;
            // unlike edit, no id is set here.
            case R.id.done :
                // When validation fails, the first bad input already shows its error and holds
                // focus, nothing is saved, and the item is still reported as handled.
                if (validateFields()){
                    businessCard.name = nameEditText.getText().toString();
                    businessCard.company = companyEditText.getText().toString();
                    businessCard.cell = cellEditText.getText().toString();
                    businessCard.telephone = telephoneEditText.getText().toString();
                    businessCard.email = emailEditText.getText().toString();
                    businessCard.fax = faxEditText.getText().toString();
                    businessCard.address = addressEditText.getText().toString();
                    businessCard.url = urlEditText.getText().toString();
                    businessCard.custom1 = custom1EditText.getText().toString();
                    businessCard.custom2 = custom2EditText.getText().toString();
                    businessCard.custom3 = custom3EditText.getText().toString();
                    businessCard.custom4 = custom4EditText.getText().toString();
                    businessCard.custom5 = custom5EditText.getText().toString();


                    try {
                        // Inputs are cleared and the result set only after create succeeds; on
                        // SQLException the stack trace is printed and the activity stays open with
                        // the user's text intact.
                        businessCardDao.create(businessCard);
                        clearFields();
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        // The caller gets RESULT_OK with action_add_business_card true; the edit
                        // branch sends action_edit_business_card instead, so the two outcomes can
                        // be told apart.
                        intent.putExtra("action_add_business_card",true);
                        setResult(Activity.RESULT_OK,intent);
                        finish();

                    } catch (SQLException e) {
                        e.printStackTrace();

                    }

                }

                return true;
            case R.id.edit :
                if (validateFields()){
                    // collectCardFields also sets the id from the intent, which update uses to
                    // pick the row to change.
                    collectCardFields();


                    try {
                        // As with create, a failed update only prints the trace and leaves the
                        // screen open with its input.
                        businessCardDao.update(businessCard);
                        clearFields();
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("action_edit_business_card",true);
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                }
                return true;
            // Delete asks first, through a dialog whose ok and close texts get listeners built on
            // this activity; the dialog is kept in the dialog field, where code holding the
            // activity can reach it.
            case R.id.delete :{
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                LayoutInflater dialogLayoutInflater = getLayoutInflater();
                // Inflated with a null parent because the AlertDialog supplies the parent; the
                // annotation silences the lint warning about that.
                @SuppressLint("InflateParams")
                View dialogLayout = dialogLayoutInflater.inflate(R.layout.alert_dialog_main, null);
                dialogBuilder.setView(dialogLayout);
                TextView title  = dialogLayout.findViewById(R.id.text_title);
                TextView ok  = dialogLayout.findViewById(R.id.text_ok);
                TextView cancel  = dialogLayout.findViewById(R.id.text_close);
                TextView pop3Title  = dialogLayout.findViewById(R.id.text_data);
                title.setText("Remove data");
                pop3Title.setText(getResources().getString(R.string.delete_msg));

                ok.setOnClickListener(new BusinessCardDeleteListener(this));

                cancel.setOnClickListener(new BusinessCardDismissListener(this));

                dialog = dialogBuilder.create();
                // Not cancelable, so back and outside taps leave it open and only its two buttons
                // act on it.
                dialog.setCancelable(false);
                AdUtils.setCornerRadius(0, dialog.getWindow());
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();
                return true;
            }


            // The toolbar arrow takes the same delayed path as the back key, then breaks out to
            // the superclass result.
            case android.R.id.home:
                onBackPressed();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Empties all thirteen inputs; both save branches call it after the database call succeeds and
     * before finishing.
     */
    public final void clearFields(){
        nameEditText.setText("");
        companyEditText.setText("");
        cellEditText.setText("");
        telephoneEditText.setText("");
        emailEditText.setText("");
        faxEditText.setText("");
        addressEditText.setText("");
        urlEditText.setText("");
        custom1EditText.setText("");
        custom2EditText.setText("");
        custom3EditText.setText("");
        custom4EditText.setText("");
        custom5EditText.setText("");
    }
    /**
     * Fills the shared card from the inputs for an update. The id comes from the
     * action_getid_business_card extra and falls back to 0 when absent, so an intent carrying only
     * the card extra gives id 0.
     */
    public final void collectCardFields(){
        Intent intent = getIntent();
        businessCard.setId(intent.getIntExtra("action_getid_business_card",0));
        businessCard.name = nameEditText.getText().toString();
        businessCard.company = companyEditText.getText().toString();
        businessCard.cell = cellEditText.getText().toString();
        businessCard.telephone = telephoneEditText.getText().toString();
        businessCard.email = emailEditText.getText().toString();
        businessCard.fax = faxEditText.getText().toString();
        businessCard.address = addressEditText.getText().toString();
        businessCard.url = urlEditText.getText().toString();
        businessCard.custom1 = custom1EditText.getText().toString();
        businessCard.custom2 = custom2EditText.getText().toString();
        businessCard.custom3 = custom3EditText.getText().toString();
        businessCard.custom4 = custom4EditText.getText().toString();
        businessCard.custom5 = custom5EditText.getText().toString();
    }

    /**
     * Checks inputs top to bottom and stops at the first failure, setting its error, moving focus
     * to it and returning false. Name, company, cell, telephone, email, fax, address and url must
     * be non-empty, and email and url must also match their patterns; the five custom inputs are
     * never checked and may be empty.
     */
    public final boolean validateFields()
    {

        if(AdUtils.isTextEmpty(nameEditText)){
            nameEditText.setError(getString(R.string.err_msg_name));
            nameEditText.requestFocus();
            return false;
        }
        else if(AdUtils.isTextEmpty(companyEditText)) {
            companyEditText.setError(getString(R.string.err_msg_companyName));
            companyEditText.requestFocus();
            return false;
        }

        else if(AdUtils.isTextEmpty(cellEditText)){
            cellEditText.setError(getString(R.string.err_msg_cell));
            cellEditText.requestFocus();
            return false;
        }
        else if(AdUtils.isTextEmpty(telephoneEditText)){
            telephoneEditText.setError(getString(R.string.err_msg_telephone));
            telephoneEditText.requestFocus();
            return false;
        }
        else if(AdUtils.isTextEmpty(emailEditText))
        {
            emailEditText.setError(getString(R.string.err_msg_email));
            emailEditText.requestFocus();
            return false;
        }
        else if(!emailEditText.getText().toString().matches(Patterns.EMAIL_ADDRESS.toString())){
            emailEditText.setError(getString(R.string.err_msg_email));
            emailEditText.requestFocus();
            return false;
        }
        else if(AdUtils.isTextEmpty(faxEditText))
        {
            faxEditText.setError(getString(R.string.err_msg_fax));
            faxEditText.requestFocus();
            return false;
        }
        else if(AdUtils.isTextEmpty(addressEditText))
        {
            addressEditText.setError(getString(R.string.err_msg_address));
            addressEditText.requestFocus();
            return false;
        }
        else if(AdUtils.isTextEmpty(urlEditText))
        {
            urlEditText.setError(getString(R.string.err_msg_url));
            urlEditText.requestFocus();
            return false;
        }
        else if(!Patterns.WEB_URL.matcher(urlEditText.getText().toString()).matches()){
            urlEditText.setError(getString(R.string.err_msg_url));
            urlEditText.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Requests an AdMob interstitial for the given unit id; a null id skips the request and leaves
     * admobInterstitial as it was.
     */
    public void loadInterstitialAd(String interstitialId) {
        /**
         * Admob
         */
        if (interstitialId != null) {
            // Inside this anonymous AdHolder, this is the holder rather than the activity, so the
            // full-screen callback built from it reaches the activity and unit id through the
            // holder's fields.
            InterstitialAd.load(this, interstitialId, AdUtils.buildAdRequest(), new AdHolder(interstitialId) {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    admobInterstitial = interstitialAd;
                    Log.e(TAG, "onAdLoaded");

                    interstitialAd.setFullScreenContentCallback(new BusinessCardAdCallback(this));
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.i(TAG, loadAdError.getMessage());
                    // A failed load drops any stale ad. No new one is requested here;
                    // showInterstitial requests one when it finds none.
                    admobInterstitial = null;
                }
            });
        }
    }

    /**
     * Facebook Interstitial
     */
    public void loadFacebookInterstitial(Context context,String interstitialId) {
        // Any previous Facebook ad is destroyed before being replaced, so each call leaves one
        // live instance.
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
        facebookInterstitial = new com.facebook.ads.InterstitialAd(context, interstitialId);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
                // After a dismissal the same unit is reloaded for a later show, then the screen
                // moves to the card detail.
                loadFacebookInterstitial(context,interstitialId);
                goToCardDetail();

            }
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                AdUtils.logAdError(adError, AdUtils.newStringBuilder("Interstitial ad failed to load: "), TAG);
                // A load error neither reloads nor navigates. The ad step reloads when it finds
                // no loaded ad.
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                Log.e(TAG, "Interstitial ad is loaded and ready to be displayed!");

            }
            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.e(TAG, "Interstitial ad clicked!");
            }
            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.e(TAG, "Interstitial ad impression logged!");
            }
        };
        // Loading is asynchronous and onAdLoaded only logs, so nothing in this method shows the
        // ad.
        facebookInterstitial.loadAd(
                facebookInterstitial.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Dismisses the app's progress indicator, opens ViewBusinessCardDetailActivity and finishes
     * this screen so back does not return to the form.
     */
    public final void goToCardDetail() {
        App.dismissProgress();
        Intent intent = new Intent(this, ViewBusinessCardDetailActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The superclass is not called, so back does not close the activity here; a runnable built
        // on this activity runs after 1000 ms through a Handler on the calling thread's looper.
        final Handler handler = new Handler();
        handler.postDelayed(new BusinessCardAdRunnable(this), 1000);

    }

    /**
     * Load callback base that keeps the outer activity and the requested unit id, so the anonymous
     * subclass in loadInterstitialAd exposes both through its own this.
     */
    public class AdHolder extends InterstitialAdLoadCallback {
        public final AddEditBusinessCardDetailsActivity activity = AddEditBusinessCardDetailsActivity.this;
        public final String adUnitId;
        public AdHolder(String adUnitId) { this.adUnitId = adUnitId; }
    }
}
