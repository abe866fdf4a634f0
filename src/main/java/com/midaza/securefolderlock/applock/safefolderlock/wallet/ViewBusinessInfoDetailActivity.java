/*
 * Lists stored business info entries from the ORMLite database in a RecyclerView and, after a
 * one-second delay and a possible interstitial ad, sends the user either to the add/edit info
 * screen or back to the wallet categories. A wallet item tap or a back press sets
 * navigationPending and the static returningFromBack flag, then posts a runnable on a new Handler.
 * Further taps and back presses are ignored until openNextScreen clears navigationPending.
 * showInterstitialAd shows a loaded AdMob interstitial, or else requests one and navigates at
 * once. Returns from the add/edit screen reload the list via refreshInfos, and onDestroy destroys
 * the Facebook ad and releases the database helper.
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
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.BusinessInfo;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.NetworkUtils;
import app.ads.listeners2.BusinessInfoDialogDismissListener;
import app.ads.listeners2.BusinessInfoBannerLoadListener;
import app.ads.listeners2.BusinessInfoInterstitialListener;
import app.ads.listeners2.BusinessInfoInterstitialCallback;
import app.ads.listeners2.BusinessInfoInterstitialRunnable;
import app.wallet.adapter.BusinessInfoAdapter;
import app.util.AdUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ViewBusinessInfoDetailActivity extends FaceDownBaseActivity {

    public TextView placeholderView;
    /**
     * Holds the AdMob interstitial delivered by onAdLoaded. A null value, before loading or after
     * a failure, makes showInterstitialAd load and navigate instead.
     */
    public InterstitialAd interstitialAd;
    /**
     * The current Facebook interstitial, swapped on each loadFacebookInterstitial call and
     * destroyed in onDestroy.
     */
    public com.facebook.ads.InterstitialAd facebookInterstitialAd;
    public String pendingAdId;
    public FrameLayout admobBannerFrame;
    public LinearLayout bannerContainer;
    public RecyclerView recyclerView;

    public Context context;

    /**
     * Static and shared across instances of this activity. Back sets it true and a wallet tap sets
     * it false, and openNextScreen picks its destination from it.
     */
    public static boolean returningFromBack;
    /**
     * Starts empty so the size check in refreshInfos never sees a null list.
     */
    public List<BusinessInfo> listBusinessInfo = new ArrayList();
    public String lastAdId;
    public TextView emptyView;
    public BusinessInfoAdapter adapter;
    /**
     * Set lazily by refreshInfos and released in onDestroy; null means no helper is held.
     */
    public DatabaseHelper databaseHelper;
    public ImageView walletItemView;
    /**
     * Set by the first wallet tap or back press and cleared only in openNextScreen, so at most one
     * navigation is queued at a time.
     */
    private boolean navigationPending;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_common_view_detail);
        NetworkUtils.setupToolbar(this, getResources().getString(R.string.title_businessInfo));
        AudienceNetworkAds.initialize(this);
        this.placeholderView = (TextView) findViewById(R.id.tv_placeholder);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.layout_ads);
        this.admobBannerFrame = (FrameLayout) findViewById(R.id.banner_admob);
        this.bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
        // Ads are shown and requested only when online. Offline, the ad area becomes INVISIBLE and
        // still keeps its layout space.
        if (NetworkUtils.isOnline(this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            App.adManagerProvider.getAdManager().loadBanner(this, new BusinessInfoBannerLoadListener(this));
            App.adManagerProvider.getAdManager().loadBanner(this, new BusinessInfoInterstitialListener(this));
        } else {
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }
        context = this;
        walletItemView = (ImageView) findViewById(R.id.wallet_item);
        emptyView = (TextView) findViewById(R.id.wallet_empty);
        walletItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first request wins. A tap followed by a back press within the second leaves
                // returningFromBack false, so the add/edit screen opens rather than the wallet
                // categories.
                if (navigationPending) return;
                navigationPending = true;
                ViewBusinessInfoDetailActivity.returningFromBack = false;
                // A new Handler on the main thread's looper, since onClick runs there. No
                // reference is kept, so the posted runnable cannot be cancelled.
                new Handler().postDelayed(new BusinessInfoInterstitialRunnable(ViewBusinessInfoDetailActivity.this), 1000);

            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.item_detail_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Runs after recyclerView and emptyView are bound, which refreshInfos touches, and before
        // the adapter is built so that the adapter starts with the loaded list.
        refreshInfos();
        adapter = new BusinessInfoAdapter(listBusinessInfo, context);
        recyclerView.setAdapter(adapter);
    }


    /**
     * With a loaded ad it only shows the ad and does not navigate itself. Without one it logs,
     * starts an AdMob load for the "interstitial" unit id so that a later call has an ad, and
     * calls openNextScreen right away, which also clears navigationPending.
     */
    public static void showInterstitialAd(ViewBusinessInfoDetailActivity activity) {
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
            return;
        }
        Log.e("ViewBusinessInfoDetailActivity", "Ad did not load");
        String admobInterstitialId = App.getAdUnitId("interstitial");
        activity.loadAdmobInterstitial(admobInterstitialId);
        activity.openNextScreen();
    }

    /**
     * Nothing is requested for a null unit id, and interstitialAd is left as it was.
     */
    public void loadAdmobInterstitial(String str) {
        if (str != null) {
            InterstitialAd.load(this, str, AdUtils.getAdRequest(), new InterstitialLoadCallback(str) {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.i("ViewBusinessInfoDetailActivity", loadAdError.getMessage());
                    // Clearing the field sends showInterstitialAd down its fallback path, which
                    // requests a new ad. No load is started here.
                    ViewBusinessInfoDetailActivity.this.interstitialAd = null;
                }

                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    // Storing the ad before attaching its full-screen callback lets the next
                    // showInterstitialAd call find it.
                    ViewBusinessInfoDetailActivity.this.interstitialAd = ad;
                    Log.e("ViewBusinessInfoDetailActivity", "onAdLoaded");
                    ViewBusinessInfoDetailActivity.this.interstitialAd.setFullScreenContentCallback(new BusinessInfoInterstitialCallback(this));
                }
            });
        }
    }

    /**
     * Each call replaces facebookInterstitialAd with a fresh ad. A dismissal starts another load
     * with the same context and id.
     */
    public void loadFacebookInterstitial(Context context, String str) {
        // The old ad is destroyed before its field is overwritten, so only one Facebook
        // interstitial is ever held.
        if (this.facebookInterstitialAd != null) {
            this.facebookInterstitialAd.destroy();
        }
        com.facebook.ads.InterstitialAd interstitialAd2 = new com.facebook.ads.InterstitialAd(context, str);
        this.facebookInterstitialAd = interstitialAd2;
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                Log.e("ViewBusinessInfoDetailActivity", "Interstitial ad clicked!");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("ViewBusinessInfoDetailActivity", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                AdUtils.logError(adError, AdUtils.buildMessage("Interstitial ad failed to load: "), "ViewBusinessInfoDetailActivity");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("ViewBusinessInfoDetailActivity", "Interstitial ad dismissed.");
                // A fresh ad is requested before moving on, and openNextScreen runs only after the
                // user has closed this one.
                ViewBusinessInfoDetailActivity.this.loadFacebookInterstitial(context, str);
                ViewBusinessInfoDetailActivity.this.openNextScreen();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("ViewBusinessInfoDetailActivity", "Interstitial ad displayed.");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("ViewBusinessInfoDetailActivity", "Interstitial ad impression logged!");
            }
        };
        interstitialAd2.loadAd(interstitialAd2.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /**
     * Clears the shared ad state and navigationPending first, so a later tap or back press can
     * queue again. Then, if returningFromBack is true, it opens WalletCategoryActivity and
     * finishes this activity. Otherwise it starts AddEditBusinessInfoDetailActivity for a result
     * with request code 1301.
     */
    public final void openNextScreen() {
        App.resetAdState();
        navigationPending = false;
        if (returningFromBack) {
            Intent intent = new Intent(context, WalletCategoryActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(intent);
            finish();
            return;
        }
        Intent intent2 = new Intent(context, AddEditBusinessInfoDetailActivity.class);
        intent2.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivityForResult(intent2, 1301);
    }


    /**
     * Swaps in a new list from queryForAll, so the adapter must be handed the new reference
     * afterwards. After an SQLException the old list stays and an error text is shown. Otherwise
     * one or more rows show the RecyclerView, and zero rows show the empty message.
     */
    public final void refreshInfos() {
        try {
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            listBusinessInfo = databaseHelper.getBusinessInfoIntegerDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("Could not load Business Info details.");
            return;
        }

        if (listBusinessInfo.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            return;
        }
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setText("There is no Detail in Business Info.");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1301 and 1302 are treated alike, and resultCode is not checked, so even a
        // cancelled edit reloads. The adapter's list is reassigned because refreshInfos built a
        // new list object.
        if (requestCode == 1301) {
            refreshInfos();
            adapter.businessInfoList = listBusinessInfo;
            adapter.notifyDataSetChanged();
        }
        if (requestCode == 1302){
            refreshInfos();
            adapter.businessInfoList = listBusinessInfo;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vault_switch_menu, menu);
        // The delete action from the shared menu is hidden here.
        menu.findItem(R.id.action_delete).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // This item calls onBackPressed and therefore goes through the same navigationPending
        // guard and delay as the back key.
        if (itemId == 16908332) {
            onBackPressed();
        } else if (itemId == R.id.vault_info) {
            // Help dialog from the shared FAQ layout. The rotate, slide, lock, share and
            // linear_bowser rows are hidden, and only the add, delete and content rows are shown,
            // with the wallet texts.
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.faq_alert_yout);

            LinearLayout linear_delete = dialog.findViewById(R.id.linear_delete);
            LinearLayout linear_rotate = dialog.findViewById(R.id.linear_rotate);
            LinearLayout linear_lock = dialog.findViewById(R.id.linear_lock);
            LinearLayout linear_slide = dialog.findViewById(R.id.linear_slide);
            LinearLayout linear_Share = dialog.findViewById(R.id.linear_share);
            LinearLayout linear_bowser = dialog.findViewById(R.id.linear_bowser);
            LinearLayout linear_addnew = dialog.findViewById(R.id.linear_addnew);
            LinearLayout linear_content = dialog.findViewById(R.id.linear_content);

            TextView txt_delete = dialog.findViewById(R.id.txt_delete);
            TextView add_new = dialog.findViewById(R.id.add_new);
            TextView txt_content = dialog.findViewById(R.id.txt_content);

            ImageView delete = dialog.findViewById(R.id.delete);
            delete.setImageResource(R.drawable.ic_delete);
            ImageView close = dialog.findViewById(R.id.close);

            linear_rotate.setVisibility(View.GONE);
            linear_slide.setVisibility(View.GONE);
            linear_lock.setVisibility(View.GONE);
            linear_Share.setVisibility(View.GONE);
            linear_bowser.setVisibility(View.GONE);

            linear_addnew.setVisibility(View.VISIBLE);
            linear_delete.setVisibility(View.VISIBLE);
            linear_content.setVisibility(View.VISIBLE);

            txt_delete.setText(getResources().getString(R.string.wallet1_delete));
            add_new.setText(getResources().getString(R.string.wallet1_add));
            txt_content.setText(getResources().getString(R.string.wallet1_edt));

            close.setOnClickListener(new BusinessInfoDialogDismissListener(this,dialog));

            // Cancelable, so the back key closes the dialog as well as the close button listener.
            dialog.setCancelable(true);
            AdUtils.setDialogWindow(0, dialog.getWindow(),dialog);
        }

        // All items, handled or not, are passed on to the superclass.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onDestroy() {
        // A backup is started each time the activity is destroyed, ahead of the ad and helper
        // cleanup.
        SafeFolderBackupService.startBackup(this);
        if (this.facebookInterstitialAd != null) {
            this.facebookInterstitialAd.destroy();
            this.facebookInterstitialAd = null;
        }
        super.onDestroy();
        // The helper is released only when one was obtained, matching the single getHelper in
        // refreshInfos. Nulling the field prevents a repeated release.
        if (this.databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            this.databaseHelper = null;
        }
    }


    @Override
    public void onBackPressed() {
        // Ignored while a navigation is queued, so repeated presses post only one runnable. The
        // superclass is not called, so the activity is not finished here.
        if (navigationPending) return;
        navigationPending = true;
        returningFromBack = true;
        new Handler().postDelayed(new BusinessInfoInterstitialRunnable(ViewBusinessInfoDetailActivity.this), 1000);
    }


    /**
     * A load callback that keeps the owning activity and the unit id it was built with.
     * loadAdmobInterstitial extends it anonymously with the actual handlers.
     */
    public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        public final ViewBusinessInfoDetailActivity activity = ViewBusinessInfoDetailActivity.this;
        public final String adId;
        public InterstitialLoadCallback(String adId) { this.adId = adId; }
    }
}
