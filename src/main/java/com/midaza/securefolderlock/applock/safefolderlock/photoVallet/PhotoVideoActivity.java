/*
 * Shows one vault screen for hidden photos, hidden videos, or trashed items of either kind, and
 * hides newly picked media by moving each file into a hidden folder and recording it in the
 * database. onCreate reads the trash and movie extras, wires the views and ads, and calls
 * loadVaultContent, which onResume calls again to refill the grid from grouped queries. The hide
 * and back actions post AdShowRunnable, and the interstitial paths here end in returnOrOpenPicker;
 * the static closeOnReturn flag decides whether that call finishes the screen or opens the picker.
 * Picked entries reach onPickedSuccessfully, which either asks for a document-tree grant (answered
 * in onActivityResult) or runs HideFilesTask straight away; the task moves files, inserts rows,
 * removes media-store entries and reloads the list.
 */
package com.midaza.securefolderlock.applock.safefolderlock.photoVallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDiskIOException;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.midaza.securefolderlock.applock.safefolderlock.model.HideMovie;
import com.midaza.securefolderlock.applock.safefolderlock.model.HidePhoto;
import com.midaza.securefolderlock.applock.safefolderlock.model.Trash;
import com.midaza.securefolderlock.applock.safefolderlock.receiver.SafeFolderBackupService;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.trash.TrashActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;

import app.ads.dialogs.NetworkUtils;
import app.album.adapter.AlbumAdapter;
import app.album.adapter.BannerConfigListener;
import app.album.adapter.DismissDialogClickListener;
import app.album.adapter.DismissDialogListener;
import app.album.adapter.InterstitialAdCallback;
import app.album.adapter.InterstitialConfigListener;
import app.album.adapter.AdShowRunnable;
import app.lock.callback.FaceDownBaseActivity;
import app.util.AdUtils;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import net.yazeed44.imagepicker.model.ImageEntry;
import net.yazeed44.imagepicker.util.Picker;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;


/**
 * Implements the picker's listener so that a selection comes back through onPickedSuccessfully and
 * a dismissal through onCancel.
 */
public class PhotoVideoActivity extends FaceDownBaseActivity implements Picker.PickListener {
    // true: leaving after the ad closes the vault; false: it opens the picker
    public static boolean closeOnReturn = true;
    public LinearLayout bannerContainer;
    public FrameLayout admobBanner;
    public String title;
    /**
     * Null until a load succeeds and reset to null when a load fails; showInterstitialAd uses that
     * null to choose between showing an ad and moving on at once.
     */
    public InterstitialAd admobInterstitial;
    /**
     * Replaced on every loadFacebookInterstitial call, with the old instance destroyed first, and
     * destroyed again in onDestroy.
     */
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public ImageView fabHidePhoto;
    public ImageView fabHideVideo;
    public boolean isMovie;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public GridLayoutManager layoutManager;
    /**
     * hidePhotos and hideMovies hold one row per folder from the grouped queries in
     * loadVaultContent; a failed query leaves the previous list in place.
     */
    public ArrayList<HidePhoto> hidePhotos;
    public ArrayList<HideMovie> hideMovies;
    /**
     * Set by onPickedSuccessfully and read by HideFilesTask on its background thread, so it holds
     * the latest pick until the next one replaces it.
     */
    public ArrayList<ImageEntry> pickedEntries;
    public ProgressBar progressBar;
    public RelativeLayout loadingLayout;
    public Context context;
    /**
     * Set from the "datatrash" extra; in trash mode the list shows Trash rows, the hide buttons
     * are hidden and leaving opens TrashActivity.
     */
    public boolean isTrash;
    public String savedLabel;
    public TextView placeholderView;
    /**
     * Both flags are reset on each pick and only say whether some picked file of that type is
     * protected per NetworkUtils.isProtectedFile.
     */
    public boolean hasSdImage = false;
    public boolean hasSdVideo = false;
    /**
     * Kept so that the dialog's own buttons can dismiss it.
     */
    public Dialog accessDialog = null;
    /**
     * Tree URI loaded from the R.string.uri preference; when it is non-null, onPickedSuccessfully
     * skips the protected-file check and hides at once.
     */
    public Uri treeUri = null;
    public Uri resultUri = null;
    /**
     * Obtained lazily by getDatabaseHelper and released in onDestroy; HideFilesTask takes and
     * releases a helper of its own.
     */
    public DatabaseHelper databaseHelper = null;
    /**
     * Starts as an empty list so the size check in loadVaultContent works even when the trash
     * query throws on the first run.
     */
    public ArrayList<Trash> trashItems = new ArrayList<>();

    /**
     * super is not called, so back does not close the screen here. Setting closeOnReturn to true
     * makes a later returnOrOpenPicker finish the screen, or open TrashActivity first in trash
     * mode, instead of opening the picker.
     */
    public void onBackPressed() {
        closeOnReturn = true;
        new Handler().postDelayed(new AdShowRunnable(this), 1000);
    }

    /**
     * With a loaded ad it only shows it and leaves the next step to the ad's callbacks. With none,
     * it requests a fresh ad for next time and calls returnOrOpenPicker right away, so the pending
     * back or hide action still happens.
     */
    public static void showInterstitialAd(PhotoVideoActivity activity) {
        InterstitialAd ad = activity.admobInterstitial;
        if (ad != null) {
            ad.show(activity);
        } else {
            Log.e("PhotoVideoActivity", "Ad did not load");
            activity.loadAdmobInterstitial(App.getAdUnitId("interstitial"));
            activity.returnOrOpenPicker();
        }
    }

