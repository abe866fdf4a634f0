/*
 * Shows the trash rows whose whichVault column is "IntruderSelfie" as a list, and lets the user
 * select, delete or restore them. onCreate binds the views, shows or hides the banner area
 * depending on connectivity, and calls loadTrashList, which queries the rows, wraps them in a new
 * TrashAdapter and switches between the list and the empty text. The adapter's selectedItems and
 * trashItems lists are the shared state: menu actions change them, and updateMenuState reads them
 * to decide which menu items and the restore button are visible. The menu item fields stay null
 * until onCreateOptionsMenu runs, so menu updates check them first. The database helper is taken
 * lazily from OpenHelperManager and released in onDestroy.
 */
package com.midaza.securefolderlock.applock.safefolderlock.trash;

import android.os.Bundle;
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

import com.facebook.ads.AudienceNetworkAds;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.model.Trash;
import com.midaza.securefolderlock.applock.safefolderlock.receiver.SafeFolderBackupService;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.stmt.Where;

import androidx.appcompat.app.AlertDialog;

import app.intruder.list.TrashAdapter;
import app.lock.callback.FaceDownBaseActivity;
import app.trash.listeners.TrashIntruderCancelListener;
import app.trash.listeners.TrashIntruderBannerLoader;
import app.ads.dialogs.NetworkUtils;
import app.util.AdUtils;

import app.trash.listeners.TrashIntruderRestoreListener;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import net.yazeed44.imagepicker.ui.SpacesItemDecoration;

/**
 * The activity is its own click listener, so the restore button's clicks arrive in onClick below.
 */
public class TrashIntruderActivity extends FaceDownBaseActivity implements View.OnClickListener {
    /**
     * Static, so it outlives any single activity instance; onDestroy clears it only while it still
     * refers to this instance's view.
     */
    public static ImageView intruderFab;
    public TrashAdapter adapter;
    public TextView emptyView;
    public String bannerType;
    public TextView placeholderText;
    public FrameLayout bannerAdmob;
    public ArrayList<Trash> trashList;
    public RecyclerView recyclerView;
    /**
     * Holds whichever dialog was shown last, restore or delete; the inline delete listeners
     * dismiss the dialog through this field.
     */
    public AlertDialog alertDialog;
    public LinearLayout bannerContainer;
    public MenuItem listSearchItem, infoItem, deselectAllItem, selectAllItem, deleteItem, moreItem;
    /**
     * Stays null until getDatabaseHelper or loadTrashList first asks OpenHelperManager for it;
     * onDestroy releases it and sets it back to null.
     */
    public DatabaseHelper databaseHelper = null;

    /**
     * Static accessor used by the delete listener; it gets the helper on first use and caches it
     * on the given activity, so later calls reuse the same instance.
     */
    public static DatabaseHelper getDatabaseHelper(TrashIntruderActivity trashIntruderActivity) {
        if (trashIntruderActivity.databaseHelper == null) {
            trashIntruderActivity.databaseHelper = (DatabaseHelper) OpenHelperManager.getHelper(trashIntruderActivity, DatabaseHelper.class);
        }
        return trashIntruderActivity.databaseHelper;
    }

