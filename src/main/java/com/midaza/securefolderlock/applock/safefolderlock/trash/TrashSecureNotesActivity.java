/*
 * Shows the notes stored in the trash table in a two-column grid, where the user can search them,
 * select them, delete their rows after a confirmation dialog, or open a restore dialog whose
 * buttons are handled by separate listener classes. onCreate gets an ORMLite helper and its trash
 * DAO. loadTrashNotes then uses the DAO to read every trashed note into notesTrashList and bind a
 * fresh TrashNotesAdapter. onDestroy releases the helper and starts a backup. The selection lives
 * in the static TrashNotesAdapter.selectedTrashes, which the options menu reads to decide which
 * actions and whether the restore button are shown. Searching and the select or deselect actions
 * swap the adapter's trashes list between filteredNotes and the full notesTrashList.
 */
package com.midaza.securefolderlock.applock.safefolderlock.trash;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.facebook.ads.AudienceNetworkAds;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.model.NotesTrash;
import com.midaza.securefolderlock.applock.safefolderlock.receiver.SafeFolderBackupService;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.tubb.smrv.SwipeMenuRecyclerView;

import androidx.appcompat.app.AlertDialog;


import app.util.AdUtils;

import app.notes.listener.TrashNotesAdapter;
import app.lock.callback.FaceDownBaseActivity;
import app.trash.listeners.TrashNotesBannerLoader;
import app.trash.listeners.TrashNotesCancelListener;
import app.trash.listeners.TrashNotesRestoreListener;
import app.adapter.NotesAdapter;
import app.ads.dialogs.NetworkUtils;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import androidx.core.content.res.ResourcesCompat;

public class TrashSecureNotesActivity extends FaceDownBaseActivity {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Set to this activity in onCreate.
     */
    public Context activityContext;

    public ImageView hideNotesFab;
    public ImageView restoreNotesFab;
    /**
     * Not assigned or read in this class.
     */
    public String savedTitle;
    public TextView emptyNotesView;
    public SwipeMenuRecyclerView recyclerView;
    public TrashNotesAdapter adapter;
    /**
     * Search results. onQueryTextChange clears and refills this same list object and hands it to
     * the adapter, so it never replaces the full list.
     */
    public List<NotesTrash> filteredNotes;
    /**
     * Every row read from the trash DAO. The adapter falls back to this list when a search or
     * selection action resets the view.
     */
    public List<NotesTrash> notesTrashList;
    public AlertDialog alertDialog;
    /**
     * Obtained through OpenHelperManager in onCreate and released in onDestroy; each getHelper
     * must be matched by one releaseHelper.
     */
    public DatabaseHelper databaseHelper = null;
    public Dao<NotesTrash, Integer> notesTrashDao;
    /**
     * Assigned the static selectedTrashes list itself when a delete is confirmed, so it aliases
     * that list rather than holding a copy.
     */
    public ArrayList<NotesTrash> selectedNotes = new ArrayList<>();
    /**
     * Set true on each search keystroke and false by the select-all, deselect-all and delete menu
     * actions; no reads of it appear in this class.
     */
    public boolean isSearching = false;
    public TextView placeholderView;
    public LinearLayout bannerContainer;
    public FrameLayout bannerAdmob;

    public TrashSecureNotesActivity() {
    }

