/*
 * Lists the stored license records from the ORMLite database in a RecyclerView and sends the user
 * either back to the wallet categories or into the license editor, with an interstitial ad in
 * between. The back action and the item button both set the static isback flag, clear any queued
 * navigation on navHandler and post a ViewLicenseInterstitialRunnable one second later;
 * openNextScreen reads isback to choose where to go. showInstertitial shows the held AdMob
 * interstitial if there is one, and otherwise requests a new one and navigates at once. When the
 * editor returns, onActivityResult reloads the rows through loadItems and hands them to the
 * adapter, and onDestroy releases the database helper that loadItems acquired.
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

import androidx.annotation.NonNull;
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
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.License;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.NetworkUtils;
import app.ads.listeners2.LicenseDialogCloseListener;
import app.ads.listeners2.LicenseDetailBannerListener;
import app.ads.listeners2.ViewLicenseAdCallback;
import app.ads.listeners2.ViewLicenseInterstitialListener;
import app.ads.listeners2.ViewLicenseInterstitialRunnable;
import app.wallet.adapter.LicenseAdapter;
import app.util.AdUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ViewLicenseDetailActivity extends FaceDownBaseActivity {

    /**
     * Assigned only in onCreate, after the ad loads have been started, so it is null until then;
     * openNextScreen and the adapter use it.
     */
    public Context context;
    public RecyclerView recyclerView;
    public ImageView imageButton;
    /**
     * The adapter keeps its own reference to a list, so after loadItems swaps in a new list the
     * adapter's items field must be reassigned before notifying it.
     */
    public LicenseAdapter adapter;


    public TextView emptyText;
    /**
     * Obtained lazily in loadItems and released in onDestroy only when non-null, so each getHelper
     * made by this activity is matched by one releaseHelper.
     */
    public DatabaseHelper databaseHelper;
    /**
     * Starts empty; loadItems replaces this list with the one returned by queryForAll rather than
     * filling it, which is why the adapter is built after the first load.
     */
    public List<License> items = new ArrayList<>();

    /**
     * Audience Network interstitial built by loadFacebookInterstitial; any previous instance is
     * destroyed before it is replaced and again in onDestroy.
     */
    public com.facebook.ads.InterstitialAd interstitial;

    public String pendingAdId;
    public TextView placeholderText;

    /**
     * Static, so the value is shared by every instance of this activity and outlives it; it is set
     * just before a delayed navigation is posted and read in openNextScreen.
     */
    public static boolean isback;
    /**
     * A Handler built without a Looper binds to the thread that constructs the activity, so posted
     * runnables run there; clearing it before each post keeps at most one navigation pending.
     */
    private final Handler navHandler = new Handler();

    public FrameLayout fl_admob;
    public LinearLayout ly_Banner;
    /**
     * AdMob interstitial stored by the load callback; null means none is ready, which makes
     * showInstertitial navigate directly.
     */
    public InterstitialAd interstitialAd;
    public String pendingTitle;

    /**
     * With an ad held, it is shown and no navigation happens here. Without one, a fresh ad is
     * requested using the "interstitial" preference value and openNextScreen runs immediately, so
     * the user still moves on.
     */
    public static void showInstertitial(ViewLicenseDetailActivity viewLicenseDetailActivity) {
        InterstitialAd interstitialAdToLoad = viewLicenseDetailActivity.interstitialAd;
        if (interstitialAdToLoad != null) {
            interstitialAdToLoad.show(viewLicenseDetailActivity);
        } else {
            Log.e("ViewLicenseDetailActivity", "Ad did not load");
            viewLicenseDetailActivity.loadAdMobInterstitial(App.getPreference("interstitial"));
            viewLicenseDetailActivity.openNextScreen();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Setting true before the post makes openNextScreen go to WalletCategoryActivity rather
        // than the license editor.
        isback = true;
        // Drops any navigation still queued from an earlier tap, so two taps within one second
        // schedule a single run that uses the latest isback value.
        navHandler.removeCallbacksAndMessages(null);
        navHandler.postDelayed(new ViewLicenseInterstitialRunnable(this), 1000);
    }

    public final void openNextScreen() {
        App.dismissProgress();
        // Back returns to the wallet categories, otherwise the editor is opened
        if (isback) {
            Intent intent = new Intent(context, WalletCategoryActivity.class);
            // FLAG_ACTIVITY_NO_USER_ACTION stops Android from calling onUserLeaveHint on this
            // activity as it is paused for this launch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(intent);
            // Finishing removes this list from the back stack so the categories screen takes its
            // place.
            finish();
        } else {
            Intent intent = new Intent(context, AddEditLicenseDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            // Request code 501 makes onActivityResult reload the list when the editor closes.
            startActivityForResult(intent, 501);
        }
    }

    /**
     * Acquires the helper on first use, replaces items with every stored License row and toggles
     * the list against the empty text. It does not update the adapter; callers do that. On
     * SQLException it shows an error text and returns with items unchanged.
     */
    public final void loadItems() {
        try {
            if (this.databaseHelper == null) {
                this.databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            items = this.databaseHelper.getLicenseIntegerDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("Could not load License details.");
            return;
        }
        // For example, an empty table hides the recycler and shows "There is no Detail in
        // License.", while two rows show the recycler and hide the text.
        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("There is no Detail in License.");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are ignored, so the list is reloaded even if the editor was
        // cancelled.
        if (requestCode == 501) {
            loadItems();
            // Needed because loadItems replaced the list object the adapter was holding; without
            // it the notify would redraw stale rows.
            adapter.items = items;
            adapter.notifyDataSetChanged();
        }
        if (requestCode == 502) {
            loadItems();
            adapter.items = items;
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_common_view_detail);
        NetworkUtils.setToolbar(this, getResources().getString(R.string.title_license));

        AudienceNetworkAds.initialize(this);


        placeholderText = findViewById(R.id.tv_placeholder);
        RelativeLayout layout_ad = findViewById(R.id.layout_ads);
        fl_admob = findViewById(R.id.banner_admob);
        ly_Banner = findViewById(R.id.banner_container);


        // Ads are requested only when online; offline the ad area is INVISIBLE, which keeps its
        // space in the layout, unlike GONE.
        if (NetworkUtils.isOnline(this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            App.AppSettings.getInstance().load(this, new LicenseDetailBannerListener(this));
            App.AppSettings.getInstance().load(this, new ViewLicenseInterstitialListener(this));
        } else findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);


        context = this;

        imageButton = findViewById(R.id.wallet_item);
        emptyText = findViewById(R.id.wallet_empty);
        imageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // False sends openNextScreen to the license editor once the delayed runnable runs.
                isback = false;

                navHandler.removeCallbacksAndMessages(null);
                navHandler.postDelayed(new ViewLicenseInterstitialRunnable(ViewLicenseDetailActivity.this), 1000);

            }
        });


        this.recyclerView = findViewById(R.id.item_detail_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // Loading first matters: the adapter built next captures the list that loadItems just
        // assigned, not the initial empty one.
        loadItems();
        adapter = new LicenseAdapter(items, context);
        recyclerView.setAdapter(adapter);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vault_switch_menu, menu);
        MenuItem item = menu.findItem(R.id.action_delete);
        // The delete action from the shared menu is hidden on this screen.
        item.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // A backup is started every time this activity is destroyed, before the ad and database
        // cleanup.
        SafeFolderBackupService.startBackup(this);
        if (this.interstitial != null) {
            this.interstitial.destroy();
            this.interstitial = null;
        }
        super.onDestroy();
        // The helper is released after super.onDestroy and only if this instance acquired one,
        // keeping OpenHelperManager's count balanced.
        if (this.databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            this.databaseHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home button goes through onBackPressed, so it gets the same
                // one-second delay and returns to the categories.
                onBackPressed();
                break;

            // Builds a help dialog from the shared FAQ layout, hiding the rotate, slide, lock,
            // share and browse rows and showing only add, delete and edit with wallet text.
            case R.id.vault_info:
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.faq_alert_yout);
                LinearLayout deleteLayout = (LinearLayout) dialog.findViewById(R.id.linear_delete);
                LinearLayout rotateLayout = (LinearLayout) dialog.findViewById(R.id.linear_rotate);
                LinearLayout lockLayout = (LinearLayout) dialog.findViewById(R.id.linear_lock);
                LinearLayout slideLayout = (LinearLayout) dialog.findViewById(R.id.linear_slide);
                LinearLayout shareLayout = (LinearLayout) dialog.findViewById(R.id.linear_share);
                LinearLayout browseLayout = (LinearLayout) dialog.findViewById(R.id.linear_bowser);

                LinearLayout addnew = (LinearLayout) dialog.findViewById(R.id.linear_addnew);
                LinearLayout edtLayout = (LinearLayout) dialog.findViewById(R.id.linear_content);
                TextView deleteTxt = (TextView) dialog.findViewById(R.id.txt_delete);
                TextView txt_add = (TextView) dialog.findViewById(R.id.add_new);
                TextView txt_edt = (TextView) dialog.findViewById(R.id.txt_content);
                ImageView img_delete = (ImageView) dialog.findViewById(R.id.delete);

                img_delete.setImageResource(R.drawable.ic_delete);


                ImageView closeView = (ImageView) dialog.findViewById(R.id.close);
                rotateLayout.setVisibility(View.GONE);
                slideLayout.setVisibility(View.GONE);
                lockLayout.setVisibility(View.GONE);
                shareLayout.setVisibility(View.GONE);
                browseLayout.setVisibility(View.GONE);

                addnew.setVisibility(View.VISIBLE);
                deleteLayout.setVisibility(View.VISIBLE);
                edtLayout.setVisibility(View.VISIBLE);

                deleteTxt.setText(getResources().getString(R.string.wallet1_delete));
                txt_add.setText(getResources().getString(R.string.wallet1_add));
                txt_edt.setText(getResources().getString(R.string.wallet1_edt));
                closeView.setOnClickListener(new LicenseDialogCloseListener(this, dialog));
                dialog.setCancelable(true);
                AdUtils.setupDialogWindow(0, dialog.getWindow(), dialog);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void loadAdMobInterstitial(String id) {
        // A null ad unit id leaves interstitialAd as it is and requests nothing.
        if (id != null) {
            InterstitialAd.load(this, id, AdUtils.adRequest(), new ViewLicenseAdHolder(id) {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    ViewLicenseDetailActivity.this.interstitialAd = interstitialAd;
                    Log.e("ViewLicenseDetailActivity", "onAdLoaded");
                    // Inside the anonymous ViewLicenseAdHolder, this is the load callback, not the
                    // activity; code given it reaches the activity through the holder's activity
                    // field.
                    interstitialAd.setFullScreenContentCallback(new ViewLicenseAdCallback(this));
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.i("ViewLicenseDetailActivity", loadAdError.getMessage());
                    // Cleared so showInstertitial takes its fallback path, which requests a new
                    // ad. None is requested here.
                    ViewLicenseDetailActivity.this.interstitialAd = null;
                }
            });
        }
    }

    /**
     * Destroys any previous Audience Network interstitial, builds a new one for the given
     * placement id and starts loading it with a listener that only logs, except on dismissal.
     */
    public void loadFacebookInterstitial(Context context, String str) {
        if (this.interstitial != null) {
            this.interstitial.destroy();
        }
        this.interstitial = new com.facebook.ads.InterstitialAd(context, str);
        InterstitialAdListener listener = new InterstitialAdListener() {
            public void onError(Ad ad, AdError adError) {
                AdUtils.logError(adError, AdUtils.messageBuilder("Interstitial ad failed to load: "), "ViewLicenseDetailActivity");
            }

            public void onAdLoaded(Ad ad) {
                Log.e("ViewLicenseDetailActivity", "Interstitial ad is loaded and ready to be displayed!");
            }

            public void onAdClicked(Ad ad) {
                Log.e("ViewLicenseDetailActivity", "Interstitial ad clicked!");
            }

            public void onLoggingImpression(Ad ad) {
                Log.e("ViewLicenseDetailActivity", "Interstitial ad impression logged!");
            }

            public void onInterstitialDismissed(Ad ad) {
                Log.e("ViewLicenseDetailActivity", "Interstitial ad dismissed.");
                // A replacement is requested before navigating, so a new ad can be ready for the
                // next action; this call also destroys the instance just dismissed.
                ViewLicenseDetailActivity.this.loadFacebookInterstitial(context, str);
                ViewLicenseDetailActivity.this.openNextScreen();
            }

            public void onInterstitialDisplayed(Ad ad) {
                Log.e("ViewLicenseDetailActivity", "Interstitial ad displayed.");
            }
        };
        this.interstitial.loadAd(this.interstitial.buildLoadAdConfig().withAdListener(listener).build());
    }


    /**
     * Load callback that carries the activity and the ad unit id, so objects created from inside
     * it can reach both; as an inner class it holds a reference to the outer activity.
     */
    public class ViewLicenseAdHolder extends InterstitialAdLoadCallback {
        public final ViewLicenseDetailActivity activity = ViewLicenseDetailActivity.this;
        public final String adId;
        public ViewLicenseAdHolder(String adId) { this.adId = adId; }
    }
}
