/*
 * Lists the hidden audio entries kept in the app's ORMLite database and lets the user move
 * selected entries back to their original paths or into the trash table. onCreate reads the saved
 * uri preference, fills the list through updateListView and wires two buttons: one posts a
 * MusicAdTask after one second, the other asks for confirmation and runs UnhideTask, which
 * restores files on a background thread and then reloads the list. The options menu shows
 * select-all, deselect-all and delete according to the adapter's selection, and delete copies each
 * selected row into Trash before removing it from the hidden table. The returnToMain flag, set by
 * the hide button or by a back press, decides in navigateAfterAd whether MainActivity or
 * SelectMusicActivity opens next, while the AdMob and Facebook Audience Network loaders fill
 * adMobInterstitial and facebookInterstitial. The database helper is opened lazily and released in
 * onDestroy.
 */
package com.midaza.securefolderlock.applock.safefolderlock.music;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.model.HideMusic;
import com.midaza.securefolderlock.applock.safefolderlock.model.Trash;
import com.midaza.securefolderlock.applock.safefolderlock.receiver.SafeFolderBackupService;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import app.adapter.HideMusicAdapter;
import app.ads.dialogs.AppPrefs;
import app.ads.dialogs.NetworkUtils;
import app.ads.listeners.MusicAdTask;
import app.ads.listeners.MusicBannerLoader;
import app.ads.listeners.MusicInterstitialCallback;
import app.ads.listeners.MusicInterstitialLoader;
import app.lock.callback.FaceDownBaseActivity;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Fields are public so that code outside the instance can reach them, for example the static
 * showInterstitial reads adMobInterstitial and calls back into the activity.
 */
public class MusicActivity extends FaceDownBaseActivity {

