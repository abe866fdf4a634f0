/*
 * An Android screen for entering a health and hygiene card into the wallet, or for editing or
 * deleting one already saved. onCreate binds the text inputs, gets the ORMLite DAO and, when the
 * intent carries a record, copies it into the inputs. The menu's done, edit and delete items
 * validate the inputs, write the shared model through the DAO and return a result. A back press or
 * an ad dismissal leads to openViewActivity, which opens the view screen. The AdMob and Facebook
 * interstitials are loaded into fields that onDestroy and showInterstitial read.
 */
package com.midaza.securefolderlock.applock.safefolderlock.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.HealthandHygiene;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.NetworkUtils;
import app.ads.listeners2.HealthAdCallback;
import app.ads.listeners2.HealthBannerListener;
import app.ads.listeners2.HealthAdRunnable;
import app.ads.listeners2.HealthHygieneDeleteClickListener;
import app.ads.listeners2.HealthHygieneDismissClickListener;
import app.ads.listeners2.HealthInterstitialLoadListener;

import java.sql.SQLException;

public class AddEditHealthAndHygieneDetailActivity extends FaceDownBaseActivity {

    private static final String TAG = "AddEditHealthAndHygieneDetailActivity";

    /**
     * Obtained in onCreate and released in onDestroy, which sets it back to null;
     * healthAndHygieneDao comes from it.
     */
    public DatabaseHelper databaseHelper = null;
    /**
     * Records are keyed by an Integer id; done calls create and edit calls update on this DAO.
     */
    public Dao<HealthandHygiene, Integer> healthAndHygieneDao;
    /**
     * Replaced on each loadFacebookInterstitial call and destroyed there and in onDestroy.
     */
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Default id used when the intent carries none.
     */
    public static final int DEFAULT_INT = 0;
    /**
     * A single model object filled from the inputs just before each create or update; it is not
     * filled from the incoming intent record in onCreate.
     */
    public final HealthandHygiene healthAndHygiene = new HealthandHygiene();

    /**
     * Bound in onCreate; validateInputs requires every one of these standard inputs to be
     * non-blank.
     */
    public EditText cardTitleInput;
    public EditText idNumberInput;
    public EditText bloodGroupInput;
    public EditText planInput;
    public EditText telephoneInput;
    public EditText infectionAllergyInput;
    public EditText healthNumberInput;
    public EditText emergencyNumberInput;
    public EditText urlInput;
    public EditText usernameInput;
    public EditText passwordInput;

    /**
     * The five custom inputs are saved and cleared like the others, but validateInputs never
     * checks them.
     */
    public EditText custom1Input;
    public EditText custom2Input;
    public EditText custom3Input;
    public EditText custom4Input;
    public EditText custom5Input;

    /**
     * Kept in a field so the delete and dismiss click listeners, which are given this activity,
     * can reach the open dialog.
     */
    public AlertDialog alertDialog;

    /*---------------------Ads--------------------*/

    	public TextView placeholderText;
    	public FrameLayout bannerAdmob;
    	public LinearLayout bannerContainer;
    	
    	public String interstitialAdType;
    	
    	public String bannerAdType;
    	/**
    	 * Set only when an AdMob load succeeds and cleared on a failed load; showInterstitial
    	 * shows it if it is non-null.
    	 */
    	public InterstitialAd adMobInterstitial;

