/*
 * Lists stored intruder records in a RecyclerView and lets the user toggle the intruder
 * preference, with interstitial and banner ads around leaving the screen. onCreate reads all
 * records from the ORMLite database ordered by the "time" column ascending, hands that list to an
 * IntruderAdapter, and shows the empty text instead when there are none. When the device is
 * online, ad listeners are registered with the App.AppSettings singleton. Back presses post a
 * delayed runnable, and showInterstitialAd either shows the stored AdMob ad or requests a new one
 * and returns to MainActivity at once. The database helper taken in onCreate is released in
 * onDestroy, which also starts the backup service and destroys any Facebook ad.
 */
package com.midaza.securefolderlock.applock.safefolderlock.intruder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;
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
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.model.Intruder;
import com.midaza.securefolderlock.applock.safefolderlock.receiver.SafeFolderBackupService;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import e.k.a.a.a.intruderads.DismissClickListener;
import e.k.a.a.a.intruderads.IntruderBannerListener;
import e.k.a.a.a.intruderads.IntruderFullScreenCallback;
import e.k.a.a.a.intruderads.IntruderInterstitialListener;
import e.k.a.a.a.intruderads.IntruderInterstitialRunnable;
import app.intruder.list.IntruderAdapter;
import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.AppPrefs;
import app.ads.dialogs.NetworkUtils;

import java.util.ArrayList;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;


public class IntruderActivity extends FaceDownBaseActivity {
    public static final int zero = 0;
    public TextView emptyView;
    public RecyclerView intruderRecyclerView;
    /**
     * Replaced on each loadFacebookInterstitial call, which destroys the previous instance first;
     * onDestroy destroys and nulls whatever is held then.
     */
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public String fbAdUnitId;
    /**
     * Null until an AdMob load succeeds and set back to null when a load fails; showInterstitialAd
     * uses null-ness to choose between showing and leaving at once.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;
    public FrameLayout admobBannerContainer;
    public LinearLayout bannerContainer;
    /**
     * Oldest record first. The same instance is given to the adapter, so the adapter and
     * updateEmptyState read one list.
     */
    public ArrayList<Intruder> intruders;
    public Dao<Intruder, Integer> intruderDao;
    public String adId;
    public TextView placeholderView;
    public SwitchCompat intruderSwitch;
    public ImageView backButton;
    public ImageView infoButton;
    /**
     * Obtained through OpenHelperManager in onCreate; each getHelper call must be matched by one
     * releaseHelper, which onDestroy does once and then nulls the field.
     */
    public DatabaseHelper databaseHelper = null;
    public IntruderAdapter adapter;

    /**
     * If an ad is stored it is shown, and what happens after it closes is left to the full-screen
     * callback attached in onAdLoaded. Otherwise a fresh load starts with the id stored under the
     * "interstitial" preference and the screen is left immediately, without waiting for that load.
     */
    public static void showInterstitialAd(IntruderActivity activity) {
        if (activity.admobInterstitial != null) {
            activity.admobInterstitial.show(activity);
        } else {
            Log.e("intruderActivity", "Ad did not load");
            activity.loadAdmobInterstitial(App.getPreference("interstitial"));
            activity.openMainAndFinish();
        }
    }

