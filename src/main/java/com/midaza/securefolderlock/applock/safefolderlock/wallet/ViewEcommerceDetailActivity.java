/*
 * Lists every stored e-commerce record and routes the user either back to the wallet categories or
 * into the e-commerce editor, with an interstitial ad placed on that route. onCreate finds the
 * views, fills items with loadItems and builds an EcommerceAdapter over that list.
 * onActivityResult reloads the list after the editor returns. The back key, the toolbar home item
 * and the add image set the static returnToCategory flag and post an EcommerceAdRunnable after one
 * second, and openNextScreen uses the flag to choose where to go. loadItems takes the database
 * helper on first use, and onDestroy gives it back.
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
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.Ecommerce;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.NetworkUtils;
import app.ads.listeners2.EcommerceAdCallback2;
import app.ads.listeners2.EcommerceAdRunnable;
import app.ads.listeners2.EcommerceBannerLoader;
import app.ads.listeners2.EcommerceDialogDismissListener2;
import app.ads.listeners2.EcommerceInterstitialListener;
import app.wallet.adapter.EcommerceAdapter;
import app.util.AdUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ViewEcommerceDetailActivity extends FaceDownBaseActivity {
    public String interstitialAdType;
    /**
     * Replaced by each successful query. After a failed query it keeps its earlier contents, and
     * it is the same object the adapter is given.
     */
    public List<Ecommerce> items = new ArrayList<>();
    public DatabaseHelper databaseHelper;
   public FrameLayout admobBanner;
    public InterstitialAd admobInterstitial;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public Context context;
 // true when leaving for the wallet categories, false when opening the e-commerce editor
 public static boolean returnToCategory = false;
    /**
     * Created on the activity's main thread, so its posts run on that looper. Keeping every
     * delayed navigation on this one handler lets each new post drop the ones still waiting.
     */
    private final Handler navigationHandler = new Handler();

    public EcommerceAdapter adapter;
    public RecyclerView detailRecycler;
    public TextView emptyText;
    public TextView placeholderText;
    public LinearLayout bannerContainer;
    public String bannerAdType;
    public ImageView walletItemView;
   /**
    * If an AdMob interstitial is loaded, it shows it. If not, it starts another load using the
    * "interstitial" preference as the unit id and navigates immediately instead of waiting for
    * that load.
    */
   public static void showAd(ViewEcommerceDetailActivity activity) {
      if (activity.admobInterstitial != null) {
         activity.admobInterstitial.show(activity);
      } else {
         Log.e("ViewEcommerceDetailActivity", "Ad did not load");
         activity.loadAdmobInterstitial(App.getPreference("interstitial"));
         activity.openNextScreen();
      }

   }

   /**
    * Starts an AdMob interstitial load whose result lands in admobInterstitial. Nothing happens
    * for a null unit id, so any earlier ad stays stored.
    */
   public void loadAdmobInterstitial(String unitId) {
      if (unitId != null) {
         InterstitialAd.load(this, unitId, AdUtils.buildAdRequest(), new AdHolder(unitId) {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
               Log.i("ViewEcommerceDetailActivity", error.getMessage());
               ViewEcommerceDetailActivity.this.admobInterstitial = null;
               // No load is started here. showAd requests a fresh ad the next time one is needed.
            }

            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
               ViewEcommerceDetailActivity.this.admobInterstitial = loadedAd;
               Log.e("ViewEcommerceDetailActivity", "onAdLoaded");
               // this refers to the anonymous AdHolder, so the full-screen callback gets access to
               // both the activity and the unit id.
               loadedAd.setFullScreenContentCallback(new EcommerceAdCallback2(this));
            }
         });
      }

   }

   /**
    * Creates a fresh Audience Network interstitial for the placement and begins loading it. Any
    * previous instance is destroyed first so it is not leaked when the field is reassigned.
    */
   public void loadFacebookInterstitial(Context adContext, String placementId) {
      if (this.facebookInterstitial != null) {
         this.facebookInterstitial.destroy();
      }
      this.facebookInterstitial = new com.facebook.ads.InterstitialAd(adContext, placementId);
      InterstitialAdListener listener = new InterstitialAdListener() {
         @Override
         public void onAdClicked(Ad ad) {
            Log.e("ViewEcommerceDetailActivity", "Interstitial ad clicked!");
         }

         @Override
         public void onAdLoaded(Ad ad) {
            Log.e("ViewEcommerceDetailActivity", "Interstitial ad is loaded and ready to be displayed!");
         }

         @Override
         public void onError(Ad ad, AdError error) {
            AdUtils.logError(error, AdUtils.buildMessage("Interstitial ad failed to load: "), "ViewEcommerceDetailActivity");
         }

         @Override
         public void onInterstitialDismissed(Ad ad) {
            Log.e("ViewEcommerceDetailActivity", "Interstitial ad dismissed.");
            // Once an ad is closed, another is preloaded for the same placement and navigation
            // then proceeds, so the dismissal drives the screen change.
            ViewEcommerceDetailActivity.this.loadFacebookInterstitial(adContext, placementId);
            ViewEcommerceDetailActivity.this.openNextScreen();
         }

         @Override
         public void onInterstitialDisplayed(Ad ad) {
            Log.e("ViewEcommerceDetailActivity", "Interstitial ad displayed.");
         }

         @Override
         public void onLoggingImpression(Ad ad) {
            Log.e("ViewEcommerceDetailActivity", "Interstitial ad impression logged!");
         }
      };
      this.facebookInterstitial.loadAd(this.facebookInterstitial.buildLoadAdConfig().withAdListener(listener).build());
   }

   /**
    * Closes the progress indicator and branches on returnToCategory. When true, it opens
    * WalletCategoryActivity and finishes. When false, it starts the editor for result with code
    * 1101 and stays underneath it so onActivityResult can refresh the list.
    */
   public final void openNextScreen() {
      App.dismissProgress();
      if (returnToCategory) {
         Intent categoryIntent = new Intent(this.context, WalletCategoryActivity.class);
         // FLAG_ACTIVITY_NO_USER_ACTION stops this launch from triggering onUserLeaveHint on the
         // activity being left.
         categoryIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
         this.startActivity(categoryIntent);
         this.finish();
      } else {
         Intent editIntent = new Intent(this.context, AddEditEcommerceDetailActivity.class);
         editIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
         this.startActivityForResult(editIntent, 1101);
      }

   }
   /**
    * Reads all e-commerce rows and shows either the list or a message. detailRecycler and
    * emptyText must already be assigned, as every path touches them. An SQLException shows an
    * error text and leaves items unchanged; zero rows show the no-detail text.
    */
   public final void loadItems() {


      try {
         if(databaseHelper == null) {
            // Fetched only on first use. Each getHelper raises OpenHelperManager's count, which
            // the one releaseHelper in onDestroy lowers again.
            this.databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
         }

         // The whole table is read and replaces the list.
         items =databaseHelper.geteCommerceIntegerDao().queryForAll();

      } catch (SQLException e) {
         e.printStackTrace();
         detailRecycler.setVisibility(View.GONE);
         emptyText.setVisibility(View.VISIBLE);
         emptyText.setText("Could not load ECommerce Card details.");
         return;
      }

      if (items.size() > 0) {
         detailRecycler.setVisibility(View.VISIBLE);
         emptyText.setVisibility(View.GONE);
      } else {
         detailRecycler.setVisibility(View.GONE);
         emptyText.setVisibility(View.VISIBLE);
         emptyText.setText("There is no Detail in ECommerce Card.");
      }
   }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1101 and 1102 both reload the rows and repoint the adapter regardless of
        // resultCode, so a cancelled edit also causes a reload. onCreate has built the adapter
        // before any result can arrive.
        if (requestCode == 1101) {
            this.loadItems();
            this.adapter.ecommerceCardList = this.items;
            this.adapter.notifyDataSetChanged();
        }

        if (requestCode == 1102) {
            this.loadItems();
            this.adapter.ecommerceCardList = this.items;
            this.adapter.notifyDataSetChanged();
        }

    }

   /**
    * super is not called, so the activity is not finished here and leaving happens through the
    * posted runnable. Earlier posts are cancelled first: presses at 0 ms and 400 ms give one run
    * at 1400 ms.
    */
   @Override
   public void onBackPressed() {
      returnToCategory = true;
      this.navigationHandler.removeCallbacksAndMessages(null);
      this.navigationHandler.postDelayed(new EcommerceAdRunnable(this), 1000L);
   }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        this.setContentView(R.layout.activity_common_view_detail);
        NetworkUtils.setupToolbar(this, this.getResources().getString(R.string.title_eCommerce));
        this.context = this;
        AudienceNetworkAds.initialize(this);
        this.placeholderText = (TextView)this.findViewById(R.id.tv_placeholder);
        RelativeLayout adsLayout = (RelativeLayout)this.findViewById(R.id.layout_ads);
        this.admobBanner = (FrameLayout)this.findViewById(R.id.banner_admob);
        this.bannerContainer = (LinearLayout)this.findViewById(R.id.banner_container);
        // Without a network the ad area is set INVISIBLE, keeping its space, and neither ad
        // listener is registered.
        if (NetworkUtils.isNetworkAvailable(this)) {
            this.findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            // These listeners are registered against this activity and fire when the app-settings
            // lookup completes.
            App.AppSettings.getInstance().addOnCompleteListener(this, new EcommerceBannerLoader(this));
            App.AppSettings.getInstance().addOnCompleteListener(this, new EcommerceInterstitialListener(this));
        } else {
            this.findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }
       walletItemView = (ImageView)findViewById(R.id.wallet_item);
       emptyText = (TextView)findViewById(R.id.wallet_empty);
       walletItemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

             // Setting the flag to false before the post makes openNextScreen open the editor
             // instead of the category screen.
             returnToCategory = false;
             navigationHandler.removeCallbacksAndMessages(null);
             navigationHandler.postDelayed(new EcommerceAdRunnable(ViewEcommerceDetailActivity.this), 1000L);
          }
       });

        this.detailRecycler = (RecyclerView)this.findViewById(R.id.item_detail_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        this.detailRecycler.setLayoutManager(layoutManager);
       // Must follow the detailRecycler and emptyText lookups, since loadItems sets their
       // visibility. It also runs before the adapter is created so the adapter begins with the
       // loaded rows.
       loadItems();
        this.adapter=new EcommerceAdapter(items,this.context);
        this.detailRecycler.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.vault_switch_menu, menu);
      // The delete action from the shared menu is hidden here.
      menu.findItem(R.id.action_delete).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

   /**
    * Starts a backup, runs the base teardown, releases the helper taken in loadItems and destroys
    * the Audience Network ad. Clearing the fields ties each release to the object it freed.
    */
   @Override
   public void onDestroy() {
      SafeFolderBackupService.startBackup(this);
      super.onDestroy();
      if (this.databaseHelper != null) {
         OpenHelperManager.releaseHelper();
         this.databaseHelper = null;
      }
      if (this.facebookInterstitial != null) {
         this.facebookInterstitial.destroy();
         this.facebookInterstitial = null;
      }

   }

    /**
     * The home item calls onBackPressed, so it uses the same one-second delayed navigation; the
     * info item builds a help dialog. The value from super is returned either way.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != android.R.id.home) {
            if (itemId == R.id.vault_info) {
               final Dialog dialog = new Dialog(this);
               dialog.setContentView(R.layout.faq_alert_yout);
               LinearLayout deleteLayout = (LinearLayout)dialog.findViewById(R.id.linear_delete);
               LinearLayout rotateLayout = (LinearLayout)dialog.findViewById(R.id.linear_rotate);
               LinearLayout lockLayout = (LinearLayout)dialog.findViewById(R.id.linear_lock);
               LinearLayout slideLayout = (LinearLayout)dialog.findViewById(R.id.linear_slide);
               LinearLayout shareLayout = (LinearLayout)dialog.findViewById(R.id.linear_share);
               LinearLayout browserLayout = (LinearLayout)dialog.findViewById(R.id.linear_bowser);
               LinearLayout addNewLayout = (LinearLayout)dialog.findViewById(R.id.linear_addnew);
               LinearLayout contentLayout = (LinearLayout)dialog.findViewById(R.id.linear_content);
               TextView deleteText = (TextView)dialog.findViewById(R.id.txt_delete);
               TextView addNewText = (TextView)dialog.findViewById(R.id.add_new);
               TextView contentText = (TextView)dialog.findViewById(R.id.txt_content);
               ((ImageView)dialog.findViewById(R.id.delete)).setImageResource(R.drawable.ic_delete);
               ImageView closeButton = (ImageView)dialog.findViewById(R.id.close);
               // The FAQ layout has rows for many features. Here five rows are hidden, and only
               // the add, delete and edit rows are shown with wallet text.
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
               closeButton.setOnClickListener(new EcommerceDialogDismissListener2(this, dialog));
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
     * Base load callback holding the enclosing activity and the unit id passed in;
     * loadAdmobInterstitial extends it with an anonymous subclass.
     */
    public class AdHolder extends InterstitialAdLoadCallback {
        public final ViewEcommerceDetailActivity activity = ViewEcommerceDetailActivity.this;
        public final String adUnitId;
        public AdHolder(String adUnitId) { this.adUnitId = adUnitId; }
    }
}