    /**
     * Rebuilds everything from the database on each call and replaces the adapter, so any
     * selection held by the old adapter is dropped.
     */
    public final void loadTrashList() {
        try {
            if (this.databaseHelper == null) {
                this.databaseHelper = (DatabaseHelper) OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            Where where = this.databaseHelper.getTrashIntegerDao().queryBuilder().where();
            // Rows with any other whichVault value are left out of this screen.
            List queryForEq = where.eq("whichVault", "IntruderSelfie").query();
            this.trashList = (ArrayList) queryForEq;
            this.adapter = new TrashAdapter(this, this.trashList, this.recyclerView);
            this.recyclerView.setHasFixedSize(true);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The decoration is added only once; this method runs again after every delete or
            // cancel, and adding it each time would stack the spacing.
            if (this.recyclerView.getItemDecorationCount() == 0) {
                this.recyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.image_spacing)));
            }
            this.recyclerView.setAdapter(this.adapter);
            // With no rows, the empty text replaces the list.
            if (this.trashList.size() == 0) {
                this.emptyView.setVisibility(View.VISIBLE);
                this.recyclerView.setVisibility(View.GONE);
            } else {
                this.emptyView.setVisibility(View.GONE);
                this.recyclerView.setVisibility(View.VISIBLE);
            }
            // updateMenuState adjusts the current items at once; invalidateOptionsMenu then has
            // onCreateOptionsMenu set them up again against the new adapter.
            updateMenuState();
            invalidateOptionsMenu();
        } catch (SQLException e2) {
            e2.printStackTrace();
        }
    }

    // Syncs the menu items and the restore button with the adapter's selection.
    public final void updateMenuState() {
        TrashAdapter trashAdapter = this.adapter;
        if (trashAdapter != null) {
            // An empty list hides every selection action and the restore button.
            if (trashAdapter.getItemCount() == 0 && this.selectAllItem != null && this.deleteItem != null) {
                this.selectAllItem.setVisible(false);
                this.selectAllItem.setCheckable(false);
                this.deselectAllItem.setVisible(false);
                this.deleteItem.setVisible(false);
                this.listSearchItem.setVisible(false);
                this.infoItem.setVisible(false);
                intruderFab.setVisibility(View.GONE);
            }
            // This test is false only when the selection is non-empty and the same size as the
            // non-empty list, meaning every item is selected; e.g. 5 of 5 skips to the block after
            // it.
            if (this.adapter.selectedItems.size() == 0 || this.adapter.selectedItems == null || this.adapter.trashItems.size() == 0 || this.adapter.trashItems == null || this.adapter.selectedItems.size() != this.adapter.trashItems.size()) {
                // Here the sizes differ or one side is empty; this test is true when nothing is
                // selected or the selection is larger than the list, and false for a partial
                // selection such as 2 of 5.
                if (this.adapter.selectedItems.size() == 0 || this.adapter.selectedItems == null || this.adapter.trashItems.size() == 0 || this.adapter.trashItems == null || this.adapter.selectedItems.size() > this.adapter.trashItems.size()) {
                    // With nothing selected, only Select all stays visible and the restore button
                    // is hidden.
                    if (this.adapter.getSelectedCount() == 0 && this.selectAllItem != null && this.deleteItem != null) {
                        intruderFab.setVisibility(View.GONE);
                        this.selectAllItem.setVisible(true);
                        this.deselectAllItem.setVisible(false);
                        this.deleteItem.setVisible(false);
                        this.listSearchItem.setVisible(false);
                        this.infoItem.setVisible(false);
                    }
                    return;
                }
                // Partial selection: the restore button shows, along with Select all, Deselect all
                // and Delete.
                intruderFab.setVisibility(View.VISIBLE);
                this.adapter.selectionMode = false;
                MenuItem menuItem = this.selectAllItem;
                if (menuItem != null && this.deleteItem != null) {
                    menuItem.setVisible(true);
                    this.deselectAllItem.setVisible(true);
                    this.deleteItem.setVisible(true);
                    this.listSearchItem.setVisible(false);
                    this.infoItem.setVisible(false);
                    this.listSearchItem.setVisible(false);
                    return;
                }
                return;
            }
            // Every item selected: Select all is hidden because there is nothing left to add,
            // while Deselect all and Delete stay visible.
            intruderFab.setVisibility(View.VISIBLE);
            this.adapter.selectionMode = false;
            MenuItem menuItem2 = this.selectAllItem;
            if (menuItem2 != null && this.deleteItem != null) {
                menuItem2.setVisible(false);
                this.deselectAllItem.setVisible(true);
                this.deleteItem.setVisible(true);
                this.listSearchItem.setVisible(false);
                this.infoItem.setVisible(false);
                this.listSearchItem.setVisible(false);
                this.infoItem.setVisible(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.d("TAGINTRU===", "onBackPressed: ");
    }

    /**
     * Only the restore button is handled here; it opens a confirmation dialog whose OK and close
     * listeners receive this activity.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.intruder_fab) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            View inflateView = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
            alertDialogBuilder.setView(inflateView);
            TextView textView = (TextView) inflateView.findViewById(R.id.text_title);
            TextView textView2 = (TextView) inflateView.findViewById(R.id.text_ok);
            TextView textView3 = (TextView) inflateView.findViewById(R.id.text_close);
            TextView textView4 = (TextView) inflateView.findViewById(R.id.text_data);
            textView.setText("Restore Data");
            textView4.setText(R.string.restore_intruder);
            textView2.setOnClickListener(new TrashIntruderRestoreListener(this));
            textView3.setOnClickListener(new TrashIntruderCancelListener(this));
            this.alertDialog = alertDialogBuilder.create();
            // The dialog can't be dismissed by back or an outside tap, so it closes only through
            // its two buttons.
            this.alertDialog.setCancelable(false);
            AdUtils.setWindowStyle(0, this.alertDialog.getWindow());
            this.alertDialog.getWindow().setGravity(17);
            this.alertDialog.show();
            TrashAdapter trashAdapter = this.adapter;
            Objects.requireNonNull(trashAdapter);
        }
    }

    /**
     * Views must be bound before loadTrashList, which uses recyclerView and emptyView, and
     * intruderFab must be set before it, since updateMenuState writes to it.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_intruder_trash);
        NetworkUtils.setActionBatTitle(this, getResources().getString(R.string.title_intruder_trash));
        AudienceNetworkAds.initialize(this);
        this.placeholderText = (TextView) findViewById(R.id.tv_placeholder);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.layout_ads);
        this.bannerAdmob = (FrameLayout) findViewById(R.id.banner_admob);
        this.bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
        // When offline, the ad area is made INVISIBLE instead of GONE, so it still takes up its
        // space in the layout.
        if (NetworkUtils.isOnline(this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            App.AppSettings.getInstance().loadBanner(this, new TrashIntruderBannerLoader(this));
        } else {
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }
        this.recyclerView = (RecyclerView) findViewById(R.id.intruder_recycler_view);
        this.emptyView = (TextView) findViewById(R.id.intruder_empty);
        ImageView imageView = (ImageView) findViewById(R.id.intruder_fab);
        intruderFab = imageView;
        // The restore button starts hidden; updateMenuState shows it once there is a selection.
        imageView.setVisibility(View.GONE);
        intruderFab.setOnClickListener(this);
        loadTrashList();
    }

    /**
     * Stores the menu items in fields so updateMenuState can toggle them later; this relies on
     * loadTrashList having already set the adapter.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_info_menu, menu);
        this.moreItem = menu.findItem(R.id.action_more);
        this.deleteItem = menu.findItem(R.id.action_delete);
        this.deselectAllItem = menu.findItem(R.id.action_deselect_all);
        this.selectAllItem = menu.findItem(R.id.action_select_all);
        this.listSearchItem = menu.findItem(R.id.listsearch);
        MenuItem findItem = menu.findItem(R.id.action_info);
        this.infoItem = findItem;
        // Info and search are never shown on this screen, because every path in this class that
        // touches them hides them.
        findItem.setVisible(false);
        this.listSearchItem.setVisible(false);
        if (this.adapter.getItemCount() == 0) {
            this.selectAllItem.setVisible(false);
            this.deselectAllItem.setVisible(false);
            this.deleteItem.setVisible(false);
        } else {
            try {
                if (this.adapter != null && this.adapter.getSelectedCount() > 0) {
                    this.deselectAllItem.setVisible(true);
                    this.deleteItem.setVisible(true);
                    // Select all hides once the whole list is selected: with 3 of 3 it is hidden,
                    // with 1 of 3 it stays.
                    this.selectAllItem.setVisible(this.adapter.getItemCount() != this.adapter.getSelectedCount());
                } else {
                    this.selectAllItem.setVisible(true);
                    this.deselectAllItem.setVisible(false);
                    this.deleteItem.setVisible(false);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // A backup is started through SafeFolderBackupService before the helper is released.
        SafeFolderBackupService.startBackup(this);
        if (this.databaseHelper != null) {
            // This matches the single getHelper call made while the field was null; setting the
            // field to null keeps it from being released a second time.
            OpenHelperManager.releaseHelper();
            this.databaseHelper = null;
        }
        // A newer instance may already have put its own button in the static field, so the field
        // is cleared only when it still holds this instance's view.
        if (intruderFab != null && intruderFab == findViewById(R.id.intruder_fab)) {
            intruderFab = null;
        }
        super.onDestroy();
    }

    /**
     * Select all copies the whole list into the adapter's selection and Deselect all empties it;
     * both then redraw the list. Delete asks for confirmation first, and home goes back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != R.id.action_delete) {
            if (itemId != R.id.action_deselect_all) {
                if (itemId == R.id.action_select_all) {
                    TrashAdapter trashAdapter = this.adapter;
                    trashAdapter.selectionMode = true;
                    trashAdapter.selectedItems.addAll(trashAdapter.trashItems);
                    this.adapter.notifyDataSetChanged();
                } else if (itemId != android.R.id.home) {
                    return super.onOptionsItemSelected(menuItem);
                } else {
                    onBackPressed();
                    return true;
                }
            } else {
                TrashAdapter trashAdapter3 = this.adapter;
                trashAdapter3.selectionMode = false;
                trashAdapter3.selectedItems.clear();
                this.adapter.notifyDataSetChanged();
            }
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            View inflateView = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
            alertDialogBuilder.setView(inflateView);
            TextView textView = (TextView) inflateView.findViewById(R.id.text_title);
            TextView textView2 = (TextView) inflateView.findViewById(R.id.text_ok);
            TextView textView3 = (TextView) inflateView.findViewById(R.id.text_close);
            TextView textView4 = (TextView) inflateView.findViewById(R.id.text_data);
            textView.setText(getResources().getString(R.string.remove_data));
            textView4.setText(R.string.intruder_delete_msg);
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each selected file is deleted, and its row is removed only when the file
                    // delete succeeds, so a file that couldn't be removed keeps its trash entry
                    // and shows again after the reload.
                    TrashIntruderActivity.this.alertDialog.dismiss();
                    Iterator it = TrashIntruderActivity.this.adapter.selectedItems.iterator();
                    while (it.hasNext()) {
                        Trash trash = (Trash) it.next();
                        if (new File(trash.getTrashPath()).delete()) {
                            try {
                                TrashIntruderActivity.getDatabaseHelper(TrashIntruderActivity.this).getTrashIntegerDao().deleteById(trash.trashId);
                            } catch (SQLException e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                    // The selection is cleared before the reload because loadTrashList builds a
                    // new adapter from whatever rows remain.
                    TrashIntruderActivity.this.adapter.selectedItems.clear();
                    TrashIntruderActivity.this.adapter.notifyDataSetChanged();
                    TrashIntruderActivity.this.loadTrashList();
                }
            });
            textView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancelling also clears the selection and reloads, so the list leaves
                    // selection mode.
                    TrashIntruderActivity.this.alertDialog.dismiss();
                    TrashIntruderActivity.this.adapter.selectedItems.clear();
                    TrashIntruderActivity.this.adapter.notifyDataSetChanged();
                    TrashIntruderActivity.this.loadTrashList();
                }
            });
            this.alertDialog = alertDialogBuilder.create();
            this.alertDialog.setCancelable(false);
            AdUtils.setWindowStyle(0, this.alertDialog.getWindow());
            this.alertDialog.getWindow().setGravity(17);
            this.alertDialog.show();
        }
        // Every handled item except home also reaches this call to the superclass.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only logs the adapter; nothing here reloads the list, which reflects the last call to
        // loadTrashList.
        Log.d("TAGINTRU===", AdUtils.createBuilder("onResume: ").append(this.adapter).toString());
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("TAGINTRU===", "onStop: ");
    }
}
