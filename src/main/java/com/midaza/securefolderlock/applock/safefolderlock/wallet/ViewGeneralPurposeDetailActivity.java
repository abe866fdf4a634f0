/*
 * Shows the stored general purpose wallet entries from the local ORMLite database in a
 * RecyclerView. After an interstitial ad step, it moves either back to the wallet category screen
 * or forward to the add/edit screen. Back, toolbar home and the add button all write the static
 * backNavigating flag and post a delayed runnable, and openNextScreen chooses the target from that
 * flag. Ads come from AdMob (interstitialAd) or Audience Network (facebookInterstitialAd). The
 * database helper is fetched lazily in reloadItems and released in onDestroy, and returns from the
 * add/edit screen reload the adapter's list.
 */
package com.midaza.securefolderlock.applock.safefolderlock.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.midaza.securefolderlock.applock.safefolderlock.receiver.SafeFolderBackupService;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.GeneralPurpose;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.NetworkUtils;
import app.ads.listeners2.ViewGeneralPurposeAdRunnable;
import app.ads.listeners2.GeneralPurposeDialogDismissListener;
import app.ads.listeners2.GeneralPurposeBannerLoadListener;
import app.ads.listeners2.GeneralPurposeInterstitialListener;
import app.ads.listeners2.ViewGeneralPurposeAdCallback;
import app.wallet.adapter.GeneralPurposeAdapter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ViewGeneralPurposeDetailActivity extends FaceDownBaseActivity {
	/**
	 * Assigned this in onCreate; openNextScreen and the adapter depend on it, so it stays null
	 * until then.
	 */
	public Context context;
	/**
	 * Null until reloadItems first fetches it; onDestroy releases it only when set, so each
	 * getHelper is matched by one releaseHelper.
	 */
	public DatabaseHelper databaseHelper = null;
	public RecyclerView recyclerView;
	public ImageView addImage;
	public TextView emptyText;
	/**
	 * The loaded AdMob ad, or null when none is ready; showInterstitial reads null as the signal
	 * to request an ad and navigate immediately.
	 */
	public InterstitialAd interstitialAd;
	public com.facebook.ads.InterstitialAd facebookInterstitialAd;
    public LinearLayout bannerContainer;
    public FrameLayout admobBannerFrame;
    public String adUnitId;
	public String placementId;
	/**
	 * Static, with the activity passed in. When an ad is ready it is shown and the method returns
	 * without navigating, so on that path moving on does not happen here.
	 */
	public static void showInterstitial(ViewGeneralPurposeDetailActivity activity) {
		InterstitialAd interstitialAd = activity.interstitialAd;
		if (interstitialAd != null) {
			interstitialAd.show(activity);
			return;
		}
		Log.e("ViewGeneralPurposeDetailActivity", "Ad did not load");
		// Starts a fresh request for a later action using the id saved under "interstitial"; a
		// null saved value requests nothing.
		activity.loadAdmobInterstitial(App.getPreference("interstitial"));
		// Moves on without waiting for the request, so the absence of an ad never keeps the user
		// here.
		activity.openNextScreen();
	}
    /**
     * The load is asynchronous, and exactly one override below receives its outcome; a null id
     * requests nothing and leaves the field as it was.
     */
    public void loadAdmobInterstitial(String str) {
		if (str != null) {
			// An anonymous subclass of the inner callback class, so it holds this activity and the
			// ad id.
			InterstitialAd.load((Context) this, str, new AdRequest.Builder().build(), new AdmobInterstitialLoadCallback(str) {
				@Override
				public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
					Log.i("ViewGeneralPurposeDetailActivity", loadAdError.getMessage());
					// Nulling the field sends showInterstitial down its no-ad path, which requests
					// a new ad. None is requested here.
					ViewGeneralPurposeDetailActivity.this.interstitialAd = null;
				}

				@Override
				public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
					ViewGeneralPurposeDetailActivity.this.interstitialAd = interstitialAd;
					Log.e("ViewGeneralPurposeDetailActivity", "onAdLoaded");
					// this refers to the load callback, not the activity; the full-screen callback
					// gets the activity and ad id from that callback's public fields.
					interstitialAd.setFullScreenContentCallback(new ViewGeneralPurposeAdCallback(this));
				}
			});
		}
	}

	/**
	 * The old ad is destroyed before the field is replaced, so only one live ad is kept. The
	 * listener captures both parameters, so the post-dismissal reload uses the same context and
	 * placement.
	 */
	public void loadFacebookInterstitial(Context context, String placementId) {
		if (facebookInterstitialAd != null) {
			facebookInterstitialAd.destroy();
		}
		facebookInterstitialAd = new com.facebook.ads.InterstitialAd(context, placementId);
		InterstitialAdListener interstitialAdListener = new com.facebook.ads.InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(Ad ad) {
				Log.e("ViewGeneralPurposeDetailActivity", "Interstitial ad displayed.");
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				Log.e("ViewGeneralPurposeDetailActivity", "Interstitial ad dismissed.");
				// A new ad is requested before navigating, so one is loading for the next action;
				// the direction then follows backNavigating.
				loadFacebookInterstitial(context, placementId);
				openNextScreen();
			}

			@Override
			public void onError(Ad ad, AdError adError) {
				Log.e("ViewGeneralPurposeDetailActivity", "Interstitial ad failed to load: " + adError.getErrorMessage());
				// On error this neither retries nor navigates. The ad step reloads when it finds no
				// loaded ad.
			}

			@Override
			public void onAdLoaded(Ad ad) {
				Log.e("ViewGeneralPurposeDetailActivity", "Interstitial ad is loaded and ready to be displayed!");
			}

			@Override
			public void onAdClicked(Ad ad) {
				Log.e("ViewGeneralPurposeDetailActivity", "Interstitial ad clicked!");
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				Log.e("ViewGeneralPurposeDetailActivity", "Interstitial ad impression logged!");
			}
		};

		// Load the ad
		facebookInterstitialAd.loadAd(facebookInterstitialAd.buildLoadAdConfig()
				.withAdListener(interstitialAdListener)
				.build());
	}

	/**
	 * The static backNavigating flag, set by the most recent back or add action, decides the
	 * target. Going back starts the category screen and finishes this activity. Going forward
	 * keeps this activity and waits on request code 1401, which triggers a reload in
	 * onActivityResult.
	 */
	public final void openNextScreen() {
		App.dismissProgress();
		if (backNavigating) {
			Intent intent = new Intent(context, WalletCategoryActivity.class);
			// FLAG_ACTIVITY_NO_USER_ACTION keeps Android from calling onUserLeaveHint on this
			// activity when the next one starts.
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			startActivity(intent);
			finish();
		} else {
			Intent intent = new Intent(context, AddEditGeneralPurposeDetailActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			startActivityForResult(intent, 1401);
		}
	}


	/**
	 * reloadItems assigns a brand-new query result here instead of updating it in place, so the
	 * adapter must be given the new reference.
	 */
	public List<GeneralPurpose> generalPurposeItems = new ArrayList();
	public GeneralPurposeAdapter adapter;
	public TextView placeholderText;

	/**
	 * Static, so every instance of this class shares one value; it is set right before the delayed
	 * runnable is posted and read when openNextScreen runs.
	 */
	public static boolean backNavigating;
	/**
	 * Built during activity construction, so it binds to that thread's looper and runs posted work
	 * on the main thread.
	 */
	private final Handler navHandler = new Handler();

	/**
	 * A query failure keeps the old list and shows the error text instead of the list. 0 rows
	 * shows the empty message; 5 rows shows the list and hides the text. Both views must be looked
	 * up before this runs.
	 */
	public final void reloadItems() {

		try {
			if (databaseHelper == null) {
				databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
			}
			generalPurposeItems = databaseHelper.getGeneralPurposeIntegerDao().queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
			recyclerView.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
			emptyText.setText("Could not load General Purpose details.");
			return;
		}
		if (generalPurposeItems.size() > 0){
			recyclerView.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.GONE);
		} else {
			recyclerView.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
			emptyText.setText("There is no Detail in General " + "Purpose.");
		}

	}

	/**
	 * resultCode is not checked, so cancelling the add/edit screen still reloads. Code 1402 is not
	 * started in this file, and it is handled the same way as 1401.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1401) {
			reloadItems();
			// reloadItems produced a new list object, so the adapter is pointed at it before
			// notifyDataSetChanged; otherwise it would redraw the old list.
			adapter.generalPurposeList = generalPurposeItems;
			adapter.notifyDataSetChanged();
		}
		if (requestCode == 1402) {
			reloadItems();
			adapter.generalPurposeList = generalPurposeItems;
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * Skipping super means back does not close the screen right away. Removing queued callbacks
	 * keeps a single pending runnable, and the last flag value wins. Example: back at 0 ms, then
	 * add at 700 ms gives one run at 1700 ms with backNavigating false, which opens the add/edit
	 * screen.
	 */
	@Override
	public void onBackPressed() {
		backNavigating = true;
		navHandler.removeCallbacksAndMessages(null);
		navHandler.postDelayed(new ViewGeneralPurposeAdRunnable(this), 1000L);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AuthByFingerPrint.makeStatusBarTransparent(this);
		setContentView(R.layout.activity_common_view_detail);
		NetworkUtils.setToolbarTitle(this, getResources().getString(R.string.title_generalPurpose));

		context = this;
        AudienceNetworkAds.initialize(this);
		placeholderText = findViewById(R.id.tv_placeholder);
		RelativeLayout layoutAds = findViewById(R.id.layout_ads);
		admobBannerFrame = findViewById(R.id.banner_admob);
		bannerContainer = findViewById(R.id.banner_container);


		// When online, the ad area is shown and settings are requested twice, for the banner
		// listener and the interstitial listener. When offline, INVISIBLE hides the area while
		// still reserving its space.
		if (NetworkUtils.isNetworkAvailable(this)) {
			findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
			App.AppSettings.getInstance().loadSettings(this, new GeneralPurposeBannerLoadListener(this));
			App.AppSettings.getInstance().loadSettings(this, new GeneralPurposeInterstitialListener(this));
		} else findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);


		addImage = findViewById(R.id.wallet_item);
		emptyText = findViewById(R.id.wallet_empty);

		addImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Same delayed path as back, with the flag cleared so openNextScreen goes to the
				// add/edit screen.
				backNavigating = false;
				navHandler.removeCallbacksAndMessages(null);
                navHandler.postDelayed(new ViewGeneralPurposeAdRunnable(ViewGeneralPurposeDetailActivity.this), 1000L);
			}
		});

		recyclerView = findViewById(R.id.item_detail_recycler);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		recyclerView.setLayoutManager(layoutManager);
        
		// Has to come after emptyText and recyclerView are found, since it changes their
		// visibility. It also has to come before the adapter is created, so the adapter receives
		// the loaded list.
		reloadItems();

		adapter = new GeneralPurposeAdapter(generalPurposeItems, context);

		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onDestroy() {
		// Teardown order: the backup is started, the Audience Network ad is destroyed and nulled,
		// super runs, and then the helper is released if one was fetched.
		SafeFolderBackupService.startBackup(this);
		if (facebookInterstitialAd != null) {
			facebookInterstitialAd.destroy();
			facebookInterstitialAd = null;
		}
		super.onDestroy();
		if (databaseHelper != null) {
			OpenHelperManager.releaseHelper();
			databaseHelper = null;
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();

		menuInflater.inflate(R.menu.vault_switch_menu, menu);
		// The shared menu resource includes a delete action that this screen hides.
		menu.findItem(R.id.action_delete).setVisible(false);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == android.R.id.home) {
			// Sends home through onBackPressed so it gets the same 1000 ms delay and back flag.
			onBackPressed();
		} else if (id == R.id.vault_info) {
			Dialog dialog = new Dialog(this);
			dialog.setContentView(R.layout.faq_alert_yout);
			LinearLayout linear_delete = (LinearLayout) dialog.findViewById(R.id.linear_delete);
			LinearLayout linear_rotate = (LinearLayout) dialog.findViewById(R.id.linear_rotate);
			LinearLayout linear_lock = (LinearLayout) dialog.findViewById(R.id.linear_lock);
			LinearLayout linear_slide = (LinearLayout) dialog.findViewById(R.id.linear_slide);
			LinearLayout linear_share = (LinearLayout) dialog.findViewById(R.id.linear_share);
			LinearLayout linear_bowser = (LinearLayout) dialog.findViewById(R.id.linear_bowser);
			LinearLayout linear_addnew = (LinearLayout) dialog.findViewById(R.id.linear_addnew);
			LinearLayout linear_content = (LinearLayout) dialog.findViewById(R.id.linear_content);
			TextView txt_delete = (TextView) dialog.findViewById(R.id.txt_delete);
			TextView add_new = (TextView) dialog.findViewById(R.id.add_new);
			TextView txt_content = (TextView) dialog.findViewById(R.id.txt_content);
			ImageView delete = (ImageView) dialog.findViewById(R.id.delete);
			delete.setImageResource(R.drawable.ic_delete);
			ImageView close = (ImageView) dialog.findViewById(R.id.close);
			linear_rotate.setVisibility(View.GONE);

			linear_slide.setVisibility(View.GONE);
			linear_lock.setVisibility(View.GONE);
			linear_share.setVisibility(View.GONE);
			linear_bowser.setVisibility(View.GONE);
			linear_addnew.setVisibility(View.VISIBLE);
			linear_delete.setVisibility(View.VISIBLE);
			linear_content.setVisibility(View.VISIBLE);
			txt_delete.setText(getResources().getString(R.string.wallet1_delete));
			add_new.setText(getResources().getString(R.string.wallet1_add));
			txt_content.setText(getResources().getString(R.string.wallet1_edt));

			close.setOnClickListener(new GeneralPurposeDialogDismissListener(this, dialog));
			dialog.setCancelable(true);
			// A ColorDrawable with color 0 is fully transparent, so the window shows only the
			// layout's own background.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			dialog.show();
		}

		// Every item, handled or not, returns the superclass result.
		return super.onOptionsItemSelected(item);
	}

    /**
     * Gives the AdMob load callback the enclosing activity and its ad id, which onAdLoaded passes
     * to the full-screen callback.
     */
    public class AdmobInterstitialLoadCallback extends InterstitialAdLoadCallback {
        public final ViewGeneralPurposeDetailActivity activity = ViewGeneralPurposeDetailActivity.this;
        public final String adId;
        public AdmobInterstitialLoadCallback(String adId) { this.adId = adId; }
    }
}
