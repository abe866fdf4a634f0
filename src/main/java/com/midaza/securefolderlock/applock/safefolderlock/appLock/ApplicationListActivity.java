/*
 * Lists apps for locking. onCreate builds a RecyclerView with an AppListAdapter backed by an
 * ORMLite DatabaseHelper, restarts AppListService, and, when online, starts banner and
 * interstitial loaders. The activity serves as the adapter's LoadStateListener, switching between
 * the progress bar, empty layout and list. It is also the search view's query listener, passing
 * each text to adapter.filter. Two interstitial paths end in proceed: the Google ad in
 * interstitialAd, handled by loadInterstitialAd and showInterstitialAd, and the Audience Network
 * ad in facebookInterstitial, whose dismissal reloads and proceeds. onDestroy starts a backup,
 * destroys the Audience Network ad and releases the database helper.
 */
package com.midaza.securefolderlock.applock.safefolderlock.appLock;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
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
import com.midaza.securefolderlock.applock.safefolderlock.model.AppListInfo;
import com.midaza.securefolderlock.applock.safefolderlock.receiver.SafeFolderBackupService;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import app.adapter.AppListAdapter;
import app.adapter.LoadStateListener;
import app.lock.listeners.AppListAdCallback;
import app.lock.listeners.AppListAdRunnable;
import app.lock.listeners.AppListBannerLoader;
import app.lock.listeners.AppListInterstitialLoader;
import app.ads.dialogs.NetworkUtils;

import java.lang.reflect.Field;
import java.sql.SQLException;

import net.yazeed44.imagepicker.ui.BaseActivity;

public class ApplicationListActivity extends BaseActivity implements LoadStateListener, SearchView.OnQueryTextListener{
    public static final int defaultCode = 0;
    public String searchQuery;
    public FrameLayout bannerAdFrame;
    public LinearLayout bannerContainer;
    public RelativeLayout emptyLayout;
    public TextView placeholderText;
    public String lastText;
    /**
     * Created in onCreate before the options menu exists, so the search callbacks that call filter
     * always find it set.
     */
    public AppListAdapter adapter;
    public RecyclerView appList;
    public RecyclerView.LayoutManager layoutManager;
    public ProgressBar progressBar;
    /**
     * Assigned only in onDestroy, from the database helper.
     */
    public Dao<AppListInfo,Integer> appListDao;
    /**
     * Set when a Google interstitial loads and cleared when a load fails. While it is null,
     * showInterstitialAd reloads and proceeds at once.
     */
    public InterstitialAd interstitialAd;
    /**
     * Acquired through OpenHelperManager in onCreate and released in onDestroy. The null check
     * before each acquire keeps this activity to one held reference, matching the single
     * releaseHelper call.
     */
    public DatabaseHelper databaseHelper = null;
    /**
     * Each loadFbInterstitialAd call destroys the previous ad before replacing it, and onDestroy
     * destroys the last one and nulls the field.
     */
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public String interstitialType, bannerType;


    // Shows the loaded interstitial; otherwise reloads it and moves on to the main screen
    public static void showInterstitialAd(ApplicationListActivity activity) {
        if (activity.interstitialAd != null)
            activity.interstitialAd.show(activity);
        else {
            Log.e("ApplicationLits", "Ad did not load");
            // The reload starts on this activity just before proceed finishes it.
            activity.loadInterstitialAd(App.getPreference("interstitial"));
            activity.proceed();
        }
    }

    @Override
    public void setRefreshing(boolean show) {
    }