    	/*---------------------Ads--------------------*/

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Runs after super.onCreate and before setContentView, so the window is already styled
        // when the layout is set.
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_add_edit_health_and_hygiene_detail);
        
        NetworkUtils.setupToolbar(AddEditHealthAndHygieneDetailActivity.this, getResources().getString(R.string.title_healthAndHygiene));
       
        // Initializes the Facebook Audience Network before any Facebook interstitial can be
        // requested.
        AudienceNetworkAds.initialize(this);
        
		/*---------------------Ads--------------------*/
		
		placeholderText = (TextView) findViewById(R.id.tv_placeholder);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_ads);
		bannerAdmob = (FrameLayout) findViewById(R.id.banner_admob);
		bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
		
		// With no network the ad area is made INVISIBLE, not GONE, so it still takes its space and
		// the form layout does not shift.
		if (NetworkUtils.isNetworkAvailable(this)) {
			// show ads
			findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);

			// Both requests go through the shared App settings object, each with a listener that
			// holds this activity, one for the banner and one for the interstitial.
			App.AppSettings.getInstance().loadAd(this, new HealthBannerListener(this));  
			App.AppSettings.getInstance().loadAd(this, new HealthInterstitialLoadListener(this)); 
			
		} else {
			findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
		}
         
      	/*---------------------Ads--------------------*/   
        
        cardTitleInput = findViewById(R.id.editText_card_title);
        idNumberInput = findViewById(R.id.editText_id_number);
        bloodGroupInput = findViewById(R.id.editText_blood_group);
        planInput = findViewById(R.id.editText_plan);
        telephoneInput = findViewById(R.id.editText_telephone);
        infectionAllergyInput = findViewById(R.id.editText_infection_allergy);
        healthNumberInput = findViewById(R.id.editText_health_number);
        emergencyNumberInput = findViewById(R.id.editText_emergency_number);
        urlInput = findViewById(R.id.editText_url);
        usernameInput = findViewById(R.id.editText_username);
        passwordInput = findViewById(R.id.editText_password);
        
        custom1Input = findViewById(R.id.editText_custom1);
        custom2Input = findViewById(R.id.editText_custom2);
        custom3Input = findViewById(R.id.editText_custom3);
        custom4Input = findViewById(R.id.editText_custom4);
        custom5Input = findViewById(R.id.editText_custom5);
        
        // The helper is fetched only while the field is null, so one reference is taken per
        // onCreate and onDestroy releases exactly one.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        // Depends on the helper above, so this must stay after the null check.
        healthAndHygieneDao = databaseHelper.getHealthAndHygieneIntegerDao();

        // Keeps the soft keyboard hidden on start
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        
        Intent authentication_intent = getIntent();
        
        // The serialized record under this key marks edit mode; onCreateOptionsMenu checks the
        // same key to swap done for edit and delete.
        if (authentication_intent.getSerializableExtra("action_get_health-and_hygiene_detail") != null) {

            // A local that shadows the field; its values go into the inputs only, and the id used
            // when saving is read later from a separate int extra.
            HealthandHygiene healthAndHygiene = (HealthandHygiene) authentication_intent.getSerializableExtra("action_get_health-and_hygiene_detail");

            //Sets the EditText with the values from the clicked list item
            cardTitleInput.setText(healthAndHygiene.cardTitle);
            idNumberInput.setText(healthAndHygiene.idNumber);
            bloodGroupInput.setText(healthAndHygiene.bloodGroup);
            planInput.setText(healthAndHygiene.plan);
            telephoneInput.setText(healthAndHygiene.telephone);
            infectionAllergyInput.setText(healthAndHygiene.infectionAllergy);
            healthNumberInput.setText(healthAndHygiene.healthNumber);
            emergencyNumberInput.setText(healthAndHygiene.emergencyNumber);
            urlInput.setText(healthAndHygiene.url);
            usernameInput.setText(healthAndHygiene.username);
            passwordInput.setText(healthAndHygiene.password);
           
            custom1Input.setText(healthAndHygiene.custom1);
            custom2Input.setText(healthAndHygiene.custom2);
            custom3Input.setText(healthAndHygiene.custom3);
            custom4Input.setText(healthAndHygiene.custom4);
            custom5Input.setText(healthAndHygiene.custom5);
           
        }
    }

    /**
     * Clears all input fields.
     */
    public final void clearFields() {
    	// Called after a successful create or update and just before finish, so the inputs are
    	// empty if the activity is shown again.
    	cardTitleInput.setText("");
        idNumberInput.setText("");
        bloodGroupInput.setText("");
        planInput.setText("");
        telephoneInput.setText("");
        infectionAllergyInput.setText("");
        healthNumberInput.setText("");
        emergencyNumberInput.setText("");
        urlInput.setText("");
        usernameInput.setText("");
        passwordInput.setText("");
       
        custom1Input.setText("");
        custom2Input.setText("");
        custom3Input.setText("");
        custom4Input.setText("");
        custom5Input.setText("");
    }

    /**
     * Copies every input into the shared model and takes the id from the
     * "action_getid_health_hygiene" extra, so update targets that row; when the extra is missing
     * the id is DEFAULT_INT, 0.
     */
    public final void readFieldsIntoModel() {
        Intent authentication_intent = getIntent();
        healthAndHygiene.setId(authentication_intent.getIntExtra("action_getid_health_hygiene", DEFAULT_INT));

        healthAndHygiene.cardTitle = cardTitleInput.getText().toString();
        healthAndHygiene.idNumber = idNumberInput.getText().toString();
        healthAndHygiene.bloodGroup = bloodGroupInput.getText().toString();
        healthAndHygiene.plan = planInput.getText().toString();
        healthAndHygiene.telephone = telephoneInput.getText().toString();
        healthAndHygiene.infectionAllergy = infectionAllergyInput.getText().toString();
        healthAndHygiene.healthNumber = healthNumberInput.getText().toString();
        healthAndHygiene.emergencyNumber = emergencyNumberInput.getText().toString();
        healthAndHygiene.url = urlInput.getText().toString();
        healthAndHygiene.username = usernameInput.getText().toString();
        healthAndHygiene.password = passwordInput.getText().toString();
        
        healthAndHygiene.custom1 = custom1Input.getText().toString();
        healthAndHygiene.custom2 = custom2Input.getText().toString();
        healthAndHygiene.custom3 = custom3Input.getText().toString();
        healthAndHygiene.custom4 = custom4Input.getText().toString();
        healthAndHygiene.custom5 = custom5Input.getText().toString();
    }
    

    /**
     * Handles the delete, done, edit and home menu items.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        /* Get menu item id */
        int itemThatWasClickedId = item.getItemId();

        /* Check whether menu item clicked is "Delete" */
        if (itemThatWasClickedId == R.id.delete) {

        	// Builds the delete confirmation from a custom layout; nothing is deleted here, only
        	// when the ok text's listener runs.
        	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.alert_dialog_main, null);
            alertDialogBuilder.setView(dialogView);

            TextView tvTitle2 = (TextView) dialogView.findViewById(R.id.text_title);
            TextView tvOkay2 = (TextView) dialogView.findViewById(R.id.text_ok);
            TextView tvClose2 = (TextView) dialogView.findViewById(R.id.text_close);
            TextView tvData = (TextView) dialogView.findViewById(R.id.text_data);

            tvTitle2.setText("Remove data");
            tvData.setText(getResources().getString(R.string.delete_msg));

            // Both listeners receive this activity, and the dialog they act on is the one stored
            // in alertDialog below.
            tvOkay2.setOnClickListener (new HealthHygieneDeleteClickListener(this));
            tvClose2.setOnClickListener (new HealthHygieneDismissClickListener(this));

            alertDialog = alertDialogBuilder.create();
            // Not cancelable, so back presses and outside taps do nothing; only the two text
            // buttons can close it.
            alertDialog.setCancelable(false);

            // A transparent ColorDrawable (0) replaces the default dialog frame so only the
            // inflated layout is drawn.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            alertDialog.getWindow().setGravity(Gravity.CENTER);

            alertDialog.show();

            return true;
        }
        
        // Add mode: each input is copied into the model just as readFieldsIntoModel does, but the
        // intent id is not read, then a new row is created.
        if (itemThatWasClickedId == R.id.done) {

            if(validateInputs()) {
                // Get user inputs
                healthAndHygiene.cardTitle = cardTitleInput.getText().toString();
                healthAndHygiene.idNumber = idNumberInput.getText().toString();
                healthAndHygiene.bloodGroup = bloodGroupInput.getText().toString();
                healthAndHygiene.plan = planInput.getText().toString();
                healthAndHygiene.telephone = telephoneInput.getText().toString();
                healthAndHygiene.infectionAllergy = infectionAllergyInput.getText().toString();
                healthAndHygiene.healthNumber = healthNumberInput.getText().toString();
                healthAndHygiene.emergencyNumber = emergencyNumberInput.getText().toString();
                healthAndHygiene.url = urlInput.getText().toString();
                healthAndHygiene.username = usernameInput.getText().toString();
                healthAndHygiene.password = passwordInput.getText().toString();
                
                healthAndHygiene.custom1 = custom1Input.getText().toString();
                healthAndHygiene.custom2 = custom2Input.getText().toString();
                healthAndHygiene.custom3 = custom3Input.getText().toString();
                healthAndHygiene.custom4 = custom4Input.getText().toString();
                healthAndHygiene.custom5 = custom5Input.getText().toString();

                // Insert record into database
                try {
                    // On success the inputs are cleared and the parent gets RESULT_OK with
                    // "action_add_health_hygiene" set to true before this screen finishes.
                    healthAndHygieneDao.create(healthAndHygiene);
                    clearFields();
                    //Send intent back to parent
                    Intent data = new Intent();
                    data.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    data.putExtra("action_add_health_hygiene", true);
                    setResult(RESULT_OK, data);
                    finish();
                } catch (SQLException e) {
                    // On a database error only the stack trace is printed; the screen stays open
                    // with the inputs intact, and the item still counts as handled.
                    e.printStackTrace();
                }

            }
            return true;
        }

        // Edit mode: after validation readFieldsIntoModel supplies the row id, and update writes
        // over that row.
        if (itemThatWasClickedId == R.id.edit) {

            if(validateInputs()) {
                readFieldsIntoModel();
                try {
                    // Success clears the inputs and returns RESULT_OK with
                    // "action_edit_health_hygiene" set to true; a SQLException leaves the screen
                    // as it is.
                    healthAndHygieneDao.update(healthAndHygiene);

                    clearFields();
                    //Send intent back to parent
                    Intent data = new Intent();
                    data.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    data.putExtra("action_edit_health_hygiene", true);
                    setResult(RESULT_OK, data);
                    finish();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            
            return true;
        }

        // The toolbar home item goes through onBackPressed, which delays the exit, and then still
        // falls through to the superclass handler below.
        if (itemThatWasClickedId == android.R.id.home) {
            onBackPressed();
        }

        // Returns the superclass result for home and for any item not matched above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the Facebook ad before the helper is released, and nulls both fields so a later
        // call finds nothing to release.
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }

        if (databaseHelper != null) {
            // ORMLite counts helper references, so this single release matches the single
            // getHelper in onCreate.
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    /*
     * Returns false and marks the first empty or invalid field.
     */
    public final boolean validateInputs() {
        // Fields are checked in a fixed order and the first failure stops the check, so only one
        // error shows at a time; for example, a title of three spaces trims to empty and fails
        // here even when later fields are filled.
        if (cardTitleInput.getText().toString().trim().isEmpty()) {
        	cardTitleInput.setError(getString(R.string.err_msg_cardTitle));
        	cardTitleInput.requestFocus();
            return false;
        }
        
        if(idNumberInput.getText().toString().trim().isEmpty()) {
        	idNumberInput.setError(getString(R.string.err_msg_idNumber));
            idNumberInput.requestFocus();
        	
        	return false;
        }
        
        if(bloodGroupInput.getText().toString().trim().isEmpty()) {
        	bloodGroupInput.setError(getString(R.string.err_msg_bloodGroup));
            bloodGroupInput.requestFocus();
        	
        	return false;
        }
        
        if(planInput.getText().toString().trim().isEmpty()) {
        	planInput.setError(getString(R.string.err_msg_plan));
            planInput.requestFocus();
        	
        	return false;
        }
        
        if(telephoneInput.getText().toString().trim().isEmpty()) {
        	telephoneInput.setError(getString(R.string.err_msg_telephone));
            telephoneInput.requestFocus();
        	
        	return false;
        }
        
        if(infectionAllergyInput.getText().toString().trim().isEmpty()) {
        	infectionAllergyInput.setError(getString(R.string.err_msg_infectionAllergy));
            infectionAllergyInput.requestFocus();
        	
        	return false;
        }
        
        if(healthNumberInput.getText().toString().trim().isEmpty()) {
        	healthNumberInput.setError(getString(R.string.err_msg_healthNumber));
            healthNumberInput.requestFocus();
        	
        	return false;
        }
        
        if(emergencyNumberInput.getText().toString().trim().isEmpty()) {
        	emergencyNumberInput.setError(getString(R.string.err_msg_emergencyNumber));
            emergencyNumberInput.requestFocus();
        	
        	return false;
        }
        
        if(usernameInput.getText().toString().trim().isEmpty()) {
        	usernameInput.setError(getString(R.string.err_msg_username));
            usernameInput.requestFocus();
        	
        	return false;
        }
        
        if(passwordInput.getText().toString().trim().isEmpty()) {
        	passwordInput.setError(getString(R.string.err_msg_password));
            passwordInput.requestFocus();
        	
        	return false;
        }
        
        if(urlInput.getText().toString().trim().isEmpty()) {
         	urlInput.setError(getString(R.string.err_msg_url));
            urlInput.requestFocus();
        	
        	return false;
        }
        
        // Runs only after the blank check; the untrimmed text must match Android's WEB_URL pattern
        // as a whole, and a mismatch reuses the same error message as an empty URL.
        if (!Patterns.WEB_URL.matcher(urlInput.getText().toString()).matches()) {
        	urlInput.setError(getString(R.string.err_msg_url));
            urlInput.requestFocus();
        	
        	return false;
        }
       
        return true;
    }
    
    
    
 // Create the InterstitialAdLoadCallback object. Callbacks for fail and loaded
    public void loadAdMobInterstitial(String interstitialAdMobID) {
    	// A null id loads nothing. A failure below starts no new load; showInterstitial starts
    	// one when it finds no ad.
    	if(interstitialAdMobID != null) {
    		// The anonymous subclass keeps the ad id in AdCallback and can reach the activity
    		// through its activity field.
    		InterstitialAdLoadCallback adLoadCallback = new AdCallback(interstitialAdMobID) {
    			@Override
    			public void onAdLoaded(InterstitialAd interstitialAd) {
    				// Inside this callback this means the AdCallback, so HealthAdCallback gets the
    				// callback object and reaches the activity through its activity field.
    				adMobInterstitial = interstitialAd; 
    				Log.e(TAG, "onAdLoaded");
    				
    				//Listen for full-screen content events
    				adMobInterstitial.setFullScreenContentCallback(new HealthAdCallback(this));
    				
    			}
    			@Override
    			public void onAdFailedToLoad(LoadAdError adError) {
    				// Log error
    				Log.i(TAG, adError.getMessage());
    				// Handle error
    				adMobInterstitial = null;
    			}
    		};
    		// Load an InterstitialAd for this app with our AdRequest object.
    		InterstitialAd.load(AddEditHealthAndHygieneDetailActivity.this,interstitialAdMobID, new AdRequest.Builder().build(), adLoadCallback);
    	}
    }
    
    public void loadFacebookInterstitial(Context activity, String facebookInterstitialID) {
    	// Each call replaces the previous Facebook interstitial object. The listener calls back
    	// into this method after a dismissal.
    	if (facebookInterstitial != null) {
    	    facebookInterstitial.destroy();
    	}
    	// The listener below captures activity and facebookInterstitialID, so the reload after a
    	// dismissal uses the same context and id.
    	facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, facebookInterstitialID);

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
                
            }

            // Each dismissal requests a fresh Facebook ad and then opens the view screen, which
            // also finishes this one.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
                
              	//reload another interstitial
              	loadFacebookInterstitial(activity, facebookInterstitialID);
              	
               //show next activity after dismiss
               openViewActivity();         	
            }

            // On a load error no new ad is requested. The view screen is not
            // opened from here.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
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

        // The listener is attached through the load config, so the load outcome and the later
        // display events go to the callbacks above.
        facebookInterstitial.loadAd(
        		facebookInterstitial.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
      
    }
    
   

    /**
     * Static and given the activity explicitly. With an ad ready it only shows it, and the view
     * screen is not opened here; with none it requests a new ad using the "interstitial"
     * preference as the id and opens the view screen at once.
     */
    public static void showInterstitial(AddEditHealthAndHygieneDetailActivity addEditHealthAndHygieneDetailActivity){
        // Show the ad if it's ready, otherwise reload it and open the view screen.
        if (addEditHealthAndHygieneDetailActivity.adMobInterstitial != null) {
        	addEditHealthAndHygieneDetailActivity.adMobInterstitial.show(addEditHealthAndHygieneDetailActivity);
        } else {
            Log.e(TAG, "Ad did not load");
            addEditHealthAndHygieneDetailActivity.loadAdMobInterstitial(App.getPreference("interstitial"));
            addEditHealthAndHygieneDetailActivity.openViewActivity();
        }
    }
    
    /**
     * Dismisses any App progress indicator, starts the view screen and finishes this activity, so
     * it is not left on the back stack behind the view screen.
     */
    public final void openViewActivity() {

    	App.dismissProgress();

        Intent intent_view_health_and_hygiene_Activity = new Intent(AddEditHealthAndHygieneDetailActivity.this, ViewHealthAndHygieneDetailActivity.class);
        startActivity(intent_view_health_and_hygiene_Activity);
        finish();
    }
    
    
    @Override
    public void onBackPressed() {
    	
    	// super.onBackPressed is not called: leaving depends on HealthAdRunnable, which is given
    	// this activity and runs on this thread's Handler 1000 ms later.
    	int SPLASH_TIME_OUT = 1000;
    	new Handler().postDelayed(new HealthAdRunnable(this),
    			SPLASH_TIME_OUT);
	} 	 
	
	/*---------------------Ads--------------------*/
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared wallet menu; without the record extra the items keep the visibility
        // the menu resource gives them.
        getMenuInflater().inflate(R.menu.wallet_menu, menu);
        
        Intent authentication_intent = getIntent();
        
        // Same intent key as in onCreate: an existing record hides done and shows edit and delete,
        // so create and update are never both offered.
        if (authentication_intent.getSerializableExtra("action_get_health-and_hygiene_detail") != null) {
            // Hides done menu item when an existing record is shown
            menu.findItem(R.id.done).setVisible(false);
            // Show edit, delete menu item only when viewing an existing record
            menu.findItem(R.id.edit).setVisible(true);
            menu.findItem(R.id.delete).setVisible(true);
        }
        
        return true;
    }
	

	@Override
	public void onPause() {
		// Only forwards to the superclass; the ads are not paused or released here but in
		// onDestroy.
		super.onPause();
	}
    
    /**
     * A load callback that stores its ad id and the outer activity; loadAdMobInterstitial
     * subclasses it to handle the load result.
     */
    public class AdCallback extends InterstitialAdLoadCallback {
        /**
         * Holds the enclosing activity so code given only the callback, such as HealthAdCallback,
         * can reach it.
         */
        public final AddEditHealthAndHygieneDetailActivity activity = AddEditHealthAndHygieneDetailActivity.this;
        public final String adId;
        public AdCallback(String adId) { this.adId = adId; }
    }
}
