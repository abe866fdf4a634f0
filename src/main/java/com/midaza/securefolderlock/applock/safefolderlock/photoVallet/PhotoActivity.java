/*
 * Shows one folder's hidden photos, hidden movies or trash entries in a grid. From there the user
 * can move the selected items back to where they came from, send them to the trash, or delete
 * trash entries for good. onCreate and onResume call loadItems, which reads the intent extras,
 * queries the database rows whose parentDir matches, and builds a fresh PhotoThumbAdapter; every
 * later action works on that adapter's selection lists. The restore buttons and the delete menu
 * item each open a confirmation dialog that starts RestoreTask or TrashTask. Both tasks move files
 * and update rows in the background, then refresh the grid and may close the screen. The database
 * helper is fetched lazily, shared by all of these, and released once in onDestroy.
 */
package com.midaza.securefolderlock.applock.safefolderlock.photoVallet;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.album.adapter.BannerLoadListener;
import app.album.adapter.PhotoThumbAdapter;
import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.AppPrefs;
import app.ads.dialogs.NetworkUtils;

import com.facebook.ads.AudienceNetworkAds;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.model.HideMovie;
import com.midaza.securefolderlock.applock.safefolderlock.model.HidePhoto;
import com.midaza.securefolderlock.applock.safefolderlock.model.Trash;
import com.midaza.securefolderlock.applock.safefolderlock.receiver.SafeFolderBackupService;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Date;

import net.yazeed44.imagepicker.ui.SpacesItemDecoration;

public class PhotoActivity extends FaceDownBaseActivity {

    /**
     * Read once from the "datatrash" extra in onCreate. It decides which restore button shows,
     * which table loadItems queries, and which branch RestoreTask and TrashTask run.
     */
    public boolean trashMode;
    /**
     * These lists are null until loadItems fills the one for the current mode. RestoreTask removes
     * restored items from them, and an empty list makes the screen close.
     */
    public ArrayList<Trash> trashItems;
    public ArrayList<HidePhoto> photos;
    public ArrayList<HideMovie> movies;
    public RecyclerView recyclerView;
    public AppPrefs prefs;
    public PhotoThumbAdapter adapter;
    /**
     * rootUri is parsed from the preference stored under R.string.uri, and null means none has
     * been saved. When it is set, the unlock path skips the SD card check. pendingUri holds the
     * tree URI most recently returned by the document picker.
     */
    public Uri rootUri = null, pendingUri = null;
    public ImageView unlockFab, restoreFab;
    public LinearLayout bannerContainer;
    public FrameLayout admobContainer;
    public FirebaseRemoteConfig adManager;
    public String bannerType;
    public TextView placeholderText;
    public MenuItem deleteItem, searchItem, infoItem, selectAllItem, deselectAllItem;
    /**
     * Set by loadItems to match the current mode and used as the titles and messages of the
     * confirmation dialogs, so they are null if loadItems has not run.
     */
    public String moveLabel, trashLabel, deleteMessage;
    /**
     * The dialogs are kept in fields because their button listeners are attached before
     * builder.create() and dismiss them through these fields when clicked.
     */
    public AlertDialog deleteDialog;
    public AlertDialog alertDialog;
    public String alertMessage;
    public ProgressBar progressBar;
    public RelativeLayout relativeLayout;
    /**
     * Reset to false on each confirmation and set to true if any selected item's original path is
     * on the external SD card.
     */
    public boolean needsPhotoPermission = false;
    public boolean needsMoviePermission = false;
    /**
     * Holds the last write-access dialog built. Its buttons dismiss it through this field, which
     * is assigned before the dialog is shown.
     */
    public Dialog permissionDialog = null;
    /**
     * Created on first use by getDatabaseHelper and released, then set back to null, in onDestroy.
     */
    public DatabaseHelper dbHelper = null;
    /**
     * True while a RestoreTask is between onPreExecute and onPostExecute. onResume checks it so
     * that loadItems does not replace the adapter whose selection lists the running task iterates.
     */
    private boolean restoreRunning = false;

