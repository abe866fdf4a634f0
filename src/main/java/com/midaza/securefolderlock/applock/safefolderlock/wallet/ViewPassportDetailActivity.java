/*
 * Lists the saved passport records from the ORMLite database in a RecyclerView. Both the add
 * button and back navigation go through a delayed ad step before the screen moves on.
 * refreshPassports reads every row and switches between the list and an empty or error message,
 * and onActivityResult reruns it and gives the new list to the adapter. The static
 * returnToCategory flag is set just before the delayed step is posted, and navigateAfterAd reads
 * it to either open the category screen and finish or start the add/edit screen for request 601.
 * The database helper and the Audience Network ad are released in onDestroy.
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
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.Passport;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.NetworkUtils;
import app.ads.listeners2.PassportDialogDismissListener;
import app.ads.listeners2.PassportBannerLoadListener;
import app.ads.listeners2.PassportInterstitialLoadListener;
import app.ads.listeners2.ViewPassportAdCallback;
import app.ads.listeners2.PassportInterstitialRunnable;
import app.wallet.adapter.PassportAdapter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ViewPassportDetailActivity extends FaceDownBaseActivity {
    /**
     * Static, so every instance of this screen shares it. The add button sets it false and back
     * sets it true just before the delayed ad step, and navigateAfterAd reads it to pick the
     * destination.
     */
    public static boolean returnToCategory = false;
    public String bannerAdUnitId,facebookAdUnitId;
    /**
     * Holds the last AdMob interstitial that finished loading. A failed load sets it to null, so
     * showInterstitialOrProceed goes straight to navigation.
     */
    public InterstitialAd adMobInterstitial;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public DatabaseHelper databaseHelper;
    public RecyclerView recyclerView;
    public TextView emptyText;
    /**
     * refreshPassports replaces this list rather than changing it, so any other holder of the old
     * list, such as the adapter, must be given the new one.
     */
    public List<Passport> passports = new ArrayList<>();
    public ImageView addButton;
    public PassportAdapter passportAdapter;
    public Context context;
    public TextView placeholderText;
    public LinearLayout bannerContainer;
    public FrameLayout bannerAdmob;
    /**
     * Created with the activity and used only to post the delayed ad step. It is cleared before
     * each post, so at most one step is pending.
     */
    private final Handler adHandler = new Handler();

    @Override 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_common_view_detail);
        NetworkUtils.setupToolbar(this, getResources().getString(R.string.title_passportCard));
        // Audience Network must be initialized before loadFacebookInterstitial builds an ad with
        // this context.
        AudienceNetworkAds.initialize(this);
        placeholderText = findViewById( R.id.tv_placeholder);
        RelativeLayout relLayout = findViewById( R.id.layout_ads);
        bannerAdmob = findViewById( R.id.banner_admob);
        bannerContainer = findViewById( R.id.banner_container);
        // When ads are off, the ad area is made INVISIBLE rather than GONE, so it still takes up
        // its space in the layout.
        if (NetworkUtils.isAdsEnabled(this)){
            ((RelativeLayout)findViewById(R.id.layout_ads)).setVisibility(View.VISIBLE);
            // Two separate config fetches, one for each listener; what each listener does with the
            // result is defined in its own class.
            App.AppSettings.getInstance().fetchConfig(this, new PassportBannerLoadListener(this));
            App.AppSettings.getInstance().fetchConfig(this, new PassportInterstitialLoadListener(this));
        }else {
            ((RelativeLayout)findViewById(R.id.layout_ads)).setVisibility(View.INVISIBLE);
        }
        context=ViewPassportDetailActivity.this;
        addButton = (ImageView) findViewById( R.id.wallet_item);
        emptyText = (TextView) findViewById( R.id.wallet_empty);
        // The add button clears returnToCategory so that, after the ad step, navigateAfterAd opens
        // the add/edit screen instead of the category screen.
        addButton.setOnClickListener(new View.OnClickListener()  {
              @Override
              public void onClick(View view)
             {
                  ViewPassportDetailActivity.returnToCategory=false;
                // Cancels any step that is already waiting. Taps less than a second apart
                // therefore produce a single step, run 1000 ms after the last tap.
                adHandler.removeCallbacksAndMessages(null);
                adHandler.postDelayed(new PassportInterstitialRunnable(ViewPassportDetailActivity.this), 1000);
            }
        });
        // The RecyclerView and the empty text must be found before refreshPassports runs, because
        // it sets their visibility.
        this.recyclerView = (RecyclerView) findViewById( R.id.item_detail_recycler);
        RecyclerView.LayoutManager recyclerViewLayout =  new LinearLayoutManager(context);
        this.recyclerView.setLayoutManager(recyclerViewLayout);
        this.passportAdapter = new PassportAdapter(this.passports, context);
        // Loads the rows into a new list; the adapter attached to the RecyclerView on the next
        // lines is built from that list.
        refreshPassports();
        this.passportAdapter = new PassportAdapter(this.passports, context);
        this.recyclerView.setAdapter(this.passportAdapter);
    }

    /**
     * Shows the loaded AdMob interstitial if there is one. Otherwise it requests a new load with
     * the "interstitial" unit id and navigates at once, so a missing ad does not hold the user on
     * this screen.
     */
    public static void showInterstitialOrProceed(ViewPassportDetailActivity viewPassportDetail) {
        if (viewPassportDetail.adMobInterstitial != null) {
            viewPassportDetail.adMobInterstitial.show(viewPassportDetail);
        } else {
            Log.e("ViewPassportDetailActivity","Ad did not load");
            viewPassportDetail.loadAdMobInterstitial(App.getAdUnitId("interstitial"));
            viewPassportDetail.navigateAfterAd();
        }
    }
    public void loadAdMobInterstitial(final String adMobInterstitialUnitId) {
        // A null unit id skips the request and leaves adMobInterstitial unchanged.
        if (adMobInterstitialUnitId != null) {
            InterstitialAd.load( this, adMobInterstitialUnitId, new AdRequest.Builder().build(),new AdmobInterstitialLoadCallback(adMobInterstitialUnitId) {
                @Override 
                public void onAdLoaded(@NonNull final InterstitialAd interstitialAd) {
                    ViewPassportDetailActivity.this.adMobInterstitial = interstitialAd;
                    Log.e("ViewPassportDetailActivity","onAdLoaded");
                    // Here this is the load callback, whose activity and adId fields pass the
                    // screen and the unit id to the full-screen callback.
                    interstitialAd.setFullScreenContentCallback(new ViewPassportAdCallback(this));
                }

                @Override
                public void onAdFailedToLoad(@NonNull final LoadAdError loadAdError) {
                    Log.i("ViewPassportDetailActivity",loadAdError.getMessage());
                    // Clearing the field makes the next showInterstitialOrProceed call take the
                    // load-and-navigate branch.
                    ViewPassportDetailActivity.this.adMobInterstitial = null;

                }
            });
        }
    }
    /**
     * Builds a new Audience Network interstitial on every call. After each dismissal it calls
     * itself again with the same context and placement id.
     */
    public void loadFacebookInterstitial(Context context, String s) {
        // Destroys the previous ad before the field is replaced, so only one Audience Network
        // interstitial is held at a time.
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
        facebookInterstitial = new com.facebook.ads.InterstitialAd(context, s);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                Log.e("ViewPassportDetailActivity", "Interstitial ad clicked!");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("ViewPassportDetailActivity", "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("ViewPassportDetailActivity", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("ViewPassportDetailActivity", "Interstitial ad dismissed.");
                // Reloads with the captured context and placement id s before navigating.
                // navigateAfterAd then routes the same way as the AdMob path.
                loadFacebookInterstitial(context, s);
                navigateAfterAd();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("ViewPassportDetailActivity", "Interstitial ad displayed.");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("ViewPassportDetailActivity", "Interstitial ad impression logged!");
            }
        };
        facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }
    /**
     * Calls App.onAdFlowComplete first on every path. With returnToCategory true it opens
     * WalletCategoryActivity and finishes this screen. Otherwise it starts
     * AddEditPassportDetailActivity with request code 601 and stays underneath to receive the
     * result.
     */
    public final void navigateAfterAd() {
        App.onAdFlowComplete();
        if (ViewPassportDetailActivity.returnToCategory) {
            Intent intent = new Intent(this.context, WalletCategoryActivity.class);
            // FLAG_ACTIVITY_NO_USER_ACTION stops this launch from triggering onUserLeaveHint on
            // the activity being left.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(intent);
            finish();
            return;
        }
        Intent intent2 = new Intent(this.context, AddEditPassportDetailActivity.class);
        intent2.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivityForResult(intent2, 601);
    }

    /**
     * Gets the ORMLite helper only once and keeps it so onDestroy can release it. Each call then
     * replaces passports with every stored row.
     */
    public final void refreshPassports() {
        try {
            if (this.databaseHelper == null) {
                this.databaseHelper = (DatabaseHelper) OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            this.passports = this.databaseHelper.getPassportIntegerDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            this.recyclerView.setVisibility(View.GONE);
            this.emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("Could not load Passport details.");
            return;
        }
        // For example, with three stored passports the list is shown and the text hidden; with
        // zero rows the list is hidden and the empty message shown.
        if (this.passports.size() > 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyText.setVisibility(View.GONE);
            return;
        }
        this.recyclerView.setVisibility(View.GONE);
        this.emptyText.setVisibility(View.VISIBLE);
        emptyText.setText("There is no Detail in Passport.");
    }

    @Override 
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 601) {
            refreshPassports();
            // refreshPassports assigns a new list object, so the adapter must be pointed at it
            // before notifyDataSetChanged; otherwise it would redraw the old rows.
            this.passportAdapter.passports = this.passports;
            this.passportAdapter.notifyDataSetChanged();
        }
        if (requestCode == 602) {
            refreshPassports();
            this.passportAdapter.passports = this.passports;
            this.passportAdapter.notifyDataSetChanged();
        }
    }

    @Override 
    public void onDestroy() {
        // Starts a backup every time this screen is destroyed, before the ad and database cleanup.
        SafeFolderBackupService.startBackup(this);
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }
        super.onDestroy();
        // Releases the one helper reference taken in refreshPassports. ORMLite counts getHelper
        // and releaseHelper calls, so the two must stay paired.
        if (this.databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            this.databaseHelper = null;
        }
    }

    @Override 
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate( R.menu.vault_switch_menu, menu);
        // Hides the shared menu's delete action on this screen.
        menu.findItem( R.id.action_delete).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override 
    public void onBackPressed() {
        returnToCategory = true;
        adHandler.removeCallbacksAndMessages(null);
        adHandler.postDelayed(new PassportInterstitialRunnable(ViewPassportDetailActivity.this), 1000);
    }
    
    @Override 
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button goes through onBackPressed, so it takes the same delayed ad path
        // back to the category screen.
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.vault_info) {
            // Builds a help dialog from a shared layout. It hides the rotate, slide, lock, share
            // and browser rows and shows only the add, delete and edit rows with wallet texts.
            final Dialog dialog = new Dialog(this);
            dialog.setContentView( R.layout.faq_alert_yout);
            LinearLayout layoutDelete = (LinearLayout) dialog.findViewById( R.id.linear_delete);
            LinearLayout layoutRotate = (LinearLayout) dialog.findViewById( R.id.linear_rotate);
            LinearLayout layoutLock = (LinearLayout) dialog.findViewById( R.id.linear_lock);
            LinearLayout layoutSlide = (LinearLayout) dialog.findViewById( R.id.linear_slide);
            LinearLayout layoutShare = (LinearLayout) dialog.findViewById( R.id.linear_share);
            LinearLayout layoutBrowser = (LinearLayout) dialog.findViewById( R.id.linear_bowser);
            LinearLayout layoutAddNew = (LinearLayout) dialog.findViewById( R.id.linear_addnew);
            LinearLayout layoutEdit = (LinearLayout) dialog.findViewById( R.id.linear_content);
            TextView deleteText = (TextView) dialog.findViewById( R.id.txt_delete);
            TextView addNewText = (TextView) dialog.findViewById( R.id.add_new);
            TextView editText = (TextView) dialog.findViewById( R.id.txt_content);
            ImageView deleteimageview = (ImageView) dialog.findViewById( R.id.delete);
            deleteimageview.setImageResource( R.drawable.ic_delete);
            ImageView close = (ImageView) dialog.findViewById( R.id.close);
            layoutRotate.setVisibility(View.GONE);
            layoutSlide.setVisibility(View.GONE);
            layoutLock.setVisibility(View.GONE);
            layoutShare.setVisibility(View.GONE);
            layoutBrowser.setVisibility(View.GONE);
            layoutAddNew.setVisibility(View.VISIBLE);
            layoutDelete.setVisibility(View.VISIBLE);
            layoutEdit.setVisibility(View.VISIBLE);
            deleteText.setText(getResources().getString( R.string.wallet1_delete));
            addNewText.setText(getResources().getString( R.string.wallet1_add));
            editText.setText(getResources().getString( R.string.wallet1_edt));
            close.setOnClickListener(new PassportDialogDismissListener(this,dialog));
            dialog.setCancelable(true);
            // A ColorDrawable with value 0 is fully transparent, so only the dialog layout's own
            // background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.show();
        }
        // Returns the superclass result for every item, including the two handled here.
        return super.onOptionsItemSelected(item);
    }




    @Override 
    public void onPause() {
        super.onPause();
    }

    /**
     * Gives the anonymous load callback in loadAdMobInterstitial access to this activity and to
     * the unit id the load was started with.
     */
    public class AdmobInterstitialLoadCallback extends InterstitialAdLoadCallback {
        public final ViewPassportDetailActivity activity = ViewPassportDetailActivity.this;
        public final String adId;
        public AdmobInterstitialLoadCallback(String adId) { this.adId = adId; }
    }
}
