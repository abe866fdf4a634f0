/*
 * Shows the user's secure notes from an ORMLite table in a two-column swipe-menu grid, with
 * search, select-all, deselect-all and move-to-trash actions, and puts interstitial ads in front
 * of leaving the screen. onCreate gets the DatabaseHelper and Notepad DAO, then loadNotes queries
 * every row, rebuilds the adapter and switches between the grid and an empty-state message;
 * onActivityResult and the delete flow call it again so the grid follows the table. The add button
 * and back press both set the static backPressed flag and post a SecureNotesAdRunnable after one
 * second, and openNextScreen reads that flag to open AddNote for a result or go back to
 * MainActivity. The options menu's visibility depends on NotesAdapter's static selectedItems list,
 * and the search listener points the adapter's notes at either notesList or filteredNotes.
 */
package com.midaza.securefolderlock.applock.safefolderlock.secureNotes;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.model.Notepad;
import com.midaza.securefolderlock.applock.safefolderlock.model.NotesTrash;
import com.midaza.securefolderlock.applock.safefolderlock.receiver.SafeFolderBackupService;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.tubb.smrv.SwipeMenuRecyclerView;

import app.adapter.NotesAdapter;
import app.ads.dialogs.NetworkUtils;
import app.lock.callback.FaceDownBaseActivity;
import app.notes.listener.CloseDialogClickListener;
import app.notes.listener.InterstitialCallback;
import app.notes.listener.NotepadTitleComparator;
import app.notes.listener.SecureNotesAdRunnable;
import app.notes.listener.SecureNotesBannerAdListener;
import app.notes.listener.SecureNotesInterstitialListener;
import app.util.AdUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;


import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import androidx.core.content.res.ResourcesCompat;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;

public class SecureNotesActivity extends FaceDownBaseActivity {
    // true: leave to MainActivity; false: open AddNote
    public static boolean backPressed;
    /**
     * Rows from the most recent queryForAll. This is the unfiltered source for search, select-all,
     * deselect-all and the delete loop, and each reload assigns a new list to it.
     */
    public List<Notepad> notesList;
    public DatabaseHelper databaseHelper = null;
    public NotesAdapter notesAdapter;
    public Dao<Notepad, Integer> notepadDao;
    /**
     * The delete handler assigns NotesAdapter's static selectedItems to this field, so it refers
     * to that same list and does not hold a copy.
     */
    public ArrayList<Notepad> selectedNotes = new ArrayList<>();
    public TextView placeholderText;
    public AlertDialog deleteDialog;
    public Context context;
    /**
     * Holds search results. loadNotes assigns a new copy of notesList sorted with
     * NotepadTitleComparator. onQueryTextChange clears and refills this same list object and then
     * makes it the adapter's notes.
     */
    public List<Notepad> filteredNotes;
    public String searchQuery;
    public TextView notesEmptyText;
    public FrameLayout bannerAdmob;
    public LinearLayout bannerContainer;
    public boolean isSearching = false;
    public String adId;
    /**
     * The AdMob interstitial that loadInterstitialAd's callback stores. It is set to null when a
     * load fails, and while it is null showInterstitialAd goes straight to openNextScreen.
     */
    public InterstitialAd interstitialAd;
    /**
     * The Audience Network interstitial. loadAudienceInterstitialAd destroys the old one before
     * making a new one, and onDestroy destroys it and sets the field to null.
     */
    public com.facebook.ads.InterstitialAd audienceInterstitial;
    /**
     * Holds the add-note image button (fab_hide_notes), not a list. The showcase tour also uses it
     * as the target of its second step.
     */
    public ImageView recyclerView;
    public SwipeMenuRecyclerView recyclerViewNotes;