    /**
     * Exactly one of the two views is visible: with 0 records the empty text shows and the list is
     * GONE, with 3 records the reverse. Needs intruders to be non-null.
     */
    public void updateEmptyState() {
        if (intruders.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            intruderRecyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            intruderRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null id makes no request. On failure the stored ad is cleared, so showInterstitialAd takes
     * its fallback path.
     */
    public void loadAdmobInterstitial(final String adUnitId) {
        if (adUnitId != null) {
            // The anonymous subclass of IntruderAdCallback carries the ad unit id and this
            // activity, so inside it "this" is the callback, not the activity.
            InterstitialAd.load(this, adUnitId, new AdRequest.Builder().build(), new IntruderAdCallback(adUnitId) {
                @Override
                public void onAdFailedToLoad(LoadAdError e1) {
                    Log.i("intruderActivity", e1.getMessage());
                    admobInterstitial = null;
                }

                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitial) {
                    admobInterstitial = interstitial;
                    Log.e("intruderActivity", "onAdLoaded");
                    // The full-screen callback receives the load callback, which reaches the
                    // activity through its activity field.
                    interstitial.setFullScreenContentCallback(new IntruderFullScreenCallback(this));
                }
            });
        }
    }

    /**
     * Keeps at most one Facebook interstitial by destroying the old one before creating the next.
     * Load errors are only logged and leave the new instance in the field; only a dismissal
     * reloads and leaves the screen.
     */
    public void loadFacebookInterstitial(final Context context, final String placementId) {
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
        facebookInterstitial = new com.facebook.ads.InterstitialAd(context, placementId);

        final InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("intruderActivity", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("intruderActivity", "Interstitial ad dismissed.");
                // Starts the next load with the same context and placement before leaving; the
                // instance it creates is the one onDestroy destroys.
                loadFacebookInterstitial(context, placementId);
                openMainAndFinish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("intruderActivity", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("intruderActivity", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("intruderActivity", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("intruderActivity", "Interstitial ad impression logged!");
            }
        };
        com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig loadAdConfig = facebookInterstitial.buildLoadAdConfig()
                .withAdListener(interstitialAdListener).build();

        facebookInterstitial.loadAd(loadAdConfig);
    }

    /**
     * Dismisses the shared progress indicator, brings MainActivity forward with
     * FLAG_ACTIVITY_BROUGHT_TO_FRONT, and finishes this activity so back navigation does not
     * return here.
     */
    public final void openMainAndFinish() {
        App.dismissProgress();
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the screen directly; the runnable runs 1000
        // ms later on the looper of the calling thread, the main thread for a back press.
        final Handler handler = new Handler();
        handler.postDelayed(new IntruderInterstitialRunnable(this), 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_intruder);
        NetworkUtils.setupToolbar(this, getResources().getString(R.string.title_intruder));
        AudienceNetworkAds.initialize(IntruderActivity.this);

        placeholderView = findViewById(R.id.tv_placeholder);
        RelativeLayout adsLayout = findViewById(R.id.layout_ads);
        admobBannerContainer = findViewById(R.id.banner_admob);
        bannerContainer = findViewById(R.id.banner_container);
        // Ad views and listeners are set up only when online. Offline, the ads layout is INVISIBLE
        // rather than GONE, so it keeps its space in the layout.
        if (NetworkUtils.isInternetConnected(this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            App.AppSettings.getInstance().addListener(this, new IntruderBannerListener(this));
            App.AppSettings.getInstance().addListener(this, new IntruderInterstitialListener(this));
        } else {
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }
        intruderSwitch = findViewById(R.id.intruderSwitch);
        backButton = findViewById(R.id.back);
        infoButton = findViewById(R.id.info);
        // One-time showcase hint pointing at the intruder switch
        MaterialShowcaseView.Builder showcaseBuilder = new MaterialShowcaseView.Builder(this);
        showcaseBuilder.setTarget(intruderSwitch);
        showcaseBuilder.setContentText("You can tap here to ON intruder to identify the Unauthorized person.");
        showcaseBuilder.setDelay(1000);
        showcaseBuilder.setDismissOnTouch(true);
        int showcaseColor = ResourcesCompat.getColor(getResources(), R.color.showcase_color, null);
        showcaseBuilder.setMaskColour(showcaseColor);
        // The "sequence_03" id makes MaterialShowcaseView show this hint only once across
        // launches.
        showcaseBuilder.singleUse("sequence_03");
        showcaseBuilder.show();
        // The stored state is applied before the listener is attached, so setting it here writes
        // nothing back.
        intruderSwitch.setChecked(AppPrefs.isIntruderSwitchOn(this));
        intruderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // isPressed is true only for a user tap, so programmatic setChecked calls never
                // change the stored preference.
                if (compoundButton.isPressed())
                    AppPrefs.setIntruderSwitchOn(IntruderActivity.this, isChecked);
            }
        });

        // Unlike the back key, this opens MainActivity directly with no ad and does not finish
        // this activity.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent backIntent = new Intent(IntruderActivity.this, MainActivity.class);
                backIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(backIntent);
            }
        });

        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the shared FAQ dialog layout, hides every row except the content and
                // delete rows, and fills them with intruder-specific texts.
                Dialog mbottomSheetDialogmembers1 = new Dialog(IntruderActivity.this);
                mbottomSheetDialogmembers1.setContentView(R.layout.faq_alert_yout);
                LinearLayout deleteLayout = mbottomSheetDialogmembers1.findViewById(R.id.linear_delete);
                LinearLayout rotateLayout = mbottomSheetDialogmembers1.findViewById(R.id.linear_rotate);
                LinearLayout lockLayout = mbottomSheetDialogmembers1.findViewById(R.id.linear_lock);
                LinearLayout slideLayout = mbottomSheetDialogmembers1.findViewById(R.id.linear_slide);
                LinearLayout shareLayout = mbottomSheetDialogmembers1.findViewById(R.id.linear_share);
                LinearLayout bowserLayout = mbottomSheetDialogmembers1.findViewById(R.id.linear_bowser);

                LinearLayout selectallLayout = mbottomSheetDialogmembers1.findViewById(R.id.linear_selectall);
                LinearLayout deselectallLayout = mbottomSheetDialogmembers1.findViewById(R.id.linear_deselectall);
                LinearLayout searchLayout = mbottomSheetDialogmembers1.findViewById(R.id.linear_search);
                LinearLayout addnewLayout = mbottomSheetDialogmembers1.findViewById(R.id.linear_addnew);

                LinearLayout contentLayout = mbottomSheetDialogmembers1.findViewById(R.id.linear_content);
                TextView selectall = mbottomSheetDialogmembers1.findViewById(R.id.txt_selectall);
                TextView deselectall = mbottomSheetDialogmembers1.findViewById(R.id.txt_deselectall);
                TextView deletetab = mbottomSheetDialogmembers1.findViewById(R.id.txt_delete);
                ImageView delete = mbottomSheetDialogmembers1.findViewById(R.id.delete);
                TextView adnewtab = mbottomSheetDialogmembers1.findViewById(R.id.add_new);
                TextView txtcontent = mbottomSheetDialogmembers1.findViewById(R.id.txt_content);

                ImageView closetab = mbottomSheetDialogmembers1.findViewById(R.id.close);
                delete.setImageResource(R.drawable.ic_delete);

                rotateLayout.setVisibility(View.GONE);
                slideLayout.setVisibility(View.GONE);
                lockLayout.setVisibility(View.GONE);
                shareLayout.setVisibility(View.GONE);
                bowserLayout.setVisibility(View.GONE);

                searchLayout.setVisibility(View.GONE);
                selectallLayout.setVisibility(View.GONE);
                deselectallLayout.setVisibility(View.GONE);
                addnewLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                deleteLayout.setVisibility(View.VISIBLE);

                txtcontent.setText(getResources().getString(R.string.intru_sel));
                deletetab.setText(getResources().getString(R.string.intru_delete));

                // The close icon dismisses the dialog through DismissClickListener, which is given
                // both the activity and the dialog.
                closetab.setOnClickListener(new DismissClickListener(IntruderActivity.this, mbottomSheetDialogmembers1));
                mbottomSheetDialogmembers1.setCancelable(true);
                // A ColorDrawable of 0 is fully transparent, so only the layout's own background
                // is drawn around the dialog content.
                mbottomSheetDialogmembers1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                mbottomSheetDialogmembers1.show();
            }
        });

        intruderRecyclerView = findViewById(R.id.intruder_recycler_view);
        emptyView = findViewById(R.id.intruder_empty);
        intruderRecyclerView.setHasFixedSize(true);
        intruderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Any failure while opening the database or querying is only printed; intruders and
        // adapter then stay unset.
        try {
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            intruderDao = databaseHelper.getIntruderDao();
            // IntruderDetailActivity runs the same ascending "time" query, so a position in this
            // list names the same record there while the table is unchanged.
            intruders = (ArrayList<Intruder>) intruderDao.queryBuilder().orderBy("time", true).query();
            updateEmptyState();
            Log.d("ERERERERE==>>", "onCreateView:222 " + intruders.size());
            adapter = new IntruderAdapter(this, intruders);
            intruderRecyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the backup service and then releases resources in order: the database helper once,
     * then the Facebook ad, before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        SafeFolderBackupService.startBackup(this);
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button goes through the same delayed back path as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Dismisses any dialog the adapter holds open so it does not stay attached to the window
        // while the activity is paused.
        if (adapter != null) {
            if (adapter.dialog != null) {
                adapter.dialog.dismiss();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("TAGINTRU===", "onResume: "+adapter);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("TAGINTRU===", "onStop: ");
    }

    /**
     * Load callback that carries the ad unit id and the outer activity, so code given only the
     * callback can still reach the activity.
     */
    public class IntruderAdCallback extends InterstitialAdLoadCallback {
        public final IntruderActivity activity = IntruderActivity.this;
        public final String adUnitId;
        public IntruderAdCallback(String adUnitId) { this.adUnitId = adUnitId; }
    }
}
