/*
 * Lists the stored email account entries from the local ORMLite database in a RecyclerView. After
 * an interstitial ad step, it sends the user either back to the wallet category screen or on to
 * the add/edit screen. The back key, the toolbar home item and the add button each set the static
 * backNavigating flag and post a delayed runnable, and openNextScreen reads that flag to pick the
 * target. Interstitials come from AdMob (interstitialAd) or Audience Network
 * (facebookInterstitialAd). The database helper is acquired lazily in reloadAccounts and released
 * in onDestroy, and results from the add/edit screen reload the list into the adapter.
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
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.EmailAccount;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.NetworkUtils;
import app.ads.listeners2.EmailDialogCloseListener;
import app.ads.listeners2.ViewEmailAccountBannerListener;
import app.ads.listeners2.ViewEmailAccountInterstitialListener;
import app.ads.listeners2.ViewEmailAccountAdCallback;
import app.ads.listeners2.EmailAccountAdRunnable2;
import app.wallet.adapter.EmailAccountAdapter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ViewEmailAccountDetailActivity extends FaceDownBaseActivity {
	/**
	 * Set to this in onCreate; openNextScreen and the adapter use it, so it is null before
	 * onCreate runs.
	 */
	public Context context;
	/**
	 * Stays null until reloadAccounts first needs it; onDestroy releases only when it is non-null,
	 * which keeps getHelper and releaseHelper paired.
	 */
	public DatabaseHelper databaseHelper = null;
	public RecyclerView recyclerView;
	public ImageView addImage;
	public TextView emptyText;
	/**
	 * Holds the loaded AdMob ad; null means no ad is ready, which showInterstitial treats as the
	 * cue to request one and navigate at once.
	 */
	public InterstitialAd interstitialAd;
	public com.facebook.ads.InterstitialAd facebookInterstitialAd;
    public LinearLayout bannerContainer;
    public FrameLayout admobBannerFrame;
    public String adUnitId;
	public String placementId;
	/**
	 * Static, taking the activity as a parameter. When an ad is present it is shown and the method
	 * returns without navigating, so leaving the screen does not happen here on that path.
	 */
	public static void showInterstitial(ViewEmailAccountDetailActivity activity) {
		InterstitialAd interstitialAd = activity.interstitialAd;
		if (interstitialAd != null) {
			interstitialAd.show(activity);
			return;
		}
		Log.e("ViewEmailAccountDetailActivity", "Ad did not load");
		// Requests a replacement ad for later, using the id stored under "interstitial"; a null
		// preference value requests nothing.
		activity.loadAdmobInterstitial(App.getPreference("interstitial"));
		// Navigates without waiting for the new load, so a missing ad does not hold the user on
		// this screen.
		activity.openNextScreen();
	}
    /**
     * Loading is asynchronous and the outcome arrives in one of the two overrides below; a null id
     * requests nothing and leaves the field unchanged.
     */
    public void loadAdmobInterstitial(String str) {
		if (str != null) {
			// The callback is an anonymous subclass of the inner holder, so it carries this
			// activity and the ad id along with it.
			InterstitialAd.load((Context) this, str, new AdRequest.Builder().build(), new ViewEmailAccountAdHolder(str) {
				@Override
				public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
					Log.i("ViewEmailAccountDetailActivity", loadAdError.getMessage());
					// Clearing the field makes showInterstitial take its no-ad path instead of
					// showing an ad that failed to load. That path requests a new ad; none is
					// requested here.
					ViewEmailAccountDetailActivity.this.interstitialAd = null;
				}

				@Override
				public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
					ViewEmailAccountDetailActivity.this.interstitialAd = interstitialAd;
					Log.e("ViewEmailAccountDetailActivity", "onAdLoaded");
					// Here this is the load callback, not the activity; the full-screen callback
					// reaches the activity and ad id through the holder's public fields.
					interstitialAd.setFullScreenContentCallback(new ViewEmailAccountAdCallback(this));
				}
			});
		}
	}

	/**
	 * Any previous ad is destroyed before being replaced, so the field holds at most one live ad.
	 * The listener captures both parameters, so the reload after a dismissal reuses the same
	 * context and placement.
	 */
	public void loadFacebookInterstitial(Context context, String placementId) {
		if (facebookInterstitialAd != null) {
			facebookInterstitialAd.destroy();
		}
		facebookInterstitialAd = new com.facebook.ads.InterstitialAd(context, placementId);
		InterstitialAdListener interstitialAdListener = new com.facebook.ads.InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(Ad ad) {
				Log.e("ViewEmailAccountDetailActivity", "Interstitial ad displayed.");
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				Log.e("ViewEmailAccountDetailActivity", "Interstitial ad dismissed.");
				// Reloads first so a fresh ad is pending for the next action, then navigates in
				// the direction backNavigating holds.
				loadFacebookInterstitial(context, placementId);
				openNextScreen();
			}

			@Override
			public void onError(Ad ad, AdError adError) {
				Log.e("ViewEmailAccountDetailActivity", "Interstitial ad failed to load: " + adError.getErrorMessage());
				// A load error neither reloads nor navigates. The ad step reloads when it finds no
				// loaded ad.
			}

			@Override
			public void onAdLoaded(Ad ad) {
				Log.e("ViewEmailAccountDetailActivity", "Interstitial ad is loaded and ready to be displayed!");
			}

			@Override
			public void onAdClicked(Ad ad) {
				Log.e("ViewEmailAccountDetailActivity", "Interstitial ad clicked!");
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				Log.e("ViewEmailAccountDetailActivity", "Interstitial ad impression logged!");
			}
		};

		// Load the ad
		facebookInterstitialAd.loadAd(facebookInterstitialAd.buildLoadAdConfig()
				.withAdListener(interstitialAdListener)
				.build());
	}

	/**
	 * The direction comes from the static backNavigating flag written by the last back or add
	 * action. The back path starts the category screen and finishes this one. The forward path
	 * keeps this activity alive and waits for request code 801, which onActivityResult uses to
	 * reload the list.
	 */
	public final void openNextScreen() {
		App.dismissProgress();
		if (backNavigating) {
			Intent intent = new Intent(context, WalletCategoryActivity.class);
			// FLAG_ACTIVITY_NO_USER_ACTION stops Android from calling onUserLeaveHint on this
			// activity as the new one comes up.
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			startActivity(intent);
			finish();
		} else {
			Intent intent = new Intent(context, AddEditEmailAccountDetailActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			startActivityForResult(intent, 801);
		}
	}


	/**
	 * reloadAccounts replaces this list with a new query result instead of filling it, so the
	 * adapter keeps the old reference until it is reassigned.
	 */
	public List<EmailAccount> emailAccounts = new ArrayList();
	public EmailAccountAdapter adapter;
	public TextView placeholderText;

	/**
	 * Static, so it is shared by every instance of this class; it is written just before each
	 * delayed runnable is posted and read later in openNextScreen.
	 */
	public static boolean backNavigating;
	/**
	 * Created while the activity is constructed, so it uses that thread's looper, and posted
	 * runnables run on the main thread.
	 */
	private final Handler navHandler = new Handler();

	/**
	 * If the query fails, the previous list stays and the error text takes the list's place. With
	 * 0 rows the empty message shows; with 3 rows the list shows and the text is hidden.
	 * recyclerView and emptyText must already be assigned.
	 */
	public final void reloadAccounts(){

		try {
			if (databaseHelper == null) {
				databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
			}
			emailAccounts = databaseHelper.getEmailAccountIntegerDao().queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
			recyclerView.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
			emptyText.setText("Could not load Email Account details.");
			return;
		}
		if (emailAccounts.size() > 0){
			recyclerView.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.GONE);
		} else {
			recyclerView.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
			emptyText.setText("There is no Detail in Email " + "Account.");
		}
	}

	/**
	 * resultCode is ignored, so the list reloads even when the add/edit screen was cancelled. Code
	 * 802 is not started in this file, and both codes run the same reload.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 801) {
			reloadAccounts();
			// Required because reloadAccounts swapped in a new list object; notifyDataSetChanged
			// alone would redraw the stale list.
			adapter.emailAccountList = emailAccounts;
			adapter.notifyDataSetChanged();
		}
		if (requestCode == 802) {
			reloadAccounts();
			adapter.emailAccountList = emailAccounts;
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * super is not called, so back does not finish the screen at once. Clearing pending callbacks
	 * leaves only one runnable queued. Example: add tapped at 0 ms, back at 400 ms gives a single
	 * run at 1400 ms with backNavigating true, which returns to the category screen.
	 */
	@Override
	public void onBackPressed() {
		backNavigating = true;
		navHandler.removeCallbacksAndMessages(null);
		navHandler.postDelayed(new EmailAccountAdRunnable2(this), 1000L);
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
        NetworkUtils.setToolbarTitle(this, getResources().getString(R.string.title_emailAccount));
		context = this;
        AudienceNetworkAds.initialize(this);
		placeholderText = findViewById(R.id.tv_placeholder);
		RelativeLayout layoutAds = findViewById(R.id.layout_ads);
		admobBannerFrame = findViewById(R.id.banner_admob);
		bannerContainer = findViewById(R.id.banner_container);

		// When online, the ad area is shown and settings load twice, once for the banner listener
		// and once for the interstitial listener. When offline, INVISIBLE hides the area but keeps
		// its layout space.
		if (NetworkUtils.isNetworkAvailable(this)) {
			findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
			App.AppSettings.getInstance().loadSettings(this, new ViewEmailAccountBannerListener(this));
			App.AppSettings.getInstance().loadSettings(this, new ViewEmailAccountInterstitialListener(this));
		} else findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);

		addImage = findViewById(R.id.wallet_item);
		emptyText = findViewById(R.id.wallet_empty);

		addImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Takes the same delayed path as back, but with the flag false so openNextScreen
				// opens the add/edit screen.
				backNavigating = false;
				navHandler.removeCallbacksAndMessages(null);
				navHandler.postDelayed(new EmailAccountAdRunnable2(ViewEmailAccountDetailActivity.this), 1000L);
			}
		});

		recyclerView = findViewById(R.id.item_detail_recycler);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		recyclerView.setLayoutManager(layoutManager);

		// Must run after emptyText and recyclerView are found, because it sets their visibility.
		// It must also run before the adapter is built, so the adapter starts with the loaded
		// list.
		reloadAccounts();

		adapter = new EmailAccountAdapter(emailAccounts, context);

		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onDestroy() {
		// Order on teardown: the backup is started, the Audience Network ad is destroyed and
		// cleared, super runs, and then the database helper is released if it was acquired.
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
		// Hides the delete action that the shared menu resource contains.
		menu.findItem(R.id.action_delete).setVisible(false);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == android.R.id.home) {
			// Routes home through onBackPressed so it gets the same delay and back flag.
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

			close.setOnClickListener(new EmailDialogCloseListener(this, dialog));
			dialog.setCancelable(true);
			// ColorDrawable(0) is fully transparent, so only the layout's own background shows.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			dialog.show();
		}

		// The superclass result is returned for every item, including the two handled above.
		return super.onOptionsItemSelected(item);
	}

    /**
     * Lets the AdMob load callback carry the enclosing activity and its ad id, which onAdLoaded
     * hands on to the full-screen callback.
     */
    public class ViewEmailAccountAdHolder extends InterstitialAdLoadCallback {
        public final ViewEmailAccountDetailActivity activity = ViewEmailAccountDetailActivity.this;
        public final String adId;
        public ViewEmailAccountAdHolder(String adId) { this.adId = adId; }
    }
}
