/*
 * Lists the stored ID card wallet entries and sends the user on to the add/edit ID card screen or
 * back to the wallet category screen, through a one-second delayed ad step. When online, onCreate
 * binds the views and requests ad configuration through two listeners. It then loads every IdCard
 * row through the ORMLite DAO into items and hands that list to IdCardAdapter. The static
 * returnToCategory flag is set by a tap on the wallet item or by back, and openNextScreen reads it
 * to choose the destination. A result from the add/edit screen triggers a reload and an adapter
 * refresh, and onDestroy destroys the Facebook interstitial and releases the database helper.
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
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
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
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.IdCard;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.NetworkUtils;
import app.ads.listeners2.IdCardAdCallback;
import app.ads.listeners2.IdCardAdRunnable;
import app.ads.listeners2.IdCardBannerListener;
import app.ads.listeners2.IdCardDismissListener;
import app.ads.listeners2.IdCardInterstitialCheck;
import app.wallet.adapter.IdCardAdapter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ViewIdCardDetailActivity extends FaceDownBaseActivity {
    /**
     * Static, so every instance of this activity shares one value. true routes openNextScreen to
     * the category screen and false routes it to the add/edit screen.
     */
    public static boolean returnToCategory = false;
    /**
     * Each post is preceded by removing all pending callbacks, so at most one navigation runnable
     * waits at a time.
     */
    private final Handler navHandler = new Handler();

    /**
     * Acquired on first use in loadItems. onDestroy releases it only when this is non-null and
     * then clears it.
     */
    public DatabaseHelper dbHelper;
    /**
     * Replaced wholesale by each successful load. The adapter must be pointed at the new list, as
     * onActivityResult does.
     */
    public List<IdCard> items = new ArrayList<>();
    public RecyclerView detailRecycler;
    public IdCardAdapter adapter;
    public ImageView walletItemView;
    public TextView placeholderView;
    public String bannerAdType;
    public TextView emptyView;
    public LinearLayout bannerContainer;
    public FrameLayout bannerAdmob;
    public String adMessage;
    /**
     * Stays null until an ad loads, and is set back to null after a failed load. showAdThenNext
     * branches on that null.
     */
    public InterstitialAd admobInterstitial;
    /**
     * Replaced on each loadFacebookInterstitial call and destroyed in onDestroy.
     */
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Assigned only after the ad configuration requests in onCreate, so it is still null while
     * those calls run.
     */
    public Context context;

    /**
     * With a loaded ad it only shows it and does not navigate. Otherwise it starts a new load and
     * navigates at once, so the user moves on without waiting for an ad.
     */
    public static void showAdThenNext(ViewIdCardDetailActivity activity) {
        if (activity.admobInterstitial != null) {
            activity.admobInterstitial.show(activity);
        } else {
            Log.e("ViewIdCardDetailActivity", "Ad did not load");
            // The load runs asynchronously, so the navigation on the next line does not wait for
            // it.
            activity.loadAdmobInterstitial(App.getAdId("interstitial"));
            activity.openNextScreen();
        }
    }

    /**
     * A null id skips loading entirely. On success the ad is kept in admobInterstitial with a
     * full-screen callback attached.
     */
    public void loadAdmobInterstitial(final String adID) {
        if (adID != null) {
            InterstitialAd.load(this, adID, new AdRequest.Builder().build(), new AdLoadCallback(adID) {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    admobInterstitial = interstitialAd;
                    Log.e("ViewIdCardDetailActivity", "onAdLoaded");
                    // this is the AdLoadCallback subclass instance, whose activity field points
                    // back to this screen.
                    interstitialAd.setFullScreenContentCallback(new IdCardAdCallback(this));
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    boolean add = returnToCategory;
                    Log.i("ViewIdCardDetailActivity", loadAdError.getMessage());
                    // Cleared so that showAdThenNext takes its direct-navigation branch instead of
                    // showing a stale ad. That branch requests a new ad; none is requested here.
                    admobInterstitial = null;
                }
            });
        }
    }

    //---------Load Facebook ad------------
    public void loadFacebookInterstitial(Context context, final String placementID) {
        // Each call builds a new ad object and replaces the field. The listener below reloads
        // after a dismissal by calling this method again.
        if (facebookInterstitial != null) {
            // The old ad object is destroyed before the field is overwritten, so only one ad
            // object is held.
            facebookInterstitial.destroy();
        }
        facebookInterstitial = new com.facebook.ads.InterstitialAd(context, placementID);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                boolean isMatch = returnToCategory;
                Log.e("ViewIdCardDetailActivity", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                boolean isMatch = returnToCategory;
                Log.e("ViewIdCardDetailActivity", "Interstitial ad dismissed.");
                // Starts the next load before navigating, so a new ad can be ready for the next ad
                // step.
                loadFacebookInterstitial(context, placementID);
                openNextScreen();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                boolean isMatch = returnToCategory;
                Log.e("ViewIdCardDetailActivity", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // A load error neither requests another ad nor moves the user. The ad step
                // reloads when it finds no loaded ad.
            }

            @Override
            public void onAdLoaded(Ad ad) {
                boolean isMatch = returnToCategory;
                Log.e("ViewIdCardDetailActivity", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                boolean isMatch = returnToCategory;
                Log.e("ViewIdCardDetailActivity", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                boolean isMatch = returnToCategory;
                Log.e("ViewIdCardDetailActivity", "Interstitial ad impression logged!");
            }
        };

        // Binding the listener through the load config ties these callbacks to this ad object
        // alone.
        com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig interstitialLoadAdConfig = facebookInterstitial.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build();
        facebookInterstitial.loadAd(interstitialLoadAdConfig);
    }

    /**
     * App.markInternalNavigation is called before either route. Going back finishes this screen,
     * while adding keeps it on the stack and expects a result under request code 401.
     */
    public final void openNextScreen() {
        App.markInternalNavigation();
        if (returnToCategory) {
            Intent intent = new Intent(context, WalletCategoryActivity.class);
            // FLAG_ACTIVITY_NO_USER_ACTION suppresses onUserLeaveHint on this activity for this
            // launch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(context, AddEditIdCardDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivityForResult(intent, 401);
        }
    }

    /**
     * detailRecycler and emptyView must already be bound before this is called. Only
     * java.sql.SQLException is caught here. On that exception, items keeps its previous list and
     * a load error is shown.
     */
    public final void loadItems() {
        try {
            // getHelper runs only while no helper is held, so repeated reloads keep a single
            // acquisition.
            if (dbHelper == null)
                dbHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            // queryForAll builds a new list, so items stops being the object the adapter holds.
            items = dbHelper.getIdCardIntegerDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            detailRecycler.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("Could not load Id Card details.");
            return;
        }
        // Example: one or more rows show the list and hide the empty text, while zero rows show
        // "There is no Detail in Id Card." The adapter is left unchanged here.
        if (items.size() > 0) {
            detailRecycler.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            detailRecycler.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("There is no Detail in Id Card.");
        }
    }

    /**
     * Refreshes on either request code whatever resultCode is, so a cancelled edit still reloads.
     * The adapter list is reassigned because loadItems swaps items for a new object.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 401) {
            loadItems();
            adapter.idCardList = items;
            adapter.notifyDataSetChanged();
        }
        if (requestCode == 402) {
            loadItems();
            adapter.idCardList = items;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * super is not called, so the system back action does not run. The flag is set for the
     * category route and the ad step is posted for 1000 ms later, replacing any earlier one.
     */
    @Override
    public void onBackPressed() {
        returnToCategory = true;
        navHandler.removeCallbacksAndMessages(null);
        navHandler.postDelayed(new IdCardAdRunnable(this), 1000L);
    }

    /**
     * detailRecycler and emptyView are bound before loadItems, which writes to both. The adapter
     * is created afterwards so that it starts with the loaded list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_common_view_detail);

        NetworkUtils.setupToolbar(this, getResources().getString(R.string.title_idCard));

        // Initialises the Audience Network SDK before any ad configuration is requested.
        AudienceNetworkAds.initialize(this);

        placeholderView = findViewById(R.id.tv_placeholder);
        RelativeLayout layoutAds = findViewById(R.id.layout_ads);
        bannerAdmob = findViewById(R.id.banner_admob);
        bannerContainer = findViewById(R.id.banner_container);
        // Offline, no ad configuration is requested, and the ad area is made INVISIBLE so it still
        // takes up its layout space.
        if (NetworkUtils.isNetworkAvailable(this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            // Two separate configuration requests, each with its own listener and each given this
            // activity.
            App.AppSettings.getInstance().requestAdConfig(this, new IdCardBannerListener(this));
            App.AppSettings.getInstance().requestAdConfig(this, new IdCardInterstitialCheck(this));
        } else {
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }
        context = this;
        walletItemView = findViewById(R.id.wallet_item);
        emptyView = findViewById(R.id.wallet_empty);
        walletItemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // false makes openNextScreen open the add/edit screen.
                returnToCategory = false;
                navHandler.removeCallbacksAndMessages(null);
                navHandler.postDelayed(new IdCardAdRunnable(ViewIdCardDetailActivity.this), 1000L);
            }
        });
        detailRecycler = findViewById(R.id.item_detail_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        detailRecycler.setLayoutManager(linearLayoutManager);
        loadItems();
        // The adapter shares the items list object, which later reloads replace.
        adapter = new IdCardAdapter(items, context);
        detailRecycler.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The shared menu is inflated and its delete action hidden on this screen.
        getMenuInflater().inflate(R.menu.vault_switch_menu, menu);
        menu.findItem(R.id.action_delete).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The backup starts before teardown. The Facebook ad is destroyed and cleared. The helper is
     * released only if one was acquired, then nulled so it is not released twice.
     */
    @Override
    public void onDestroy() {
        SafeFolderBackupService.startBackup(this);
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }
        super.onDestroy();
        if (this.dbHelper != null) {
            OpenHelperManager.releaseHelper();
            this.dbHelper = null;
        }
    }

    /**
     * Home runs the same delayed ad step as back. The info item opens a help dialog, and super's
     * result is returned either way.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id != android.R.id.home) {
            if (id == R.id.vault_info) {


                Dialog delDialog = new Dialog(this);
                delDialog.setContentView(R.layout.faq_alert_yout);

                LinearLayout lin_delete = delDialog.findViewById(R.id.linear_delete);
                LinearLayout lin_rotate = delDialog.findViewById(R.id.linear_rotate);
                LinearLayout lin_lock = delDialog.findViewById(R.id.linear_lock);
                LinearLayout lin_slide = delDialog.findViewById(R.id.linear_slide);
                LinearLayout lin_share = delDialog.findViewById(R.id.linear_share);
                LinearLayout lin_bowser = delDialog.findViewById(R.id.linear_bowser);
                LinearLayout lin_addnew = delDialog.findViewById(R.id.linear_addnew);
                LinearLayout lin_content = delDialog.findViewById(R.id.linear_content);
                TextView del = delDialog.findViewById(R.id.txt_delete);
                TextView add = delDialog.findViewById(R.id.add_new);
                TextView content = delDialog.findViewById(R.id.txt_content);
                ImageView img = delDialog.findViewById(R.id.delete);
                ImageView close = delDialog.findViewById(R.id.close);
                img.setImageResource(R.drawable.ic_delete);
                // Only the delete, add and edit rows stay visible, with their wallet strings. The
                // other rows of the shared layout are removed.
                lin_rotate.setVisibility(View.GONE);
                lin_slide.setVisibility(View.GONE);
                lin_lock.setVisibility(View.GONE);
                lin_share.setVisibility(View.GONE);
                lin_bowser.setVisibility(View.GONE);
                lin_addnew.setVisibility(View.VISIBLE);
                lin_delete.setVisibility(View.VISIBLE);
                lin_content.setVisibility(View.VISIBLE);
                del.setText(getResources().getString(R.string.wallet1_delete));
                add.setText(getResources().getString(R.string.wallet1_add));
                content.setText(getResources().getString(R.string.wallet1_edt));

                // The close button's listener holds the dialog, and setCancelable(true) also lets
                // the back key dismiss it.
                close.setOnClickListener(new IdCardDismissListener(this,delDialog));

                delDialog.setCancelable(true);
                Window window = delDialog.getWindow();
                // ColorDrawable(0) is fully transparent, so only the layout's own background is
                // drawn.
                window.setBackgroundDrawable(new ColorDrawable(0));
                delDialog.show();
            }
        } else {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Inner load callback that captures the enclosing activity and the ad unit id it was built
     * with. It overrides nothing itself, so loadAdmobInterstitial supplies onAdLoaded and
     * onAdFailedToLoad in an anonymous subclass.
     */
    public class AdLoadCallback extends InterstitialAdLoadCallback {
        /**
         * The qualified this binds the field to the enclosing activity when the callback is
         * constructed.
         */
        public final ViewIdCardDetailActivity activity = ViewIdCardDetailActivity.this;
        public final String adUnitId;
        public AdLoadCallback(String adUnitId) { this.adUnitId = adUnitId; }
    }
}