    /**
     * When an AdMob ad is loaded, it is shown and the method returns without navigating. When none
     * is loaded, a new load starts for the next time and openNextScreen runs at once, so the
     * screen still changes without an ad.
     */
    public static void showInterstitialAd(SecureNotesActivity secureNotesActivity) {
        InterstitialAd interstitialAd = secureNotesActivity.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(secureNotesActivity);
            return;
        }
        Log.e("SecureNotes", "Ad did not load");
        secureNotesActivity.loadInterstitialAd(App.getAdId("interstitial"));
        secureNotesActivity.openNextScreen();
    }

    /**
     * A null ad unit id makes this a no-op and leaves interstitialAd as it was. The load uses the
     * anonymous subclass of InterstitialLoadCallback below, so its results go into this activity's
     * interstitialAd field.
     */
    public void loadInterstitialAd(final String str) {
        if (str != null) {
            InterstitialAd.load(this, str, AdUtils.buildAdRequest(), new InterstitialLoadCallback(str) {
                @Override
                public void onAdLoaded(InterstitialAd obj) {
                    SecureNotesActivity.this.interstitialAd = (InterstitialAd) obj;
                    Log.e("SecureNotes", "onAdLoaded");
                    // Inside the anonymous callback, this is the load-callback object, not the
                    // activity. InterstitialCallback therefore receives that object, and its
                    // activity field points back to this activity.
                    SecureNotesActivity.this.interstitialAd.setFullScreenContentCallback(new InterstitialCallback(this));
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.i("SecureNotes", loadAdError.getMessage());
                    SecureNotesActivity.this.interstitialAd = null;
                    // A failed load is not retried here. showInterstitialAd starts a load when it
                    // finds no ad.
                }
            });
        }
    }

    /**
     * Any previous Audience Network ad is destroyed before a new one is made with the given
     * placement id, so each call leaves only one instance in the field. The listener only logs
     * display, error, load, click and impression events. The load begins as soon as the config
     * with the listener is built.
     */
    public void loadAudienceInterstitialAd(Context context, String str) {
        if (this.audienceInterstitial != null) {
            this.audienceInterstitial.destroy();
        }
        this.audienceInterstitial = new com.facebook.ads.InterstitialAd(context, str);
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("SecureNotes", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("SecureNotes", "Interstitial ad dismissed.");
                // After dismissal a new ad object is loaded for next time, and only then does the
                // screen change. Load errors neither reload nor navigate.
                SecureNotesActivity.this.loadAudienceInterstitialAd(context, str);
                SecureNotesActivity.this.openNextScreen();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                AdUtils.logAdError(adError, AdUtils.newMessage("Interstitial ad failed to load: "), "SecureNotes");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("SecureNotes", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("SecureNotes", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("SecureNotes", "Interstitial ad impression logged!");
            }
        };
        this.audienceInterstitial.loadAd(this.audienceInterstitial.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /**
     * App.onNextScreen runs first on both paths. If backPressed is false, AddNote starts with
     * request code 1801, and onActivityResult reloads the notes when it returns. If backPressed is
     * true, MainActivity starts and this activity finishes, which takes it off the back stack. For
     * example, a tap on the add button sets false, so the result is AddNote.
     */
    public final void openNextScreen() {
        App.onNextScreen();
        if (!backPressed) {
            Intent intent = new Intent(this, AddNote.class);
            // The flag keeps this switch from being reported as a user leave hint.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivityForResult(intent, 1801);
            return;
        }
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_secure_notes);
        this.context = this;
        AudienceNetworkAds.initialize(this);
        this.placeholderText = (TextView) findViewById(R.id.tv_placeholder);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.layout_ads);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.banner_admob);
        this.bannerAdmob = frameLayout;
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.banner_container);
        this.bannerContainer = linearLayout;
        if (NetworkUtils.isNetworkAvailable(this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            App.AppSettings.getInstance().loadAd(this, new SecureNotesBannerAdListener(this));
            App.AppSettings.getInstance().loadAd(this, new SecureNotesInterstitialListener(this));
        } else {
            // INVISIBLE keeps the ad area's space while offline.
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }
        // OpenHelperManager counts references to the helper, so this getHelper is paired with the
        // releaseHelper in onDestroy, which also sets the field back to null.
        if (this.databaseHelper == null) {
            this.databaseHelper = (DatabaseHelper) OpenHelperManager.getHelper(this.context, DatabaseHelper.class);
        }
        this.notepadDao = this.databaseHelper.getNotepadDao();
        NetworkUtils.setupToolbar(this, getResources().getString(R.string.title_secureNotes));
        ImageView imageView = (ImageView) findViewById(R.id.fab_hide_notes);
        this.recyclerView = imageView;
        // The add button clears backPressed before posting the runnable, so openNextScreen leads
        // to AddNote rather than MainActivity. The one-second delay runs on this thread's looper.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SecureNotesActivity.backPressed = false;
                new Handler().postDelayed(new SecureNotesAdRunnable(SecureNotesActivity.this), 1000);
            }
        });
        this.notesEmptyText = (TextView) findViewById(R.id.notes_empty);
        this.recyclerViewNotes = (SwipeMenuRecyclerView) findViewById(R.id.recycler_view_notes);
        // loadNotes catches its own SQLException, so this outer catch exists only to meet the
        // throws clause.
        try {
            loadNotes();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // This replaces the adapter that loadNotes just created with another adapter over the same
        // notesList. The two-column GridLayoutManager is attached afterwards.
        this.notesAdapter = new NotesAdapter(this, this.notesList, this.notepadDao, this.recyclerViewNotes);
        this.recyclerViewNotes.setAdapter(this.notesAdapter);
        this.recyclerViewNotes.setLayoutManager(new GridLayoutManager(this, 2));
        this.recyclerViewNotes.setVerticalScrollBarEnabled(true);
    }

    /**
     * Every call re-reads the whole table and builds a new adapter, so any change made elsewhere
     * shows up after a reload. For example, with 3 rows the grid is visible and the message is
     * gone; with 0 rows the grid is gone and the message text is set. The static selectedItems
     * list is cleared before the new adapter is set, so selections from the old adapter do not
     * carry over to rows it no longer shows.
     */
    public void loadNotes() throws SQLException {
        try {
            this.notesList = this.notepadDao.queryForAll();
            this.filteredNotes = new ArrayList<>();
            this.filteredNotes.addAll(this.notesList);
            // Only the filteredNotes copy is sorted by title. The adapter receives notesList in
            // query order.
            Collections.sort(this.filteredNotes, new NotepadTitleComparator(this));
            if (this.notesList.size() > 0) {
                this.recyclerViewNotes.setVisibility(View.VISIBLE);
                this.notesEmptyText.setVisibility(View.GONE);
            } else {
                this.recyclerViewNotes.setVisibility(View.GONE);
                this.notesEmptyText.setVisibility(View.VISIBLE);
                this.notesEmptyText.setText("There is no Notes in Secure Notes.");
            }
            NotesAdapter.selectedItems.clear();
            this.notesAdapter = new NotesAdapter(this, this.notesList, this.notepadDao, this.recyclerViewNotes);
            this.recyclerViewNotes.setAdapter(this.notesAdapter);
            this.notesAdapter.refresh();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int i2, int i3, Intent intent) {
        super.onActivityResult(i2, i3, intent);
        if (i2 == 1801) {
            try {
                loadNotes();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            this.notesAdapter.notes = this.notesList;
            this.notesAdapter.notifyDataSetChanged();
        }
        if (i2 == 1802) {
            try {
                loadNotes();
            } catch (SQLException e2) {
                e2.printStackTrace();
            }
            this.notesAdapter.notes = this.notesList;
            this.notesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        backPressed = true;
        new Handler().postDelayed(new SecureNotesAdRunnable(this), 1000);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_info_menu, menu);
        MenuItem findItem = menu.findItem(R.id.action_deselect_all);
        MenuItem findItem2 = menu.findItem(R.id.action_select_all);
        MenuItem findItem3 = menu.findItem(R.id.action_delete);
        if (this.notesAdapter.getItemCount() == 0) {
            Log.d("action_select_all=>>>11", "onOptionsItemSelected: ===");
            findItem2.setVisible(false);
            findItem.setVisible(false);
            findItem3.setVisible(false);
        } else {
            try {
                if (this.notesAdapter == null || NotesAdapter.selectedItems.size() <= 0) {
                    Log.d("action_select_all=>>>55", "onOptionsItemSelected: ===");
                    findItem2.setVisible(true);
                    findItem.setVisible(false);
                    findItem3.setVisible(false);
                } else {
                    Log.d("action_select_all=>>>22", "onOptionsItemSelected: ===");
                    findItem.setVisible(true);
                    findItem3.setVisible(true);
                    findItem2.setVisible(true);
                    if (this.notesAdapter.getItemCount() == NotesAdapter.selectedItems.size()) {
                        Log.d("action_select_all=>>>33", "onOptionsItemSelected: ===");
                        findItem2.setVisible(false);
                    } else {
                        Log.d("action_select_all=>>>44", "onOptionsItemSelected: ===");
                        findItem2.setVisible(true);
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // The searchable config comes from SearchManager for this component.
        // setIconifiedByDefault(false) keeps the query field expanded instead of showing only an
        // icon.
        SearchView searchView = (SearchView) menu.findItem(R.id.listsearch).getActionView();
        ImageView imageView = (ImageView) searchView.findViewById(R.id.search_mag_icon);
        imageView.setImageResource(R.drawable.ic_search);
        ((ImageView) searchView.findViewById(R.id.search_close_btn)).setImageResource(R.drawable.ic_close);
        searchView.setSearchableInfo(((SearchManager) getSystemService("search")).getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        EditText editText = (EditText) searchView.findViewById(R.id.search_src_text);
        editText.setTextColor(getResources().getColor(R.color.color_text));
        editText.setHintTextColor(getResources().getColor(R.color.color_text));
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
        // Replace the search field's cursor drawable through reflection
        try {
            // If the private field cannot be found or set, the exception is printed and the
            // default cursor stays.
            Field declaredField = TextView.class.getDeclaredField("mCursorDrawableRes");
            declaredField.setAccessible(true);
            declaredField.set(autoCompleteTextView, Integer.valueOf(R.drawable.cursor));
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // The tour is posted so it runs after the menu is laid out and the listsearch view exists
        // as a target. Its two steps point at the search icon and then the add button. The
        // sequence id string is what the library uses to record that this sequence was shown.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                Color.parseColor("#dd335075");
                Color.parseColor("#ffffff");
                Color.parseColor("#ffffff");
                MaterialShowcaseSequence showcaseSequence = new MaterialShowcaseSequence(SecureNotesActivity.this, "sequence_08");
                showcaseSequence.setOnItemShownListener(new MaterialShowcaseSequence.OnSequenceItemShownListener() {
                    @Override
                    public void onShow(MaterialShowcaseView showcaseView, int i) {
                    }
                });
                View findViewById = SecureNotesActivity.this.findViewById(R.id.listsearch);
                MaterialShowcaseView showcaseView = new MaterialShowcaseView.Builder(SecureNotesActivity.this)
                        .setTarget(findViewById)
                        .setContentText("Searching your notes tapping on this icon.")
                        .setMaskColour(ResourcesCompat.getColor(SecureNotesActivity.this.getResources(), R.color.showcase_color, null))
                        .setDismissOnTouch(true)
                        .build();
                showcaseSequence.addSequenceItem(showcaseView);
                ImageView m1 = SecureNotesActivity.this.recyclerView;
                MaterialShowcaseView showcaseView2 = new MaterialShowcaseView.Builder(SecureNotesActivity.this)
                        .setTarget(m1)
                        .setContentText("You can tap \"+ Add New Note\" icon to add notes and also by tapping on toggle button you can start recording.")
                        .setMaskColour(ResourcesCompat.getColor(SecureNotesActivity.this.getResources(), R.color.showcase_color, null))
                        .setDismissOnTouch(true)
                        .build();
                showcaseSequence.addSequenceItem(showcaseView2);
                showcaseSequence.start();
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String str) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String str) {
                SecureNotesActivity.this.isSearching = true;
                String lowerCase = str.toLowerCase(Locale.getDefault());
                SecureNotesActivity.this.filteredNotes.clear();
                if (TextUtils.isEmpty(lowerCase)) {
                    SecureNotesActivity.this.filteredNotes.addAll(SecureNotesActivity.this.notesList);
                } else {
                    for (Notepad notepad : SecureNotesActivity.this.notesList) {
                        if (notepad.getTitle().toLowerCase().contains(lowerCase.toLowerCase()) || notepad.getBody().toLowerCase().contains(lowerCase.toLowerCase())) {
                            SecureNotesActivity.this.filteredNotes.add(notepad);
                        }
                    }
                }
                SecureNotesActivity.this.notesAdapter.notes = SecureNotesActivity.this.filteredNotes;
                SecureNotesActivity.this.notesAdapter.notifyDataSetChanged();
                SecureNotesActivity.this.notesAdapter.notifyDataSetChanged();
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        if (menuItem.getItemId() == R.id.action_info) {
            // Reuses the shared FAQ layout. Rows for other features are hidden, and the search,
            // select, deselect, delete and add rows are shown with the notes-specific strings. The
            // close icon's listener is given the dialog.
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.faq_alert_yout);
            LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.linear_delete);
            ((LinearLayout) dialog.findViewById(R.id.linear_rotate)).setVisibility(View.GONE);
            ((LinearLayout) dialog.findViewById(R.id.linear_slide)).setVisibility(View.GONE);
            ((LinearLayout) dialog.findViewById(R.id.linear_lock)).setVisibility(View.GONE);
            ((LinearLayout) dialog.findViewById(R.id.linear_share)).setVisibility(View.GONE);
            ((LinearLayout) dialog.findViewById(R.id.linear_bowser)).setVisibility(View.GONE);
            LinearLayout linearLayout2 = (LinearLayout) dialog.findViewById(R.id.linear_search);
            linearLayout2.setVisibility(View.VISIBLE);
            LinearLayout linearLayout3 = (LinearLayout) dialog.findViewById(R.id.linear_selectall);
            linearLayout3.setVisibility(View.VISIBLE);
            LinearLayout linearLayout4 = (LinearLayout) dialog.findViewById(R.id.linear_deselectall);
            linearLayout4.setVisibility(View.VISIBLE);
            LinearLayout linearLayout5 = (LinearLayout) dialog.findViewById(R.id.linear_addnew);
            linearLayout.setVisibility(View.VISIBLE);
            linearLayout5.setVisibility(View.VISIBLE);
            TextView textView = (TextView) dialog.findViewById(R.id.txt_selectall);
            TextView textView2 = (TextView) dialog.findViewById(R.id.txt_deselectall);
            TextView textView3 = (TextView) dialog.findViewById(R.id.txt_delete);
            TextView textView4 = (TextView) dialog.findViewById(R.id.add_new);
            TextView textView5 = (TextView) dialog.findViewById(R.id.txt_search);
            ImageView imageView = (ImageView) dialog.findViewById(R.id.close);
            textView.setText(getResources().getString(R.string.note_select));
            textView2.setText(getResources().getString(R.string.note_deselect));
            textView3.setText(getResources().getString(R.string.note_delete));
            textView4.setText(getResources().getString(R.string.note_add));
            textView5.setText(getResources().getString(R.string.note_search));
            imageView.setOnClickListener(new CloseDialogClickListener(this, dialog));
            dialog.setCancelable(true);
            AdUtils.setWindowBackgroundAndShow(0, dialog.getWindow(), dialog);
        }
        if (menuItem.getItemId() == R.id.action_select_all) {
            // Setting isSelectAll on the adapter and pointing it back at the full notesList makes
            // select-all cover every note, not only the current search results.
            this.isSearching = false;
            this.notesAdapter.isSelectAll = true;
            this.notesAdapter.notes = this.notesList;
            this.notesAdapter.notifyDataSetChanged();
        }
        if (menuItem.getItemId() == R.id.action_deselect_all) {
            // This clears the adapter's select-all flag and restores the full list. The static
            // selectedItems list is not touched here.
            this.isSearching = false;
            this.notesAdapter.isSelectAll = false;
            this.notesAdapter.notifyDataSetChanged();
            this.notesAdapter.notes = this.notesList;
            this.notesAdapter.notifyDataSetChanged();
        }
        if (menuItem.getItemId() == R.id.action_delete) {
            // Opens a confirmation dialog that cannot be cancelled, so only the OK or close text
            // dismisses it. Notes are moved to the trash only after OK.
            this.isSearching = false;
            AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(this);
            View inflate = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
            alertDialogBuilder2.setView(inflate);
            TextView textView6 = (TextView) inflate.findViewById(R.id.text_title);
            TextView textView7 = (TextView) inflate.findViewById(R.id.text_ok);
            TextView textView8 = (TextView) inflate.findViewById(R.id.text_close);
            TextView textView9 = (TextView) inflate.findViewById(R.id.text_data);
            textView6.setText(getResources().getString(R.string.move_to_trash));
            textView9.setText(getResources().getString(R.string.delete_move_trash_notes));
            textView7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // OK first copies each selected note's fields into a new NotesTrash row tagged
                    // with vault "notes", then deletes the note, re-queries, and points the
                    // adapter at the new list. For example, deleting 3 of 4 notes runs three
                    // delete-and-requery rounds and leaves 1 row. loadNotes runs only when the
                    // table becomes empty, which shows the empty message and clears the selection.
                    SecureNotesActivity.this.deleteDialog.dismiss();
                    try {
                        SecureNotesActivity.this.selectedNotes = NotesAdapter.selectedItems;
                        if (SecureNotesActivity.this.selectedNotes.size() > 0) {
                            // Iterate over a copy: loadNotes() clears the selection list
                            Iterator<Notepad> it = new ArrayList<>(NotesAdapter.selectedItems).iterator();
                            while (it.hasNext()) {
                                Notepad next = it.next();
                                NotesTrash notesTrash = new NotesTrash();
                                notesTrash.setmName(next.getmName());
                                notesTrash.setBody(next.getBody());
                                notesTrash.setDate(next.getDate());
                                notesTrash.setmFilePath(next.getmFilePath());
                                notesTrash.setmLength(next.getmLength());
                                notesTrash.setTitle(next.getTitle());
                                notesTrash.setId(next.getId());
                                notesTrash.setmTime(next.getmTime());
                                notesTrash.setWhichVault("notes");
                                try {
                                    if (SecureNotesActivity.this.databaseHelper == null) {
                                        SecureNotesActivity.this.databaseHelper = (DatabaseHelper) OpenHelperManager.getHelper(SecureNotesActivity.this.context, DatabaseHelper.class);
                                    }
                                    // The trash row is written before the note is deleted. If that
                                    // insert throws, the error is printed and the note is kept
                                    // and skipped. The trash entry reuses the note's id.
                                    SecureNotesActivity.this.databaseHelper.getNotesTrashes().create(notesTrash);
                                    Log.d("TAGDeleted==>", "onClick:11 " + notesTrash.getmName());
                                } catch (android.database.SQLException | SQLException e) {
                                    e.printStackTrace();
                                    continue;
                                }
                                // delete and queryForAll throw SQLException, which the outer catch
                                // handles. That ends the loop, so the remaining selected notes are
                                // not processed.
                                SecureNotesActivity.this.notepadDao.delete(next);
                                SecureNotesActivity.this.notesList = SecureNotesActivity.this.notepadDao.queryForAll();
                                SecureNotesActivity.this.notesAdapter.notes = SecureNotesActivity.this.notesList;
                                SecureNotesActivity.this.notesAdapter.notifyDataSetChanged();
                                if (SecureNotesActivity.this.notesList.size() == 0) {
                                    SecureNotesActivity.this.loadNotes();
                                }
                            }
                        }
                    } catch (SQLException e2) {
                        e2.printStackTrace();
                    }
                }
            });
            textView8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SecureNotesActivity.this.deleteDialog.dismiss();
                }
            });
            // The dialog is created after both listeners are attached, and the deleteDialog field
            // is set before show, so the dismiss calls in the listeners have a dialog to act on.
            this.deleteDialog = alertDialogBuilder2.create();
            this.deleteDialog.setCancelable(false);
            AdUtils.setWindowBackground(0, this.deleteDialog.getWindow());
            this.deleteDialog.getWindow().setGravity(17);
            this.deleteDialog.show();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onDestroy() {
        SafeFolderBackupService.startBackup(this);
        if (this.databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            this.databaseHelper = null;
        }
        if (this.audienceInterstitial != null) {
            this.audienceInterstitial.destroy();
            this.audienceInterstitial = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        AppCompatDialog alertDialog = this.deleteDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        super.onPause();
    }

    /**
     * The base class for the AdMob load callback in loadInterstitialAd. It keeps a reference to
     * the outer activity and the ad unit id it was created with.
     */
    public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        public final SecureNotesActivity activity = SecureNotesActivity.this;
        public final String adId;
        public InterstitialLoadCallback(String adId) { this.adId = adId; }
    }
}
