/*
 * Shows the contacts stored in an ORMLite table as a sorted, searchable, swipeable list, lets the
 * user select contacts and move them to a trash table, and opens either the add/edit screen or the
 * main screen, often behind an interstitial ad. onCreate wires the views, ads and DAO, then
 * refreshContactList and loadContacts fill allContacts and rebuild the adapter; onActivityResult
 * and the delete dialog repeat that reload after changes. The selection lives in
 * ContactListAdapter's static selectedContacts, which the options menu reads to pick which actions
 * to show and which refreshContactList clears. The add-edit and main screens are started by
 * openNextScreen, whose target depends on returningToMain: the add button sets it false and back
 * press sets it true. The database helper is taken in onCreate and released in onDestroy.
 */
package com.midaza.securefolderlock.applock.safefolderlock.contact;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import app.adapter.ContactListAdapter;
import app.ui.contactlisteners.AdFullScreenCallback;
import app.ui.contactlisteners.BannerAdLoadListener;
import app.ui.contactlisteners.ContactDialogDismissListener;
import app.ui.contactlisteners.InterstitialAdLoadListener;
import app.ui.contactlisteners.InterstitialShowRunnable;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import app.ads.dialogs.NetworkUtils;
import app.lock.callback.FaceDownBaseActivity;
import com.midaza.securefolderlock.applock.safefolderlock.model.ContactTrash;
import com.midaza.securefolderlock.applock.safefolderlock.model.Contacts;
import com.midaza.securefolderlock.applock.safefolderlock.receiver.SafeFolderBackupService;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.tubb.smrv.SwipeMenuRecyclerView;


import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;