    /**
     * Takes the extension from the path and maps it, e.g. "/DCIM/a.jpg" gives "jpg" and then
     * "image/jpeg"; an unknown extension gives null, which is then stored as the item's MIME type.
     */
    public static String getMimeType(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        if(extension != null) {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return null;
    }

    /**
     * Each call to OpenHelperManager.getHelper must be matched by one releaseHelper, so the helper
     * is fetched once, cached and reused until onDestroy releases it.
     */
    public final DatabaseHelper getDatabaseHelper() {
        if (this.databaseHelper == null) {
            this.databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return this.databaseHelper;
    }



    /**
     * Asks the user to pick the root of the named volume. Yes dismisses the dialog and opens the
     * system folder picker with request code 11. No dismisses it with a toast, so the picked files
     * are not hidden and pickedEntries waits for the next pick.
     */
    public void showWriteAccessDialog(String volumeName) {
        Dialog dialog = new Dialog(this);
        dialog.setTitle("Write Access Required");
        LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
        View inflate = inflater.inflate(R.layout.access_permission, null);
        dialog.setContentView(inflate);
        ((TextView) inflate.findViewById(R.id.description)).setText("Please choose the root directory of " + volumeName + " to grant write access to operate");
        ((ImageView) inflate.findViewById(R.id.icon)).setImageResource(R.drawable.sd_operate_step);
        Button yesButton = (Button) inflate.findViewById(R.id.okbtn);
        Button noButton = (Button) inflate.findViewById(R.id.cancelbtn);
        yesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (PhotoVideoActivity.this.accessDialog != null && PhotoVideoActivity.this.accessDialog.isShowing()) {
                    PhotoVideoActivity.this.accessDialog.dismiss();
                }
                try {
                    // Request code 11 must match the check in onActivityResult, which saves the
                    // granted tree URI and then runs HideFilesTask. If no activity can handle the
                    // intent, the exception is swallowed and nothing further happens.
                    PhotoVideoActivity.this.startActivityForResult(new Intent("android.intent.action.OPEN_DOCUMENT_TREE"), 11);
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (PhotoVideoActivity.this.accessDialog != null && PhotoVideoActivity.this.accessDialog.isShowing()) {
                    PhotoVideoActivity.this.accessDialog.dismiss();
                }
                Toast.makeText(PhotoVideoActivity.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.create();
        // Stored before show so that both button listeners above can find and dismiss this dialog.
        this.accessDialog = dialog;
        dialog.show();
    }

    /**
     * Reacts only to the fab_hide_photo id. When NetworkUtils.hasStoragePermission is true, it
     * clears closeOnReturn and posts AdShowRunnable after one second, so a later
     * returnOrOpenPicker opens the picker. Otherwise it builds and opens the picker directly.
     */
    public class HideButtonListener implements View.OnClickListener {
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.fab_hide_photo) {
                if (NetworkUtils.hasStoragePermission(PhotoVideoActivity.this)) {
                    closeOnReturn = false;
                    new Handler().postDelayed(new AdShowRunnable(PhotoVideoActivity.this), 1000);
                    return;
                }
                // Multiple selection with videos enabled only in movie mode and images only
                // otherwise; the three face-down preferences are passed through to the picker
                // activity.
                new Picker.Builder((Activity) PhotoVideoActivity.this, (Picker.PickListener) PhotoVideoActivity.this, com.midaza.securefolderlock.applock.safefolderlock.R.style.AppTheme_NoActionBar).setPickMode(Picker.PickMode.MULTIPLE_IMAGES).setVideosEnabled(PhotoVideoActivity.this.isMovie).setImagesEnabled(!PhotoVideoActivity.this.isMovie).setBackBtnInMainActivity().build().startActivity(PhotoVideoActivity.this.prefs.getBoolean(R.string.pref_is_face_down_enable, false), PhotoVideoActivity.this.prefs.getInt(R.string.pref_face_down_type, -1), PhotoVideoActivity.this.prefs.getString(R.string.pref_face_down_string));
            }
        }
    }

    /**
     * A null id requests nothing, which leaves admobInterstitial as it was.
     */
    public void loadAdmobInterstitial(final String admobId) {
        if (admobId != null) {
            InterstitialAd.load(this, admobId, AdUtils.buildAdRequest(), new InterstitialLoadCallback(admobId) {
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    PhotoVideoActivity.this.admobInterstitial = interstitialAd;
                    Log.e("PhotoVideoActivity", "onAdLoaded");
                    // The this here is the anonymous load callback, not the activity; its activity
                    // and adUnitId fields are what the full-screen callback receives.
                    PhotoVideoActivity.this.admobInterstitial.setFullScreenContentCallback(new InterstitialAdCallback(this));
                }

                // The field is cleared so that showInterstitialAd takes its "not loaded" path,
                // which requests a new ad; none is requested here.
                public void onAdFailedToLoad(LoadAdError adError) {
                    Log.i("PhotoVideoActivity", adError.getMessage());
                    PhotoVideoActivity.this.admobInterstitial = null;
                }
            });
        }
    }

    /**
     * The previous ad is destroyed before a new one is created, so at most one instance is held.
     * The listener's closing path both preloads a replacement and continues the user's pending
     * action.
     */
    public void loadFacebookInterstitial(final Context context, final String placementId) {
        if (this.facebookInterstitial != null) {
            this.facebookInterstitial.destroy();
        }
        this.facebookInterstitial = new com.facebook.ads.InterstitialAd(context, placementId);
        InterstitialAdListener listener = new com.facebook.ads.InterstitialAdListener() {
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("PhotoVideoActivity", "Interstitial ad displayed.");
            }

            public void onInterstitialDismissed(Ad ad) {
                Log.e("PhotoVideoActivity", "Interstitial ad dismissed.");
                // The reload comes before returnOrOpenPicker, so a new ad is already loading for
                // the next back or hide action.
                PhotoVideoActivity.this.loadFacebookInterstitial(context, placementId);
                PhotoVideoActivity.this.returnOrOpenPicker();
            }

            // A load error neither reloads nor continues the pending action, which is left to
            // onInterstitialDismissed.
            public void onError(Ad ad, AdError adError) {
                AdUtils.logAdError(adError, AdUtils.newMessage("Interstitial ad failed to load: "), "PhotoVideoActivity");
            }

            public void onAdLoaded(Ad ad) {
                Log.e("PhotoVideoActivity", "Interstitial ad is loaded and ready to be displayed!");
            }

            public void onAdClicked(Ad ad) {
                Log.e("PhotoVideoActivity", "Interstitial ad clicked!");
            }

            public void onLoggingImpression(Ad ad) {
                Log.e("PhotoVideoActivity", "Interstitial ad impression logged!");
            }
        };
        this.facebookInterstitial.loadAd(this.facebookInterstitial.buildLoadAdConfig().withAdListener(listener).build());
    }

