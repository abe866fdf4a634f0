/*
 * Shows the trash entries whose whichVault column is "Music" and lets the user select rows,
 * restore them into the hidden-music table or delete them for good, with a confirmation dialog for
 * each action. The list, the adapter and the selection are kept in fields that loadTrashList, the
 * dialog handlers and onCreateOptionsMenu all read and replace. Ads are set up in onCreate only
 * when a network is available. Leaving the screen goes through a delayed back-press task or the
 * interstitial helpers, which end in openTrashActivity. The ORMLite helper is fetched lazily and
 * released in onDestroy together with the Audience Network interstitial.
 */
package com.midaza.securefolderlock.applock.safefolderlock.music;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.internal.view.SupportMenu;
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
import com.midaza.securefolderlock.applock.safefolderlock.model.HideMusic;
import com.midaza.securefolderlock.applock.safefolderlock.model.Trash;
import com.midaza.securefolderlock.applock.safefolderlock.receiver.SafeFolderBackupService;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.trash.TrashActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import app.util.AdUtils;

import app.ads.listeners.TrashMusicBannerLoader;
import app.ads.listeners.TrashMusicInterstitialLoader;
import app.ads.listeners.TrashMusicInterstitialCallback;
import app.ads.listeners.TrashMusicAdTask;
import app.ads.listeners.NotifyRunnable;
import app.ads.listeners.TrashAdapter;
import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.AppPrefs;
import app.ads.dialogs.NetworkUtils;

import java.sql.SQLException;
import java.util.ArrayList;

public class TrashMusicActivity extends FaceDownBaseActivity {


    /**
     * Stays null until getDatabaseHelper first runs, and is set back to null in onDestroy after
     * the helper is released.
     */
    public DatabaseHelper databaseHelper = null;
    /**
     * Replaced by a fresh query result after every restore or delete, then handed to the adapter,
     * so the adapter always shows the latest query result.
     */
    public ArrayList<Trash> trashList = new ArrayList<>();
    public RecyclerView recyclerView;
    public TextView emptyText;
    public AlertDialog alertDialog;
    /**
     * Reassigned to the adapter's selection list just before a restore or delete, so both names
     * refer to the same list object.
     */
    public ArrayList<Trash> selectedTrashes = new ArrayList<>();
    public ImageView hideButton, restoreButton;
    /**
     * Passed to AdUtils.setWindowBackground for both confirmation dialogs.
     */
    public static final int defaultCode = 0;

    public AppPrefs appPreferences;
    public TrashAdapter trashAdapter;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Null until a Google Mobile Ads load succeeds, and reset to null when a load fails;
     * showInterstitial checks it to choose between showing and navigating directly.
     */
    public InterstitialAd adMobInterstitial;
    public LinearLayout bannerContainer;
    public String adType;
    public String bannerType;
    public FrameLayout admobBannerFrame;
    public TextView placeholderText;