    public static final int DEFAULT_ZERO = 0;
    public RecyclerView recyclerView;
    public HideMusicAdapter adapter;
    public ImageView hideMusicFab;
    public ImageView unlockMusicFab;
    public TextView emptyText;
    public AppPrefs prefs4;
    /**
     * Set only by an OK result for request code 9. On a later cancelled result it decides whether
     * the saved uri is written again.
     */
    public Uri selectedUri = null;
    /**
     * Mirrors the uri stored in preferences under R.string.uri. It is read again in onCreate and
     * after every request-code-9 result, and is null when nothing is stored.
     */
    public Uri musicUri = null;
    public LinearLayout bannerContainer;
    public String adType;
    public String bannerType;
    public FrameLayout bannerAdmob;
    public TextView placeholderText;
    /**
     * Null until getDatabaseHelper first runs, and set back to null after release in onDestroy, so
     * a released helper is not handed out again.
     */
    public DatabaseHelper databaseHelper = null;
    /**
     * Reassigned as a whole by loadMusicList and by the unhide and delete paths rather than edited
     * in place. After each reassignment the adapter gets the new list through setItems or through
     * a new adapter.
     */
    public ArrayList<HideMusic> musicList = new ArrayList<>();
    /**
     * During delete this points at the adapter's own selection list, not at a copy.
     */
    public ArrayList<HideMusic> trashList = new ArrayList<>();
    /**
     * Holds whichever confirmation dialog, unlock or delete, was built last. The OK and close
     * listeners dismiss through this field, and onPause dismisses it too.
     */
    public AlertDialog dialog;
    /**
     * False when the hide button is used and true for back or home. navigateAfterAd reads it to
     * pick the next screen.
     */
    public boolean returnToMain = false;
    public InterstitialAd adMobInterstitial;
    public com.facebook.ads.InterstitialAd facebookInterstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_music);

        NetworkUtils.setupToolbar(this, getString(R.string.audio));

        // Audience Network is initialized here, before loadFacebookInterstitial can create an
        // interstitial.
        AudienceNetworkAds.initialize(this);

        placeholderText = findViewById(R.id.tv_placeholder);
        RelativeLayout layoutAds = findViewById(R.id.layout_ads);
        bannerAdmob = (FrameLayout) findViewById(R.id.banner_admob);
        bannerContainer = (LinearLayout) findViewById(R.id.banner_container);

        // The ad area is shown and both loaders start only when the device is online. INVISIBLE
        // still keeps the area's space in the layout.
        if (NetworkUtils.isOnline(this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            App.AppSettings.getInstance().loadAds(this, new MusicBannerLoader(this));
            App.AppSettings.getInstance().loadAds(this, new MusicInterstitialLoader(this));
        } else
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);

        prefs4 = new AppPrefs(this);
        // With no stored value musicUri stays null.
        String savedUri = prefs4.getString(R.string.uri);
        if (savedUri != null) {
            musicUri = Uri.parse(savedUri);
        } else {
            musicUri = null;
        }

        emptyText = findViewById(R.id.music_empty);
        hideMusicFab = findViewById(R.id.fab_hide_music);
        unlockMusicFab = findViewById(R.id.fab_unlock_music);
        recyclerView = (RecyclerView) findViewById(R.id.music_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // updateListView already attaches an adapter. When the list is non-empty, the lines below
        // replace it with a second adapter over the same list.
        updateListView();

        if (musicList != null && musicList.size() > 0) {
            adapter = new HideMusicAdapter(this, musicList, recyclerView);
            recyclerView.setAdapter(adapter);
        }

        hideMusicFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnToMain = false;
                // The task runs on the main thread after 1000 ms. With returnToMain false,
                // navigateAfterAd then opens SelectMusicActivity.
                new Handler().postDelayed(new MusicAdTask(MusicActivity.this), 1000);
            }
        });

        unlockMusicFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder1 = new AlertDialog.Builder(MusicActivity.this);
                LayoutInflater layoutInflater;
                View view;
                layoutInflater = getLayoutInflater();
                view = layoutInflater.inflate(R.layout.alert_dialog_main, null);
                builder1.setView(view);
                TextView text_title, text_ok, text_close;
                TextView txt_data;

                text_title = (TextView) view.findViewById(R.id.text_title);
                text_ok = (TextView) view.findViewById(R.id.text_ok);
                text_close = (TextView) view.findViewById(R.id.text_close);
                txt_data = (TextView) view.findViewById(R.id.text_data);
                text_title.setText(MusicActivity.this.getResources().getString(R.string.unlock_audio));
                txt_data.setText("Are you sure move audio in audio list?");


                text_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // With nothing selected, OK only closes the dialog. Otherwise musicList
                        // becomes the adapter's selection list itself, and UnhideTask works from
                        // that selection.
                        if (adapter.selectedItems.size() > 0) {
                            musicList = adapter.selectedItems;
                            new UnhideTask().execute();
                        }
                    }
                });

                text_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog = builder1.create();
                // The dialog is not cancelable, so only the OK or close text can end it.
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();
            }
        });
    }

    /**
     * Unhides the selected music entries in the background and reloads the list afterwards.
     */
    public class UnhideTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Any exception from unhideSelectedMusic is swallowed and true is always returned.
         * onPostExecute therefore runs the same reload whether or not the restore worked.
         */
        @Override
        public Boolean doInBackground(Void... params) {
            try {
                unhideSelectedMusic();
            } catch (Exception ignored) {
            }
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // This clears the selection of the adapter that served the unhide. updateListView then
            // builds a fresh adapter anyway.
            adapter.selectedItems.clear();
            try {
                // The list queried here is replaced again by loadMusicList inside updateListView,
                // which also sorts it by title.
                musicList = (ArrayList<HideMusic>) getDatabaseHelper().getHideMusicDao().queryBuilder().query();
                updateListView();
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (isFinishing()) return;
        }
    }

    /**
     * Reads every hidden-music row and sorts it by title without regard to case, so "apple",
     * "Banana", "cherry" stay in that order. On SQLException musicList keeps its previous
     * contents, and those are still sorted.
     */
    public final void loadMusicList() {
        try {
            musicList = (ArrayList<HideMusic>) getDatabaseHelper().getHideMusicDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        Collections.sort(musicList, new Comparator<HideMusic>() {
            @Override
            public int compare(HideMusic frst, HideMusic scnd) {
                return frst.getTitle().compareToIgnoreCase(scnd.getTitle());
            }
        });
    }

    /**
     * The helper is fetched once through OpenHelperManager and cached, so it is matched by the
     * single releaseHelper in onDestroy.
     */
    public final DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return databaseHelper;
    }


    /**
     * Reloads and sorts the list, then switches between the list and the empty text. runOnUiThread
     * runs the switch at once on the main thread and posts it from other threads. Last, a new
     * adapter is built on the reloaded list, attached and refreshed.
     */
    public void updateListView() {
        loadMusicList();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (musicList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                    emptyText.setText("There is no audio in Audio List.");
                }
            }
        });
        adapter = new HideMusicAdapter(this, musicList, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.refresh();
    }

    /**
     * For each selected entry: if the hidden file exists, it is renamed to its old path, or copied
     * there when the rename fails. The entry is then registered in MediaStore and its database row
     * deleted. If the hidden file is missing, only the row is deleted.
     */
    public void unhideSelectedMusic() {
        HideMusic music;

        if (adapter.selectedItems != null && adapter.selectedItems.size() > 0) {

            // The loop walks a copy of the selection. musicList can be that same selection list,
            // and entries are removed from musicList inside the loop, which would otherwise break
            // the iteration.
            for (HideMusic selectedMedia : new ArrayList<>(adapter.selectedItems)) {
                music = selectedMedia;
                File hidden = new File(music.getNewPathUrl());
                if (hidden.exists()) {
                    File gallery = new File(music.getOldPathUrl());
                    // renameTo can return false, for example when the two paths are on different
                    // file systems, and the code then falls back to a copy.
                    boolean success = hidden.renameTo(gallery);
                    if (!success) {
                        try {
                            NetworkUtils.copyFile(hidden, gallery, this);
                            // In the copy branch the MediaStore insert and the row deletion come
                            // after the copy. If the copy throws IOException, neither runs and the
                            // row stays in the hidden table.
                            insertIntoMediaStore(music);
                            Dao<HideMusic, Integer> mediaDao = getDatabaseHelper().getHideMusicDao();
                            musicList = (ArrayList<HideMusic>) mediaDao.queryForAll();
                            mediaDao.deleteById(music.getId());
                            musicList.remove(music);
                        } catch (SQLException | IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            Dao<HideMusic, Integer> mediaDao = getDatabaseHelper().getHideMusicDao();
                            musicList = (ArrayList<HideMusic>) mediaDao.queryForAll();
                            mediaDao.deleteById(music.getId());
                            musicList.remove(music);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        // In the rename branch the MediaStore insert runs even when deleting the
                        // row failed.
                        insertIntoMediaStore(music);
                    }
                } else {
                    try {
                        // A missing hidden file only drops the row. Nothing is registered in
                        // MediaStore.
                        getDatabaseHelper().getHideMusicDao().deleteById(music.getId());
                        musicList.remove(music);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Registers the restored file at its old path in the external audio MediaStore table. Name,
     * path and MIME type come from the entry, and size and modification time come from the file on
     * disk.
     */
    public final void insertIntoMediaStore(HideMusic music) {
        ContentResolver resolver = getContentResolver();
        File f = new File(music.getOldPathUrl());
        ContentValues values = new ContentValues();
        // Builds the title from the display name minus its last extension, e.g. "song.live.mp3"
        // gives "song.live". A name with no dot is used whole as the title.
        int dot = music.getDisplayName().lastIndexOf(".");
        values.put(MediaStore.Audio.Media.TITLE, dot >= 0 ? music.getDisplayName().substring(0, dot) : music.getDisplayName());
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, music.getDisplayName());
        values.put(MediaStore.Audio.Media.DATA, music.getOldPathUrl());
        // MediaStore expects seconds, so milliseconds are divided by 1000, e.g. 5500 ms gives 5. A
        // missing file reports 0 for both time and length.
        values.put(MediaStore.Audio.Media.DATE_MODIFIED, f.lastModified() / 1000);
        values.put(MediaStore.Audio.Media.SIZE, f.length());
        values.put(MediaStore.Audio.Media.MIME_TYPE, music.getMimeType());
        long mAudioId = -1;
        // insert returns null when it fails, so mAudioId stays -1 and the entry's music id is not
        // changed.
        Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        if (uri != null) {
            // The id is the last path segment of the returned uri, e.g. ".../media/42" gives 42.
            // The int cast drops the high bits of ids beyond int range.
            mAudioId = ContentUris.parseId(uri);
            // This updates only the in-memory object. Its database row is deleted by the caller.
            music.setMusicId((int) mAudioId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Request 200 with OK refreshes the list. With no adapter yet, the list is loaded and a
        // new adapter built only when there are entries.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            if (adapter != null) {
                updateListView();
                // Passes the newly loaded list to the adapter that updateListView just built.
                adapter.setItems(musicList);
            } else {
                loadMusicList();
                updateListView();
                if (musicList != null && musicList.size() > 0) {
                    adapter = new HideMusicAdapter(this, musicList, recyclerView);
                    recyclerView.setAdapter(adapter);
                }
            }
        }
        // Request 9 with data stores the chosen uri on OK, then always starts UnhideTask whatever
        // the result code was.
        if (requestCode == 9 && resultData != null) {
            if (resultCode == RESULT_OK) {
                Uri uri = resultData.getData();
                this.selectedUri = uri;
                if (uri != null) {
                    prefs4.putString(R.string.uri, uri.toString()).commit();
                }
            }
            // On a cancelled result, musicUri is written back only when an earlier OK result had
            // set selectedUri.
            if (resultCode != RESULT_OK) {
                if (selectedUri != null) {
                    prefs4.putString(R.string.uri, musicUri.toString()).commit();
                }
            }
            String storedUri = prefs4.getString(R.string.uri);
            // Keeps musicUri in step with whatever preference value the two branches above left.
            musicUri = storedUri != null ? Uri.parse(storedUri) : null;
            new MusicActivity.UnhideTask().execute();
        }
    }

    // ----------------------------- Create Menu ---------------------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.music_info_menu, menu);
        // AppCompat menus take group dividers through SupportMenu. Platform menus support them
        // only from API 28.
        if (menu instanceof SupportMenu) {
            SupportMenu m = (SupportMenu) menu;
            m.setGroupDividerEnabled(true);
        } else {
            if (Build.VERSION.SDK_INT >= 28)
                menu.setGroupDividerEnabled(true);
        }
        final MenuItem select;
        MenuItem deselect;
        MenuItem delete;
        select = menu.findItem(R.id.action_select_all);
        deselect = menu.findItem(R.id.action_deselect_all);
        delete = menu.findItem(R.id.action_delete);
        // An empty adapter hides all three items. A null adapter falls through to the else branch
        // and shows only select-all.
        if (adapter != null && adapter.getItemCount() == 0) {
            deselect.setVisible(false);
            select.setVisible(false);
            delete.setVisible(false);
        } else {
            try {
                if (adapter != null && adapter.selectedItems.size() > 0) {
                    select.setVisible(false);
                    deselect.setVisible(true);
                    delete.setVisible(true);
                    // Example: 5 items with 2 selected shows select, deselect and delete. With 5
                    // of 5 selected, select-all is hidden.
                    select.setVisible(adapter.getItemCount() != adapter.selectedItems.size());
                } else {
                    select.setVisible(true);
                    deselect.setVisible(false);
                    delete.setVisible(false);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return super.onCreateOptionsMenu(menu);
    }
    // ----------------------------- Create Menu ---------------------------------------------


    // ----------------------------- Menu ---------------------------------------------
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_info: {
                // This local Dialog is separate from the dialog field, so onPause does not dismiss
                // it.
                Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.faq_alert_yout);

                LinearLayout llDelete = (LinearLayout) dialog.findViewById(R.id.linear_delete);
                LinearLayout llRotate = (LinearLayout) dialog.findViewById(R.id.linear_rotate);
                LinearLayout llLock = (LinearLayout) dialog.findViewById(R.id.linear_lock);
                LinearLayout llSlide = (LinearLayout) dialog.findViewById(R.id.linear_slide);
                LinearLayout llShare = (LinearLayout) dialog.findViewById(R.id.linear_share);
                LinearLayout llBrowser = (LinearLayout) dialog.findViewById(R.id.linear_bowser);
                LinearLayout llSelect = (LinearLayout) dialog.findViewById(R.id.linear_selectall);
                LinearLayout llDeselect = (LinearLayout) dialog.findViewById(R.id.linear_deselectall);
                LinearLayout llSearch = (LinearLayout) dialog.findViewById(R.id.linear_search);
                LinearLayout llAddNew = (LinearLayout) dialog.findViewById(R.id.linear_addnew);
                LinearLayout llContent = (LinearLayout) dialog.findViewById(R.id.linear_content);


                TextView selectall = (TextView) dialog.findViewById(R.id.txt_selectall);
                TextView deselectall = (TextView) dialog.findViewById(R.id.txt_deselectall);
                TextView delete_text = (TextView) dialog.findViewById(R.id.txt_delete);
                TextView txt_addnew = (TextView) dialog.findViewById(R.id.add_new);
                TextView content_text = (TextView) dialog.findViewById(R.id.txt_content);
                ImageView delete_img = (ImageView) dialog.findViewById(R.id.delete);
                delete_img.setImageResource(R.drawable.ic_delete);
                ImageView close_btn = (ImageView) dialog.findViewById(R.id.close);

                // Only the select, deselect, add-new and delete help rows stay visible, each given
                // audio-specific text below.
                llRotate.setVisibility(View.GONE);
                llSlide.setVisibility(View.GONE);
                llLock.setVisibility(View.GONE);
                llShare.setVisibility(View.GONE);
                llBrowser.setVisibility(View.GONE);
                llSearch.setVisibility(View.GONE);
                llContent.setVisibility(View.GONE);

                llSelect.setVisibility(View.VISIBLE);
                llDeselect.setVisibility(View.VISIBLE);
                llAddNew.setVisibility(View.VISIBLE);
                llDelete.setVisibility(View.VISIBLE);

                selectall.setText(getResources().getString(R.string.audio_select));
                deselectall.setText(getResources().getString(R.string.audio_deselect));
                txt_addnew.setText(getResources().getString(R.string.audio_add));
                delete_text.setText(getResources().getString(R.string.audio_delete));

                close_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.setCancelable(true);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

                break;
            }

            case R.id.action_select_all:
                // Sets the adapter's selectAll flag, then passes the current list back through
                // setItems.
                adapter.selectAll = true;
                adapter.setItems(musicList);
                break;

            case R.id.action_deselect_all:
                adapter.selectAll = false;
                adapter.setItems(musicList);
                break;

            case R.id.action_delete: {
                AlertDialog.Builder builder = new AlertDialog.Builder(MusicActivity.this);
                LayoutInflater layoutInflater = getLayoutInflater();
                View view = layoutInflater.inflate(R.layout.alert_dialog_main, null);
                builder.setView(view);
                TextView text_title, text_ok, text_close;
                TextView txt_data;

                text_title = (TextView) view.findViewById(R.id.text_title);
                text_ok = (TextView) view.findViewById(R.id.text_ok);
                text_close = (TextView) view.findViewById(R.id.text_close);
                txt_data = (TextView) view.findViewById(R.id.text_data);
                text_title.setText(MusicActivity.this.getResources().getString(R.string.move_to_trash));
                txt_data.setText(getResources().getString(R.string.delete_move_music));


                text_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        dialog.dismiss();
                        try {
                            // trashList aliases the adapter's selection, so the size check and the
                            // loop both see the same list.
                            trashList = adapter.selectedItems;
                            if (trashList.size() > 0) {
                                for (HideMusic m : adapter.selectedItems) {
                                    // Each Trash row copies every field of the hidden entry and is
                                    // tagged with the vault name "Music".
                                    Trash trashMusic = new Trash();
                                    trashMusic.setMusicId(m.getMusicId());
                                    trashMusic.setTitle(m.getTitle());
                                    trashMusic.setDisplayName(m.getDisplayName());
                                    trashMusic.setMimeType(m.getMimeType());
                                    trashMusic.setOldPathUrl(m.getOldPathUrl());
                                    trashMusic.setNewPathUrl(m.getNewPathUrl());
                                    trashMusic.setSize(m.getSize());
                                    trashMusic.setMoveDate(m.getMoveDate());
                                    trashMusic.setParentDir(m.getParentDir());
                                    trashMusic.setDuration(m.getDuration());
                                    trashMusic.setAlbum(m.getAlbum());
                                    trashMusic.setArtist(m.getArtist());
                                    trashMusic.setWhichVault("Music");
                                    try {
                                        getDatabaseHelper().getTrashIntegerDao().create(trashMusic);
                                        Log.d("TAGDeleted==>", "onClick:11 " + trashMusic.getTitle());
                                    } catch (SQLException | android.database.SQLException e) {
                                        e.printStackTrace();
                                        continue;
                                    }
                                    // This runs only when the Trash row was created.
                                    getDatabaseHelper().getHideMusicDao().delete(m);
                                    // After each deletion the list is queried again and handed to
                                    // the adapter. When it becomes empty, updateListView switches
                                    // to the empty text.
                                    musicList = (ArrayList<HideMusic>) getDatabaseHelper().getHideMusicDao().queryForAll();
                                    adapter.setItems(musicList);
                                    if (musicList.size() == 0) {
                                        updateListView();
                                    }
                                }
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                });

                text_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog = builder.create();
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();
                break;
            }

            case android.R.id.home:
                // The toolbar home arrow takes the same delayed path as the back key, with
                // returnToMain set to true.
                onBackPressed();
                break;
            default:
                break;
        }
        // The superclass call runs for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }
    // ----------------------------- Menu ---------------------------------------------


    @Override
    public void onPause() {
        // Dismissing here keeps a shown confirmation from staying attached to the window. Any
        // pending OK action is dropped with it.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        //update back-up on activity destroy
        SafeFolderBackupService.startBackup(MusicActivity.this);

        if (databaseHelper != null) {
            // Matches the single getHelper made by getDatabaseHelper. The field is cleared so the
            // helper cannot be reused.
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        if (facebookInterstitial != null) {
            // The Facebook interstitial is destroyed and cleared with the activity.
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back press does not close the activity here. The posted task
        // runs after 1000 ms, and with returnToMain true navigateAfterAd later opens MainActivity.
        returnToMain = true;
        new Handler().postDelayed(new MusicAdTask(MusicActivity.this), 1000);
    }

    /**
     * When an AdMob ad is loaded it is shown, and what follows is up to the
     * MusicInterstitialCallback set at load time. Otherwise a new load starts with the id stored
     * under "interstitial", and navigation happens at once.
     */
    public static void showInterstitial(MusicActivity audioList) {
        if (audioList.adMobInterstitial != null) {
            audioList.adMobInterstitial.show(audioList);
        } else {
            Log.e("MusicActivity", "Ad did not load");
            audioList.loadAdMobInterstitial(App.getPreference("interstitial"));
            audioList.navigateAfterAd();
        }
    }

    public void loadAdMobInterstitial(String adAdmobInter) {
        // A null id skips the load, and adMobInterstitial keeps its current value.
        if (adAdmobInter != null) {
            InterstitialAd.load(this,
                    adAdmobInter,
                    new AdRequest.Builder().build(),
                    new MusicInterstitialOwner(adAdmobInter) {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.i("MusicActivity", loadAdError.getMessage());
                            // Cleared so the next showInterstitial takes the no-ad branch.
                            adMobInterstitial = null;
                            // No retry here. showInterstitial starts a load when it finds no ad.
                        }

                        @Override
                        public void onAdLoaded(@NonNull final InterstitialAd ad) {
                            adMobInterstitial = ad;
                            Log.e("MusicActivity", "onAdLoaded");
                            // The callback receives this load callback, which holds the activity
                            // and the ad id, so that work after the ad is shown can refer back to it.
                            ad.setFullScreenContentCallback(new MusicInterstitialCallback(this));
                        }

                    });
        }
    }

    public void loadFacebookInterstitial(Context context, String adFacebookInterstitial) {
        // The previous ad is destroyed before it is replaced, so at most one Facebook interstitial
        // is held.
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
        facebookInterstitial = new com.facebook.ads.InterstitialAd(context, adFacebookInterstitial);
        // Set a listener to get notified on changes or when the user interact with the ad.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                // Interstitial ad displayed callback
                Log.e("MusicActivity", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                // Interstitial dismissed callback
                Log.e("MusicActivity", "Interstitial ad dismissed.");
                // Dismissal loads a new ad with the same context and id, which destroys the
                // dismissed one first. Navigation then follows.
                loadFacebookInterstitial(context, adFacebookInterstitial);
                navigateAfterAd();
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                // Ad error callback
                Log.e("MusicActivity", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // A failed load starts no new load. Navigation is not triggered from here.

            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                Log.e("MusicActivity", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                // Ad clicked callback
                Log.e("MusicActivity", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Ad impression logged callback
                Log.e("MusicActivity", "Interstitial ad impression logged!");
            }
        };
        facebookInterstitial.loadAd(
                facebookInterstitial
                        .buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }

    /**
     * Hides the progress indicator, then starts the screen chosen by returnToMain and finishes
     * this one. FLAG_ACTIVITY_NO_USER_ACTION suppresses the onUserLeaveHint callback on the
     * current activity.
     */
    public final void navigateAfterAd() {
        App.dismissProgress();
        if (returnToMain) {
            Intent intent = new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, SelectMusicActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(intent);
            finish();
        }
    }

    /**
     * A load callback that carries the enclosing activity and the ad id. loadAdMobInterstitial
     * subclasses it anonymously to supply the load handlers.
     */
    public class MusicInterstitialOwner extends InterstitialAdLoadCallback {
        /**
         * Captured from the enclosing instance when the callback is created.
         */
        public final MusicActivity activity = MusicActivity.this;
        public final String adId;
        public MusicInterstitialOwner(String adId) { this.adId = adId; }
    }
}
