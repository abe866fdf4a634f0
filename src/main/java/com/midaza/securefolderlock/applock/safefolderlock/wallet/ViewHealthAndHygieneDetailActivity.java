/*
 * Shows the stored health and hygiene wallet entries in a list. It sends the user on to the
 * add/edit screen or back to the wallet category screen, with an interstitial ad step in between.
 * onCreate binds the views and, when a network is available, asks App.AppSettings for ad
 * configuration through two listeners. It then fills items from the ORMLite DAO and hands that
 * list to the adapter. A tap on the wallet item and a back press both set the static
 * returnToCategory flag and post a delayed runnable, and openNextScreen reads that flag to choose
 * the destination. A result from the add/edit screen reloads items and swaps the adapter's list,
 * and onDestroy releases the database helper that loadItems obtained.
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
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.HealthandHygiene;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.NetworkUtils;
import app.ads.listeners2.HealthAdCallback2;
import app.ads.listeners2.HealthBannerLoadListener;
import app.ads.listeners2.HealthDialogDismissListener;
import app.ads.listeners2.HealthInterstitialListener;
import app.ads.listeners2.HealthInterstitialRunnable;
import app.wallet.adapter.HealthAndHygieneAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewHealthAndHygieneDetailActivity extends FaceDownBaseActivity {
    /**
     * Static, so every instance of this activity shares one value. true sends openNextScreen to
     * the category screen and false sends it to the add/edit screen. It is set just before each
     * navigation runnable is posted.
     */
    public static boolean returnToCategory = false;
    /**
     * Holds at most one pending navigation runnable. Each tap or back press removes earlier
     * callbacks before posting, so repeats within the 1000 ms delay collapse into one.
     */
    private final Handler navHandler = new Handler();

    /**
     * Obtained lazily in loadItems and released in onDestroy. null means no helper is held, which
     * keeps each release paired with one acquisition.
     */
    public DatabaseHelper dbHelper;
    /**
     * Each successful loadItems call replaces this with a new list rather than changing it in
     * place. The adapter keeps its own reference, so after a reload the list must be handed to the
     * adapter again.
     */
    public List<HealthandHygiene> items = new ArrayList<>();
    public RecyclerView detailRecycler;
    public HealthAndHygieneAdapter adapter;
    public ImageView walletItemView;
    public TextView placeholderView;
    public String placeholderTitle;
    public TextView emptyView;
    public LinearLayout bannerContainer;
    public FrameLayout bannerAdmob;
    public String adMessage;
    /**
     * null until a load succeeds, and null again after a load fails. showAdThenNext uses null to
     * choose between showing the ad and navigating at once.
     */
    public InterstitialAd admobInterstitial;
    /**
     * Owned by this activity: it is replaced on each loadFacebookInterstitial call and destroyed
     * in onDestroy.
     */
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Set to this activity in onCreate before the views are bound, then used as the context for
     * Intents and the adapter.
     */
    public Context context;

    /**
     * Takes the activity as an argument. With a loaded ad it only shows the ad, and this branch
     * does not navigate. Without one it requests a fresh ad for later and moves on immediately, so
     * a missing ad never holds the user on this screen.
     */
    public static void showAdThenNext(ViewHealthAndHygieneDetailActivity activity) {
        if (activity.admobInterstitial != null) {
            activity.admobInterstitial.show(activity);
        } else {
            Log.e("ViewHealthAndHygieneDetailActivity", "Ad did not load");
            // The load is asynchronous, so openNextScreen on the next line runs before the request
            // completes.
            activity.loadAdmobInterstitial(App.getAdId("interstitial"));
            activity.openNextScreen();
        }
    }

    /**
     * Does nothing when the ad unit id is null. A successful load stores the ad in
     * admobInterstitial and attaches a full-screen callback.
     */
    public void loadAdmobInterstitial(final String adID) {
        if (adID != null) {
            InterstitialAd.load(this, adID, new AdRequest.Builder().build(), new HealthAdHost(this, adID) {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    admobInterstitial = interstitialAd;
                    Log.e("ViewHealthAndHygieneDetailActivity", "onAdLoaded");
                    // this refers to the anonymous HealthAdHost subclass, so the full-screen
                    // callback receives the load callback object rather than the activity.
                    interstitialAd.setFullScreenContentCallback(new HealthAdCallback2(this));
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.i("ViewHealthAndHygieneDetailActivity", loadAdError.getMessage());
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
            // The previous ad object is destroyed before the field is replaced, so only one ad
            // object is held at a time.
            facebookInterstitial.destroy();
        }
        facebookInterstitial = new com.facebook.ads.InterstitialAd(context, placementID);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("ViewHealthAndHygieneDetailActivity", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("ViewHealthAndHygieneDetailActivity", "Interstitial ad dismissed.");
                // Reloads first, so a new ad is already loading by the next navigation, then
                // navigates using the current returnToCategory value.
                loadFacebookInterstitial(context, placementID);
                openNextScreen();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("ViewHealthAndHygieneDetailActivity", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // A load error neither requests another ad nor moves the user. The ad step
                // reloads when it finds no loaded ad.
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("ViewHealthAndHygieneDetailActivity", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("ViewHealthAndHygieneDetailActivity", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("ViewHealthAndHygieneDetailActivity", "Interstitial ad impression logged!");
            }
        };

        // The listener is attached through the load config, so the callbacks above apply only to
        // this ad object.
        com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig interstitialLoadAdConfig = facebookInterstitial.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build();
        facebookInterstitial.loadAd(interstitialLoadAdConfig);
    }

    /**
     * Calls App.markInternalNavigation before starting either activity. The category route
     * finishes this screen. The add route keeps this screen on the stack and waits for a result
     * under request code 1501, which onActivityResult uses to refresh the list.
     */
    public final void openNextScreen() {
        App.markInternalNavigation();
        if (returnToCategory) {
            Intent intent = new Intent(context, WalletCategoryActivity.class);
            // FLAG_ACTIVITY_NO_USER_ACTION stops the platform from calling onUserLeaveHint on this
            // activity for this launch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(context, AddEditHealthAndHygieneDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivityForResult(intent, 1501);
        }
    }

    /**
     * detailRecycler and emptyView must already be bound before this is called. If the helper or
     * the query throws, items keeps its previous list and a load error is shown.
     */
    public final void loadItems() {
        // The outer catch handles the unchecked android.database.SQLException from anywhere in the
        // block. The inner catch handles the checked java.sql.SQLException thrown by queryForAll.
        // Both return before the visibility logic below runs.
        try {
            // Reuses the helper once it is held, so repeated reloads do not acquire it again.
            if (dbHelper == null)
                dbHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            Dao<HealthandHygiene, Integer> dao = dbHelper.getHealthAndHygieneIntegerDao();
            try {
                // queryForAll returns a new list, so items now refers to a different object than
                // the one the adapter holds.
                items = dao.queryForAll();
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
                showLoadError();
                return;
            }
        } catch (android.database.SQLException e) {
            e.printStackTrace();
            showLoadError();
            return;
        }
        // Example: three rows show the list and hide the empty text, while zero rows hide the list
        // and show the message. The adapter is not updated here.
        if (items.size() > 0) {
            detailRecycler.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            detailRecycler.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("There is no Detail in Health and Hygiene.");
        }
    }

    /**
     * Uses the same visibility as the empty case but shows an error message. The list is hidden
     * even when items still holds earlier rows.
     */
    private void showLoadError() {
        detailRecycler.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setText("Could not load Health and Hygiene details.");
    }

    /**
     * Reloads for either request code whatever resultCode is, so a cancelled add/edit still
     * refreshes. The adapter list is reassigned because loadItems replaces items with a new
     * object, and notifyDataSetChanged redraws every row.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1501) {
            loadItems();
            adapter.healthandHygieneList = items;
            adapter.notifyDataSetChanged();
        }
        if (requestCode == 1502) {
            loadItems();
            adapter.healthandHygieneList = items;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Does not call super, so the default back handling never runs. Instead the flag is set for
     * the category route and the ad step is scheduled 1000 ms later, replacing any pending one.
     */
    @Override
    public void onBackPressed() {
        returnToCategory = true;
        navHandler.removeCallbacksAndMessages(null);
        navHandler.postDelayed(new HealthInterstitialRunnable(this), 1000L);
    }

    /**
     * Order matters here. loadItems uses detailRecycler and emptyView, so both are bound before it
     * runs. The adapter is built after it so that it receives the loaded list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_common_view_detail);

        NetworkUtils.setupToolbar(this, getResources().getString(R.string.title_healthAndHygiene));
        context = this;

        // Initialises the Audience Network SDK before the ad configuration requests below.
        AudienceNetworkAds.initialize(this);

        placeholderView = findViewById(R.id.tv_placeholder);
        RelativeLayout layoutAds = findViewById(R.id.layout_ads);
        bannerAdmob = findViewById(R.id.banner_admob);
        bannerContainer = findViewById(R.id.banner_container);
        // Offline, nothing in onCreate requests ads. The ad area is hidden with INVISIBLE, so it
        // still takes up its space in the layout.
        if (NetworkUtils.isNetworkAvailable(this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            // Two separate configuration requests, each with its own listener and each given this
            // activity.
            App.AppSettings.getInstance().requestAdConfig(this, new HealthBannerLoadListener(this));
            App.AppSettings.getInstance().requestAdConfig(this, new HealthInterstitialListener(this));
        } else {
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }

        walletItemView = findViewById(R.id.wallet_item);
        emptyView = findViewById(R.id.wallet_empty);
        walletItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // false selects the add/edit screen in openNextScreen.
                returnToCategory = false;
                navHandler.removeCallbacksAndMessages(null);
                navHandler.postDelayed(new HealthInterstitialRunnable(ViewHealthAndHygieneDetailActivity.this), 1000L);
            }
        });
        detailRecycler = findViewById(R.id.item_detail_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        detailRecycler.setLayoutManager(linearLayoutManager);
        loadItems();
        // The adapter receives the same list object as items. Later reloads replace items, which
        // is why onActivityResult reassigns the adapter's list.
        adapter = new HealthAndHygieneAdapter(items, context);
        detailRecycler.setAdapter(adapter);
    }

    /**
     * Reuses a shared menu and hides its delete action on this screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vault_switch_menu, menu);
        menu.findItem(R.id.action_delete).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Starts the backup before teardown. The helper is released only if loadItems obtained one,
     * and the field is then nulled so a second release does not follow.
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
     * Home behaves like back and runs the delayed ad step. The info item builds a help dialog from
     * a shared layout. The result of super is returned in every case.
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
                // Hides the rows that do not apply to this screen and keeps the delete, add and
                // edit rows, labelled with the wallet strings.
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

                // Closing is handed to a listener that holds the dialog. setCancelable(true) also
                // lets the back key dismiss it.
                close.setOnClickListener(new HealthDialogDismissListener(this,delDialog));

                delDialog.setCancelable(true);
                Window window = delDialog.getWindow();
                // ColorDrawable(0) is fully transparent, so only the layout's own background
                // shows.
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
}
