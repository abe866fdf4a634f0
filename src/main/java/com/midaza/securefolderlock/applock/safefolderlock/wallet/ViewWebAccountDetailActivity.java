/*
 * Shows the saved web-account entries from the local database in a vertical list and sends the
 * user either to the add/edit screen or back to the wallet category screen, with an interstitial
 * ad step in between. A tap on the wallet item or a back press records the direction in the static
 * backPressed flag. Either one then posts a delayed WebAccountInterstitialRunnable. When an ad is
 * shown, or fails to be ready, the flow ends in navigateAfterAd, which reads that flag to pick the
 * target. Results from the add/edit screen reload the list through loadWebAccounts and push the
 * new list into the adapter. The OrmLite helper is obtained lazily on the first load and released
 * in onDestroy.
 */
package com.midaza.securefolderlock.applock.safefolderlock.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.receiver.SafeFolderBackupService;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.WebAccount;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import app.util.AdUtils;
import app.wallet.adapter.WebAccountAdapter;
import app.lock.callback.FaceDownBaseActivity;
import app.ads.listeners2.DialogDismissListener;
import app.ads.listeners2.WebAccountAdCallback;
import app.ads.listeners2.WebAccountBannerListener;
import app.ads.listeners2.WebAccountInterstitialCheck;
import app.ads.listeners2.WebAccountInterstitialRunnable;
import app.ads.dialogs.NetworkUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ViewWebAccountDetailActivity extends FaceDownBaseActivity {
    /**
     * Static, so its value is shared by every instance of this screen and survives past the one
     * that set it. It is set to true on back and false on a wallet-item tap, and navigateAfterAd
     * reads it later to choose the target screen.
     */
    public static boolean backPressed;
    /**
     * Holds the delayed ad runnables. Clearing it before each post means repeated taps or back
     * presses within the 1000 ms delay leave only the latest runnable pending.
     */
    private final Handler navHandler = new Handler();
    /**
     * Replaced, not mutated, by loadWebAccounts, so the adapter must be handed the new reference
     * after each reload.
     */
    public List<WebAccount> webAccounts = new ArrayList<>();
    public Context context;
    /**
     * Stays null until the first loadWebAccounts call. A non-null value marks that a helper was
     * acquired and must be released in onDestroy.
     */
    public DatabaseHelper databaseHelper = null;
    public RecyclerView recyclerView;
    public ImageView walletItemView;
    public TextView emptyView;
    public WebAccountAdapter adapter;
    public TextView placeholderView;
    public LinearLayout bannerContainer;

    public InterstitialAd adMobInterstitial;
    public com.facebook.ads.InterstitialAd facebookInterstitial;

    public String adMessage;
    public String bannerAdType;

    public FrameLayout bannerAdmobContainer;

    /**
     * If the AdMob ad is not ready, it starts loading one for the next time and navigates at once,
     * so the user is not held on this screen waiting for an ad.
     */
    public static void showInterstitial(ViewWebAccountDetailActivity activity) {
        if (activity.adMobInterstitial != null) {
            activity.adMobInterstitial.show(activity);
        } else {
            Log.e("ViewWebAccountDetailActivity", "Ad did not load");
            activity.loadAdMobInterstitial(App.getPreference("interstitial"));
            activity.navigateAfterAd();
        }
    }

    /**
     * A null ad unit name skips the request entirely, leaving adMobInterstitial as it was.
     */
    public void loadAdMobInterstitial(String adUnitName) {
        if (adUnitName != null) {
            InterstitialAd.load(this, adUnitName, AdUtils.createAdRequest(), new AdLoadCallback(adUnitName) {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd ad) {
                    // Storing the loaded ad is what lets a later showInterstitial call display it
                    // instead of taking the no-ad path.
                    adMobInterstitial = ad;
                    Log.e("ViewWebAccountDetailActivity", "onAdLoaded");

                    // Here "this" is the AdLoadCallback instance, which passes its activity and
                    // adUnitId fields on to the full-screen callback.
                    ad.setFullScreenContentCallback(new WebAccountAdCallback(this));
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.i("ViewWebAccountDetailActivity", loadAdError.getMessage());
                    // Clearing the field sends the next showInterstitial call to the
                    // reload-and-navigate branch.
                    adMobInterstitial = null;
                }
            });
        }
    }

    /**
     * Any earlier Facebook interstitial is destroyed before the field is replaced, so only one
     * instance is held at a time. The same context and unit are reused for the reload after each
     * dismissal.
     */
    public void loadFacebookInterstitial(final Context context1, final String fbAdUnit) {
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
        facebookInterstitial = new com.facebook.ads.InterstitialAd(context1, fbAdUnit);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("ViewWebAccountDetailActivity", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("ViewWebAccountDetailActivity", "Interstitial ad dismissed.");
                // Load a new interstitial ad
                loadFacebookInterstitial(context1, fbAdUnit);

                // Navigation follows only a dismissal. onError below only logs and does not
                // navigate.
                navigateAfterAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                AdUtils.logError(adError, AdUtils.buildMessage("Interstitial ad failed to load: "), "ViewWebAccountDetailActivity");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("ViewWebAccountDetailActivity", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("ViewWebAccountDetailActivity", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("ViewWebAccountDetailActivity", "Interstitial ad impression logged!");
            }
        };


        // Load a new interstitial ad
        facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Progress is dismissed in both branches. On back, the category screen is started and this one
     * finished; otherwise the add screen is started with request 1201, whose result reloads
     * the list.
     */
    public final void navigateAfterAd() {
        // Dismissed before either branch, so whatever progress display the ad step left open is
        // closed before the screen changes.
        App.dismissProgress();
        if (backPressed) {
            Intent intent1 = new Intent(context, WalletCategoryActivity.class);
            // FLAG_ACTIVITY_NO_USER_ACTION keeps this transition from counting as a user-initiated
            // leave, so onUserLeaveHint is not delivered for it.
            intent1.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(intent1);
            finish();
        } else {
            Intent intent = new Intent(context, AddEditWebAccountDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            // Request code 1201 is the one onActivityResult uses to refresh the list once the add
            // screen returns.
            startActivityForResult(intent, 1201);
        }
    }

    /**
     * Loads every web-account row and switches between the list and the empty message. It needs
     * recyclerView and emptyView already bound, so onCreate calls it only after findViewById.
     */
    public final void loadWebAccounts() {
        try {
            // Acquired on first use only, which keeps one acquisition paired with the single
            // release in onDestroy.
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            // queryForAll returns a new list, so anything holding the old webAccounts reference
            // keeps stale rows until reassigned. If the query throws, webAccounts keeps its
            // previous contents and a load error is shown.
            webAccounts = databaseHelper.getWebAccountIntegerDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("Could not load Web Account details.");
            return;
        }
        // Example: zero rows hides the list and shows the empty message, while three rows show the
        // list and hide the message.
        if (webAccounts.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("There is no Detail in Web Account.");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request codes take the same steps. The adapter's list is reassigned because
        // loadWebAccounts swapped in a new list object.
        if (requestCode == 1201) {
            loadWebAccounts();
            adapter.webAccountList = webAccounts;
            adapter.notifyDataSetChanged();
        }
        if (requestCode == 1202) {
            loadWebAccounts();
            adapter.webAccountList = webAccounts;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Marks this as a back navigation before the ad step, so navigateAfterAd opens the
        // category screen and finishes this one.
        backPressed = true;
        navHandler.removeCallbacksAndMessages(null);
        // The 1000 ms delay is posted on navHandler, so a later tap or back press within that
        // window cancels this runnable.
        navHandler.postDelayed(new WebAccountInterstitialRunnable(this), 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(ViewWebAccountDetailActivity.this);
        setContentView(R.layout.activity_common_view_detail);

        NetworkUtils.setupToolbar(this, getResources().getString(R.string.title_webAccount));

        // Kept as a field because navigateAfterAd builds its intents from it later.
        context = this;


        // Initialises the Facebook ads SDK before any Facebook interstitial can be created here.
        AudienceNetworkAds.initialize(this);

        placeholderView = findViewById(R.id.tv_placeholder);
        RelativeLayout bannerLayout = findViewById(R.id.layout_ads);
        bannerAdmobContainer = findViewById(R.id.banner_admob);
        bannerContainer = findViewById(R.id.banner_container);

        // Ad configuration is requested only when a connection is present. Offline, the ad area
        // stays in the layout but is invisible.
        if (NetworkUtils.isConnected(ViewWebAccountDetailActivity.this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            App.appSettings.getInstance().requestConfig(ViewWebAccountDetailActivity.this,
                    new WebAccountBannerListener(ViewWebAccountDetailActivity.this));
            App.appSettings.getInstance().requestConfig(ViewWebAccountDetailActivity.this,
                    new WebAccountInterstitialCheck(ViewWebAccountDetailActivity.this));


        } else {
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }


        walletItemView = findViewById(R.id.wallet_item);
        emptyView = findViewById(R.id.wallet_empty);
        walletItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the shared flag that an earlier back press may have set, so this tap
                // leads to the add screen.
                backPressed = false;
                navHandler.removeCallbacksAndMessages(null);
                navHandler.postDelayed(new WebAccountInterstitialRunnable(ViewWebAccountDetailActivity.this), 1000);

            }
        });

        recyclerView = findViewById(R.id.item_detail_recycler);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        // Must run before the adapter is built, because the adapter is constructed with the
        // current webAccounts list.
        loadWebAccounts();
        adapter = new WebAccountAdapter(webAccounts, this);
        recyclerView.setAdapter(adapter);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.vault_switch_menu, menu);
        // The delete action from the shared menu is hidden on this screen.
        menu.findItem(R.id.action_delete).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Starts a backup each time this screen is destroyed, before the ad and database resources
        // are released.
        SafeFolderBackupService.startBackup(this);
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }
        super.onDestroy();

        // release the helper
        if (databaseHelper != null) {
            // OpenHelperManager counts getHelper and releaseHelper calls. Nulling the field
            // afterwards prevents a second release for the same acquisition.
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // After the back handling starts, the method still falls through to
                // super.onOptionsItemSelected.
                onBackPressed();
                break;
            case R.id.vault_info:
                final Dialog detail = new Dialog(this);
                detail.setContentView(R.layout.faq_alert_yout);

                LinearLayout layout_delete = detail.findViewById(R.id.linear_delete);
                LinearLayout layout_rotate = detail.findViewById(R.id.linear_rotate);
                LinearLayout layout_lock = detail.findViewById(R.id.linear_lock);
                LinearLayout layout_slide = detail.findViewById(R.id.linear_slide);
                LinearLayout layout_share = detail.findViewById(R.id.linear_share);
                LinearLayout layout_bowser = detail.findViewById(R.id.linear_bowser);
                LinearLayout layout_addnew = detail.findViewById(R.id.linear_addnew);
                LinearLayout layout_content = detail.findViewById(R.id.linear_content);

                TextView txt_del = detail.findViewById(R.id.txt_delete);
                TextView txt_addnew = detail.findViewById(R.id.add_new);
                TextView txr_content = detail.findViewById(R.id.txt_content);

                ImageView delete = (ImageView) detail.findViewById(R.id.delete);
                delete.setImageResource(R.drawable.ic_delete);
                ImageView cross = (ImageView) detail.findViewById(R.id.close);

                layout_rotate.setVisibility(View.GONE);
                layout_slide.setVisibility(View.GONE);
                layout_lock.setVisibility(View.GONE);
                layout_share.setVisibility(View.GONE);
                layout_bowser.setVisibility(View.GONE);
                // Of the FAQ dialog rows, only add-new, delete and content stay visible, each
                // given wallet-specific text below.
                layout_addnew.setVisibility(View.VISIBLE);
                layout_delete.setVisibility(View.VISIBLE);
                layout_content.setVisibility(View.VISIBLE);

                txt_del.setText(getResources().getString(R.string.wallet1_delete));
                txt_addnew.setText(getResources().getString(R.string.wallet1_add));
                txr_content.setText(getResources().getString(R.string.wallet1_edt));


                cross.setOnClickListener(new DialogDismissListener(ViewWebAccountDetailActivity.this, detail));

                detail.setCancelable(true);
                AdUtils.showDialog(0, detail.getWindow(), detail);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Carries the enclosing activity and the requested ad unit id, so callbacks given this object
     * can reach both.
     */
    public class AdLoadCallback extends InterstitialAdLoadCallback {
        public final ViewWebAccountDetailActivity activity = ViewWebAccountDetailActivity.this;
        public final String adUnitId;
        public AdLoadCallback(String adUnitId) { this.adUnitId = adUnitId; }
    }
}
