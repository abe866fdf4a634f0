/*
 * Shows the bank accounts stored in the local ORMLite database in a RecyclerView, with an empty or
 * error text in its place when there is nothing to list. onCreate requests banner and interstitial
 * ads only when the network is up, wires the "+" icon, then queries the accounts and attaches the
 * adapter. Back, the toolbar home arrow and "+" each post a BankAccountAdRunnable one second later
 * on one handler. The static exitToCategory flag then makes navigateAfterAd either open the wallet
 * category screen and finish, or open the add/edit screen for request 201.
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
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.BankAccount;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.NetworkUtils;
import app.ads.listeners2.BankAccountAdCallback2;
import app.ads.listeners2.BankAccountAdRunnable;
import app.ads.listeners2.DialogDismissListener2;
import app.ads.listeners2.ViewBankAccountBannerListener;
import app.ads.listeners2.ViewBankAccountInterstitialListener;
import app.wallet.adapter.BankAccountAdapter;
import com.midaza.securefolderlock.applock.safefolderlock.util.App.AppSettings;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ViewBankAccountDetailActivity extends FaceDownBaseActivity {
    public ImageView walletItemView;
    public RecyclerView recyclerView;
    public TextView emptyText;
    public Context context;
    public BankAccountAdapter adapter;
    /**
     * Empty until refreshList runs. Each query assigns a new list object here, so the adapter sees
     * new rows only after onActivityResult assigns this reference to it.
     */
    public List<BankAccount> bankAccountList = new ArrayList<>();
    /**
     * Obtained lazily in refreshList from OpenHelperManager and released once in onDestroy.
     * Resetting it to null keeps a second release from happening.
     */
    public DatabaseHelper databaseHelper = null;
    /**
     * Static, so every instance shares this value and it outlives the activity. onBackPressed sets
     * it and the "+" button clears it.
     */
    public static boolean exitToCategory = false;
    /**
     * Shared by back and the "+" icon. Clearing its queue before each post means a burst of
     * presses within one second runs only the last ad step.
     */
    private final Handler navHandler = new Handler();
    public FrameLayout admobBannerFrame;
    public LinearLayout bannerContainer;
    public TextView placeholderText;
    public String adUnitId;
    public String fbPlacementId;
    public com.facebook.ads.InterstitialAd facebookInterstitialAd;
    public InterstitialAd admobInterstitialAd;

    /**
     * Shows a loaded AdMob interstitial and leaves navigation to what runs after the ad. Without
     * one it starts a fresh load with the "interstitial" preference and calls navigateAfterAd
     * right away instead of waiting.
     */
    public static void showInterstitial(ViewBankAccountDetailActivity activity) {
        InterstitialAd interstitialAd = activity.admobInterstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        } else {
            Log.e("ViewBankAccountDetailActivity", "Ad did not load");
            // Asynchronous. Any ad it returns is stored for the next ad step, not the current one.
            activity.loadAdmobInterstitial(App.getPreference("interstitial"));
            activity.navigateAfterAd();
        }
    }

    /**
     * Nothing is requested when the unit id is null. The anonymous BankAccountAdLoadCallback
     * receives the outcome and updates admobInterstitialAd on this activity.
     */
    public void loadAdmobInterstitial(String adUnitId1) {
        if (adUnitId1 != null) {
            InterstitialAd.load(this, adUnitId1, new AdRequest.Builder().build(), new BankAccountAdLoadCallback(adUnitId1) {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Log.i("ViewBankAccountDetailActivity", adError.getMessage());
                    // While the field is null, showInterstitial navigates directly and requests a
                    // new ad. No load is started here.
                    admobInterstitialAd = null;
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    admobInterstitialAd = interstitialAd;
                    Log.e("ViewBankAccountDetailActivity", "onAdLoaded");

                    // "this" is the load callback here; BankAccountAdCallback2 can reach the
                    // activity through the callback's activity field.
                    interstitialAd.setFullScreenContentCallback(new BankAccountAdCallback2(this));
                }
            });
        }
    }

    /**
     * Replaces any earlier Facebook interstitial, destroying it first, so only one is alive at a
     * time. context and placementId1 are captured so a dismissal can reload the same placement.
     */
    public void loadFacebookInterstitial(Context context, String placementId1) {
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
        }
        facebookInterstitialAd = new com.facebook.ads.InterstitialAd(context, placementId1);

        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("ViewBankAccountDetailActivity", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("ViewBankAccountDetailActivity", "Interstitial ad dismissed.");
                // Starting the next load first means an ad may be ready by the next ad step. Then
                // it navigates according to the current exitToCategory.
                loadFacebookInterstitial(context, placementId1);
                navigateAfterAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("ViewBankAccountDetailActivity", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // A load error triggers neither another load nor navigation. The ad step reloads
                // when it finds no loaded ad.
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("ViewBankAccountDetailActivity", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("ViewBankAccountDetailActivity", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("ViewBankAccountDetailActivity", "Interstitial ad impression logged!");
            }
        };

        facebookInterstitialAd.loadAd(
                facebookInterstitialAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());

    }


    /**
     * Hides the App progress indicator, then branches on exitToCategory. If it is true (back was
     * pressed), it opens the category screen and finishes. If it is false ("+" was tapped), it
     * opens the add/edit screen for request 201 and stays in the stack to receive the result.
     * FLAG_ACTIVITY_NO_USER_ACTION suppresses onUserLeaveHint here for these launches.
     */
    public final void navigateAfterAd() {
        App.dismissProgress();

        if (exitToCategory) {
            Intent intent = new Intent(context, WalletCategoryActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(context, AddEditBankAccountDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivityForResult(intent, 201);
        }
    }

    /**
     * Fetches the DAO again on every call and replaces bankAccountList with all stored rows. The
     * adapter is not updated here. After an SQLException the error text is shown and the previous
     * list is kept.
     */
    public final void refreshList() {
        try {
            if (databaseHelper == null) {
                this.databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            bankAccountList = databaseHelper.getBankAccountIntegerDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("Could not load Bank Account details.");
            return;
        }

        // One or more rows show the list; zero rows show the empty-state text instead.
        if (bankAccountList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("There is no Detail in Bank Account.");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201 and 202 reload the same way whatever resultCode is, so returning without saving also
        // re-queries.
        if (requestCode == 201) {
            refreshList();
            // Needed because refreshList swapped in a new list object; without this the adapter
            // would keep drawing the previous rows.
            adapter.bankAccountList = bankAccountList;
            adapter.notifyDataSetChanged();
        }
        if (requestCode == 202) {
            refreshList();
            adapter.bankAccountList = bankAccountList;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Skips super, so back only schedules the delayed ad step with exitToCategory set. The screen
     * closes later through navigateAfterAd.
     */
    @Override
    public void onBackPressed() {
        exitToCategory = true;

        Handler handler = navHandler;
        Runnable runnable = new BankAccountAdRunnable(this);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_common_view_detail);
        NetworkUtils.setupToolbar(this, getResources().getString(R.string.title_bankAccount));
        context = this;
        AudienceNetworkAds.initialize(this);


        placeholderText = findViewById(R.id.tv_placeholder);
        RelativeLayout layout_ads = (RelativeLayout) findViewById(R.id.layout_ads);
        admobBannerFrame = findViewById(R.id.banner_admob);
        bannerContainer = findViewById(R.id.banner_container);

        // Ads are requested only with a network. Otherwise the ad area is made INVISIBLE, which
        // keeps its space in the layout unlike GONE.
        if (NetworkUtils.isNetworkAvailable(this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            AppSettings.getInstance().loadAds(this, new ViewBankAccountBannerListener(this));
            AppSettings.getInstance().loadAds(ViewBankAccountDetailActivity.this, new ViewBankAccountInterstitialListener(ViewBankAccountDetailActivity.this));

        } else {
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }


        walletItemView = (ImageView) findViewById(R.id.wallet_item);
        emptyText = (TextView) findViewById(R.id.wallet_empty);
        walletItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag makes the delayed step open the add/edit screen rather than
                // the category screen.
                exitToCategory = false;
                navHandler.removeCallbacksAndMessages(null);
                navHandler.postDelayed(new BankAccountAdRunnable(ViewBankAccountDetailActivity.this), 1000);
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.item_detail_recycler);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        refreshList();
        adapter = new BankAccountAdapter(bankAccountList, context);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vault_switch_menu, menu);
        menu.findItem(R.id.action_delete).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // The backup is started first, then the Facebook ad is destroyed. The helper is released
        // after super.onDestroy, and only when one was obtained.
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
     * The home arrow reuses onBackPressed, and so the delayed exit. The info item shows a help
     * dialog reduced to the add, delete and edit rows. Every item then falls through to
     * super.onOptionsItemSelected.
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
                cross.setOnClickListener(new DialogDismissListener2(this, finalDialog));
                dialog1.setCancelable(true);
                // A zero colour is fully transparent, so only the dialog layout's own shapes are
                // drawn.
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
     * Inner, not static, so it keeps a reference to the creating activity, exposed through the
     * activity field for callback code whose "this" is the callback.
     */
    public class BankAccountAdLoadCallback extends InterstitialAdLoadCallback {
        public final ViewBankAccountDetailActivity activity = ViewBankAccountDetailActivity.this;
        public final String adId;
        public BankAccountAdLoadCallback(String adId) { this.adId = adId; }
    }
}
