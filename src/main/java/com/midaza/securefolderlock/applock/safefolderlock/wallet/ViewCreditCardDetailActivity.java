/*
 * Shows every stored credit-card record in a list and sends the user either back to the wallet
 * categories or into the card editor, with an interstitial ad placed on that path. onCreate looks
 * up the views, fills items through loadItems and hands that list to a CreditCardAdapter.
 * Returning from the editor reloads the list and notifies the adapter. Back presses, the toolbar
 * home item and the add image set the static returnToCategory flag and post a
 * CreditCardAdRunnable2 one second later, and openNextScreen reads that flag to pick the
 * destination. The database helper is taken lazily in loadItems and released in onDestroy.
 */
package com.midaza.securefolderlock.applock.safefolderlock.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.receiver.SafeFolderBackupService;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.CreditCard;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.NetworkUtils;
import app.ads.listeners2.CreditCardAdCallback;
import app.ads.listeners2.CreditCardAdRunnable2;
import app.ads.listeners2.CreditCardBannerLoader;
import app.ads.listeners2.CreditCardDismissListener;
import app.ads.listeners2.CreditCardInterstitialCheck;
import app.wallet.adapter.CreditCardAdapter;
import app.util.AdUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ViewCreditCardDetailActivity extends FaceDownBaseActivity {
    public String adMessage;
    /**
     * Holds the result of the latest successful query. A failed query leaves the previous contents
     * in place, and onActivityResult hands this same reference to the adapter.
     */
    public List<CreditCard> items = new ArrayList<>();
    public DatabaseHelper databaseHelper;
   public FrameLayout admobBanner;
    public InterstitialAd admobInterstitial;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public Context context;
 // true when leaving for the wallet categories, false when opening the card editor
 public static boolean returnToCategory = false;
    /**
     * Built when the activity is constructed on its main thread, so posted runnables run on that
     * thread's looper. All delayed navigation goes through this one handler so that a new post can
     * cancel any earlier pending one.
     */
    private final Handler navigationHandler = new Handler();

    public CreditCardAdapter adapter;
    public RecyclerView detailRecycler;
    public TextView emptyText;
    public TextView placeholderText;
    public LinearLayout bannerContainer;
    public String bannerAdMessage;
    public ImageView walletItemView;
   /**
    * Shows the AdMob interstitial if one has loaded. When none is ready, it starts a fresh load
    * with the unit id stored under the "interstitial" preference and navigates at once, so in that
    * case the user moves on without waiting for the load.
    */
   public static void showAd(ViewCreditCardDetailActivity activity) {
      if (activity.admobInterstitial != null) {
         activity.admobInterstitial.show(activity);
      } else {
         Log.e("ViewCreditCardDetailActivity", "Ad did not load");
         activity.loadAdmobInterstitial(App.getPreference("interstitial"));
         activity.openNextScreen();
      }

   }

   /**
    * Loads an AdMob interstitial into admobInterstitial. A null unit id skips loading entirely and
    * leaves whatever ad was stored before.
    */
   public void loadAdmobInterstitial(String unitId) {
      if (unitId != null) {
         InterstitialAd.load(this, unitId, AdUtils.buildAdRequest(), new CreditCardAdHolder(unitId) {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
               Log.i("ViewCreditCardDetailActivity", error.getMessage());
               ViewCreditCardDetailActivity.this.admobInterstitial = null;
               // No load is started here. showAd requests a fresh ad the next time one is needed.
            }

            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
               ViewCreditCardDetailActivity.this.admobInterstitial = loadedAd;
               Log.e("ViewCreditCardDetailActivity", "onAdLoaded");
               // Here this is the anonymous CreditCardAdHolder, so the full-screen callback
               // receives the holder, which carries both the activity and the unit id.
               loadedAd.setFullScreenContentCallback(new CreditCardAdCallback(this));
            }
         });
      }

   }

   /**
    * Replaces any earlier Audience Network interstitial with a new one for the given placement and
    * starts loading it. The old instance is destroyed before the field is overwritten so it is not
    * left holding resources.
    */
   public void loadFacebookInterstitial(Context adContext, String placementId) {
      if (this.facebookInterstitial != null) {
         this.facebookInterstitial.destroy();
      }
      this.facebookInterstitial = new com.facebook.ads.InterstitialAd(adContext, placementId);
      InterstitialAdListener listener = new InterstitialAdListener() {
         @Override
         public void onAdClicked(Ad ad) {
            Log.e("ViewCreditCardDetailActivity", "Interstitial ad clicked!");
         }

         @Override
         public void onAdLoaded(Ad ad) {
            Log.e("ViewCreditCardDetailActivity", "Interstitial ad is loaded and ready to be displayed!");
         }

         @Override
         public void onError(Ad ad, AdError error) {
            AdUtils.logError(error, AdUtils.buildMessage("Interstitial ad failed to load: "), "ViewCreditCardDetailActivity");
         }

         @Override
         public void onInterstitialDismissed(Ad ad) {
            Log.e("ViewCreditCardDetailActivity", "Interstitial ad dismissed.");
            // After a dismissal, the next ad for the same placement is preloaded before navigation
            // continues, so closing the ad is what moves the user on.
            ViewCreditCardDetailActivity.this.loadFacebookInterstitial(adContext, placementId);
            ViewCreditCardDetailActivity.this.openNextScreen();
         }

         @Override
         public void onInterstitialDisplayed(Ad ad) {
            Log.e("ViewCreditCardDetailActivity", "Interstitial ad displayed.");
         }

         @Override
         public void onLoggingImpression(Ad ad) {
            Log.e("ViewCreditCardDetailActivity", "Interstitial ad impression logged!");
         }
      };
      this.facebookInterstitial.loadAd(this.facebookInterstitial.buildLoadAdConfig().withAdListener(listener).build());
   }

   /**
    * Hides the progress indicator, then acts on returnToCategory. When the flag is true, it starts
    * WalletCategoryActivity and finishes this screen. When it is false, it opens the editor for
    * result with request code 301 and keeps this screen in the back stack so onActivityResult can
    * refresh it.
    */
   public final void openNextScreen() {
      App.dismissProgress();
      if (returnToCategory) {
         Intent categoryIntent = new Intent(this.context, WalletCategoryActivity.class);
         // FLAG_ACTIVITY_NO_USER_ACTION marks this launch as not user-initiated, so
         // onUserLeaveHint is not called on the activity being left.
         categoryIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
         this.startActivity(categoryIntent);
         this.finish();
      } else {
         Intent editIntent = new Intent(this.context, AddEditCreditCardDetailActivity.class);
         editIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
         this.startActivityForResult(editIntent, 301);
      }

   }
   /**
    * Queries all credit-card rows and switches between the list and the empty message. It needs
    * detailRecycler and emptyText already looked up, because every branch changes their
    * visibility. On SQLException it shows an error text and keeps the previous items; an empty
    * result shows the no-detail text instead.
    */
   public final void loadItems() {


      try {
         if(databaseHelper == null) {
            // Obtained once per activity. OpenHelperManager counts each getHelper call, and the
            // single releaseHelper in onDestroy matches this single call.
            this.databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
         }

         // The whole table replaces the list rather than being merged into it.
         items =databaseHelper.getCreditCardIntegerDao().queryForAll();

      } catch (SQLException e) {
         e.printStackTrace();
         detailRecycler.setVisibility(View.GONE);
         emptyText.setVisibility(View.VISIBLE);
         emptyText.setText("Could not load Credit Card details.");
         return;
      }

      if (items.size() > 0) {
         detailRecycler.setVisibility(View.VISIBLE);
         emptyText.setVisibility(View.GONE);
      } else {
         detailRecycler.setVisibility(View.GONE);
         emptyText.setVisibility(View.VISIBLE);
         emptyText.setText("There is no Detail in Credit Card.");
      }
   }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both 301 and 302 reload from the database whatever the result code, so even a cancelled
        // edit refreshes the list. The adapter already exists by then because onCreate builds it.
        if (requestCode == 301) {
            this.loadItems();
            this.adapter.creditCardList = this.items;
            this.adapter.notifyDataSetChanged();
        }

        if (requestCode == 302) {
            this.loadItems();
            this.adapter.creditCardList = this.items;
            this.adapter.notifyDataSetChanged();
        }

    }

   /**
    * Does not call super, so the system does not finish the activity here; leaving goes through
    * the delayed runnable instead. Clearing pending posts first leaves only the last press queued:
    * two presses 300 ms apart give one run 1000 ms after the second.
    */
   @Override
   public void onBackPressed() {
      returnToCategory = true;
      this.navigationHandler.removeCallbacksAndMessages(null);
      this.navigationHandler.postDelayed(new CreditCardAdRunnable2(this), 1000L);
   }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        this.setContentView(R.layout.activity_common_view_detail);
        NetworkUtils.setupToolbar(this, this.getResources().getString(R.string.title_creditCard));
        this.context = this;
        AudienceNetworkAds.initialize(this);
        this.placeholderText = (TextView)this.findViewById(R.id.tv_placeholder);
        RelativeLayout adsLayout = (RelativeLayout)this.findViewById(R.id.layout_ads);
        this.admobBanner = (FrameLayout)this.findViewById(R.id.banner_admob);
        this.bannerContainer = (LinearLayout)this.findViewById(R.id.banner_container);
        // Ad views and both ad listeners are set up only when a network is available. Otherwise
        // the ad area is made INVISIBLE, which still keeps its layout space.
        if (NetworkUtils.isNetworkAvailable(this)) {
            this.findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            // Both listeners are attached with this activity and run when the app-settings lookup
            // completes.
            App.AppSettings.getInstance().addOnCompleteListener(this, new CreditCardBannerLoader(this));
            App.AppSettings.getInstance().addOnCompleteListener(this, new CreditCardInterstitialCheck(this));
        } else {
            this.findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }
       walletItemView = (ImageView)findViewById(R.id.wallet_item);
       emptyText = (TextView)findViewById(R.id.wallet_empty);
       walletItemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

             // The add image clears the flag before posting, so openNextScreen later opens the
             // editor rather than the category screen.
             returnToCategory = false;
             navigationHandler.removeCallbacksAndMessages(null);
             navigationHandler.postDelayed(new CreditCardAdRunnable2(ViewCreditCardDetailActivity.this), 1000L);
          }
       });

        this.detailRecycler = (RecyclerView)this.findViewById(R.id.item_detail_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        this.detailRecycler.setLayoutManager(layoutManager);
       // Loads before the adapter is built so the adapter starts with the queried rows. It must
       // also run after detailRecycler and emptyText are assigned, because loadItems changes their
       // visibility.
       loadItems();
        this.adapter=new CreditCardAdapter(items,this.context);
        this.detailRecycler.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.vault_switch_menu, menu);
      // The shared menu's delete action is hidden on this screen.
      menu.findItem(R.id.action_delete).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

   /**
    * Starts a backup, destroys the Audience Network ad and releases the helper taken in loadItems.
    * Nulling each field pairs each cleanup with the one object it was meant for.
    */
   @Override
   public void onDestroy() {
      SafeFolderBackupService.startBackup(this);
      if (this.facebookInterstitial != null) {
         this.facebookInterstitial.destroy();
         this.facebookInterstitial = null;
      }
      super.onDestroy();
      if (this.databaseHelper != null) {
         OpenHelperManager.releaseHelper();
         this.databaseHelper = null;
      }

   }

    /**
     * The home item reuses onBackPressed and so goes through the same delayed navigation; the info
     * item builds a help dialog. In every case the result of super is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId != android.R.id.home) {
        if (itemId == R.id.vault_info) {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.faq_alert_yout);
            LinearLayout deleteLayout =dialog.findViewById(R.id.linear_delete);
            LinearLayout rotateLayout = dialog.findViewById(R.id.linear_rotate);
            LinearLayout lockLayout =dialog.findViewById(R.id.linear_lock);
            LinearLayout slideLayout =dialog.findViewById(R.id.linear_slide);
           LinearLayout shareLayout =dialog.findViewById(R.id.linear_share);
            LinearLayout browserLayout = dialog.findViewById(R.id.linear_bowser);
          LinearLayout addNewLayout = dialog.findViewById(R.id.linear_addnew);
          LinearLayout contentLayout = dialog.findViewById(R.id.linear_content);
          TextView deleteText = dialog.findViewById(R.id.txt_delete);
          TextView addNewText = dialog.findViewById(R.id.add_new);
          TextView contentText = dialog.findViewById(R.id.txt_content);
            ((ImageView)dialog.findViewById(R.id.delete)).setImageResource(R.drawable.ic_delete);
            ImageView closeButton = dialog.findViewById(R.id.close);
            // The FAQ layout carries rows for many features. Five are hidden here, and the add,
            // delete and edit rows are filled with wallet text.
            rotateLayout.setVisibility(View.GONE);
            slideLayout.setVisibility(View.GONE);
            lockLayout.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
            browserLayout.setVisibility(View.GONE);
            addNewLayout.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            deleteText.setText(this.getResources().getString(R.string.wallet1_delete));
            addNewText.setText(this.getResources().getString(R.string.wallet1_add));
            contentText.setText(this.getResources().getString(R.string.wallet1_edt));
            closeButton.setOnClickListener(new CreditCardDismissListener(this, dialog));
            dialog.setCancelable(true);
            AdUtils.configureDialogWindow(0, dialog.getWindow(), dialog);
        }
    } else {
        this.onBackPressed();
    }

    return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Load-callback base that keeps the enclosing activity and the unit id it was created with;
     * loadAdmobInterstitial subclasses it anonymously.
     */
    public class CreditCardAdHolder extends InterstitialAdLoadCallback {
        public final ViewCreditCardDetailActivity activity = ViewCreditCardDetailActivity.this;
        public final String adId;
        public CreditCardAdHolder(String adId) { this.adId = adId; }
    }
}
