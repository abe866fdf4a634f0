/*
 * Lists the ATM card entries stored in the local ORMLite database in a RecyclerView, and shows an
 * empty-state text instead when there are none or the query fails. onCreate builds the views,
 * requests banner and interstitial ads only when the network is up, shows a one-time showcase
 * hint, then loads the list and attaches the adapter. Both the "+" icon and back post an
 * AtmAdRunnable one second later on a shared handler. The static exitToCategory flag then decides
 * in navigateAfterAd whether to open the wallet category screen or the add/edit screen for request
 * 101.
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.receiver.SafeFolderBackupService;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.ATM;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.NetworkUtils;
import app.ads.listeners2.AtmDialogDismissListener;
import app.ads.listeners2.AtmBannerLoader;
import app.ads.listeners2.AtmInterstitialListener2;
import app.ads.listeners2.AtmAdCallback;
import app.ads.listeners2.AtmAdRunnable;
import app.wallet.adapter.AtmAdapter;
import com.midaza.securefolderlock.applock.safefolderlock.util.App.AppSettings;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import androidx.core.content.res.ResourcesCompat;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class ViewAtmDetailActivity extends FaceDownBaseActivity {
    public ImageView walletItemView;
    public RecyclerView recyclerView;
    public TextView emptyText;
    public Context context;
    public AtmAdapter adapter;
    /**
     * Starts empty so the adapter has a list before the first query. refreshList replaces this
     * reference rather than filling it, so the adapter keeps the old list until onActivityResult
     * hands it the new one.
     */
    public List<ATM> atmList = new ArrayList<>();
    /**
     * Stays null until the first refreshList call gets the shared helper from OpenHelperManager.
     * onDestroy releases it and sets it back to null, so each getHelper here is matched by one
     * releaseHelper.
     */
    public DatabaseHelper databaseHelper = null;
    public Dao<ATM, Integer> atmDao;
    /**
     * Static, so every instance shares this value and it outlives the activity. onBackPressed sets
     * it and the "+" button clears it.
     */
    public static boolean exitToCategory = false;
    public LinearLayoutManager layoutManager;
    /**
     * Back and the "+" icon share this one handler, so removeCallbacksAndMessages(null) drops any
     * ad step still waiting. Example: back and then "+" within a second leave only the second
     * runnable queued, and exitToCategory is false when it runs.
     */
    private final Handler navHandler = new Handler();

    public ViewAtmDetailActivity() {
        new ArrayList<>();
    }
    public FrameLayout admobBannerFrame;
    public LinearLayout bannerContainer;
    public TextView placeholderText;
    public String adUnitId;
    public String fbPlacementId;
    public com.facebook.ads.InterstitialAd facebookInterstitialAd;
    public InterstitialAd admobInterstitialAd;

    /**
     * Static entry point that takes the activity explicitly. With a loaded AdMob interstitial it
     * only shows the ad and does not navigate itself. With none it requests a new ad using the
     * "interstitial" preference and navigates at once, so the user never waits for a load.
     */
    public static void showInterstitial(ViewAtmDetailActivity activity) {
        InterstitialAd interstitialAd = activity.admobInterstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        } else {
            Log.e("ViewAtmDetailActivity", "Ad did not load");
            // The load is asynchronous, so navigateAfterAd on the next line runs without waiting
            // for it. An ad that loads now is used only on a later ad step.
            activity.loadAdmobInterstitial(App.getPreference("interstitial"));
            activity.navigateAfterAd();
        }
    }

    /**
     * A null unit id skips the request and leaves admobInterstitialAd as it was. Results come back
     * through the anonymous AdHolder subclass, which writes this activity's field.
     */
    public void loadAdmobInterstitial(String adUnitId1) {
        if (adUnitId1 != null) {
            InterstitialAd.load(this, adUnitId1, new AdRequest.Builder().build(), new AdHolder(adUnitId1) {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Log.i("ViewAtmDetailActivity", adError.getMessage());
                    // Clearing the field makes showInterstitial take its navigate-now branch until
                    // a later load succeeds. No load is started here; showInterstitial requests one.
                    admobInterstitialAd = null;
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    admobInterstitialAd = interstitialAd;
                    Log.e("ViewAtmDetailActivity", "onAdLoaded");

                    // Here "this" is the AdHolder callback, not the activity; AdHolder exposes the
                    // activity through its activity field.
                    interstitialAd.setFullScreenContentCallback(new AtmAdCallback(this));
                }
            });
        }
    }

    /**
     * Destroys any previous Facebook interstitial before creating the next one, so
     * facebookInterstitialAd holds at most one. The listener captures context and placementId1, so
     * the dismissal handler can reload with the same arguments.
     */
    public void loadFacebookInterstitial(Context context, String placementId1) {
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
        }
        facebookInterstitialAd = new com.facebook.ads.InterstitialAd(context, placementId1);

        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("ViewAtmDetailActivity", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("ViewAtmDetailActivity", "Interstitial ad dismissed.");
                // The replacement ad is requested before navigating, so a fresh ad is already
                // loading for the next ad step. Navigation follows exitToCategory as it stands
                // when the ad is dismissed.
                loadFacebookInterstitial(context, placementId1);
                navigateAfterAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("ViewAtmDetailActivity", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // A failed load neither reloads nor navigates. The ad step reloads when it finds
                // no loaded ad.
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("ViewAtmDetailActivity", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("ViewAtmDetailActivity", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("ViewAtmDetailActivity", "Interstitial ad impression logged!");
            }
        };

        facebookInterstitialAd.loadAd(
                facebookInterstitialAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());

    }


    /**
     * Closes the progress indicator from App, then reads the static exitToCategory. After back it
     * is true, so the category screen opens and this activity finishes, which keeps it off the
     * back stack. After "+" it is false, so the add/edit screen opens with request code 101, and
     * onActivityResult reloads the list on return. FLAG_ACTIVITY_NO_USER_ACTION keeps
     * onUserLeaveHint from firing on this activity for these launches.
     */
    public final void navigateAfterAd() {
        App.dismissProgress();

        if (exitToCategory) {
            Intent intent = new Intent(context, WalletCategoryActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(context, AddEditAtmDetailsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivityForResult(intent, 101);
        }
    }

    /**
     * Gets the helper on first use, then the ATM DAO, then replaces atmList with every stored row.
     * It updates only the views, not the adapter. On SQLException it shows an error text and
     * returns, leaving atmList at its previous value.
     */
    public final void refreshList() {
        try {
            if (databaseHelper == null) {
                this.databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            atmDao = databaseHelper.getAtmIntegerDao();
            atmList = atmDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("Could not load ATM details.");
            return;
        }

        if (atmList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("There is no Detail in ATM.");
        }
    }

    /**
     * Codes 101 and 102 are handled the same way and resultCode is not checked, so a cancelled
     * add/edit screen still triggers a fresh query.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            refreshList();
            // The adapter holds its own list reference. It must be pointed at the new list before
            // notifyDataSetChanged, or it would redraw the old rows.
            adapter.atms = atmList;
            adapter.notifyDataSetChanged();
        }
        if (requestCode == 102) {
            refreshList();
            adapter.atms = atmList;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Does not call super, so back never closes the screen directly. It marks the exit as going to
     * the category screen and posts the ad step one second later, cancelling any step still
     * pending.
     */
    @Override
    public void onBackPressed() {
        exitToCategory = true;

        Handler handler = navHandler;
        Runnable runnable = new AtmAdRunnable(this);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Order matters here. emptyText and recyclerView must be found before refreshList, which sets
     * their visibility and text. The adapter is built after refreshList so it starts with the
     * loaded rows.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_common_view_detail);
        NetworkUtils.setupToolbar(this, getResources().getString(R.string.title_atm));
        context = this;
        AudienceNetworkAds.initialize(this);


        placeholderText = findViewById(R.id.tv_placeholder);
        RelativeLayout layout_ads = (RelativeLayout) findViewById(R.id.layout_ads);
        admobBannerFrame = findViewById(R.id.banner_admob);
        bannerContainer = findViewById(R.id.banner_container);

        // With no network no ad is requested, and INVISIBLE rather than GONE keeps the ad area's
        // space in the layout.
        if (NetworkUtils.isNetworkAvailable(this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            AppSettings.getInstance().loadAds(this, new AtmBannerLoader(this));
            AppSettings.getInstance().loadAds(ViewAtmDetailActivity.this, new AtmInterstitialListener2(ViewAtmDetailActivity.this));
        } else {
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }


        walletItemView = (ImageView) findViewById(R.id.wallet_item);
        emptyText = (TextView) findViewById(R.id.wallet_empty);

        MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(this);
        builder.setTarget(walletItemView);
        builder.setContentText("You can add ATM card detail in tapping on \"+\" icon.");
        builder.setDelay(1000);
        builder.setDismissOnTouch(true);
        int color = ResourcesCompat.getColor(getResources(), R.color.showcase_color, null);
        builder.setMaskColour(color);
        // The showcase library records this id once the hint is dismissed, so the hint appears
        // only the first time.
        builder.singleUse("sequence_13");
        builder.show();
        walletItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitToCategory = false;
                // Handler and runnable setup
                Handler handler = navHandler;
                Runnable runnable = new AtmAdRunnable(ViewAtmDetailActivity.this);
                handler.removeCallbacksAndMessages(null);

                // Use postDelayed to delay the execution of the runnable
                handler.postDelayed(runnable, 1000);
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.item_detail_recycler);
        this.layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(this.layoutManager);
        refreshList();
        this.adapter = new AtmAdapter(atmList, context);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vault_switch_menu, menu);
        menu.findItem(R.id.action_delete).setVisible(false);
        return super.onCreateOptionsMenu(menu);

    }

    /**
     * Starts a backup and destroys the Facebook ad. The database helper is released after
     * super.onDestroy, and only if refreshList obtained it.
     */
    @Override
    public void onDestroy() {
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

    /**
     * The home arrow takes the same delayed path as back. The info item builds a help dialog that
     * keeps only the add, delete and edit rows, with wallet texts. Every item still falls through
     * to super.onOptionsItemSelected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.vault_info:
                Dialog dialog1 = new Dialog(this);
                dialog1.setContentView(R.layout.faq_alert_yout);
                LinearLayout delete = dialog1.findViewById(R.id.linear_delete);
                LinearLayout rotate = dialog1.findViewById(R.id.linear_rotate);
                LinearLayout lock = dialog1.findViewById(R.id.linear_lock);
                LinearLayout slide = dialog1.findViewById(R.id.linear_slide);
                LinearLayout shar = dialog1.findViewById(R.id.linear_share);
                LinearLayout browser = dialog1.findViewById(R.id.linear_bowser);
                LinearLayout addnew = dialog1.findViewById(R.id.linear_addnew);
                LinearLayout content = dialog1.findViewById(R.id.linear_content);
                TextView txt_delete = dialog1.findViewById(R.id.txt_delete);
                TextView txt_new = dialog1.findViewById(R.id.add_new);
                TextView txt_content = dialog1.findViewById(R.id.txt_content);
                ImageView img = dialog1.findViewById(R.id.delete);
                img.setImageResource(R.drawable.ic_delete);
                ImageView cross = (ImageView) dialog1.findViewById(R.id.close);
                rotate.setVisibility(View.GONE);
                slide.setVisibility(View.GONE);
                lock.setVisibility(View.GONE);
                shar.setVisibility(View.GONE);
                browser.setVisibility(View.GONE);
                addnew.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                content.setVisibility(View.VISIBLE);
                txt_delete.setText(getResources().getString(R.string.wallet1_delete));
                txt_new.setText(getResources().getString(R.string.wallet1_add));
                txt_content.setText(getResources().getString(R.string.wallet1_edt));
                final Dialog finalDialog = dialog1;
                cross.setOnClickListener(new AtmDialogDismissListener(this, finalDialog));
                dialog1.setCancelable(true);
                // ColorDrawable(0) is fully transparent, so only the dialog layout's own
                // background shows.
                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog1.show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * An inner class, so each instance is bound to the activity that created it. The activity
     * field lets callback code such as onAdLoaded reach that activity from "this".
     */
    public class AdHolder extends InterstitialAdLoadCallback {
        public final ViewAtmDetailActivity activity = ViewAtmDetailActivity.this;
        public final String adUnitId;
        public AdHolder(String adUnitId) { this.adUnitId = adUnitId; }
    }
}