    /**
     * Reloads the whole trash table. It shows either the grid or the empty-trash message, clears
     * the static NotesAdapter.items list, and binds a new adapter to notesTrashList (not
     * filteredNotes). An SQLException from the query is caught and printed here, so callers never
     * receive it despite the throws clause.
     */
    public void loadTrashNotes() throws SQLException {
        try {
            notesTrashList = notesTrashDao.queryForAll();
            filteredNotes = new ArrayList<>();
            filteredNotes.addAll(notesTrashList);

            // With zero rows the grid is hidden and the text view explains that the trash is
            // empty.
            if (notesTrashList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyNotesView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyNotesView.setVisibility(View.VISIBLE);
                emptyNotesView.setText(getResources().getString(R.string.empty_notes_trash));
            }
            NotesAdapter.items.clear();
            adapter = new TrashNotesAdapter(this, notesTrashList, notesTrashDao, recyclerView);
            recyclerView.setAdapter(adapter);
            adapter.refreshMenu();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secure_notes);

        activityContext = this;

        try {
            if (databaseHelper == null) {
                // Only fetched when no helper is held yet, keeping the getHelper and releaseHelper
                // calls one-to-one.
                databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            // If this throws, the exception is only printed and notesTrashDao stays null for the
            // rest of onCreate.
            notesTrashDao = databaseHelper.getNotesTrashes();

        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        NetworkUtils.setupToolbar(this,"Trash Notes");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.app_background, null));
        AudienceNetworkAds.initialize(this);
        placeholderView = findViewById(R.id.tv_placeholder);
        RelativeLayout layoutAds = findViewById(R.id.layout_ads);
        bannerAdmob = findViewById(R.id.banner_admob);
        bannerContainer = findViewById(R.id.banner_container);

        // Ads are requested only when a network is available. Otherwise the ad layout is set
        // INVISIBLE, which keeps its space in the layout instead of collapsing it.
        if (NetworkUtils.isNetworkAvailable(this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            App.AppSettings.getInstance().loadAds(this, new TrashNotesBannerLoader(this));
        } else {
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);

        }
        hideNotesFab = findViewById(R.id.fab_hide_notes);
        restoreNotesFab = findViewById(R.id.fab_restore_notes);
        // Only the restore button applies to trashed notes; its visibility is driven later by the
        // options menu.
        hideNotesFab.setVisibility(View.GONE);

        emptyNotesView = findViewById(R.id.notes_empty);
        recyclerView = findViewById(R.id.recycler_view_notes);
        // The selection is static, so a new screen starts with none.
        TrashNotesAdapter.selectedTrashes.clear();

        try {
            loadTrashNotes();
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }

        // loadTrashNotes has already bound an adapter; this binds another one over the same list
        // and DAO just before the two-column grid manager is attached.
        adapter = new TrashNotesAdapter(this, notesTrashList, notesTrashDao, recyclerView);
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setVerticalScrollBarEnabled(true);


        // Builds the restore confirmation from the shared alert layout. The OK and cancel clicks
        // go to TrashNotesRestoreListener and TrashNotesCancelListener, each given this activity.
        restoreNotesFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                AlertDialog.Builder builder = new AlertDialog.Builder(TrashSecureNotesActivity.this);

                View view = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                builder.setView(view);
                TextView textTitle = view.findViewById(R.id.text_title);
                TextView text_ok = view.findViewById(R.id.text_ok);
                TextView text_no = view.findViewById(R.id.text_close);
                TextView text_data = view.findViewById(R.id.text_data);


                textTitle.setText("Restore Data");
                text_data.setText(getResources().getString(R.string.alert_for_restore));

                text_ok.setOnClickListener(new TrashNotesRestoreListener(TrashSecureNotesActivity.this));
                text_no.setOnClickListener(new TrashNotesCancelListener(TrashSecureNotesActivity.this));


                // The dialog is kept in alertDialog so onPause can dismiss it. It cannot be
                // cancelled by tapping outside or by back, so the user must pick a button.
                alertDialog = builder.create();
                alertDialog.setCancelable(false);
                AdUtils.applyWindowBackground(0, alertDialog.getWindow());
                alertDialog.getWindow().setGravity(Gravity.CENTER);
                alertDialog.show();

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu1) {

        getMenuInflater().inflate(R.menu.search_info_menu, menu1);


        MenuItem item = menu1.findItem(R.id.action_more);
        MenuItem item1 = menu1.findItem(R.id.action_deselect_all);
        MenuItem item2 = menu1.findItem(R.id.action_select_all);
        MenuItem item3 = menu1.findItem(R.id.action_delete);
        MenuItem menuItem = menu1.findItem(R.id.listsearch);


        // An empty trash hides every action, including search, and the restore button.
        if (adapter.getItemCount() == 0) {
            Log.d("action_select_all=>>>11", "onOptionsItemSelected: ===");
            item.setVisible(false);
            menuItem.setVisible(false);
            item2.setVisible(false);
            item1.setVisible(false);
            item3.setVisible(false);
            restoreNotesFab.setVisibility(View.GONE);


        } else {

            try {
                // With a selection, more, search, deselect-all and delete are shown along with the
                // restore button. Select-all is hidden only when every item is selected: for
                // example, 5 items with 5 selected hides it, while 5 items with 3 selected keeps
                // it.
                if (adapter != null && TrashNotesAdapter.selectedTrashes.size() > 0) {
                    item.setVisible(true);
                    menuItem.setVisible(true);
                    Log.d("action_select_all=>>>22", "onOptionsItemSelected: ===");
                    item1.setVisible(true);
                    item3.setVisible(true);
                    restoreNotesFab.setVisibility(View.VISIBLE);
                    item2.setVisible(true);
                    if (adapter.getItemCount() == TrashNotesAdapter.selectedTrashes.size()) {
                        Log.d("action_select_all=>>>33", "onOptionsItemSelected: ===");
                        item2.setVisible(false);

                    } else {
                        Log.d("action_select_all=>>>44", "onOptionsItemSelected: ===");
                        item2.setVisible(true);
                    }

                } else {
                    // With nothing selected, only more, search and select-all are shown; deselect,
                    // delete and the restore button are hidden.
                    item.setVisible(true);
                    menuItem.setVisible(true);
                    Log.d("action_select_all=>>>55", "onOptionsItemSelected: ===");
                    item2.setVisible(true);
                    item1.setVisible(false);
                    item3.setVisible(false);
                    restoreNotesFab.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu1.findItem(R.id.listsearch);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Non-iconified by default, so the search field shows expanded rather than as an icon.
        searchView.setIconifiedByDefault(false);
        EditText searchView1 = searchView.findViewById(R.id.search_src_text);
        searchView1.setTextColor(getResources().getColor(R.color.color_text));
        searchView1.setHintTextColor(getResources().getColor(R.color.color_text));


        //   Modify search component here

        ImageView searchIcon = searchView.findViewById(R.id.search_mag_icon);
        searchIcon.setImageResource(R.drawable.ic_search);

        ImageView searchCloseIcon = searchView.findViewById(R.id.search_close_btn);
        searchCloseIcon.setImageResource(R.drawable.ic_close);


        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);


        AutoCompleteTextView searchTextView1 = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
        try {

            // this is a trick to set the cursor
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView1, R.drawable.cursor);
        } catch (Exception igonred) {
            igonred.printStackTrace();
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                // Returning false leaves submit handling to the SearchView's default action;
                // filtering happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                TrashSecureNotesActivity.this.isSearching = true;
                // Matching is case-insensitive. For example, the query "Bank" becomes "bank" and
                // matches a note titled "Bank PIN" or one whose body contains "bankroll".
                String text = s.toLowerCase(Locale.getDefault());
                TrashSecureNotesActivity.this.filteredNotes.clear();

                // An empty query restores every trashed note into filteredNotes.
                if (TextUtils.isEmpty(text)) {
                    filteredNotes.addAll(notesTrashList);
                } else {

                    for (NotesTrash title : TrashSecureNotesActivity.this.notesTrashList) {

                       if (title.getTitle().toLowerCase().contains(text.toLowerCase()) || title.getBody().toLowerCase().contains(text.toLowerCase())) {
                            filteredNotes.add(title);
                        }

                    }
                }
                // The adapter now renders the filtered list until a menu action points it back at
                // notesTrashList.
                adapter.trashes = filteredNotes;
                adapter.notifyDataSetChanged();

                adapter.notifyDataSetChanged();
                return true;
            }

        });