    /**
     * A null ID requests nothing. The callback subclass carries the ID and this activity, so its
     * handlers can reach both.
     */
    public void loadInterstitial(String ID_interstitial) {
        if (ID_interstitial != null) {
            InterstitialAd.load(this, (String) ID_interstitial, AdUtils.buildAdRequest(), new TrashMusicInterstitialOwner((String) ID_interstitial) {


                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.i("TrashMusicActivity", loadAdError.getMessage());
                    adMobInterstitial = null;
                    // A failed load asks for no other ad. showInterstitial starts a load when it
                    // finds none.
                }

                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    adMobInterstitial = interstitialAd;
                    Log.e("TrashMusicActivity", "onAdLoaded");
                    // Here this is the load callback object rather than the activity, so the
                    // full-screen callback gets the owner with its activity and adId fields.
                    interstitialAd.setFullScreenContentCallback(new TrashMusicInterstitialCallback(this));


                }
            });
        }
    }


    /**
     * Any earlier instance is destroyed before a new one is made, so the field holds at most one
     * live interstitial. The listener keeps the context and ID so it can reload itself later.
     */
    public void loadFacebookAd(final Context context, String ID_interstitial) {
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
        facebookInterstitial = new com.facebook.ads.InterstitialAd(context, ID_interstitial);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("TrashMusicActivity", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("TrashMusicActivity", "Interstitial ad dismissed.");
                // The replacement ad is requested before navigating, and because openTrashActivity
                // finishes the activity, onDestroy then destroys this new instance.
                loadFacebookAd(context, ID_interstitial);
                openTrashActivity();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load is only logged: no navigation happens and no retry is made from
                // here.
                AdUtils.logAdError(adError, AdUtils.startMessage("Interstitial ad failed to load: "), "TrashMusicActivity");
                // Ad error callback

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e("TrashMusicActivity", "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.e("TrashMusicActivity", "Interstitial ad clicked!");

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.e("TrashMusicActivity", "Interstitial ad impression logged!");

            }
        };

        facebookInterstitial.loadAd(
                facebookInterstitial.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }


    /**
     * With a loaded ad it only calls show. Without one it requests a new ad using the
     * "interstitial" preference ID and navigates at once, so the user is never held on this screen
     * waiting for a load.
     */
    public static void showInterstitial(TrashMusicActivity trashActivity) {
        if (trashActivity.adMobInterstitial != null) {
            trashActivity.adMobInterstitial.show(trashActivity);
        } else {
            Log.e("TrashMusicActivity", "Ad did not load");
            trashActivity.loadInterstitial(App.getPreference("interstitial"));
            trashActivity.openTrashActivity();
        }
    }

    /**
     * The progress indicator is dismissed before leaving. FLAG_ACTIVITY_NO_USER_ACTION suppresses
     * the onUserLeaveHint callback on this activity, and finish removes this screen from the back
     * stack.
     */
    public final void openTrashActivity() {
        App.dismissProgress();
        Intent intent = new Intent(TrashMusicActivity.this, TrashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
        finish();
    }

    /**
     * OpenHelperManager counts each getHelper call, and the null check keeps this to one call per
     * activity instance, which matches the single releaseHelper in onDestroy.
     */
    public final DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return databaseHelper;
    }


    /**
     * Reads the Music trash rows, switches between the list and the empty message on the UI
     * thread, then binds a new adapter and lets it update the toolbar.
     */
    public void loadTrashList() {

        try {
            // If the query throws, trashList keeps its previous contents. The cast only holds
            // while queryForEq returns an ArrayList.
            trashList = (ArrayList<Trash>) getDatabaseHelper().getTrashIntegerDao().queryForEq("whichVault", "Music");
        } catch (SQLException e) {
            e.printStackTrace();
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // For example, zero rows hide the RecyclerView and show the empty message, while
                // three rows show the list and hide the message.
                if (trashList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                    emptyText.setText("There is no audio in Trash Audio List.");
                }
            }
        });
        // A new adapter is built on every call, so any selection held by the previous adapter is
        // dropped.
        trashAdapter = new TrashAdapter(this, trashList, recyclerView);
        recyclerView.setAdapter(trashAdapter);
        trashAdapter.refreshToolbar();

    }

    /**
     * The back press is handed to a task posted 1000 ms later on this thread's Handler, and super
     * is not called, so the activity does not close here by itself.
     */
    @Override
    public void onBackPressed() {

        (new Handler()).postDelayed(new TrashMusicAdTask(this), 1000);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById call below, or the lookups would return
        // null.
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_music);
        NetworkUtils.setToolbarTitle(this, "Trash " + getString(R.string.audio));
        AudienceNetworkAds.initialize(this);
        placeholderText = findViewById(R.id.tv_placeholder);
        RelativeLayout layout = findViewById(R.id.layout_ads);
        admobBannerFrame = findViewById(R.id.banner_admob);
        bannerContainer = findViewById(R.id.banner_container);
        // Without a network the ad area is made INVISIBLE rather than GONE, so it keeps its space
        // in the layout.
        if (NetworkUtils.isNetworkAvailable(this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            // Settings are loaded twice, once with the banner loader and once with the
            // interstitial loader, each receiving this activity.
            App.AppSettings.getInstance().loadSettings(this, new TrashMusicBannerLoader(this));
            App.AppSettings.getInstance().loadSettings(this, new TrashMusicInterstitialLoader(this));

        } else {
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }
        appPreferences = new AppPrefs(this);
        String uriString = appPreferences.getString(R.string.uri);
        if (uriString != null) {
            Uri.parse(uriString);
        }
        emptyText = (TextView) findViewById(R.id.music_empty);
        hideButton = (ImageView) findViewById(R.id.fab_hide_music);
        restoreButton = (ImageView) findViewById(R.id.fab_restore_music);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorstatus));
        // The hide button has no use on the trash screen, so it is always hidden; only the restore
        // button is used.
        hideButton.setVisibility(View.GONE);

        recyclerView = (RecyclerView) findViewById(R.id.music_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Must run after recyclerView and emptyText are assigned above, because loadTrashList uses
        // both.
        loadTrashList();
        if (trashList != null && trashList.size() > 0) {
            trashAdapter = new TrashAdapter(this, trashList, recyclerView);
            recyclerView.setAdapter(trashAdapter);
        }


        // Restoring copies each selected trash row into the HideMusic table and then removes it
        // from the trash table.
        restoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TrashMusicActivity.this);
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.alert_dialog_main, null);
                alertDialogBuilder.setView(dialogView);
                TextView textViewTitle = (TextView) dialogView.findViewById(R.id.text_title);
                TextView textViewOk = (TextView) dialogView.findViewById(R.id.text_ok);
                TextView textViewClose = (TextView) dialogView.findViewById(R.id.text_close);
                TextView textViewData = (TextView) dialogView.findViewById(R.id.text_data);

                textViewTitle.setText("Restore Data");
                textViewData.setText(getResources().getString(R.string.alert_for_restore));

                textViewOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is closed first, so the database work below runs with the
                        // dialog already gone.
                        alertDialog.dismiss();
                        try {
                            // Refers to the adapter's own selection list; no copy is made.
                            selectedTrashes = trashAdapter.selectedTrashes;
                            if (selectedTrashes.size() > 0) {
                                for (Trash trash : trashAdapter.selectedTrashes) {
                                    // Each column of the trash row is copied across, and
                                    // whichVault is always set to "Music" whatever the trash row
                                    // held.
                                    HideMusic iFile = new HideMusic();
                                    iFile.setMusicId(trash.getMusicId());
                                    iFile.setTitle(trash.getTitle());
                                    iFile.setDisplayName(trash.getDisplayName());
                                    iFile.setMimeType(trash.getMimeType());
                                    iFile.setOldPathUrl(trash.getOldPathUrl());
                                    iFile.setNewPathUrl(trash.getNewPathUrl());
                                    iFile.setSize(trash.getSize());
                                    iFile.setMoveDate(trash.getMoveDate());
                                    iFile.setParentDir(trash.getParentDir());
                                    iFile.setDuration(trash.getDuration());
                                    iFile.setAlbum(trash.getAlbum());
                                    iFile.setArtist(trash.getArtist());
                                    iFile.setWhichVault("Music");
                                    try {
                                        getDatabaseHelper().getHideMusicDao().create(iFile);
                                        Log.d("TAGDeleted==>", "onClick:11 " + iFile.getTitle());
                                    } catch (android.database.SQLException | java.sql.SQLException e) {
                                        e.printStackTrace();
                                        // Skipping to the next row leaves this trash row in place,
                                        // so a failed insert never loses the entry.
                                        continue;
                                    }
                                    // The trash row is deleted only when the HideMusic insert
                                    // above succeeded.
                                    getDatabaseHelper().getTrashIntegerDao().delete(trash);
                                    // The list is queried again after each delete. For example,
                                    // with three rows selected there are three deletes and three
                                    // queries, and when the last query returns zero rows
                                    // loadTrashList switches to the empty view.
                                    trashList = (ArrayList<Trash>) getDatabaseHelper().getTrashIntegerDao().queryForEq("whichVault", "Music");
                                    trashAdapter.setTrashList(trashList);
                                    if (trashList.size() == 0) {
                                        loadTrashList();

                                    }
                                }
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                });

                textViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                // The listeners above read the alertDialog field only when clicked, and it is
                // assigned here before show. With setCancelable(false), only the OK and Close
                // buttons close the dialog.
                alertDialog = alertDialogBuilder.create();
                alertDialog.setCancelable(false);
                AdUtils.setWindowBackground(defaultCode, alertDialog.getWindow());
                alertDialog.getWindow().setGravity(Gravity.CENTER);
                alertDialog.show();
            }
        });
    }

    /**
     * A pending confirmation is dropped whenever the activity pauses, so after returning the user
     * must start the restore or delete again.
     */
    @Override
    public void onPause() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        super.onPause();
    }

    /**
     * A backup is started first, then the helper is released once if it was fetched, and the
     * interstitial is destroyed before the superclass call.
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

        switch (item.getItemId()) {

            case R.id.action_select_all:
                // The flag is set and the same list is handed to the adapter again so it redraws
                // with the new select-all state.
                trashAdapter.selectAllMode = true;
                trashAdapter.setTrashList(trashList);
                break;

            case R.id.action_deselect_all:
                trashAdapter.selectAllMode = false;
                trashAdapter.setTrashList(trashList);
                break;

            // Deleting only removes the selected rows from the trash table; unlike restore,
            // nothing is written to HideMusic.
            case R.id.action_delete:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.alert_dialog_main, null);
                alertDialogBuilder.setView(dialogView);
                TextView textViewTitle = (TextView) dialogView.findViewById(R.id.text_title);
                TextView textViewOk = (TextView) dialogView.findViewById(R.id.text_ok);
                TextView textViewClose = (TextView) dialogView.findViewById(R.id.text_close);
                TextView textViewData = (TextView) dialogView.findViewById(R.id.text_data);

                textViewTitle.setText(getResources().getString(R.string.remove_data));
                textViewData.setText(getResources().getString(R.string.delete_msg_comman));

                textViewOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        try {
                            selectedTrashes = trashAdapter.selectedTrashes;
                            // Each delete is followed by a new query, and when the trash becomes
                            // empty the screen is rebuilt through loadTrashList.
                            if (selectedTrashes.size() > 0) {
                                for (Trash trash : trashAdapter.selectedTrashes) {
                                    getDatabaseHelper().getTrashIntegerDao().delete(trash);
                                    trashList = (ArrayList<Trash>) getDatabaseHelper().getTrashIntegerDao().queryForEq("whichVault", "Music");
                                    if (trashList != null) {
                                        // hand the list to the adapter and refresh it on the UI thread
                                        trashAdapter.trashList = trashList;
                                        ((Activity) trashAdapter.context).runOnUiThread(new NotifyRunnable(trashAdapter));
                                        if (trashList.size() == 0) {
                                            loadTrashList();
                                        }
                                    }
                                }
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                });

                textViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                alertDialog = alertDialogBuilder.create();
                alertDialog.setCancelable(false);
                AdUtils.setWindowBackground(defaultCode, alertDialog.getWindow());
                alertDialog.getWindow().setGravity(Gravity.CENTER);
                alertDialog.show();
                break;

            // The Home button uses the same delayed back handling as the system back key; no break
            // is needed because it is the last case.
            case android.R.id.home:
                onBackPressed();
        }
        // The superclass runs for every item, including those handled above.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Group dividers are enabled through SupportMenu, or through the platform Menu from API 28
     * onward, and are left off on older platform menus.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.music_info_menu, menu);
        boolean b = menu instanceof SupportMenu;
        if (b) {
            SupportMenu supportMenu = (SupportMenu) menu;
            supportMenu.setGroupDividerEnabled(true);
        } else {
            if (Build.VERSION.SDK_INT >= 28) {
                menu.setGroupDividerEnabled(true);
            }
        }


        MenuItem actionSelectAll = menu.findItem(R.id.action_select_all);
        MenuItem actionDeselectAll = menu.findItem(R.id.action_deselect_all);
        MenuItem actionDelete = menu.findItem(R.id.action_delete);

        // cek kalo dari adapter gak ada item yang ditampilin
        if (trashAdapter != null && trashAdapter.getItemCount() == 0) {
            // The restore button is hidden together with the menu actions, so nothing can act on
            // an empty list.
            actionDeselectAll.setVisible(false);
            actionSelectAll.setVisible(false);
            actionDelete.setVisible(false);
            restoreButton.setVisibility(View.GONE);
        } else {
            // kalo ada item nya ditampilin
            try {
                // The null check matters because a null adapter skips the first branch and arrives
                // here. For example, with 5 rows and 2 selected, select all, deselect all, delete
                // and restore are all visible; with 5 of 5 selected, select all is hidden.
                if (trashAdapter != null && trashAdapter.selectedTrashes.size() > 0) {
                    // kalo gak kosong alias ada yang di pilih
                    // tapi perlu disaring apakah yg di pilih itu == item list atau kurang
                    actionSelectAll.setVisible(false);
                    actionDeselectAll.setVisible(true);
                    actionDelete.setVisible(true);
                    restoreButton.setVisibility(View.VISIBLE);

                    // Di check disini
                    if (trashAdapter.getItemCount() == trashAdapter.selectedTrashes.size()) {
                        actionSelectAll.setVisible(false);
                    } else {
                        actionSelectAll.setVisible(true);
                    }

                } else {
                    // kalo gak ada yang di pilih -> select all
                    actionSelectAll.setVisible(true);
                    actionDeselectAll.setVisible(false);
                    actionDelete.setVisible(false);
                    restoreButton.setVisibility(View.GONE);

                }
            } catch (Exception e) {
                // If anything above throws, the error is printed and the items keep whatever
                // visibility was already set.
                e.printStackTrace();
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Links a Google Mobile Ads load callback to the enclosing activity and the ad ID it was
     * created for; loadInterstitial subclasses it anonymously to add the handlers.
     */
    public class TrashMusicInterstitialOwner extends InterstitialAdLoadCallback {
        /**
         * Captured from the enclosing instance when the callback is built, so it always refers to
         * the activity that started the load.
         */
        public final TrashMusicActivity activity = TrashMusicActivity.this;
        public final String adId;
        public TrashMusicInterstitialOwner(String adId) { this.adId = adId; }
    }
}
