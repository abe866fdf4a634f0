/*
 * Shows the contacts held in the trash table, lets the user search, select, restore or permanently
 * delete them, and shows a banner ad when the device is online. onCreate opens the ORMLite helper
 * and trash DAO, then refreshContacts reads every trash row into contacts and binds a
 * ContactTrashAdapter. Selection lives in the adapter's static selectedItems list, which the
 * options menu, the restore button and the delete dialog all read and clear. Restoring writes a
 * Contacts row and then deletes the trash row; deleting only removes the trash row. onDestroy
 * starts a backup and releases the helper taken in onCreate.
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
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.ads.AudienceNetworkAds;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.model.ContactTrash;
import com.midaza.securefolderlock.applock.safefolderlock.model.Contacts;
import com.midaza.securefolderlock.applock.safefolderlock.receiver.SafeFolderBackupService;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.tubb.smrv.SwipeMenuRecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import app.util.AdUtils;
import app.adapter.ContactListAdapter;
import app.lock.callback.FaceDownBaseActivity;
import app.trash.listeners.TrashContactBannerLoader;
import app.ui.contactlisteners.ContactTrashAdapter;
import app.ads.dialogs.NetworkUtils;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TrashContactListActivity extends FaceDownBaseActivity {

    /**
     * Full trash list as last read from trashDao; restore, delete and search reassign it after
     * each database change.
     */
    public List<ContactTrash> contacts = new ArrayList<>();
    public SwipeMenuRecyclerView recyclerView;
    public ContactTrashAdapter adapter;

    public TextView emptyView;
    /**
     * The confirmation dialog now showing, kept so its button listeners and onPause can dismiss
     * it; each new dialog replaces the reference.
     */
    public AlertDialog dialog;

    public MenuItem selectAllItem;
    public MenuItem deleteItem;
    public MenuItem deselectAllItem;

    public String searchText;
    /**
     * Set true on each query change and false by the select-all, deselect-all and delete menu
     * actions.
     */
    public boolean isSearching = false;
    /**
     * Search results shown while a query is typed; refreshContacts and an empty query rebuild it
     * as a copy of contacts.
     */
    public List<ContactTrash> filteredTrash;
    /**
     * Reassigned to adapter.selectedItems in the dialog handlers, so it then refers to the same
     * list rather than a copy.
     */
    public ArrayList<ContactTrash> selectedTrash = new ArrayList<>();
    public TextView placeholderView;
    public DatabaseHelper dbHelper;
    public Dao<ContactTrash, Integer> trashDao;
    public ImageView hideFab;
    public ImageView restoreFab;

    //admob banner
    public FrameLayout bannerAdmob;
    public LinearLayout bannerContainer;
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Rebuilds the screen from the database: reads all trash rows, toggles list versus empty
     * message, clears the other adapter's contact selection, and binds a fresh adapter. A failed
     * query is only printed, leaving the previous list and adapter in place.
     */
    public void refreshContacts() {
        try {
            contacts = trashDao.queryForAll();
            filteredTrash = new ArrayList<>();
            filteredTrash.addAll(contacts);


            // An empty table hides the recycler view and shows the empty message instead.
            if (contacts != null && contacts.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText("There is no contacts in Contact List.");
            }
            ContactListAdapter.selectedContacts.clear();
            // A new adapter is created on each refresh, so code that kept the old adapter
            // reference would stop affecting the list.
            adapter = new ContactTrashAdapter(this, contacts, trashDao, recyclerView);
            recyclerView.setAdapter(adapter);
            // Called after binding, so the menu state matches the new adapter's item count and
            // selection.
            adapter.updateOptionsMenu();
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
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_contact_list);
        // Sets up the toolbar with the trash-contacts title; onOptionsItemSelected handles its
        // home button.
        NetworkUtils.setToolbar(this, getResources().getString(R.string.trash_contacts));

        // Initializes the Audience Network ads SDK before any banner load is requested.
        AudienceNetworkAds.initialize(this);

        placeholderView = findViewById(R.id.tv_placeholder);

        RelativeLayout adsContainer = findViewById(R.id.layout_ads);
        bannerAdmob=findViewById(R.id.banner_admob);
        bannerContainer=findViewById(R.id.banner_container);

        //admob banner////////
        if (NetworkUtils.isOnline(this)) {
            // Online: the ad area is shown and a banner load is started; offline it is set
            // INVISIBLE, so it still keeps its layout space.
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            App.AppSettings.getInstance().loadAd(this, new TrashContactBannerLoader(this));


        } else {
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }

        // Any failure here leaves trashDao null, and refreshContacts would then fail on its first
        // query.
        try {
            // Takes a helper reference only when none is held, so onDestroy's single release
            // matches it.
            if (dbHelper == null) {
                dbHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            trashDao = dbHelper.getConactTrash();

        } catch (Exception e) {
            e.printStackTrace();
        }
        hideFab=findViewById(R.id.fab_hide_contact);
        restoreFab=findViewById(R.id.fab_restore_contact);
        //call restore functionality
        hideFab.setVisibility(View.GONE);
        // Restore button: asks for confirmation, then moves each selected trash entry back into
        // the contacts table.
        restoreFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                View view = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                builder.setView(view);
                TextView text_title, text_ok, text_close, text_data;
                text_title = view.findViewById(R.id.text_title);
                text_ok = view.findViewById(R.id.text_ok);
                text_close = view.findViewById(R.id.text_close);
                text_data = view.findViewById(R.id.text_data);
                text_title.setText("Restore Data");
                text_data.setText(getResources().getString(R.string.alert_for_restore));
                text_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissed first so the dialog is gone even if the database work below
                        // throws.
                        dialog.dismiss();
                        try {
                            selectedTrash = adapter.selectedItems;
                            int size = selectedTrash.size();

                            // With nothing selected, confirming does nothing and the selection is
                            // not cleared.
                            if (size > 0) {
                                // For each item the contact row is created before the trash row is
                                // deleted. An insert failure is logged and the item skipped, so its
                                // trash row stays.
                                for (ContactTrash contactTrash : adapter.selectedItems) {


                                    Contacts contact = new Contacts();
                                    contact.setContactName(contactTrash.getTrashCName());
                                    contact.setContactNumber(contactTrash.getTrashCNum());
                                    // Restored rows are always filed under the "Contact" vault
                                    // label, whatever vault they came from.
                                    contact.setWhichVault("Contact");
                                    try {
                                        // The helper may have been released and nulled, so it is
                                        // fetched again before use.
                                        if (dbHelper == null) {
                                            dbHelper = OpenHelperManager.getHelper(TrashContactListActivity.this, DatabaseHelper.class);
                                        }
                                        dbHelper.getContactsDao().create(contact);
                                        Log.d("TAGDeleted==>", "onClick:11 "+contact.getContactName());
                                    } catch (android.database.SQLException e) {
                                        e.printStackTrace();
                                        continue;
                                    } catch (SQLException throwables) {
                                        throwables.printStackTrace();
                                        continue;
                                    }


                                    // A failed delete throws to the outer catch, which ends the
                                    // loop and skips the selection clearing below.
                                    trashDao.delete(contactTrash);
                                    // The list is re-read after every single deletion so the
                                    // adapter shows the rows that remain.
                                    contacts = trashDao.queryForAll();
                                    adapter.trashList = contacts;
                                    adapter.notifyDataSetChanged();
                                    // When the last row goes, refreshContacts switches to the
                                    // empty message and rebuilds the adapter.
                                    if (contacts.size() == 0) {
                                        refreshContacts();
                                    }
                                }
                                // selectedTrash refers to the same list as adapter.selectedItems,
                                // so both lines empty that one selection.
                                selectedTrash.clear();
                                adapter.selectedItems.clear();
                                adapter.notifyDataSetChanged();
                                adapter.updateOptionsMenu();

                            }

                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                });
                // Cancel also drops the selection and reloads the list from the database.
                text_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        adapter.selectedItems.clear();
                        adapter.notifyDataSetChanged();
                        refreshContacts();

                    }
                });
                dialog = builder.create();
                // Not cancelable, so only the two buttons or onPause close it.
                dialog.setCancelable(false);
                // Window background and centered gravity are set on the created dialog before it
                // is shown.
                AdUtils.setWindowBackground(0, dialog.getWindow());
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();
            }
        });
        emptyView = findViewById(R.id.contact_empty);
        recyclerView = findViewById(R.id.recycler_view_contacts);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The selection is static, so a new screen starts with none.
        ContactTrashAdapter.selectedItems.clear();
        // Binds the first adapter and sets visibility; the next two lines then replace it with
        // another adapter over the same contacts.
        refreshContacts();

        adapter = new ContactTrashAdapter(this, contacts, trashDao, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sets menu visibility from the selection: for example with 5 rows and 2 selected,
     * deselect-all, delete and the restore button show and select-all shows because 5 != 2; with
     * all 5 selected select-all is hidden. With no rows every action and the restore button are
     * hidden.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_info_menu, menu);
        deleteItem = menu.findItem(R.id.action_delete);
        deselectAllItem = menu.findItem(R.id.action_deselect_all);
        selectAllItem = menu.findItem(R.id.action_select_all);
        // Same item as deleteItem; m is what the branches below toggle.
        MenuItem m = menu.findItem(R.id.action_delete);

        if (adapter.getItemCount() == 0) {
            selectAllItem.setVisible(false);
            deselectAllItem.setVisible(false);
            m.setVisible(false);
            restoreFab.setVisibility(View.GONE);
        } else {
            try {
                if (adapter != null && adapter.selectedItems.size() > 0) {

                    deselectAllItem.setVisible(true);
                    m.setVisible(true);
                    restoreFab.setVisibility(View.VISIBLE);
                    selectAllItem.setVisible(adapter.getItemCount() != this.adapter.selectedItems.size());
                } else {
                    selectAllItem.setVisible(true);
                    deselectAllItem.setVisible(false);
                    m.setVisible(false);
                    restoreFab.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Connects the search view to this activity's searchable configuration and keeps it
        // expanded rather than collapsed to an icon.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.listsearch).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);

        // The search box text, hint and icons are restyled through the support SearchView's
        // internal view ids.
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.color_text));
        searchEditText.setHintTextColor(getResources().getColor(R.color.color_text));
        ImageView iconClose = (ImageView) searchView.findViewById(R.id.search_mag_icon);
        iconClose.setImageResource(R.drawable.ic_search);
        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageResource(R.drawable.ic_close);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);

        AutoCompleteTextView searchTextView = searchView.findViewById(R.id.search_src_text);
        // set the search cursor drawable through the hidden TextView field
        try {
            // Reflection on a private TextView field; if the field is missing or inaccessible the
            // exception is printed and the menu still builds.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView; filtering happens on
                // each text change instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                TrashContactListActivity.this.isSearching = true;
                String text = newText.toLowerCase(Locale.getDefault());
                // The previous results are cleared before refilling, so each change filters from
                // the full list.
                TrashContactListActivity.this.filteredTrash.clear();
                // An empty query shows everything: filteredTrash is first filled from the cached
                // list, then replaced by a fresh copy from the database; if that query fails the
                // cached copy stays.
                if (TextUtils.isEmpty(text)) {
                    TrashContactListActivity.this.filteredTrash.addAll(TrashContactListActivity.this.contacts);
                    try {
                        TrashContactListActivity.this.contacts = TrashContactListActivity.this.trashDao.queryForAll();
                        TrashContactListActivity.this.filteredTrash = new ArrayList<>();
                        TrashContactListActivity.this.filteredTrash.addAll(TrashContactListActivity.this.contacts);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    TrashContactListActivity.this.adapter.trashList = TrashContactListActivity.this.filteredTrash;
                    TrashContactListActivity.this.adapter.notifyDataSetChanged();
                } else {
                    // Case-insensitive name match or plain substring number match: typing "Jo"
                    // gives "jo", which matches a name "John"; typing "55" matches a number
                    // containing "55".
                    for (ContactTrash wp : TrashContactListActivity.this.contacts) {
                        if (wp.getTrashCName().toLowerCase().contains(text.toLowerCase()) || wp.getTrashCNum().contains(text.toLowerCase())) {
                            TrashContactListActivity.this.filteredTrash.add(wp);
                            TrashContactListActivity.this.adapter.trashList = TrashContactListActivity.this.filteredTrash;
                            TrashContactListActivity.this.adapter.notifyDataSetChanged();
                        }
                    }
                }
                // Also runs when nothing matched, so the adapter still shows the trashList it held
                // before this change.
                TrashContactListActivity.this.adapter.notifyDataSetChanged();
                return true;
            }
        });
        // Returns the superclass result after all items have been set up.
        return super.onCreateOptionsMenu(menu);
    }



    @Override
    public void onDestroy() {
        // The backup is started before the helper is released below.
        SafeFolderBackupService.startBackup(this);
        super.onDestroy();
        // Releases the one helper reference held and nulls it so it cannot be released twice.
        if (dbHelper != null) {
            OpenHelperManager.releaseHelper();
            dbHelper = null;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each item id is checked separately and the method always ends by returning the
        // superclass result.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Select-all turns on the adapter's selectionMode and points it back at the full list,
        // dropping any search filter.
        if (item.getItemId() == R.id.action_select_all) {
            isSearching = false;
            this.adapter.selectionMode = true;
            this.adapter.trashList = this.contacts;
            this.adapter.notifyDataSetChanged();
        }
        if (item.getItemId() == R.id.action_deselect_all) {
            isSearching = false;
            // Deselect-all switches the adapter's selectionMode off, clears selectedItems and
            // restores the full list.
            this.adapter.selectionMode = false;
            // The static list is cleared, so every ContactTrashAdapter sees the empty selection.
            ContactTrashAdapter.selectedItems.clear();
            this.adapter.notifyDataSetChanged();
            this.adapter.trashList = this.contacts;
            this.adapter.notifyDataSetChanged();
        }
        // Delete asks for confirmation and then removes the selected rows from the trash table
        // only; no contact is recreated.
        if (item.getItemId() == R.id.action_delete) {
            isSearching = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
            builder.setView(view);
            TextView text_title, text_ok, text_close, text_data;
            text_title = view.findViewById(R.id.text_title);
            text_ok = view.findViewById(R.id.text_ok);
            text_close = view.findViewById(R.id.text_close);
            text_data = view.findViewById(R.id.text_data);
            text_title.setText(getResources().getString(R.string.remove_data));
            text_data.setText(getResources().getString(R.string.delete_msg_comman));
            text_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    try {



                            // With nothing selected, confirming only closes the dialog.
                            selectedTrash = adapter.selectedItems;
                            int size = selectedTrash.size();


                            if (size > 0) {
                                for (ContactTrash contactTrash : adapter.selectedItems) {

                                    // Each row is deleted and the list re-read so the adapter
                                    // shows what remains; a failure jumps to the catch and leaves
                                    // the selection as is.
                                    trashDao.delete(contactTrash);
                                    contacts = trashDao.queryForAll();
                                    if (contacts != null) {
                                        adapter.trashList = contacts;
                                        adapter.notifyDataSetChanged();
                                        // Deleting the last row switches to the empty message
                                        // through refreshContacts.
                                        if (contacts.size() == 0) {
                                            refreshContacts();
                                        }
                                    }
                                }
                                // Cleared only after the loop has finished with the list.
                                ContactTrashAdapter.selectedItems.clear();
                            }

                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            });
            // Cancel keeps the current selection.
            text_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog = builder.create();
            dialog.setCancelable(false);
            AdUtils.setWindowBackground(0, dialog.getWindow());
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Closes any confirmation dialog still shown, since it cannot be cancelled by the user and
     * would otherwise stay up over a paused screen.
     */
    @Override
    public void onPause() {
        AppCompatDialog baseDialog = this.dialog;
        if (baseDialog != null) {
            baseDialog.dismiss();
        }
        super.onPause();
    }
}