        return super.onCreateOptionsMenu(menu1);
    }


    @Override
    public void onDestroy() {
        // A backup is started before the database helper is released.
        SafeFolderBackupService.startBackup(this);
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            // Nulled so a later helper check sees none held.
            databaseHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar home button behaves like the system back button.
        if (menuItem.getItemId() == android.R.id.home) {
            Log.d("TAG", "onOptionsItemSelected:==>>> ");
            onBackPressed();
        }


        // Turns on the adapter's select mode and drops any search filter by showing the full list
        // again. This method adds nothing to selectedTrashes itself.
        if (menuItem.getItemId() == R.id.action_select_all) {
            TrashSecureNotesActivity.this.isSearching = false;
            adapter.selectMode = true;
            adapter.trashes = notesTrashList;
            adapter.notifyDataSetChanged();
        }

        // Empties the static selection, leaves select mode and returns the adapter to the full
        // list.
        if (menuItem.getItemId() == R.id.action_deselect_all) {
            TrashSecureNotesActivity.this.isSearching = false;
            adapter.selectMode = false;
            TrashNotesAdapter.selectedTrashes.clear();
            adapter.notifyDataSetChanged();
            adapter.trashes = notesTrashList;
            adapter.notifyDataSetChanged();
        }

        // Shows a confirmation dialog. Rows are removed only when OK is clicked, and the selection
        // is read at that moment rather than when the dialog opens.
        if (menuItem.getItemId() == R.id.action_delete) {
            TrashSecureNotesActivity.this.isSearching = false;

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View inflate = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
            builder.setView(inflate);
            TextView text_title = inflate.findViewById(R.id.text_title);
            TextView text_ok = inflate.findViewById(R.id.text_ok);
            TextView text_no = inflate.findViewById(R.id.text_close);
            TextView text_data = inflate.findViewById(R.id.text_data);
            text_title.setText(getResources().getString(R.string.remove_data));
            text_data.setText(getResources().getString(R.string.delete_msg_comman));


            text_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    alertDialog.dismiss();
                    try {
                        selectedNotes = TrashNotesAdapter.selectedTrashes;
                        if (selectedNotes.size() > 0) {
                            // Each selected note is deleted and the table is re-read after every
                            // deletion. For example, with 3 notes all selected, the third deletion
                            // leaves 0 rows, so loadTrashNotes rebuilds the screen with the
                            // empty-trash message.
                            for (NotesTrash title : TrashNotesAdapter.selectedTrashes) {
                                notesTrashDao.delete(title);
                                notesTrashList = notesTrashDao.queryForAll();
                                adapter.trashes = notesTrashList;
                                adapter.notifyDataSetChanged();
                                if (notesTrashList.size() == 0) {
                                    loadTrashNotes();
                                }
                            }
                            // The selection is cleared only after every deletion succeeds. An
                            // SQLException stops the loop early and leaves the remaining selection
                            // in place.
                            TrashNotesAdapter.selectedTrashes.clear();
                        }
                    } catch (SQLException throwables) {
                        throwables.printStackTrace();
                    }

                }
            });

            text_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling only closes the dialog; the selection is kept.
                    alertDialog.dismiss();
                }
            });

            alertDialog = builder.create();
            alertDialog.setCancelable(false);
            AdUtils.applyWindowBackground(0, alertDialog.getWindow());
            alertDialog.getWindow().setGravity(Gravity.CENTER);
            alertDialog.show();


        }


        // Every item, handled here or not, is also passed to the superclass.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        // A restore or delete dialog still showing is closed whenever the activity pauses, so no
        // stale prompt remains when the user returns.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }

        super.onPause();

    }
}