    /**
     * Gets the helper from OpenHelperManager the first time and returns the cached one after that,
     * so only one acquire is held at a time. That matches the single releaseHelper call in
     * onDestroy.
     */
    public final DatabaseHelper getDatabaseHelper() {
        if (dbHelper == null) {
            dbHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return dbHelper;
    }


    /**
     * Same caching as the overload above. The context argument only matters on the first call,
     * because after that the cached helper is returned whatever context is passed.
     */
    public final DatabaseHelper getDatabaseHelper(Context ctx) {
        if (dbHelper == null) {
            dbHelper = OpenHelperManager.getHelper(ctx, DatabaseHelper.class);
        }
        return dbHelper;
    }


    /**
     * Asks the user to pick the root directory of the named volume. OK opens the system
     * document-tree picker with request code 10, whose result onActivityResult handles by saving
     * the URI and starting RestoreTask. Cancel only closes the dialog, so no restore runs.
     */
    public void showWriteAccessDialog(String textresid) {
        Dialog dialog = new Dialog(this);
        dialog.setTitle("Write Access Required");
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.access_permission, null);
        dialog.setContentView(rootView);
        TextView description = (TextView) rootView.findViewById(R.id.description);
        description.setText("Please choose the root directory of " + textresid + " to grant write access to operate");
        ImageView imageView = (ImageView) rootView.findViewById(R.id.icon);
        imageView.setImageResource(R.drawable.sd_operate_step);
        Button okbtn = (Button) rootView.findViewById(R.id.okbtn);
        Button cancelbtn = (Button) rootView.findViewById(R.id.cancelbtn);
        okbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Uses the permissionDialog field rather than the local variable. The field is set
                // to this dialog below, before it is shown, so by the time a button is clicked it
                // refers to this dialog.
                if (PhotoActivity.this.permissionDialog != null && PhotoActivity.this.permissionDialog.isShowing()) {
                    PhotoActivity.this.permissionDialog.dismiss();
                }
                Intent intent = null;
                // If no activity handles the tree picker, the exception is swallowed and nothing
                // more happens: the dialog is already gone and no restore starts.
                try {
                    intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                    PhotoActivity.this.startActivityForResult(intent, 10);
                } catch (ActivityNotFoundException unused) {
                }
            }
        });
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (PhotoActivity.this.permissionDialog != null && PhotoActivity.this.permissionDialog.isShowing()) {
                    PhotoActivity.this.permissionDialog.dismiss();
                }
            }
        });
        // The dialog is stored in the field before showing, which the button listeners above rely
        // on to dismiss it.
        dialog.create();
        permissionDialog = dialog;
        if (!dialog.isShowing()) {
            permissionDialog.show();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is styled before any content is set.
        AuthByFingerPrint.makeStatusBarTransparent(PhotoActivity.this);
        setContentView(R.layout.activity_photo);
        // The config returned here has fetchAndActivate called on it below. The completion
        // listener is registered against this activity, which the Tasks API removes when the
        // activity stops.
        adManager = NetworkUtils.getConfig();
        AudienceNetworkAds.initialize(PhotoActivity.this);

        //Admob...
        placeholderText = findViewById(R.id.tv_placeholder);
        bannerContainer = findViewById(R.id.banner_container);
        admobContainer = findViewById(R.id.banner_admob);
        adManager.fetchAndActivate().addOnCompleteListener(PhotoActivity.this, new BannerLoadListener(PhotoActivity.this));
        //Admob...

        trashMode = getIntent().getBooleanExtra("datatrash", false);
        prefs = new AppPrefs(this);
        // A missing preference leaves rootUri null. That makes the unlock button check the SD card
        // before restoring.
        String uriString = prefs.getString(R.string.uri);
        rootUri = uriString != null ? Uri.parse(uriString) : null;
        recyclerView = findViewById(R.id.recycler_photo_view);
        unlockFab = findViewById(R.id.fab_unlock);
        restoreFab = findViewById(R.id.fab_restore);
        relativeLayout = findViewById(R.id.rel);
        progressBar = findViewById(R.id.progressBar);
        unlockFab.setVisibility(View.GONE);
        recyclerView.setHasFixedSize(true);
        // The column count comes from an integer resource, so it can differ per screen
        // configuration. Spacing between cells is added as a decoration below.
        GridLayoutManager lLayout = new GridLayoutManager(this, getResources().getInteger(R.integer.num_columns_images));
        lLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lLayout);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.image_spacing);
        recyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        // Vault mode shows the unlock button and trash mode the restore button. loadItems repeats
        // this per mode whenever it reloads.
        if (!trashMode) {
            restoreFab.setVisibility(View.GONE);
            unlockFab.setVisibility(View.VISIBLE);
        } else {
            restoreFab.setVisibility(View.VISIBLE);
            unlockFab.setVisibility(View.GONE);
        }
        // Loads the grid before the button listeners are attached, so an adapter exists before any
        // click can reach code that reads its selection lists.
        if (getIntent().getExtras() != null) {
            loadItems(getIntent());
        }
        // Confirms moving the selected vault items back to their original locations. On OK, it
        // either starts RestoreTask directly or first asks for write access to the SD card.
        unlockFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restoreFab.setVisibility(View.GONE);
                final AlertDialog.Builder builder = new AlertDialog.Builder(PhotoActivity.this);
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.alert_dialog_main, null);
                builder.setView(dialogView);
                TextView txt_title = dialogView.findViewById(R.id.text_title);
                TextView txt_ok = dialogView.findViewById(R.id.text_ok);
                TextView txt_close = dialogView.findViewById(R.id.text_close);
                TextView txt_data = dialogView.findViewById(R.id.text_data);
                txt_title.setText(moveLabel);
                txt_data.setText(alertMessage);

                txt_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // alertDialog is assigned by builder.create() further down, before show(),
                        // so it refers to this dialog by the time OK can be clicked.
                        alertDialog.dismiss();
                        needsPhotoPermission = false;
                        needsMoviePermission = false;
                        // The SD card check only runs when no tree URI has been saved. Example:
                        // three photos are selected and one has its original path on the SD card,
                        // so needsPhotoPermission becomes true. The write-access dialog is shown,
                        // and the restore is deferred to onActivityResult for request code 10.
                        // With a saved URI, RestoreTask starts at once.
                        if (rootUri == null) {
                            // Photos are checked before movies and only one branch runs. If
                            // neither list has a selection and no URI is saved, OK just closes the
                            // dialog.
                            if (adapter.selectedPhotos.size() > 0) {
                                for (HidePhoto img : adapter.selectedPhotos) {
                                    File file = new File(img.getOldPathUrl());
                                    if (NetworkUtils.isOnExternalSdCard(file)) {
                                        needsPhotoPermission = true;
                                    }
                                }
                                if (needsPhotoPermission) {
                                    showWriteAccessDialog(NetworkUtils.getSdCardName());
                                } else {
                                    new RestoreTask().execute();
                                }
                            } else if (adapter.selectedMovies.size() > 0) {
                                for (HideMovie img : adapter.selectedMovies) {
                                    File file = new File(img.getOldPathUrl());
                                    if (NetworkUtils.isOnExternalSdCard(file)) {
                                        needsMoviePermission = true;
                                    }
                                }
                                if (needsMoviePermission) {
                                    showWriteAccessDialog(NetworkUtils.getSdCardName());
                                    Log.i("TAG", "onOptionsItemSelected: Check sd card Mounted===>" + NetworkUtils.getSdCardName());
                                } else {
                                    new RestoreTask().execute();
                                }
                            }
                        } else {
                            new RestoreTask().execute();
                        }
                    }
                });
                txt_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                //Create the dialog
                alertDialog = builder.create();
                //Set if the dialog is cancelable
                alertDialog.setCancelable(false);
                // The transparent window background leaves only the inflated layout visible,
                // centred on screen.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.getWindow().setGravity(Gravity.CENTER);
                //Display the dialog
                alertDialog.show();
            }
        });

        // Trash-mode version of the confirmation. It checks only the original paths of the
        // selected trash entries and does not look at rootUri.
        restoreFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unlockFab.setVisibility(View.GONE);
                final AlertDialog.Builder builder = new AlertDialog.Builder(PhotoActivity.this);
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.alert_dialog_main, null);
                builder.setView(dialogView);
                TextView txt_title = dialogView.findViewById(R.id.text_title);
                TextView txt_ok = dialogView.findViewById(R.id.text_ok);
                TextView txt_close = dialogView.findViewById(R.id.text_close);
                TextView txt_data = dialogView.findViewById(R.id.text_data);
                txt_title.setText(moveLabel);
                txt_data.setText(alertMessage);
                txt_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        needsPhotoPermission = false;
                        // With nothing selected, RestoreTask still runs. It does no work for an
                        // empty trash selection, but its onPostExecute refreshes the grid and may
                        // close an empty screen.
                        if (adapter.selectedTrash.size() > 0) {
                            for (Trash img : adapter.selectedTrash) {
                                File file = new File(img.getOldPathUrl());
                                if (NetworkUtils.isOnExternalSdCard(file)) {
                                    needsPhotoPermission = true;
                                }
                            }
                            if (needsPhotoPermission) {
                                showWriteAccessDialog(NetworkUtils.getSdCardName());
                            } else {
                                new RestoreTask().execute();
                            }
                        } else {
                            new RestoreTask().execute();
                        }
                    }
                });
                txt_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog = builder.create();
                alertDialog.setCancelable(false);
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.getWindow().setGravity(Gravity.CENTER);
                alertDialog.show();
            }
        });
    }

    /**
     * Only delegates to the base class. The tasks and onActivityResult call it to leave the screen
     * once work is done or the list is empty.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Keeps references to the menu items so that onOptionsItemSelected can compare the tapped item
     * by identity and toggle their visibility. Search stays hidden on this screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_info_menu, menu);
        deleteItem = menu.findItem(R.id.action_delete);
        deselectAllItem = menu.findItem(R.id.action_deselect_all);
        selectAllItem = menu.findItem(R.id.action_select_all);
        searchItem = menu.findItem(R.id.listsearch);
        infoItem = menu.findItem(R.id.action_info);
        searchItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Starts the backup service before the database helper is released.
        SafeFolderBackupService.startBackup(PhotoActivity.this);
        // The helper is released only if it was acquired, and the field is cleared so a later
        // getDatabaseHelper call would acquire a new one.
        if (dbHelper != null) {
            OpenHelperManager.releaseHelper();
            dbHelper = null;
        }
        super.onDestroy();
    }

    /**
     * First brings the menu and the adapter's selection flags in line with the current selection
     * counts, then acts on the tapped item. The sync runs before the action, so the visibility it
     * sets reflects the selection as it was before this tap.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        searchItem.setVisible(false);
        if (adapter != null) {
            // An empty grid puts the menu back to its default state and shows the unlock button.
            if (adapter.getItemCount() == 0) {
                selectAllItem.setVisible(true);
                deselectAllItem.setVisible(false);
                deleteItem.setVisible(false);
                searchItem.setVisible(false);
                infoItem.setVisible(false);
                restoreFab.setVisibility(View.GONE);
                unlockFab.setVisibility(View.VISIBLE);
            }
            // The branches check trash selections, then photos, then movies, and the first match
            // wins. Example: five trash items all selected hides "select all" and shows deselect
            // and delete. Two of five selected shows select all, deselect and delete together.
            if (adapter.selectedTrash.size() != 0 && adapter.selectedTrash != null && trashItems.size() != 0 && trashItems != null && adapter.selectedTrash.size() == trashItems.size()) {
                adapter.isSelectAll = true;
                adapter.isSelectionMode = true;
                adapter.isCheckMode = true;
                selectAllItem.setVisible(false);
                deselectAllItem.setVisible(true);
                deleteItem.setVisible(true);
                searchItem.setVisible(false);
                infoItem.setVisible(false);
                searchItem.setVisible(false);
                infoItem.setVisible(false);
            } else if (adapter.selectedTrash.size() != 0 && adapter.selectedTrash != null && trashItems.size() != 0 && trashItems != null && adapter.selectedTrash.size() <= trashItems.size()) {
                adapter.isSelectAll = true;
                adapter.isSelectionMode = true;
                adapter.isCheckMode = true;
                selectAllItem.setVisible(true);
                deselectAllItem.setVisible(true);
                deleteItem.setVisible(true);
                searchItem.setVisible(false);
                infoItem.setVisible(false);
                searchItem.setVisible(false);
            } else if (adapter.selectedTrash.size() != 0 && adapter.selectedTrash != null && trashItems.size() != 0 && trashItems != null && adapter.selectedTrash.size() == 0) {
                adapter.isSelectAll = false;
                adapter.isSelectionMode = false;
                adapter.isCheckMode = false;
                selectAllItem.setVisible(true);
                deselectAllItem.setVisible(false);
                deleteItem.setVisible(false);
                searchItem.setVisible(false);
                infoItem.setVisible(false);
                searchItem.setVisible(false);
            } else if (adapter.selectedPhotos.size() != 0 && adapter.selectedPhotos != null && photos.size() != 0 && photos != null && adapter.selectedPhotos.size() == photos.size()) {
                adapter.isSelectAll = true;
                adapter.isSelectionMode = true;
                adapter.isCheckMode = true;
                selectAllItem.setVisible(false);
                deselectAllItem.setVisible(true);
                deleteItem.setVisible(true);
                searchItem.setVisible(false);
                infoItem.setVisible(false);
                searchItem.setVisible(false);
                infoItem.setVisible(false);
            } else if (adapter.selectedPhotos.size() != 0 && adapter.selectedPhotos != null && photos.size() != 0 && photos != null && adapter.selectedPhotos.size() <= photos.size()) {
                adapter.isSelectAll = false;
                adapter.isSelectionMode = false;
                adapter.isCheckMode = false;
                selectAllItem.setVisible(true);
                deselectAllItem.setVisible(true);
                deleteItem.setVisible(true);
                searchItem.setVisible(false);
                infoItem.setVisible(false);
                searchItem.setVisible(false);
                infoItem.setVisible(false);
            } else if (adapter.selectedPhotos.size() != 0 && adapter.selectedPhotos != null && photos.size() != 0 && photos != null && adapter.selectedPhotos.size() == 0) {
                adapter.isSelectAll = false;
                adapter.isSelectionMode = false;
                adapter.isCheckMode = false;
                selectAllItem.setVisible(true);
                deselectAllItem.setVisible(false);
                deleteItem.setVisible(false);
                searchItem.setVisible(false);
                infoItem.setVisible(false);
                searchItem.setVisible(false);
                infoItem.setVisible(false);
            } else if (adapter.selectedMovies.size() != 0 && adapter.selectedMovies != null && movies.size() != 0 && movies != null && adapter.selectedMovies.size() == movies.size()) {
                adapter.isSelectAll = true;
                adapter.isSelectionMode = true;
                adapter.isCheckMode = true;
                selectAllItem.setVisible(false);
                deselectAllItem.setVisible(true);
                deleteItem.setVisible(true);
                searchItem.setVisible(false);
                infoItem.setVisible(false);
                searchItem.setVisible(false);
            } else if (adapter.selectedMovies.size() != 0 && adapter.selectedMovies != null && movies.size() != 0 && movies != null && adapter.selectedMovies.size() <= movies.size()) {
                adapter.isSelectAll = false;
                adapter.isSelectionMode = false;
                adapter.isCheckMode = false;
                selectAllItem.setVisible(true);
                deselectAllItem.setVisible(true);
                deleteItem.setVisible(true);
                searchItem.setVisible(false);
                infoItem.setVisible(false);
                searchItem.setVisible(false);
            } else if (adapter.selectedMovies.size() != 0 && adapter.selectedMovies != null && movies.size() != 0 && movies != null && adapter.selectedMovies.size() == 0) {
                adapter.isSelectAll = false;
                adapter.isSelectionMode = false;
                adapter.isCheckMode = false;
                selectAllItem.setVisible(true);
                deselectAllItem.setVisible(false);
                deleteItem.setVisible(false);
                searchItem.setVisible(false);
                infoItem.setVisible(false);
                searchItem.setVisible(false);
            } else {
                selectAllItem.setVisible(true);
                deselectAllItem.setVisible(false);
                deleteItem.setVisible(false);
                searchItem.setVisible(false);
                infoItem.setVisible(false);
            }
        }
        // The toolbar home button closes the activity without going through the base handler.
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (item == selectAllItem) {
            if (!trashMode) {
                adapter.isSelectionMode = adapter.isSelectAll = true;
                adapter.selectAll();
                adapter.notifyDataSetChanged();
            } else {
                adapter.isSelectionMode = adapter.isSelectAll = true;
                adapter.selectAll();
                adapter.notifyDataSetChanged();
            }
        } else if (item == deselectAllItem) {
            Log.e("TAG123:: ", "onOptionsItemSelected: going first:22222:");
            if (!trashMode) {
                adapter.isSelectionMode = adapter.isSelectAll = false;
                adapter.selectedMovies.clear();
                adapter.selectedPhotos.clear();
                adapter.notifyDataSetChanged();
            } else {
                adapter.isSelectionMode = adapter.isSelectAll = false;
                adapter.selectedTrash.clear();
                adapter.selectedTrash.clear();
                adapter.notifyDataSetChanged();
            }

        } else if (item == deleteItem) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(PhotoActivity.this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.alert_dialog_main, null);
            builder.setView(dialogView);
            TextView txt_title = dialogView.findViewById(R.id.text_title);
            TextView txt_ok = dialogView.findViewById(R.id.text_ok);
            TextView txt_close = dialogView.findViewById(R.id.text_close);
            TextView txt_data = dialogView.findViewById(R.id.text_data);
            txt_title.setText(trashLabel);
            txt_data.setText(deleteMessage);
            //Set the positive button click listener
            txt_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDialog.dismiss();
                    new TrashTask().execute();
                }
            });
            //Set the negative button click listener
            txt_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDialog.dismiss();
                }
            });
            //Create the dialog
            deleteDialog = builder.create();
            //Set if the dialog is cancelable
            deleteDialog.setCancelable(false);
            deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            deleteDialog.getWindow().setGravity(Gravity.CENTER);
            //Display the dialog
            deleteDialog.show();
        }
        // Every item except home also goes on to the base handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // AlertDialog is an AppCompatDialog subtype, so this only tests whether a restore
        // confirmation was ever built. Dismissing it here keeps it from being left attached to a
        // paused window.
        AppCompatDialog alert = alertDialog;
        if (alert != null) {
            alertDialog.dismiss();
        }
        // The progress overlay is hidden when the activity pauses; the task keeps running and
        // hides it again when it finishes.
        if (progressBar != null && progressBar.isShown()) {
            relativeLayout.setVisibility(View.GONE);
        }
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result with request code 5550 reloads the grid from the returned intent's
        // extras and closes the screen if no movies remain.
        if (requestCode == 5550 && resultCode == RESULT_OK) {
            loadItems(data);
            Log.d("PHOTOVIDEORRRR==>>", "onActivityResult: ");
            if (movies.size() == 0) {
                try {
                    if (!isFinishing()) {
                        onBackPressed();
                    }
                } catch (IllegalStateException e) {

                }
            }
        }
        // A successful result with request code 1250 reloads the grid the same way and closes the
        // screen if no photos remain.
        if (requestCode == 1250 && resultCode == RESULT_OK) {
            loadItems(data);
            Log.d("PHOTOVIDEORRRR==>>", "onActivityResult:22 ");
            if (photos.size() == 0) {
                Log.d("PHOTOVIDEORRRR==>>", "onActivityResult:22 ");
                try {
                    if (!isFinishing()) {
                        onBackPressed();
                    }
                } catch (IllegalStateException e) {

                }
            }

        }
        // Result of the tree picker that showWriteAccessDialog started. The deferred restore runs
        // here whatever the result code, as long as data is not null. Example: the user backs out
        // of the picker the first time, pendingUri is still null, the preference stays unchanged,
        // rootUri is re-read as before, and RestoreTask starts anyway.
        if (requestCode == 10 && data != null) {
            if (resultCode == RESULT_OK) {
                pendingUri = data.getData();
                if (pendingUri != null) {
                    prefs.putString(R.string.uri, pendingUri.toString()).commit();
                }
            }
            // After a failed pick that follows an earlier successful one, the previous rootUri is
            // written back to the preference.
            if (resultCode != RESULT_OK && pendingUri != null) {
                prefs.putString(R.string.uri, rootUri.toString()).commit();
            }
            // rootUri is re-read from the preference rather than taken from data, so it reflects
            // whatever the lines above saved.
            String uriString = prefs.getString(R.string.uri);
            rootUri = uriString != null ? Uri.parse(uriString) : null;
            new RestoreTask().execute();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("PHOTOVIDEORRRR==>>", "onResume: ");

        // The list reloads on every resume unless a restore is running, so it also runs right
        // after onCreate. Each reload rebuilds the adapter.
        if (getIntent().getExtras() != null && !restoreRunning) {
            loadItems(getIntent());
        }
    }

    /**
     * Vault mode moves each selected file from its hidden path back to its original path and
     * deletes its vault row. Trash mode moves each selected file from its trash path back to its
     * hidden path, recreates the vault row and deletes the trash row. Items that make it through
     * are collected so onPostExecute can update the lists on the main thread.
     */
    public class RestoreTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Filled in doInBackground and read in onPostExecute. AsyncTask makes writes in the
         * background step visible to the post-execute step, so these plain lists need no locking.
         */
        private final ArrayList<HidePhoto> restoredPhotos = new ArrayList<>();
        private final ArrayList<HideMovie> restoredMovies = new ArrayList<>();
        private final ArrayList<Trash> restoredTrash = new ArrayList<>();

        @Override
        public void onPreExecute() {
            // Set on the main thread before the background step starts, so an onResume during the
            // restore skips reloading.
            restoreRunning = true;
            if (!PhotoActivity.this.isFinishing()) {
                Log.d("TAGNoofTIMES", "onPreExecute: ");
                relativeLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onProgressUpdate(Void... progress) {
        }

        @Override
        public Boolean doInBackground(Void... params) {
            if (!trashMode) {
                if (adapter.selectedPhotos.size() > 0) {
                    // If the selection list changes during iteration, the loop stops at that
                    // point. Items after it are not processed, while those already restored stay
                    // recorded.
                    try {
                        for (HidePhoto img : adapter.selectedPhotos) {
                            String mainpath = img.getNewPathUrl();
                            File newfile = new File(mainpath);
                            // Renaming is tried first. When it fails, for example because the
                            // original path is on another volume, NetworkUtils.moveFile copies the
                            // file instead. The row is dropped only if the file then exists at its
                            // original path.
                            if (newfile.exists()) {
                                String filepath = img.getOldPathUrl();
                                File file = new File(filepath);
                                boolean renameTo = newfile.renameTo(file);
                                if (renameTo == true) {
                                    try {
                                        Dao<HidePhoto, Integer> imagesDao = getDatabaseHelper().gethidePhotosDao();
                                        // The row removal and list bookkeeping are skipped while
                                        // the activity is finishing, but the file has already been
                                        // renamed by then.
                                        if (!isFinishing()) {
                                            imagesDao.deleteById(img.imageId);
                                            restoredPhotos.add(img);
                                        }
                                    } catch (SQLException ex) {
                                        ex.printStackTrace();
                                    }
                                    // The restored photo is reported through NetworkUtils even if
                                    // deleting its row failed above.
                                    NetworkUtils.notifyPhotoRestored(img, PhotoActivity.this);
                                } else {
                                    try {
                                        NetworkUtils.moveFile(newfile, file, PhotoActivity.this);
                                        if (file.exists()) {
                                            getDatabaseHelper().gethidePhotosDao().deleteById(img.imageId);
                                            restoredPhotos.add(img);
                                            NetworkUtils.notifyPhotoRestored(img, PhotoActivity.this);
                                        }
                                    } catch (IOException | SQLException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                try {
                                    Dao<HidePhoto, Integer> imagesDao = getDatabaseHelper().gethidePhotosDao();
                                    if (!isFinishing()) {
                                        imagesDao.deleteById(img.imageId);
                                        restoredPhotos.add(img);
                                    }
                                } catch (SQLException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    } catch (ConcurrentModificationException e) {
                        e.printStackTrace();
                    }

                }
                // Movies go through the same rename, moveFile fallback and row deletion as photos,
                // checked after them in a separate block.
                if (adapter.selectedMovies.size() > 0) {
                    try {
                        for (HideMovie img : adapter.selectedMovies) {
                            String filepath = img.getNewPathUrl();
                            File file = new File(filepath);
                            if (file.exists()) {
                                String newFilepath = img.getOldPathUrl();
                                File newfile = new File(newFilepath);
                                boolean renameTo = file.renameTo(newfile);
                                if (renameTo == true) {
                                    try {
                                        Dao<HideMovie, Integer> moviesDao = getDatabaseHelper().gethideMoviesDao();
                                        if (!isFinishing()) {
                                            moviesDao.deleteById(img.videoId);
                                            restoredMovies.add(img);
                                        }
                                    } catch (SQLException ex) {
                                        ex.printStackTrace();
                                    }
                                    NetworkUtils.notifyMovieRestored(img, PhotoActivity.this);
                                } else {
                                    try {
                                        NetworkUtils.moveFile(file, newfile, PhotoActivity.this);
                                        if (newfile.exists()) {
                                            Dao<HideMovie, Integer> moviesDao = getDatabaseHelper().gethideMoviesDao();
                                            if (!isFinishing()) {
                                                moviesDao.deleteById(img.videoId);
                                                restoredMovies.add(img);
                                            }
                                            NetworkUtils.notifyMovieRestored(img, PhotoActivity.this);
                                        }
                                    } catch (IOException | SQLException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                try {
                                    getDatabaseHelper().gethideMoviesDao().deleteById(img.videoId);
                                    restoredMovies.add(img);
                                } catch (SQLException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    } catch (ConcurrentModificationException e) {
                        e.printStackTrace();
                    }

                }
            } else {
                // In trash mode the source is the trash path and the destination is getNewPathUrl,
                // the file's hidden location. Its parent directories are created first if missing.
                if (adapter.selectedTrash.size() > 0) {
                    try {
                        for (Trash img : adapter.selectedTrash) {
                            String filepath = img.getTrashPath();
                            File file = new File(filepath);
                            String delparentPath = file.getParent();
                            File oldparentsFile = new File(delparentPath);
                            if (file.exists()) {
                                String newParentPath = img.getNewPathUrl();
                                File newFile = new File(newParentPath);
                                String newfilepath = newFile.getParent();
                                File newParentFile = new File(newfilepath);
                                if (!newParentFile.exists()) {
                                    newParentFile.mkdirs();
                                }

                                // If the parent directory could not be created, the item is
                                // skipped and stays in the trash.
                                if (newParentFile.exists()) {
                                    try {
                                        NetworkUtils.moveFile(file, newFile, PhotoActivity.this);
                                        // Rows change only after the file is confirmed at its
                                        // hidden location.
                                        if (newFile.exists()) {
                                            Dao<Trash, Integer> trashItemDao = getDatabaseHelper().getTrashIntegerDao();
                                            String whichVault = img.getWhichVault();
                                            // The whichVault value written by TrashTask ("Photo"
                                            // or "Movie") chooses which vault table gets the row
                                            // back. The move date is reset to the current time in
                                            // milliseconds. Any other value leaves both tables
                                            // unchanged, but the file is still moved and the item
                                            // is counted as restored.
                                            if (whichVault.equals("Photo")) {
                                                Dao<HidePhoto, Integer> photoDao = getDatabaseHelper().gethidePhotosDao();
                                                photoDao.create(new HidePhoto(img.getId(), img.getBeyondGroupId(), img.getTitle(), img.getDisplayName(), img.getMimeType(), img.getOldPathUrl(), img.getNewPathUrl(), img.getSize(), new Date().getTime(), img.getParentDir()));
                                                trashItemDao.deleteById(img.trashId);
                                            } else if (img.getWhichVault().equals("Movie")) {
                                                Dao<HideMovie, Integer> videoDao = (Dao<HideMovie, Integer>) getDatabaseHelper().gethideMoviesDao();
                                                // Movies also get back the duration, album and
                                                // artist that TrashTask copied into the trash row.
                                                videoDao.create((new HideMovie(img.getId(), img.getBeyondGroupId(), img.getTitle(), img.getDisplayName(), img.getMimeType(), img.getOldPathUrl(), img.getNewPathUrl(), img.getSize(), new Date().getTime(), img.getParentDir(), img.getDuration(), img.getAlbum(), img.getArtist())));
                                                trashItemDao.deleteById(img.trashId);
                                            }
                                            restoredTrash.add(img);
                                        }
                                    } catch (IOException |
                                            SQLException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    } catch (ConcurrentModificationException e) {
                        e.printStackTrace();
                    }
                }

            }
            return true;
        }


        @Override
        public void onPostExecute(Boolean success) {
            restoreRunning = false;
            if (photos != null) {
                photos.removeAll(restoredPhotos);
            }
            if (movies != null) {
                movies.removeAll(restoredMovies);
            }
            if (trashItems != null) {
                trashItems.removeAll(restoredTrash);
            }
            // isShown is true only while the progress bar and all its ancestors are visible, so
            // the overlay is hidden only when it is actually on screen.
            if (progressBar != null && progressBar.isShown()) {
                relativeLayout.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
            if (!trashMode) {
                if (photos != null && photos.size() == 0) {
                    try {
                        if (!isFinishing()) {
                            onBackPressed();
                        }
                    } catch (IllegalStateException ex) {

                    }
                }
                if (movies != null && movies.size() == 0) {
                    try {
                        if (!isFinishing()) {
                            onBackPressed();
                        }
                    } catch (IllegalStateException ex) {

                    }
                }
            } else {
                if (trashItems != null && trashItems.size() == 0) {
                    try {
                        if (!isFinishing()) {
                            onBackPressed();
                        }
                    } catch (IllegalStateException ex) {

                    }
                }
            }
        }
    }

    /**
     * Vault mode moves each selected file into a per-folder trash directory, records a Trash row
     * that carries everything RestoreTask needs to rebuild the vault row, then deletes the vault
     * row. Trash mode deletes the trash files and their rows for good. In both cases the grid is
     * refreshed and the screen closes afterwards.
     */
    public class TrashTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            recyclerView.setClickable(false);
            // The overlay stays up until onPostExecute hides it.
            relativeLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... params) {
            if (!trashMode) {
                try {
                    // Which list the adapter holds decides the branch: a non-null photoList takes
                    // the photo path, otherwise movieList is used.
                    if (adapter.photoList != null) {
                        // Files are moved only when the photo selection count matches the
                        // adapter's checked count. Example: three selected and three checked
                        // proceeds; otherwise nothing moves, but the selection is still cleared
                        // below.
                        if (adapter.selectedPhotos.size() == adapter.getCheckedCount()) {
                            // Set from the background thread to the same photo message loadItems
                            // uses.
                            deleteMessage = getResources().getString(R.string.delete_msg_trash_photo);
                            try {
                                for (HidePhoto image : adapter.selectedPhotos) {
                                    if (image != null) {
                                        File file = new File(image.getNewPathUrl());
                                        File parent = file.getParentFile();
                                        if (file.exists()) {
                                            // The trash directory is grouped by the photo's
                                            // parentDir, and the file keeps its name inside it.
                                            File rootFile = NetworkUtils.getOrCreateDir(".hidesecurefolder/.trash/images" + File.separator + image.getParentDir());
                                            if (rootFile != null && rootFile.exists()) {
                                                File trashFile = new File(rootFile.getPath() + File.separator + file.getName());
                                                try {
                                                    NetworkUtils.moveFile(file, trashFile, PhotoActivity.this);
                                                    if (trashFile.exists()) {
                                                        // The Trash row copies the identifiers, paths and
                                                        // metadata RestoreTask passes to the HidePhoto
                                                        // constructor. The "Photo" tag must match the string
                                                        // RestoreTask compares against.
                                                        Trash trashItem = new Trash();
                                                        trashItem.setId(image.getId());
                                                        trashItem.setBeyondGroupId(image.getBeyondGroupId());
                                                        trashItem.setTitle(image.getTitle());
                                                        trashItem.setDisplayName(image.getDisplayName());
                                                        trashItem.setWhichVault("Photo");
                                                        trashItem.setTrashPath(trashFile.getPath());
                                                        trashItem.setMimeType(image.getMimeType());
                                                        trashItem.setOldPathUrl(image.getOldPathUrl());
                                                        trashItem.setNewPathUrl(image.getNewPathUrl());
                                                        trashItem.setSize(image.getSize());
                                                        trashItem.setMoveDate(new Date().getTime());
                                                        trashItem.setParentDir(image.getParentDir());
                                                        // The Trash row is created before the vault row is
                                                        // deleted. If creating it fails, the file is moved
                                                        // back and the exception rethrown to the catch
                                                        // below, so the vault row and the grid entry stay as
                                                        // they were.
                                                        try {
                                                            getDatabaseHelper().getTrashIntegerDao().create(trashItem);
                                                        } catch (SQLException createException) {
                                                            NetworkUtils.moveFile(trashFile, file, PhotoActivity.this);
                                                            throw createException;
                                                        }
                                                        // Only after both rows are written is the photo
                                                        // taken out of the adapter's list; the grid is
                                                        // redrawn in onPostExecute.
                                                        getDatabaseHelper().gethidePhotosDao().deleteById(image.imageId);
                                                        adapter.photoList.remove(image);
                                                    }
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                } catch (SQLException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                }

                            } catch (ConcurrentModificationException e) {
                                e.printStackTrace();
                            }
                        }
                        // The selection is cleared whatever happened to the individual files.
                        adapter.selectedPhotos.clear();
                    } else if (adapter.movieList != null) {
                        // Movies additionally require at least one selected item before anything
                        // is moved.
                        if (adapter.selectedMovies.size() == adapter.getCheckedCount() && adapter.selectedMovies.size() > 0) {

                            try {
                                for (HideMovie image : adapter.selectedMovies) {
                                    File file = new File(image.getNewPathUrl());
                                    File parent = file.getParentFile();
                                    if (file.exists()) {
                                        // Movies use a separate video trash directory, also
                                        // grouped by parentDir.
                                        File rootFile = NetworkUtils.getOrCreateDir(".hidesecurefolder/.trash/video" + File.separator + image.getParentDir());
                                        if (rootFile != null && rootFile.exists()) {
                                            File trashFile = new File(rootFile.getPath() + File.separator + file.getName());
                                            try {
                                                NetworkUtils.moveFile(file, trashFile, PhotoActivity.this);
                                                if (trashFile.exists()) {
                                                    Trash trashItem = new Trash();
                                                    trashItem.setId(image.getId());
                                                    trashItem.setBeyondGroupId(image.getBeyondGroupId());
                                                    trashItem.setTitle(image.getTitle());
                                                    trashItem.setDisplayName(image.getDisplayName());
                                                    // "Movie" is the tag RestoreTask checks to recreate
                                                    // a HideMovie row.
                                                    trashItem.setWhichVault("Movie");
                                                    trashItem.setTrashPath(trashFile.getPath());
                                                    trashItem.setMimeType(image.getMimeType());
                                                    trashItem.setOldPathUrl(image.getOldPathUrl());
                                                    trashItem.setNewPathUrl(image.getNewPathUrl());
                                                    trashItem.setSize(image.getSize());
                                                    trashItem.setMoveDate(new Date().getTime());
                                                    trashItem.setParentDir(image.getParentDir());
                                                    // Duration, album and artist are kept so that a
                                                    // later restore can rebuild the full movie row.
                                                    trashItem.setDuration(image.getDuration());
                                                    trashItem.setAlbum(image.getAlbum());
                                                    trashItem.setArtist(image.getArtist());
                                                    try {
                                                        getDatabaseHelper().getTrashIntegerDao().create(trashItem);
                                                    } catch (SQLException createException) {
                                                        NetworkUtils.moveFile(trashFile, file, PhotoActivity.this);
                                                        throw createException;
                                                    }
                                                    getDatabaseHelper().gethideMoviesDao().deleteById(image.videoId);
                                                    adapter.movieList.remove(image);
                                                }
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            } catch (SQLException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            } catch (ConcurrentModificationException e) {
                                e.printStackTrace();
                            }
                        }
                        adapter.selectedMovies.clear();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // Trash mode deletes files for good. A row is removed only when its file
                    // existed and delete() succeeded, so a missing or undeletable file keeps its
                    // entry.
                    if (adapter.trashList != null) {
                        if (adapter.selectedTrash.size() == adapter.getCheckedCount()) {
                            try {
                                for (Trash image : adapter.selectedTrash) {
                                    File file = new File(image.getTrashPath());
                                    File parent = new File(file.getParent());
                                    if (file.exists()) {
                                        if (file.delete()) {
                                            try {
                                                getDatabaseHelper().getTrashIntegerDao().deleteById(image.trashId);
                                                adapter.trashList.remove(image);
                                            } catch (SQLException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            } catch (ConcurrentModificationException e) {
                                e.printStackTrace();
                            }
                        }
                        adapter.selectedTrash.clear();
                        adapter.selectedTrash.clear();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            // No result is passed on; onPostExecute reads the adapter's lists directly.
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            Log.i("TAG", "onPostExecute:goToTrash ");
            adapter.notifyDataSetChanged();
            if (!PhotoActivity.this.isFinishing()) {
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.GONE);
                    recyclerView.setClickable(false);
                }
                onBackPressed();
            }
        }
    }

    /**
     * Each call queries the rows whose parentDir matches the "parent_dir" extra and sets a new
     * adapter, discarding the previous selection. In vault mode, if both the image and video flags
     * are set, the movie adapter built second replaces the photo one. If neither flag is set, no
     * query runs and the current adapter is set again.
     */
    public final void loadItems(Intent data) {
        String childParentDir = data.getStringExtra("parent_dir");
        // Records the current folder in NetworkUtils before the query.
        NetworkUtils.setParentDir(this, childParentDir);
        boolean photoFlag = data.getBooleanExtra("image_file_path", false);
        boolean videoFlag = data.getBooleanExtra("video_file_path", false);
        try {
            if (!trashMode) {
                if (photoFlag) {
                    restoreFab.setVisibility(View.GONE);
                    unlockFab.setVisibility(View.VISIBLE);
                    try {
                        // If the query throws, photos keeps its previous value. A null list is
                        // handled below by giving the adapter an empty list.
                        photos = (ArrayList<HidePhoto>) getDatabaseHelper(PhotoActivity.this).gethidePhotosDao().queryBuilder().where().eq("parentDir", childParentDir).query();

                    } catch (
                            SQLException e) {
                        e.printStackTrace();
                    }
                    this.photos = photos;

                    moveLabel = getResources().getString(R.string.move_to_gallery);
                    deleteMessage = getResources().getString(R.string.delete_msg_trash_photo);
                    trashLabel = getResources().getString(R.string.move_to_trash);
                    alertMessage = getResources().getString(R.string.alert_for_images);

                    // The adapter always gets a non-null photo list; the movie and trash slots are
                    // null in this mode.
                    if (this.photos != null) {
                        adapter = new PhotoThumbAdapter(PhotoActivity.this, this.photos, null, null, recyclerView, trashMode);
                    } else {
                        adapter = new PhotoThumbAdapter(PhotoActivity.this, new ArrayList<>(), null, null, recyclerView, trashMode);
                    }
                }

                if (videoFlag) {
                    restoreFab.setVisibility(View.GONE);
                    unlockFab.setVisibility(View.VISIBLE);
                    moveLabel = getResources().getString(R.string.move_to_gallery);
                    deleteMessage = getResources().getString(R.string.delete_msg_trash_video);
                    trashLabel = getResources().getString(R.string.move_to_trash);
                    try {
                        // Same filtering for movies. The movie-specific delete and alert messages
                        // replace the ones set for photos.
                        movies = (ArrayList<HideMovie>) getDatabaseHelper(PhotoActivity.this).gethideMoviesDao().queryBuilder().where().eq("parentDir", childParentDir).query();
                    } catch (
                            SQLException e) {
                        e.printStackTrace();
                    }
                    this.movies = movies;
                    alertMessage = getResources().getString(R.string.alert_for_videos);

                    if (this.movies != null) {
                        adapter = new PhotoThumbAdapter(PhotoActivity.this, null, this.movies, null, recyclerView, trashMode);
                    } else {
                        adapter = new PhotoThumbAdapter(PhotoActivity.this, null, new ArrayList<>(), null, recyclerView, trashMode);
                    }
                }
            } else {
                // Trash mode uses the restore button and its own dialog strings; the restore title
                // is a literal rather than a resource.
                restoreFab.setVisibility(View.VISIBLE);
                unlockFab.setVisibility(View.GONE);
                alertMessage = getResources().getString(R.string.alert_for_restore);
                moveLabel = "Restore";
                deleteMessage = getResources().getString(R.string.delete_msg_comman);
                trashLabel = getResources().getString(R.string.remove_data);
                try {
                    // Trash rows are filtered by the same parentDir, so the trash view also shows
                    // a single folder.
                    trashItems = (ArrayList<Trash>) getDatabaseHelper(PhotoActivity.this).getTrashIntegerDao().queryBuilder().where().eq("parentDir", childParentDir).query();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                if (trashItems != null) {
                    adapter = new PhotoThumbAdapter(this, null, null, trashItems, recyclerView, trashMode);
                } else {
                    adapter = new PhotoThumbAdapter(this, null, null, new ArrayList<>(), recyclerView, trashMode);
                }
            }
            recyclerView.setAdapter(adapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Holds the enclosing activity and an ad unit id for an interstitial load. It adds no callback
     * overrides of its own.
     */
    public class AdLoadCallback extends InterstitialAdLoadCallback {
        public final PhotoActivity activity = PhotoActivity.this;
        public final String adUnitId;
        public AdLoadCallback(String adUnitId) { this.adUnitId = adUnitId; }
    }
}