    @Override
    public void onLoadFinished() {
        // Runs when the adapter reports its load is done; the empty layout is hidden whatever
        // number of apps was loaded.
        emptyLayout.setVisibility(View.GONE);
        appList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadStarted() {
         progressBar.setVisibility(View.VISIBLE);
        appList.setVisibility(View.GONE);
    }

    public void loadInterstitialAd(final String adUnitId) {
        if (adUnitId != null) {
            // Inside the anonymous callback, interstitialAd names the activity field, so both
            // handlers update the value that showInterstitialAd reads.
            InterstitialAd.load(this, adUnitId, new AdRequest.Builder().build(), new InterstitialLoadCallback(adUnitId) {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.i("ApplicationLits", loadAdError.getMessage());
                    interstitialAd = null;
                    // A failure clears the field and requests nothing more: the ad step reloads
                    // when it finds no loaded ad.
                }

                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd1) {
                    interstitialAd = interstitialAd1;
                    Log.e("ApplicationLits", "onAdLoaded");
                    // this is the load callback, not the activity, so AppListAdCallback gets the
                    // object whose activity field points back here.
                    interstitialAd.setFullScreenContentCallback(new AppListAdCallback(this));
                }
            });
        }
    }

    public void loadFbInterstitialAd(final Context context, final String adUnitId) {

        // The old ad is destroyed before the field is overwritten, because after that line this
        // class holds no reference to it.
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
        // Instantiate the Interstitial Ad view with the placement ID
        facebookInterstitial = new com.facebook.ads.InterstitialAd(context, adUnitId);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("ApplicationLits", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("ApplicationLits", "Interstitial ad dismissed.");
                // Dismissal loads a fresh ad with the same context and placement, then moves to
                // the main screen. Each reload replaces facebookInterstitial with a new object.
                loadFbInterstitialAd(context, adUnitId);
                proceed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.i("ApplicationLits", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e("ApplicationLits", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.e("ApplicationLits", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.e("ApplicationLits", "Interstitial ad impression logged!");
            }
        };

        // This only starts loading with the listener attached through the config; the ad is not
        // shown here.
        facebookInterstitial.loadAd(
                facebookInterstitial.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    public final void proceed(){
        App.dismissProgress();
        // REORDER_TO_FRONT moves an existing MainActivity instance forward instead of creating
        // another, and finish drops this screen from the back stack.
        startActivity(new Intent(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so this screen is not finished here. AppListAdRunnable runs
        // one second later on the calling thread's handler, and each press posts one more.
        new Handler().postDelayed(new AppListAdRunnable(this),1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(ApplicationListActivity.this);
        setContentView(R.layout.activity_app_list);

        NetworkUtils.setupToolbar(this, "App Lock");

        emptyLayout = (RelativeLayout) findViewById(R.id.rel);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        appList = (RecyclerView) this.findViewById(R.id.recyclerViewAppList);
        layoutManager = new LinearLayoutManager(this);
        appList.setLayoutManager(layoutManager);
        // OpenHelperManager counts each getHelper call and expects one releaseHelper for it. The
        // null check keeps a second onCreate path from taking an extra reference.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        adapter = new AppListAdapter(this, this,databaseHelper);
        appList.setAdapter(adapter);
        // Tells the RecyclerView that adapter changes do not change its own size, so item updates
        // skip a full relayout of the view.
        appList.setHasFixedSize(true);

        // Restart the app list service
        AppListService.schedule(this);
        // Besides being scheduled, the service is started right away. The action and the
        // force-restart extra are the only data it receives here.
        Intent intent = new Intent(this, AppListService.class);
        intent.setAction("action_restart");
        intent.putExtra("extra_force_restart", true);
        startService(intent);
        // Initializes the Audience Network SDK that facebookInterstitial is built on.
        AudienceNetworkAds.initialize(this);

        placeholderText = this.findViewById(R.id.tv_placeholder);
        RelativeLayout llAdsLayout = this.findViewById(R.id.layout_ads);
        bannerAdFrame = this.findViewById(R.id.banner_admob);
        bannerContainer = this.findViewById(R.id.banner_container);

        // Online, the ad layout is shown and two loaders start, one for the banner views bound
        // above and one for the interstitial. Offline, INVISIBLE (unlike GONE) keeps the layout's
        // space, so the list does not shift.
        if(NetworkUtils.isOnline(this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            App.AppSettings.getInstance().load(this, new AppListBannerLoader(this));
            App.AppSettings.getInstance().load(this, new AppListInterstitialLoader(this));
        }else findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.searchmenu, menu);
        // action_info comes from the shared menu resource but is hidden here; only the listsearch
        // item is used.
        final MenuItem searchItem = menu.findItem(R.id.action_info);
        final MenuItem searchsitem = menu.findItem(R.id.listsearch);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchItem.setVisible(false);
        SearchView searchView = null;

        // The search widget is listsearch's action view. Its icon, close button and text colours
        // are restyled by looking up appcompat's own view ids inside it.
        searchView = (SearchView) menu.findItem(R.id.listsearch).getActionView();
        ImageView searchIcon = (ImageView) searchView
                .findViewById(R.id.search_mag_icon);
        searchIcon.setImageResource(R.drawable.ic_search);
        ImageView cancelIcon = (ImageView) searchView
                .findViewById(R.id.search_close_btn);
        cancelIcon.setImageResource(R.drawable.ic_close);

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Keeps the query field expanded instead of collapsing it to a search icon.
        searchView.setIconifiedByDefault(false);
        EditText searchet = (EditText) searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchet.setTextColor(getResources().getColor(R.color.color_text));
        searchet.setHintTextColor(getResources().getColor(R.color.color_text));
        final AutoCompleteTextView searchTextView = (AutoCompleteTextView) searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        try {
            // Reaches a private TextView field by reflection. Any exception, such as the field not
            // existing on the running platform, is caught and printed, and the default cursor
            // stays.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.cursor); // Sets a custom cursor drawable on the search field
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both query callbacks send their text to adapter.filter.
        searchView.setOnQueryTextListener(this);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // The backup is started first, while this activity is still a usable context.
        SafeFolderBackupService.startBackup(this);
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }
        super.onDestroy();
        // If the field is null the helper is acquired again here, and the release below balances
        // that acquire.
        try {
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            appListDao = databaseHelper.getAppListInfoDao();
            QueryBuilder<AppListInfo, Integer> appListQB = appListDao.queryBuilder();
            appListQB.setCountOf(true);
            appListQB.setWhere(appListQB.where().eq("islocked", true));
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Releases the reference taken in onCreate or just above, and nulls the field so a second
        // pass cannot release twice.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Only appLock_setting is handled. It has no break but is the last case, and every item,
        // including home, then goes to super.
        switch (item.getItemId()) {
            case R.id.appLock_setting:
                intent = new Intent(this, AppLockSettingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                this.startActivity(intent);

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        adapter.filter(newText);
        // Returning true from both callbacks marks the query as handled, so SearchView does not
        // run its default search action on submit.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        adapter.filter(query);
        return true;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        /**
         * Lets anonymous subclasses, and the ad callbacks built from them, reach the outer
         * activity; adId records the unit id of that load.
         */
        public final ApplicationListActivity activity = ApplicationListActivity.this;
        public final String adId;
        public InterstitialLoadCallback(String adId) { this.adId = adId; }
    }
}