public class ContactListActivity extends FaceDownBaseActivity {
    public static final int INITIAL_VALUE = 0;
    public AlertDialog deleteDialog;
    public FrameLayout admobBannerView;
    public LinearLayout bannerContainer;
    public MenuItem deleteMenuItem;
    public MenuItem deselectAllMenuItem;
    public String adUnitId;
    public InterstitialAd adMobInterstitial;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Obtained lazily through OpenHelperManager and released in onDestroy; the trash write in the
     * delete dialog obtains it again if it has been cleared.
     */
    public DatabaseHelper databaseHelper;
    public ContactListAdapter contactAdapter;
    public SwipeMenuRecyclerView recyclerView;
    /**
     * The full contact list, replaced by each loadContacts call with a fresh query sorted by name;
     * the adapter is pointed back at it whenever the search is left.
     */
    public List<Contacts> allContacts = new ArrayList();
    /**
     * A separate copy of allContacts made in loadContacts, so the search listener can clear and
     * refill it on each keystroke without emptying allContacts.
     */
    public List<Contacts> searchResults;
    public boolean searching = false;
    public Dao<Contacts, Integer> contactsDao;
    public TextView emptyView;
    public TextView placeholderView;
    public ImageView fabHideContact;
    public String title;
    /**
     * Set to the adapter's static selection list when a delete is confirmed, so it shares that
     * list rather than holding its own copy.
     */
    public ArrayList<Contacts> selectedContacts = new ArrayList<>();
    public MenuItem selectAllMenuItem;
    /**
     * Chooses openNextScreen's destination: true after a back press (main screen and finish),
     * false after tapping the add button (contact editor).
     */
    public boolean returningToMain = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The recycler view and empty view are looked up before refreshContactList runs, because
        // that method toggles their visibility; the DAO must also exist first, since loadContacts
        // queries it.
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_contact_list);
        NetworkUtils.setupToolbar(this, getResources().getString(R.string.contactList_name));
        this.placeholderView = (TextView) findViewById(R.id.tv_placeholder);
        RelativeLayout layout_ads = (RelativeLayout) findViewById(R.id.layout_ads);
        this.admobBannerView = (FrameLayout) findViewById(R.id.banner_admob);
        this.bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
        // Ads are requested only when a network is available; otherwise the ad area stays
        // invisible but keeps its space in the layout.
        if (NetworkUtils.isNetworkAvailable(this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            App.AppSettings.getInstance().loadAds(this, new BannerAdLoadListener(this));
            App.AppSettings.getInstance().loadAds(this, new InterstitialAdLoadListener(this));
        } else {
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }
        // The helper check keeps a single OpenHelperManager reference per activity, matched by the
        // single release in onDestroy.
        if (this.databaseHelper == null) {
            this.databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        this.contactsDao = this.databaseHelper.getContactsDao();
        ImageView imageView = (ImageView) findViewById(R.id.fab_hide_contact);
        this.fabHideContact = imageView;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the flag makes the eventual openNextScreen call open the contact editor
                // instead of returning to the main screen.
                ContactListActivity.this.returningToMain = false;
                // Runs the ad runnable after a one second delay on the main thread's handler
                // instead of navigating right away.
                new Handler().postDelayed(new InterstitialShowRunnable(ContactListActivity.this), 1000L);
            }
        });
        this.emptyView = (TextView) findViewById(R.id.contact_empty);
        this.recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.recycler_view_contacts);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // refreshContactList already builds and attaches an adapter; the two lines after it
        // replace that adapter with a new one over the same allContacts list.
        refreshContactList();
        this.contactAdapter = new ContactListAdapter(this, this.allContacts, this.contactsDao, this.recyclerView);
        this.recyclerView.setAdapter(this.contactAdapter);
    }

    /**
     * Shows the AdMob interstitial if one has loaded. Otherwise it logs, requests a new ad with
     * the "interstitial" id for the next attempt, and navigates at once so the user is not left
     * waiting for an ad.
     */
    public static void showInterstitialAd(ContactListActivity cDashboardActivity) {
        InterstitialAd interstitialAd = cDashboardActivity.adMobInterstitial;
        if (interstitialAd != null) {
            interstitialAd.show(cDashboardActivity);
            return;
        }
        Log.e("Contactlist", "Ad did not load");
        cDashboardActivity.loadAdMobInterstitial(App.getAdId("interstitial"));
        cDashboardActivity.openNextScreen();
    }

    /**
     * A null ad unit id makes this a no-op. The load is asynchronous; the result arrives in the
     * callback below, which either stores the ad or clears the field.
     */
    public void loadAdMobInterstitial(String adUnitId) {
        if (adUnitId != null) {
            InterstitialAdLoadCallback AdMobCallback = new AdMobInterstitialLoadCallback(adUnitId) {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    ContactListActivity.this.adMobInterstitial = interstitialAd;
                    Log.e("Contactlist", "onAdLoaded");
                    // Inside the anonymous callback, this is the callback object rather than the
                    // activity; AdFullScreenCallback reaches the activity through its activity
                    // field.
                    ContactListActivity.this.adMobInterstitial.setFullScreenContentCallback(new AdFullScreenCallback(this));
                }

                @Override
                public void onAdFailedToLoad(LoadAdError i) {
                    Log.i("Contactlist", i.getMessage());
                    // Clearing the field makes showInterstitialAd take its fallback path and
                    // navigate without an ad.
                    ContactListActivity.this.adMobInterstitial = null;
                }
            };
            InterstitialAd.load(this, adUnitId, new AdRequest.Builder().build(), AdMobCallback);
        }
    }

    /**
     * Each call creates a new Facebook ad object and replaces the field. Dismissing triggers
     * another load.
     */
    public void loadFacebookInterstitial(final Context context, final String placementId) {
        final ContactListActivity activity = this;
        if (activity.facebookInterstitial != null) {
            // The previous ad object is destroyed before it is replaced, so only one Facebook
            // interstitial is held at a time.
            activity.facebookInterstitial.destroy();
        }
        activity.facebookInterstitial = new com.facebook.ads.InterstitialAd(context, placementId);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("Contactlist", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("Contactlist", "Interstitial ad dismissed.");
                // The replacement ad is requested before navigating, so a fresh ad is loading for
                // the next time it is needed.
                ContactListActivity.this.loadFacebookInterstitial(context, placementId);
                ContactListActivity.this.openNextScreen();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A load failure is only logged; no navigation happens from here.
                Log.e("Contactlist", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("Contactlist", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("Contactlist", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("Contactlist", "Interstitial ad impression logged!");
            }
        };
        activity.facebookInterstitial.loadAd(activity.facebookInterstitial.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Replaces allContacts with every row from the DAO, sorted case-insensitively by name, e.g.
     * "bob", "Alice", "carl" become Alice, bob, carl. A contact with a null name makes the
     * comparator throw NullPointerException. SQLException from the query is passed to the caller.
     */
    public final void loadContacts() throws SQLException {
        this.allContacts = this.contactsDao.queryForAll();
        Collections.sort(this.allContacts, new Comparator<Contacts>() {
            public int compare(Contacts fo1, Contacts fo2) {
                return fo1.getContactName().compareToIgnoreCase(fo2.getContactName());
            }
        });
        // searchResults becomes a new list on every call, so any adapter still holding the old
        // searchResults keeps showing the old data until it is pointed at the new list.
        this.searchResults = new ArrayList();
        this.searchResults.addAll(this.allContacts);
    }

    public final void openNextScreen() {
        // App.onNavigate is called before either screen is started.
        App.onNavigate();
        if (this.returningToMain) {
            // Returning to the main screen also finishes this activity, which is how a back press
            // eventually closes it.
            Intent intent = new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(intent);
            finish();
            return;
        }
        // Request code 1601 makes onActivityResult reload the list when the editor closes.
        startActivityForResult(new Intent(this, AddEditContactDetailsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION), 1601);
    }

    /**
     * Reloads the contacts, switches between the list and the empty message, clears the static
     * selection, and attaches a new adapter. The selection is cleared because the new adapter
     * starts with nothing selected; updateActionBar then brings the action bar in line with that.
     * On SQLException the stack trace is printed and the views and adapter are left unchanged.
     */
    public void refreshContactList() {
        try {
            loadContacts();
            if (this.allContacts == null || this.allContacts.size() <= 0) {
                this.recyclerView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.VISIBLE);
                this.emptyView.setText("There is no contacts in Contact List.");
            } else {
                this.recyclerView.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.GONE);
            }
            ContactListAdapter.selectedContacts.clear();
            this.contactAdapter = new ContactListAdapter(this, this.allContacts, this.contactsDao, this.recyclerView);
            this.recyclerView.setAdapter(this.contactAdapter);
            this.contactAdapter.updateActionBar();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent Idata) {
        super.onActivityResult(i, i2, Idata);
        if (i == 1601) {
            refreshContactList();
            this.contactAdapter.contacts = this.allContacts;
            this.contactAdapter.notifyDataSetChanged();
        }
        if (i == 1602) {
            refreshContactList();
            this.contactAdapter.contacts = this.allContacts;
            this.contactAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // The flag is set before either branch, so the next navigation through openNextScreen goes
        // to the main screen.
        this.returningToMain = true;
        // When the add button is hidden, the first back press only shows it again; a later press
        // posts the ad runnable. super.onBackPressed is never called, so leaving the screen
        // depends on openNextScreen finishing the activity.
        if (this.fabHideContact.getVisibility() == View.GONE) {
            this.fabHideContact.setVisibility(View.VISIBLE);
        } else {
            new Handler().postDelayed(new InterstitialShowRunnable(this), 1000L);
        }
    }

    @Override
    public void onDestroy() {
        // A backup is started each time the activity is destroyed, before the ad and the database
        // helper are released.
        SafeFolderBackupService.startBackup(this);
        if (this.facebookInterstitial != null) {
            this.facebookInterstitial.destroy();
            this.facebookInterstitial = null;
        }
        super.onDestroy();
        if (this.databaseHelper != null) {
            // Balances the getHelper call made in onCreate, since OpenHelperManager counts its
            // users; clearing the field prevents a second release.
            OpenHelperManager.releaseHelper();
            this.databaseHelper = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 16908332) {
            onBackPressed();
        }
        if (item.getItemId() == R.id.action_info) {
            // The help dialog reuses a shared layout and shows only the rows that apply here:
            // delete, select all, deselect all, search and add new.
            final Dialog dafaultdialog = new Dialog(this);
            dafaultdialog.setContentView(R.layout.faq_alert_yout);
            LinearLayout ldelete = (LinearLayout) dafaultdialog.findViewById(R.id.linear_delete);
            LinearLayout lrotate = (LinearLayout) dafaultdialog.findViewById(R.id.linear_rotate);
            LinearLayout llock = (LinearLayout) dafaultdialog.findViewById(R.id.linear_lock);
            LinearLayout lslide = (LinearLayout) dafaultdialog.findViewById(R.id.linear_slide);
            LinearLayout lshare = (LinearLayout) dafaultdialog.findViewById(R.id.linear_share);
            LinearLayout lbowser = (LinearLayout) dafaultdialog.findViewById(R.id.linear_bowser);
            LinearLayout lselectall = (LinearLayout) dafaultdialog.findViewById(R.id.linear_selectall);
            LinearLayout ldeselectall = (LinearLayout) dafaultdialog.findViewById(R.id.linear_deselectall);
            LinearLayout lsearch = (LinearLayout) dafaultdialog.findViewById(R.id.linear_search);
            LinearLayout laddnew = (LinearLayout) dafaultdialog.findViewById(R.id.linear_addnew);
            ImageView ivdelete = (ImageView) dafaultdialog.findViewById(R.id.delete);
            ImageView ivdone = (ImageView) dafaultdialog.findViewById(R.id.close);
            ivdelete.setImageResource(R.drawable.ic_delete);
            lrotate.setVisibility(View.GONE);
            lslide.setVisibility(View.GONE);
            ldelete.setVisibility(View.VISIBLE);
            llock.setVisibility(View.GONE);
            lshare.setVisibility(View.GONE);
            lbowser.setVisibility(View.GONE);
            lselectall.setVisibility(View.VISIBLE);
            ldeselectall.setVisibility(View.VISIBLE);
            lsearch.setVisibility(View.VISIBLE);
            laddnew.setVisibility(View.VISIBLE);
            ivdone.setOnClickListener(new ContactDialogDismissListener(this, dafaultdialog));
            dafaultdialog.setCancelable(true);
            dafaultdialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dafaultdialog.show();
        }
        // Select all leaves the search, sets the adapter's select-all mode and shows the full list
        // again.
        if (item.getItemId() == R.id.action_select_all) {
            this.searching = false;
            this.contactAdapter.selectAllMode = true;
            this.contactAdapter.contacts = this.allContacts;
            this.contactAdapter.notifyDataSetChanged();
        }
        // Deselect all clears the shared static selection, turns select-all mode off and shows the
        // full list.
        if (item.getItemId() == R.id.action_deselect_all) {
            this.searching = false;
            this.contactAdapter.selectAllMode = false;
            ContactListAdapter.selectedContacts.clear();
            this.contactAdapter.notifyDataSetChanged();
            this.contactAdapter.contacts = this.allContacts;
            this.contactAdapter.notifyDataSetChanged();
        }
        // Delete asks for confirmation first. The dialog is not cancelable, so only its two
        // buttons close it.
        if (item.getItemId() == R.id.action_delete) {
            this.searching = false;
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
            alertDialog.setView(view);
            TextView text_deleteAll = (TextView) view.findViewById(R.id.text_title);
            TextView text_okk = (TextView) view.findViewById(R.id.text_ok);
            TextView text_nooo = (TextView) view.findViewById(R.id.text_close);
            TextView text_delete = (TextView) view.findViewById(R.id.text_data);
            text_deleteAll.setText(getResources().getString(R.string.move_to_trash));
            text_delete.setText(getResources().getString(R.string.delete_move_trash_contact));
            text_okk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContactListActivity.this.deleteDialog.dismiss();
                    try {
                        ArrayList<Contacts> arrayList = ContactListActivity.this.contactAdapter.selectedContacts;
                        ContactListActivity.this.selectedContacts = arrayList;
                        // When nothing is selected, the confirmation closes without touching the
                        // database.
                        if (ContactListActivity.this.selectedContacts.size() > 0) {
                            // Iterate over a copy: refreshContactList() clears the shared selection list
                            Iterator it = new ArrayList<>(ContactListActivity.this.contactAdapter.selectedContacts).iterator();
                            while (it.hasNext()) {
                                Contacts contacts = (Contacts) it.next();
                                Log.d("TAGDeleted==>", "onClick: " + contacts.getContactName());
                                // Each selected contact is copied into a ContactTrash row with the
                                // same id, name and number, and the vault tag "Contact".
                                ContactTrash contactTrash = new ContactTrash();
                                contactTrash.setTrashId(contacts.getContactId());
                                contactTrash.setTrashCName(contacts.getContactName());
                                contactTrash.setTrashCNum(contacts.getContactNumber());
                                contactTrash.setWhichVault("Contact");
                                // The trash row is written before the contact is deleted. If that
                                // write fails, continue skips the delete, so the contact stays in
                                // the list and is not lost.
                                try {
                                    if (ContactListActivity.this.databaseHelper == null) {
                                        ContactListActivity.this.databaseHelper = OpenHelperManager.getHelper(ContactListActivity.this, DatabaseHelper.class);
                                    }
                                    ContactListActivity.this.databaseHelper.getConactTrash().create(contactTrash);
                                    Log.d("TAGDeleted==>", "onClick:11 " + contactTrash.getTrashCName());
                                } catch (android.database.SQLException | SQLException e) {
                                    e.printStackTrace();
                                    continue;
                                }
                                // After each delete the list is queried and sorted again and the
                                // adapter is rebound, so the screen follows the deletions one by
                                // one. A SQLException from the delete or the query leaves the try
                                // and stops the loop, so any remaining contacts are left in place.
                                ContactListActivity.this.contactsDao.delete(contacts);
                                ContactListActivity.this.allContacts = ContactListActivity.this.contactsDao.queryForAll();
                                Collections.sort(ContactListActivity.this.allContacts, new Comparator<Contacts>() {
                                    public int compare(Contacts fo1, Contacts fo2) {
                                        return fo1.getContactName().compareToIgnoreCase(fo2.getContactName());
                                    }
                                });
                                ContactListActivity.this.contactAdapter.contacts = ContactListActivity.this.allContacts;
                                ContactListActivity.this.contactAdapter.notifyDataSetChanged();
                                // When the last contact has been removed, refreshContactList
                                // switches to the empty message; it also clears the static
                                // selection, which is why the loop works on a copy.
                                if (ContactListActivity.this.allContacts.size() == 0) {
                                    ContactListActivity.this.refreshContactList();
                                }
                            }
                            // Clearing the selection and updating the action bar afterwards hides
                            // the delete and deselect actions again.
                            ContactListAdapter.selectedContacts.clear();
                            ContactListActivity.this.contactAdapter.updateActionBar();
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            });
            text_nooo.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    ContactListActivity.this.deleteDialog.dismiss();
                }
            });
            this.deleteDialog = alertDialog.create();
            this.deleteDialog.setCancelable(false);
            this.deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            this.deleteDialog.getWindow().setGravity(17);
            this.deleteDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Dismisses an open delete confirmation when the activity loses the foreground; the next
        // delete tap builds a new one.
        if (this.deleteDialog != null) {
            this.deleteDialog.dismiss();
        }
        super.onPause();
    }

    /**
     * Sets the three selection actions from the adapter's state. An empty list hides all three.
     * With no selection, only select all is shown. With a selection, deselect and delete are
     * shown, and select all remains only while some items are unselected: with 5 items and 5
     * selected it is hidden, with 3 selected it is shown.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_info_menu, menu);
        this.deleteMenuItem = menu.findItem(R.id.action_delete);
        this.deselectAllMenuItem = menu.findItem(R.id.action_deselect_all);
        this.selectAllMenuItem = menu.findItem(R.id.action_select_all);
        MenuItem ddelete = menu.findItem(R.id.action_delete);
        if (this.contactAdapter.getItemCount() == 0) {
            this.selectAllMenuItem.setVisible(false);
            this.deselectAllMenuItem.setVisible(false);
            ddelete.setVisible(false);
        } else {
            try {
                if (this.contactAdapter == null || ContactListAdapter.selectedContacts.size() <= 0) {
                    this.selectAllMenuItem.setVisible(true);
                    this.deselectAllMenuItem.setVisible(false);
                    ddelete.setVisible(false);
                } else {
                    this.deselectAllMenuItem.setVisible(true);
                    ddelete.setVisible(true);
                    MenuItem menuItem = this.selectAllMenuItem;
                    int itemCount = this.contactAdapter.getItemCount();
                    menuItem.setVisible(itemCount != ContactListAdapter.selectedContacts.size());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SearchManager searchManager = (SearchManager) getSystemService("search");
        SearchView searchView = (SearchView) menu.findItem(R.id.listsearch).getActionView();
        ((ImageView) searchView.findViewById(R.id.search_mag_icon)).setImageResource(R.drawable.ic_search);
        ((ImageView) searchView.findViewById(R.id.search_close_btn)).setImageResource(R.drawable.ic_close);
        final ContactListActivity activity = this;
        // The showcase is posted to run after the menu has been laid out, because it looks up the
        // search item's view to point at. The tour first highlights search and then the add
        // button; the sequence id lets the library recognise it as one tour.
        final Runnable r2 = new Runnable() {
            @Override
            public void run() {
                int showcase_back = Color.parseColor("#dd335075");
                int showcase_btn = Color.parseColor("#ffffff");
                int showcase_text = Color.parseColor("#ffffff");
                final MaterialShowcaseSequence showcaseSequence = new MaterialShowcaseSequence(activity, "sequence_06");
                showcaseSequence.setOnItemShownListener(new MaterialShowcaseSequence.OnSequenceItemShownListener() {
                    @Override
                    public void onShow(MaterialShowcaseView showcaseView, int position) {
                        // Nothing to do when a showcase item is shown
                    }
                });
                View v2 = activity.findViewById(R.id.listsearch);
                MaterialShowcaseView builder1 = new MaterialShowcaseView.Builder(activity)
                        .setTarget(v2)
                        .setDismissOnTouch(true)
                        .setContentText("Search your contact by tapping this icon.")
                        .setMaskColour(ResourcesCompat.getColor(ContactListActivity.this.getResources(), R.color.showcase_color, null))
                        .build();
                showcaseSequence.addSequenceItem(builder1);
                MaterialShowcaseView builder2 = new MaterialShowcaseView.Builder(activity)
                        .setTarget(ContactListActivity.this.fabHideContact)
                        .setContentText("You can tap \"+ Add New Contact \"  icon to add contact name and number.")
                        .setMaskColour(ResourcesCompat.getColor(ContactListActivity.this.getResources(), R.color.showcase_color, null))
                        .setDismissOnTouch(true)
                        .build();
                showcaseSequence.addSequenceItem(builder2);
                showcaseSequence.start();
            }
        };
        new Handler().post(r2);
        // Ties the search view to this activity's searchable configuration and keeps the field
        // expanded instead of collapsed to an icon.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        EditText edittext = (EditText) searchView.findViewById(R.id.search_src_text);
        edittext.setTextColor(getResources().getColor(R.color.color_text));
        edittext.setHintTextColor(getResources().getColor(R.color.color_text));
        EditText editText = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
        // Replace the search field's cursor drawable through the hidden TextView field
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(editText, Integer.valueOf(R.drawable.cursor));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView carry out its default submit handling;
                // filtering happens only in onQueryTextChange.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each change rebuilds searchResults from scratch. An empty query reloads the
                // contacts from the database; loadContacts makes a new searchResults list, and the
                // adapter is pointed at that list, so the rows added just before the reload do not
                // end up on screen.
                ContactListActivity.this.searching = true;
                String text = newText.toLowerCase(Locale.getDefault());
                ContactListActivity.this.searchResults.clear();
                if (TextUtils.isEmpty(text)) {
                    ContactListActivity.this.searchResults.addAll(ContactListActivity.this.allContacts);
                    try {
                        ContactListActivity.this.loadContacts();
                        Collections.sort(ContactListActivity.this.searchResults, new Comparator<Contacts>() {
                            public int compare(Contacts fo1, Contacts fo2) {
                                return fo1.getContactName().compareToIgnoreCase(fo2.getContactName());
                            }
                        });
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    ContactListActivity.this.contactAdapter.contacts = ContactListActivity.this.searchResults;
                    ContactListActivity.this.contactAdapter.notifyDataSetChanged();
                } else {
                    // A contact matches if its lowercased name or its number contains the query.
                    // For example, "an" matches "Anna" and "Dan", and "55" matches any number
                    // containing 55. A null name or number on a stored contact makes this throw
                    // NullPointerException.
                    for (	Contacts cc : ContactListActivity.this.allContacts) {
                        if (cc.contactName.toLowerCase().contains(text.toLowerCase()) || cc.contactNumber.contains(text.toLowerCase())) {
                            ContactListActivity.this.searchResults.add(cc);
                            ContactListActivity.this.contactAdapter.contacts = ContactListActivity.this.searchResults;
                            ContactListActivity.this.contactAdapter.notifyDataSetChanged();
                        }
                    }
                    // The adapter ends up showing searchResults, a list separate from allContacts,
                    // so later keystrokes can clear it while the full list stays intact.
                    ContactListActivity.this.contactAdapter.contacts = ContactListActivity.this.searchResults;
                }
                ContactListActivity.this.contactAdapter.notifyDataSetChanged();
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Base type for the anonymous AdMob load callback in loadAdMobInterstitial. It carries the
     * owning activity and the requested ad unit id, and its instance is what AdFullScreenCallback
     * receives.
     */
    public class AdMobInterstitialLoadCallback extends InterstitialAdLoadCallback {
        public final ContactListActivity activity = ContactListActivity.this;
        public final String adId;
        public AdMobInterstitialLoadCallback(String adId) { this.adId = adId; }
    }
}