    /**
     * App.clearSession runs first on every path. When closeOnReturn is false it opens the picker
     * with the same options as the hide button. Otherwise it finishes the screen, and in trash
     * mode it starts TrashActivity before finishing.
     */
    public final void returnOrOpenPicker() {
        App.clearSession();
        if (!closeOnReturn) {
            new Picker.Builder((Activity) this, (Picker.PickListener) this, com.midaza.securefolderlock.applock.safefolderlock.R.style.AppTheme_NoActionBar).setPickMode(Picker.PickMode.MULTIPLE_IMAGES).setVideosEnabled(this.isMovie).setImagesEnabled(!this.isMovie).setBackBtnInMainActivity().build().startActivity(this.prefs.getBoolean(R.string.pref_is_face_down_enable, false), this.prefs.getInt(R.string.pref_face_down_type, -1), this.prefs.getString(R.string.pref_face_down_string));
        } else if (!this.isTrash) {
            finish();
        } else {
            startActivity(new Intent(this, TrashActivity.class));
            finish();
        }
    }

    /**
     * Fills the grid from one of three grouped queries and passes AlbumAdapter exactly one
     * non-null list: trash, movies or photos. Grouping by parentDir gives one row per source
     * folder. SQLException and IllegalStateException are only printed, and the screen then falls
     * back to whatever the list held before.
     */
    public final void loadVaultContent() {
        if (this.isTrash) {
            if (this.isMovie && this.isTrash) {
                DatabaseHelper databaseHelper = getDatabaseHelper();
                this.databaseHelper = databaseHelper;
                if (databaseHelper != null) {
                    try {
                        if (!isFinishing()) {
                            // Trash rows are filtered by their whichVault column, "Movie" here and
                            // "Photo" in the branch below; this query is skipped while the
                            // activity is finishing.
                            Where where = getDatabaseHelper().getTrashIntegerDao().queryBuilder().groupBy("parentDir").where();
                            this.trashItems = (ArrayList) where.eq("whichVault", "Movie").query();
                        }
                    } catch (SQLException e2) {
                        e2.printStackTrace();
                    } catch (IllegalStateException e3) {
                        e3.printStackTrace();
                    }
                }
            } else {
                DatabaseHelper databaseHelper2 = getDatabaseHelper();
                this.databaseHelper = databaseHelper2;
                if (databaseHelper2 != null) {
                    try {
                        Where where = getDatabaseHelper().getTrashIntegerDao().queryBuilder().groupBy("parentDir").where();
                        this.trashItems = (ArrayList) where.eq("whichVault", "Photo").query();
                    } catch (SQLException e4) {
                        e4.printStackTrace();
                    } catch (IllegalStateException e5) {
                        e5.printStackTrace();
                    }
                }
            }
            // Any rows means the grid is shown and the empty text is hidden; with none, the empty
            // text names the trash vault of the current type.
            if (this.trashItems.size() > 0) {
                this.recyclerView.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.GONE);
                this.recyclerView.setAdapter(new AlbumAdapter((Activity) this, (ArrayList<HidePhoto>) null, (ArrayList<HideMovie>) null, this.trashItems, this.recyclerView, getDatabaseHelper(), this.isTrash));
                return;
            }
            this.recyclerView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            if (this.isMovie) {
                this.emptyView.setText("There is no video in trash Video Vault.");
            } else {
                this.emptyView.setText("There is no image in trash Photo Vault.");
            }
        } else if (this.isMovie) {
            Log.d("PHOTOVIDEO++>>2", AdUtils.newMessage("onCreate: ").append(this.isMovie).toString());
            try {
                if (!isFinishing()) {
                    // Skipped while finishing; hideMovies then keeps its old value, which is null
                    // on the first run and is caught by the check below.
                    this.hideMovies = (ArrayList) getDatabaseHelper().gethideMoviesDao().queryBuilder().groupBy("parentDir").query();
                }
            } catch (SQLException e6) {
                e6.printStackTrace();
            } catch (IllegalStateException e7) {
                e7.printStackTrace();
            }
            // A null or empty list shows the empty message and returns before any adapter is set,
            // so the grid keeps whatever adapter it had but stays hidden.
            if (this.hideMovies == null || !(this.hideMovies.size() > 0)) {
                this.recyclerView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.VISIBLE);
                this.emptyView.setText("There is no video in Video Vault.");
                return;
            }
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            this.recyclerView.setAdapter(new AlbumAdapter((Activity) this, (ArrayList<HidePhoto>) null, this.hideMovies, (ArrayList<Trash>) null, this.recyclerView, getDatabaseHelper(), this.isTrash));
        } else {
            DatabaseHelper databaseHelper3 = getDatabaseHelper();
            this.databaseHelper = databaseHelper3;
            if (databaseHelper3 != null) {
                try {
                    // This photo query has no isFinishing guard, unlike the movie query above.
                    this.hidePhotos = (ArrayList) getDatabaseHelper().gethidePhotosDao().queryBuilder().groupBy("parentDir").query();
                } catch (SQLException e8) {
                    e8.printStackTrace();
                } catch (IllegalStateException e9) {
                    e9.printStackTrace();
                }
            }
            if (this.hidePhotos == null || !(this.hidePhotos.size() > 0)) {
                this.recyclerView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.VISIBLE);
                this.emptyView.setText("There is no image in Photo Vault.");
                return;
            }
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            this.recyclerView.setAdapter(new AlbumAdapter((Activity) this, this.hidePhotos, (ArrayList<HideMovie>) null, (ArrayList<Trash>) null, this.recyclerView, getDatabaseHelper(), this.isTrash));
        }
    }

    /**
     * Only request code 11 with a non-null intent is handled. After any stored URI update, treeUri
     * is reloaded from the preference, and HideFilesTask runs on the earlier pick whatever the
     * result code was.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 11 && intent != null) {
            // The granted tree URI is saved so that later picks skip the
            // access dialog.
            if (resultCode == RESULT_OK) {
                this.resultUri = intent.getData();
                Uri uri = this.resultUri;
                if (uri != null) {
                    this.prefs.putString(R.string.uri, uri.toString()).commit();
                }
            }
            if (resultCode != RESULT_OK && this.resultUri != null) {
                this.prefs.putString(R.string.uri, this.treeUri.toString()).commit();
            }
            String uriString = this.prefs.getString(R.string.uri);
            this.treeUri = uriString != null ? Uri.parse(uriString) : null;
            new HideFilesTask().execute(new Void[0]);
        }
    }


    /**
     * A dismissed picker leaves the vault unchanged.
     */
    public void onCancel() {
    }

    /**
     * The content view must be set before any findViewById call. The stored tree URI is read
     * before any pick can arrive. Ads are configured only when NetworkUtils.isAdsEnabled allows
     * it, and the mode then chooses the title, the visible hide button and its listener.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_image_video);
        AudienceNetworkAds.initialize(this);
        // Defaults to false, so an intent without the extra opens the normal vault.
        this.isTrash = getIntent().getBooleanExtra("datatrash", false);
        this.loadingLayout = (RelativeLayout) findViewById(R.id.rel);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.context = this;
        String uriString = this.prefs.getString(R.string.uri);
        this.treeUri = uriString != null ? Uri.parse(uriString) : null;
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.emptyView = (TextView) findViewById(R.id.vault_empty);
        // Two columns, one cell per folder row from loadVaultContent.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        this.layoutManager = gridLayoutManager;
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.fabHidePhoto = (ImageView) findViewById(R.id.fab_hide_photo);
        this.fabHideVideo = (ImageView) findViewById(R.id.fab_hide_video);
        this.placeholderView = (TextView) findViewById(R.id.tv_placeholder);
        RelativeLayout adsLayout = (RelativeLayout) findViewById(R.id.layout_ads);
        this.admobBanner = (FrameLayout) findViewById(R.id.banner_admob);
        this.bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
        // Both configure calls get listeners holding this activity, one for the banner and one for
        // the interstitial; with ads off, the ad area is made invisible but still takes its space.
        if (NetworkUtils.isAdsEnabled(this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            App.appSettings.getInstance().configure(this, new BannerConfigListener(this));
            App.appSettings.getInstance().configure(this, new InterstitialConfigListener(this));
        } else {
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }
        // Without any extras the photo vault is shown.
        if (getIntent().getExtras() != null) {
            this.isMovie = getIntent().getBooleanExtra("isMovieTypeMedia", false);
        } else {
            this.isMovie = false;
        }
        Log.d("PHOTOVIDEO++>>1", AdUtils.newMessage("onCreate: ").append(this.isMovie).toString());
        if (this.isMovie) {
            if (!this.isTrash) {
                NetworkUtils.setVaultTitle((Activity) this, getResources().getString(com.midaza.securefolderlock.applock.safefolderlock.R.string.videoVault));
            } else {
                NetworkUtils.setVaultTitle(this, getString(com.midaza.securefolderlock.applock.safefolderlock.R.string.trashMovieVault));
            }
            // In trash mode neither hide button is shown; in the video vault only the video button
            // is shown.
            if (this.isTrash) {
                this.fabHideVideo.setVisibility(View.GONE);
                this.fabHidePhoto.setVisibility(View.GONE);
            } else {
                this.fabHideVideo.setVisibility(View.VISIBLE);
                this.fabHidePhoto.setVisibility(View.GONE);
            }
            // Unlike the photo button, this one opens the picker at once with no ad step and uses
            // the AppTheme style.
            this.fabHideVideo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    new Picker.Builder((Activity) PhotoVideoActivity.this, (Picker.PickListener) PhotoVideoActivity.this, R.style.AppTheme).setPickMode(Picker.PickMode.MULTIPLE_IMAGES).setVideosEnabled(PhotoVideoActivity.this.isMovie).setImagesEnabled(!PhotoVideoActivity.this.isMovie).setBackBtnInMainActivity().build().startActivity(PhotoVideoActivity.this.prefs.getBoolean(R.string.pref_is_face_down_enable, false), PhotoVideoActivity.this.prefs.getInt(R.string.pref_face_down_type, -1), PhotoVideoActivity.this.prefs.getString(R.string.pref_face_down_string));
                }
            });
        } else {
            if (!this.isTrash) {
                NetworkUtils.setVaultTitle((Activity) this, getResources().getString(com.midaza.securefolderlock.applock.safefolderlock.R.string.imageVault));
            } else {
                NetworkUtils.setVaultTitle(this, getString(com.midaza.securefolderlock.applock.safefolderlock.R.string.trash_photo_vault));
            }
            if (this.isTrash) {
                this.fabHidePhoto.setVisibility(View.GONE);
            } else {
                this.fabHidePhoto.setVisibility(View.VISIBLE);
            }

            // HideButtonListener adds the permission check and the ad step before the picker
            // opens.
            this.fabHidePhoto.setOnClickListener(new HideButtonListener());
        }
        // Runs here and again in onResume, so the grid is queried twice on the first start.
        loadVaultContent();
    }

    /**
     * The delete item is always hidden and the info item appears only outside trash. Outside trash
     * a one-time showcase tip points at the visible hide button; it is posted to a Handler so it
     * runs after this method returns and the menu is built.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.midaza.securefolderlock.applock.safefolderlock.R.menu.vault_switch_menu, menu);
        MenuItem delItem = menu.findItem(com.midaza.securefolderlock.applock.safefolderlock.R.id.action_delete);
        MenuItem infoItem = menu.findItem(com.midaza.securefolderlock.applock.safefolderlock.R.id.vault_info);
        delItem.setVisible(false);
        infoItem.setVisible(!this.isTrash);
        if (!this.isTrash) {
            if (this.isMovie) {
                new Handler().post(new Runnable() {
                    public void run() {
                        int showcaseColor = Color.parseColor("#dd335075");
                        int blueish = Color.parseColor("#ffffff");
                        int transp = Color.parseColor("#ffffff");
                        // Both vault types use the same "sequence_15" key with singleUse, so once
                        // the tip is shown and dismissed in either vault it does not appear in the
                        // other.
                        MaterialShowcaseSequence showcaseSequence = new MaterialShowcaseSequence(PhotoVideoActivity.this, "sequence_15");
                        MaterialShowcaseView showcaseView = new MaterialShowcaseView.Builder(PhotoVideoActivity.this)
                                .setTarget(PhotoVideoActivity.this.fabHideVideo)
                                .setMaskColour(PhotoVideoActivity.this.getResources().getColor(R.color.showcase_color))
                                .setContentText("You can add videos to VAULT by tapping on 'Hide from gallery' icon.")
                                .singleUse("sequence_15")
                                .setDismissOnTouch(true)
                                .build();
                        showcaseSequence.addSequenceItem(showcaseView);
                        showcaseSequence.start();
                    }
                });
            } else {
                new Handler().post(new Runnable() {
                    public void run() {
                        int showcaseColor = Color.parseColor("#dd335075");
                        int blueish = Color.parseColor("#ffffff");
                        int transp = Color.parseColor("#ffffff");
                        MaterialShowcaseSequence showcaseSequence = new MaterialShowcaseSequence(PhotoVideoActivity.this, "sequence_15");
                        MaterialShowcaseView showcaseView = new MaterialShowcaseView.Builder(PhotoVideoActivity.this)
                                .setTarget(PhotoVideoActivity.this.fabHidePhoto)
                                .setMaskColour(PhotoVideoActivity.this.getResources().getColor(R.color.showcase_color))
                                .setContentText("You can add images to VAULT by tapping on 'Hide from gallery' icon.")
                                .singleUse("sequence_15")
                                .setDismissOnTouch(true)
                                .build();
                        showcaseSequence.addSequenceItem(showcaseView);
                        showcaseSequence.start();
                    }
                });
            }
        }
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Starts a backup and then releases only a helper this activity actually obtained, clearing
     * the field so no second release can happen. It also hides the loading overlay if its bar is
     * still shown and destroys the interstitial.
     */
    public void onDestroy() {
        SafeFolderBackupService.startBackup(this);
        if (this.databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            this.databaseHelper = null;
        }
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null && progressBar.isShown()) {
            this.loadingLayout.setVisibility(View.GONE);
            Log.d("LOADINGSCREEN13", "onPreExecute: ");
            this.progressBar = null;
        }
        if (this.facebookInterstitial != null) {
            this.facebookInterstitial.destroy();
            this.facebookInterstitial = null;
        }
        super.onDestroy();
    }

    /**
     * The item with the numeric id calls onBackPressed, so it takes the same ad-then-finish path
     * as the back key. Outside trash, the info item builds a help dialog from one layout and
     * toggles its rows by vault type.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == 16908332) {
            onBackPressed();
        }
        if (id == R.id.vault_info && !this.isTrash) {
            if (this.isMovie) {
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.faq_alert_yout);
                LinearLayout l23 = dialog.findViewById(R.id.linear_delete);
                LinearLayout l1 = dialog.findViewById(R.id.linear_rotate);
                LinearLayout l3 = dialog.findViewById(R.id.linear_lock);
                LinearLayout l4 = dialog.findViewById(R.id.linear_slide);
                LinearLayout l5 = dialog.findViewById(R.id.linear_share);
                LinearLayout l6 = dialog.findViewById(R.id.linear_bowser);
                LinearLayout l7 = dialog.findViewById(R.id.linear_addnew);
                LinearLayout l8 = dialog.findViewById(R.id.linear_content);
                final TextView tv_delete = dialog.findViewById(R.id.txt_delete);
                final TextView add_new = dialog.findViewById(R.id.add_new);
                final TextView tv_content = dialog.findViewById(R.id.txt_content);
                final TextView tv_rotate = dialog.findViewById(R.id.rotate);
                final TextView tv_share = dialog.findViewById(R.id.share);
                final TextView tv_slide = dialog.findViewById(R.id.slide);
                final TextView tv_unlock = dialog.findViewById(R.id.unlock);
                ImageView img_close = dialog.findViewById(R.id.close);
                // The video help shows only the delete, lock and share rows and sets their texts
                // from the Movie strings.
                l23.setVisibility(View.VISIBLE);
                l1.setVisibility(View.GONE);
                l4.setVisibility(View.GONE);
                l3.setVisibility(View.VISIBLE);
                l5.setVisibility(View.VISIBLE);
                l6.setVisibility(View.GONE);
                l7.setVisibility(View.GONE);
                l8.setVisibility(View.GONE);
                tv_delete.setText(getResources().getString(R.string.Movie_delete));
                tv_unlock.setText(getResources().getString(R.string.Movie_unhide));
                tv_share.setText(getResources().getString(R.string.Movie1_share));
                l1.setVisibility(View.GONE);
                l4.setVisibility(View.GONE);
                // The video dialog closes through DismissDialogClickListener, while the photo
                // dialog below uses DismissDialogListener.
                img_close.setOnClickListener(new DismissDialogClickListener(this, dialog));
                dialog.setCancelable(true);
                Window window = dialog.getWindow();
                // The dialog window is handed to AdUtils.setDialogWindow together with the dialog
                // itself.
                AdUtils.setDialogWindow(0, window, dialog);
            } else {
                final Dialog dialog2 = new Dialog(this);
                dialog2.setContentView(R.layout.faq_alert_yout);
                LinearLayout l232 = dialog2.findViewById(R.id.linear_delete);
                LinearLayout l12 = dialog2.findViewById(R.id.linear_rotate);
                LinearLayout l32 = dialog2.findViewById(R.id.linear_lock);
                LinearLayout l42 = dialog2.findViewById(R.id.linear_slide);
                LinearLayout l52 = dialog2.findViewById(R.id.linear_share);
                LinearLayout l62 = dialog2.findViewById(R.id.linear_bowser);
                LinearLayout l72 = dialog2.findViewById(R.id.linear_addnew);
                LinearLayout l82 = dialog2.findViewById(R.id.linear_content);
                final TextView tv_delete2 = dialog2.findViewById(R.id.txt_delete);
                final TextView add_new2 = dialog2.findViewById(R.id.add_new);
                final TextView tv_content2 = dialog2.findViewById(R.id.txt_content);
                final TextView tv_rotate2 = dialog2.findViewById(R.id.rotate);
                final TextView tv_share2 = dialog2.findViewById(R.id.share);
                final TextView tv_slide2 = dialog2.findViewById(R.id.slide);
                final TextView tv_unlock2 = dialog2.findViewById(R.id.unlock);
                l232.setVisibility(View.VISIBLE);
                ImageView img_close2 = dialog2.findViewById(R.id.close);
                // The photo help also shows the rotate and slide rows, which the video help hides.
                l12.setVisibility(View.VISIBLE);
                l42.setVisibility(View.VISIBLE);
                l32.setVisibility(View.VISIBLE);
                l52.setVisibility(View.VISIBLE);
                l62.setVisibility(View.GONE);
                l72.setVisibility(View.GONE);
                l82.setVisibility(View.GONE);
                tv_delete2.setText(getResources().getString(R.string.photo_delete));
                add_new2.setText(getResources().getString(R.string.wallet1_add));
                tv_content2.setText(getResources().getString(R.string.wallet1_edt));
                tv_delete2.setText(getResources().getString(R.string.photo_delete));
                tv_rotate2.setText(getResources().getString(R.string.photo1_rotate));
                tv_unlock2.setText(getResources().getString(R.string.app_lock_un));
                tv_slide2.setText(getResources().getString(R.string.app_lock_slide));
                tv_share2.setText(getResources().getString(R.string.app_share));
                img_close2.setOnClickListener(new DismissDialogListener(this, dialog2));
                dialog2.setCancelable(true);
                Window window2 = dialog2.getWindow();
                AdUtils.setDialogWindow(0, window2, dialog2);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * With no stored tree URI, each entry is checked by its own type, but the decision follows
     * only the first entry's type. For example, picking an image, then a protected video, then an
     * image leaves hasSdImage false, so the task runs without the access dialog. An empty pick
     * with no tree URI does nothing.
     */
    public void onPickedSuccessfully(ArrayList<ImageEntry> arrayList) {
        this.pickedEntries = arrayList;
        this.hasSdImage = false;
        this.hasSdVideo = false;
        if (this.treeUri == null) {
            if (arrayList.size() > 0) {
                Iterator<ImageEntry> it = this.pickedEntries.iterator();
                while (it.hasNext()) {
                    ImageEntry imageEntry = it.next();
                    if (imageEntry.isVideo) {
                        if (NetworkUtils.isProtectedFile(new File(imageEntry.path))) {
                            this.hasSdVideo = true;
                        }
                    } else if (NetworkUtils.isProtectedFile(new File(imageEntry.path))) {
                        this.hasSdImage = true;
                    }
                }
                if (this.pickedEntries.get(0).isVideo) {
                    if (this.hasSdVideo) {
                        showWriteAccessDialog(NetworkUtils.getRootName());
                    } else {
                        new HideFilesTask().execute(new Void[0]);
                    }
                } else if (this.hasSdImage) {
                    showWriteAccessDialog(NetworkUtils.getRootName());
                } else {
                    new HideFilesTask().execute(new Void[0]);
                }
            }
        } else {
            // With a tree URI already stored, no check is made; HideFilesTask returns early for an
            // empty pick but still starts a backup.
            new HideFilesTask().execute(new Void[0]);
        }
    }

    public void onResume() {
        super.onResume();
        // Refreshes the grid whenever the screen returns, such as after the picker, the trash
        // screen or an unhide elsewhere.
        loadVaultContent();
    }

    public void onStop() {
        super.onStop();
    }

    /**
     * Removes the media-store row matching the entry's imageId and then its thumbnail rows, so the
     * moved file leaves the gallery. A SQLiteDiskIOException is only logged, and the same entry is
     * returned either way.
     */
    public static ImageEntry deleteImageFromMediaStore(ImageEntry imageFile, Context context) {
        try {
            ContentResolver resolver = context.getContentResolver();
            resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{String.valueOf(imageFile.imageId)});
            resolver.delete(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, "image_id=?", new String[]{String.valueOf(imageFile.imageId)});
        } catch (SQLiteDiskIOException e2) {
            Log.d("SQLiteDiskIOException", e2.getMessage());
        }
        return imageFile;
    }

    /**
     * The video version of the removal above; it does not catch SQLiteDiskIOException, so that
     * exception propagates to its caller.
     */
    public static ImageEntry deleteVideoFromMediaStore(ImageEntry imageFile, Context context) {
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{String.valueOf(imageFile.imageId)});
        resolver.delete(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, "video_id=?", new String[]{String.valueOf(imageFile.imageId)});
        return imageFile;
    }


    /**
     * Runs on a background thread over the current pickedEntries, showing the loading overlay
     * before it starts and reloading the grid afterwards.
     */
    public class HideFilesTask extends AsyncTask<Void, Void, Boolean> {
        public HideFilesTask() {
        }

        /**
         * Always returns true. Per-file failures are logged, and the loop goes on with the
         * next file.
         */
        public Boolean doInBackground(Void... voidArr) {
            File file;
            // A null or empty pick skips all file work but still reaches the backup call below.
            if (PhotoVideoActivity.this.pickedEntries != null && PhotoVideoActivity.this.pickedEntries.size() > 0) {
                // A separate helper reference for this thread, matched by the releaseHelper after
                // the loop.
                DatabaseHelper taskHelper = OpenHelperManager.getHelper(PhotoVideoActivity.this, DatabaseHelper.class);
                Dao<HideMovie, Integer> gethideMoviesDao = taskHelper.gethideMoviesDao();
                Dao<HidePhoto, Integer> gethidePhotosDao = taskHelper.gethidePhotosDao();
                Iterator it = PhotoVideoActivity.this.pickedEntries.iterator();
                while (it.hasNext()) {
                    ImageEntry imgItem = (ImageEntry) it.next();
                    // Once the activity is finishing, each remaining entry is skipped, though the
                    // loop still runs to its end.
                    if (!PhotoVideoActivity.this.isFinishing()) {
                        File filedata = new File(imgItem.path);
                        // Entries whose source file no longer exists are skipped without any row
                        // or media-store change.
                        if (filedata.exists()) {
                            if (imgItem.isVideo) {
                                // The hidden folder keeps the source folder name; for example, a
                                // video at /DCIM/Camera/a.mp4 targets the folder given by
                                // getHiddenDir("/.hidesecurefolder/.video/Camera") plus "/a.mp4".
                                StringBuilder sb = AdUtils.newMessage("/.hidesecurefolder/.video");
                                sb.append(File.separator);
                                sb.append(filedata.getParentFile().getName());
                                File dir = new File(NetworkUtils.getHiddenDir(sb.toString()) + File.separator + filedata.getName());
                                file = dir;
                            } else {
                                StringBuilder sb2 = AdUtils.newMessage("/.hidesecurefolder/.images");
                                sb2.append(File.separator);
                                sb2.append(filedata.getParentFile().getName());
                                File dir2 = new File(NetworkUtils.getHiddenDir(sb2.toString()) + File.separator + filedata.getName());
                                file = dir2;
                            }
                            // Each retry prefixes the original name, not the last candidate; if
                            // a.jpg and 1_a.jpg both exist, the file goes to 2_a.jpg.
                            int copyIndex = 1;
                            while (file.exists()) {
                                file = new File(file.getParentFile(), copyIndex++ + "_" + filedata.getName());
                            }
                            // renameTo reports failure by returning false rather than by throwing;
                            // in that case the file is copied across by NetworkUtils.moveFile.
                            if (filedata.renameTo(file)) {
                                if (imgItem.isVideo) {
                                    try {
                                        // Both name fields get the original file name; the record
                                        // also keeps the MIME type, the original and new paths,
                                        // the new size, the current time, the source folder name
                                        // and a trailing 0.
                                        HideMovie hideMovie = new HideMovie(Long.valueOf(imgItem.imageId), filedata.getName(), filedata.getName(), PhotoVideoActivity.getMimeType(imgItem.path), imgItem.path, file.getPath(), Long.valueOf(file.length()), Long.valueOf(new Date().getTime()), filedata.getParentFile().getName(), Long.parseLong("0"));
                                        if (taskHelper.isOpen()) {
                                            gethideMoviesDao.create(hideMovie);
                                        }
                                    } catch (SQLException e2) {
                                        e2.printStackTrace();
                                        // When the insert fails, the file is renamed back, and
                                        // continue skips the media-store removal, so the item
                                        // stays visible in the gallery.
                                        file.renameTo(filedata);
                                        continue;
                                    }
                                    // The gallery entry is removed only after the row was saved
                                    // without error.
                                    PhotoVideoActivity.deleteVideoFromMediaStore(imgItem, PhotoVideoActivity.this);
                                } else {
                                    try {
                                        HidePhoto hidePhoto = new HidePhoto(Long.valueOf(imgItem.imageId), filedata.getName(), filedata.getName(), PhotoVideoActivity.getMimeType(imgItem.path), imgItem.path, file.getPath(), Long.valueOf(file.length()), Long.valueOf(new Date().getTime()), filedata.getParentFile().getName());
                                        if (taskHelper.isOpen()) {
                                            gethidePhotosDao.create(hidePhoto);
                                        }
                                    } catch (SQLException e3) {
                                        e3.printStackTrace();
                                        file.renameTo(filedata);
                                        continue;
                                    }
                                    PhotoVideoActivity.deleteImageFromMediaStore(imgItem, PhotoVideoActivity.this);
                                }
                            } else {
                                try {
                                    NetworkUtils.moveFile(filedata, file, (Context) PhotoVideoActivity.this);
                                    // Success of moveFile is judged by whether the destination
                                    // exists; if it does not, the entry is skipped.
                                    if (file.exists()) {
                                        if (imgItem.isVideo) {
                                            try {
                                                HideMovie hideMovie2 = new HideMovie(Long.valueOf(imgItem.imageId), filedata.getName(), filedata.getName(), PhotoVideoActivity.getMimeType(imgItem.path), imgItem.path, file.getPath(), Long.valueOf(file.length()), Long.valueOf(new Date().getTime()), filedata.getParentFile().getName(), Long.parseLong("0"));
                                                if (taskHelper.isOpen()) {
                                                    gethideMoviesDao.create(hideMovie2);
                                                }
                                            } catch (SQLException e5) {
                                                e5.printStackTrace();
                                                // The rollback uses moveFile back to the source, as
                                                // with the rename case.
                                                NetworkUtils.moveFile(file, filedata, (Context) PhotoVideoActivity.this);
                                                continue;
                                            }
                                            PhotoVideoActivity.deleteVideoFromMediaStore(imgItem, PhotoVideoActivity.this);
                                        } else {
                                            try {
                                                HidePhoto hidePhoto2 = new HidePhoto(Long.valueOf(imgItem.imageId), filedata.getName(), filedata.getName(), PhotoVideoActivity.getMimeType(imgItem.path), imgItem.path, file.getPath(), Long.valueOf(file.length()), Long.valueOf(new Date().getTime()), filedata.getParentFile().getName());
                                                if (taskHelper.isOpen()) {
                                                    gethidePhotosDao.create(hidePhoto2);
                                                }
                                            } catch (SQLException e6) {
                                                e6.printStackTrace();
                                                NetworkUtils.moveFile(file, filedata, (Context) PhotoVideoActivity.this);
                                                continue;
                                            }
                                            PhotoVideoActivity.deleteImageFromMediaStore(imgItem, PhotoVideoActivity.this);
                                        }
                                    }
                                } catch (IOException e7) {
                                    e7.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // Releases the helper taken before the loop; the activity's own cached helper is
                // untouched.
                OpenHelperManager.releaseHelper();
            }
            // Runs after every execution, including one that had nothing to hide.
            SafeFolderBackupService.startBackup(PhotoVideoActivity.this);
            return true;
        }

        public void onProgressUpdate(Void[] voidArr) {
            Void[] progress = voidArr;
        }

        /**
         * The overlay is hidden only when the screen is still alive and the bar is showing. The
         * list is reloaded unless the activity has been destroyed.
         */
        public void onPostExecute(Boolean bool) {
            // A finishing activity keeps its overlay state; otherwise the overlay is hidden,
            // pref_progress is set to true and progressBar is cleared so onDestroy does not touch
            // it again.
            if (!PhotoVideoActivity.this.isFinishing()) {
                if (PhotoVideoActivity.this.progressBar != null && PhotoVideoActivity.this.progressBar.isShown()) {
                    PhotoVideoActivity.this.loadingLayout.setVisibility(View.GONE);
                    PreferenceManager.getDefaultSharedPreferences(PhotoVideoActivity.this).edit().putBoolean("pref_progress", true).commit();
                    Log.d("LOADINGSCREEN12", "onPreExecute: ");
                    PhotoVideoActivity.this.progressBar = null;
                }
            }
            // The reload also runs while finishing, as long as the activity is not yet destroyed.
            if (!PhotoVideoActivity.this.isDestroyed()) {
                PhotoVideoActivity.this.loadVaultContent();
            }
        }

        /**
         * Marks pref_progress false and shows the loading overlay over the grid unless the
         * activity is finishing; onPostExecute hides it and sets pref_progress back to true.
         */
        public void onPreExecute() {
            if (!((Activity) PhotoVideoActivity.this.context).isFinishing()) {
                PreferenceManager.getDefaultSharedPreferences(PhotoVideoActivity.this).edit().putBoolean("pref_progress", false).commit();
                Log.d("LOADINGSCREEN11", "onPreExecute: ");
                PhotoVideoActivity.this.loadingLayout.setVisibility(View.VISIBLE);
                if (PreferenceManager.getDefaultSharedPreferences(PhotoVideoActivity.this).getBoolean("pref_progress", false)) {
                    PhotoVideoActivity.this.loadingLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A load callback that exposes the outer activity and its ad unit id to code given the
     * callback, such as the InterstitialAdCallback attached in onAdLoaded.
     */
    public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        public final PhotoVideoActivity activity = PhotoVideoActivity.this;
        public final String adUnitId;
        public InterstitialLoadCallback(String adUnitId) { this.adUnitId = adUnitId; }
    }
}
