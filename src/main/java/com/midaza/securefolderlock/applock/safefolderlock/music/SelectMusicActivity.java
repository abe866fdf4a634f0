/*
 * Lists the device's audio files from MediaStore, lets the user search and mark titles, and moves
 * the marked files into a hidden folder, recording each one in an ORMLite table and removing its
 * MediaStore entry. onCreate reads every external audio row into songs, keeps a copy in songsCopy,
 * and hands the same songs list to SongAdapter, which shows a filtered and sorted view of it. The
 * isSelected flags on those shared HideMusic objects decide what the save action moves. When no
 * tree Uri is stored and a marked file sits on an external SD card, a write-access dialog is shown
 * first; otherwise MoveSongsTask runs straight away. MoveSongsTask does the file work in the
 * background, starts the backup service, and then returns to MusicActivity.
 */
package com.midaza.securefolderlock.applock.safefolderlock.music;

import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AudienceNetworkAds;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.model.HideMusic;
import com.midaza.securefolderlock.applock.safefolderlock.receiver.SafeFolderBackupService;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;


import app.ads.listeners.HideMusicTitleComparator;
import app.ads.listeners.SelectMusicOpenTreeListener;
import app.ads.listeners.SelectMusicErrorListener;
import app.ads.listeners.SelectMusicBannerLoader;
import app.ads.listeners.SelectMusicTitleComparator;
import app.ads.listeners.SelectMusicItemClickListener;
import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.AppPrefs;
import app.ads.dialogs.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;


import soup.neumorphism.NeumorphCardView;
import androidx.core.content.res.ResourcesCompat;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.content.ContextCompat;
import androidx.core.app.NavUtils;

/**
 * Screen state is held in public fields, and the listener objects in this class are constructed
 * with the activity itself as their argument.
 */
public class SelectMusicActivity extends FaceDownBaseActivity {
    /**
     * Full MediaStore list built in onCreate and shared with the adapter; MoveSongsTask and the
     * SD-card check both read the selection flags on these objects.
     */
    public List<HideMusic> songs;
    public SongAdapter adapter;

    public DatabaseHelper databaseHelper;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView songsRecyclerView;
    public SearchView searchView;

    public RelativeLayout progressContainer ;
    public ProgressBar progressBar ;
    public TextView placeholderText;

    /**
     * Created only by the save action, when a marked file is on an external SD card and no tree
     * Uri is stored.
     */
    public Dialog writeAccessDialog = null;
    /**
     * Read from the R.string.uri preference in onCreate and again in onActivityResult; null makes
     * the save action check where the marked files live before moving them.
     */
    public Uri selectedUri = null;
    /**
     * Last Uri returned to onActivityResult; it is written to the preference before selectedUri is
     * reloaded.
     */
    public Uri pendingUri = null;
    /**
     * Recomputed on each save press from the currently marked songs only.
     */
    public boolean needsWriteAccess=false;

    public AppPrefs prefs2;
    public LinearLayout bannerContainer;
    public FrameLayout admobBanner;


    /**
     * Snapshot of songs taken once after loading; the search listener assigns it back to
     * adapter.songs after each filter pass.
     */
    public List<HideMusic> songsCopy;

    public String label;

    /**
     * Deletes the external audio row whose _ID equals the song's music id. The id is passed as a
     * selection argument instead of being placed in the SQL text. MoveSongsTask calls this only
     * after the hidden-music row has been inserted.
     */
    public final void deleteFromMediaStore(HideMusic song) {
        getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.Media._ID + "=?",
                new String[]{String.valueOf(song.getMusicId())});
    }

    /**
     * Acts only on request code 8 when result data is present. After any such result, it reloads
     * selectedUri from the preference and starts MoveSongsTask, whether or not the user granted
     * access.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        if (requestCode == 8 && resultData != null) {
            if (resultCode == Activity.RESULT_OK) {
                // On success, the returned Uri is committed at once so the reload below and later
                // launches both see it.
                pendingUri = resultData.getData();
                if (pendingUri != null) {
                    prefs2.putString(R.string.uri, pendingUri.toString()).commit();;
                }
            }
            if (resultCode != Activity.RESULT_OK && pendingUri != null) {
                prefs2.putString(R.string.uri, selectedUri.toString()).commit();;
            }
            // Reading back from the preference, instead of using pendingUri directly, means
            // selectedUri reflects whatever value is committed, including one stored on an earlier
            // run.
            String uriStr = prefs2.getStringPref(R.string.uri);
            selectedUri = uriStr==null?null:Uri.parse(uriStr);
            // The move runs even after a cancel. Marked files that are not on the SD card are
            // still moved.
            new MoveSongsTask().execute();
        }
    }

    /**
     * Back always opens MusicActivity and closes this screen. onPostExecute reuses this method to
     * leave after a move.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(SelectMusicActivity.this, MusicActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
        finish();
    }

    /**
     * Builds the screen in order: preferences, toolbar, ads, search box styling, then the
     * synchronous MediaStore query that fills songs and creates the adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_select_music);

        // Preferences must exist before the stored Uri is read on the next line.
        prefs2 = new AppPrefs(this);

        String uriStr = prefs2.getStringPref(R.string.uri);
        selectedUri = uriStr==null?null:Uri.parse(uriStr);
        NetworkUtils.setupToolbar(this,getResources().getString(R.string.title_songs));

        // The Audience Network SDK is initialized before any banner request below.
        AudienceNetworkAds.initialize(this);

        placeholderText = (TextView) findViewById(R.id.tv_placeholder);
        RelativeLayout layoutAds=(RelativeLayout)findViewById(R.id.layout_ads);
        admobBanner = (FrameLayout) findViewById(R.id.banner_admob);

        bannerContainer=(LinearLayout)findViewById(R.id.banner_container);
        // Banners load only when a network is available. Otherwise the ad layout is made
        // INVISIBLE, which still keeps its space in the layout.
        if(NetworkUtils.isNetworkAvailable(this))
        {
            findViewById(R.id.layout_ads).setVisibility(ViewGroup.VISIBLE);
            App.Companion.getInstance().loadBannerAds(this,new SelectMusicBannerLoader(this));

        }else
        {
            findViewById(R.id.layout_ads).setVisibility(ViewGroup.INVISIBLE);

        }

        songsRecyclerView = findViewById(R.id.songs_recycler_view);

        searchView = (SearchView) findViewById(R.id.search_song);
        progressContainer=(RelativeLayout)findViewById(R.id.rel);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);


        searchView.setQueryHint(getString(R.string.title_search_view));



        layoutManager = new LinearLayoutManager(this);
        songsRecyclerView.setLayoutManager(layoutManager);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        // Tapping anywhere on the SearchView expands its text field, not just the icon.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                searchView.onActionViewExpanded();
            }
        });
        searchView.setQueryHint(getString(R.string.title_search_view));


        // getIdentifier resolves the framework's internal SearchView child ids by name, so this
        // styling depends on the platform layout containing those views.
        int id = getResources().getIdentifier("android:id/search_close_btn", null, null);
        ImageView closeButton = searchView.findViewById(id);
        closeButton.setImageResource(R.drawable.ic_close);

        int id2 = getResources().getIdentifier("android:id/search_src_text", null, null);
        EditText searchEditText = (EditText) searchView.findViewById(id2);
        searchEditText.setTextColor(getResources().getColor(R.color.color_text));
        searchEditText.setHintTextColor(getResources().getColor(R.color.color_text));
        searchEditText.setBackgroundColor(getResources().getColor(R.color.app_background));
        int id3 = getResources().getIdentifier("android:id/search_plate", null, null);
        View searchPlate = (View) searchView.findViewById(id3);
        searchPlate.setBackgroundColor(Color.TRANSPARENT);


        // Search configuration comes from the activity's searchable metadata. Turning
        // iconifiedByDefault off keeps the text field expanded instead of collapsing it to an
        // icon.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);

        // Replace the search field's cursor drawable through the hidden TextView field
        AutoCompleteTextView searchTextView = (AutoCompleteTextView) searchView.findViewById(id2);
        // Any failure in this reflective write is printed and the default cursor stays in place.
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.cursor);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each text change runs the adapter filter against adapter.songs and then replaces
        // adapter.songs with songsCopy. Typing "lo" shows only titles containing "lo" in any case,
        // and clearing the box shows every song again.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                                              @Override
                                              public boolean onQueryTextChange(String query) {

                                                  // Both branches make the same calls; with an empty
                                                  // query, filter simply restores the full list.
                                                  if (!TextUtils.isEmpty(query.trim())) {
                                                      adapter.filter(query.trim());
                                                      adapter.songs = songsCopy;
                                                      adapter.notifyDataSetChanged();
                                                  } else {
                                                      adapter.filter(query.trim());
                                                      adapter.songs = songsCopy;
                                                      adapter.notifyDataSetChanged();
                                                  }
                                                  return true;
                                              }

                                              @Override
                                              public boolean onQueryTextSubmit(String query) {

                                                  return false;
                                              }
                                          }
        );


        // DATA supplies the file path that later becomes the source path for the move; SIZE and
        // DURATION are read as longs.
        String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.AudioColumns.SIZE};
        // A null selection and sort order return every external audio row in provider order;
        // sorting happens in code below.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        songs = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {


                do {
                    int idColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
                    int titleColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
                    int displayNameColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
                    int pathColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                    int durationColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
                    int albumColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM);
                    int artistColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
                    int sizeColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.SIZE);

                    try {


                        // The fifth and eighth constructor arguments are empty here. The insert in
                        // MoveSongsTask fills those positions with the destination path and the
                        // source folder name.
                        songs.add(new HideMusic(cursor.getInt(idColumnIndex), cursor.getString(titleColumnIndex),
                                cursor.getString(displayNameColumnIndex), cursor.getString(pathColumnIndex), "", cursor.getLong(sizeColumnIndex), new Date().getTime(), "",
                                cursor.getLong(durationColumnIndex), cursor.getString(albumColumnIndex), cursor.getString(artistColumnIndex)));
                        // The list is re-sorted after every row with HideMusicTitleComparator. An
                        // exception while building or sorting a row skips only that row.
                        Collections.sort(songs, new HideMusicTitleComparator(this));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());


            }
            // The cursor is closed only when the query returned one; a null cursor leaves songs
            // empty.
            cursor.close();
        }

        songsCopy = new ArrayList<>();
        songsCopy.addAll(songs);



        // The adapter receives the same list instance, so flags toggled through its items are the
        // ones MoveSongsTask reads.
        adapter = new SongAdapter(songs, songsRecyclerView);
        songsRecyclerView.setAdapter(adapter);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.song_menu, menu);

        // Posting defers the lookup of the add_audio menu view and the showcase setup until after
        // this callback has returned.
        new android.os.Handler().post(new Runnable() {
            @Override
            public void run() {
                int select = Color.parseColor("#dd335075");
                int content = Color.parseColor("#ffffff");
                int colorWhite = Color.parseColor("#ffffff");


                // Passing a sequence id lets the library record that the sequence was shown, so it
                // does not repeat it.
                MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(SelectMusicActivity.this, "sequence_02");
                sequence.setOnItemShownListener(new MaterialShowcaseSequence.OnSequenceItemShownListener() {
                    @Override
                    public void onShow(MaterialShowcaseView showcaseView, int currentPos) {
                    }
                });


                View home = (View) findViewById(R.id.add_audio);
                MaterialShowcaseView showcaseView3 = new MaterialShowcaseView.Builder(SelectMusicActivity.this)
                        .setTarget(home)
                        .setContentText("Select your song and click \"Save\" icon to hide song and also play song.")
                        .setMaskColour(ResourcesCompat.getColor(getResources(), R.color.showcase_color, null))
                        .setDismissOnTouch(true)
                        .build();

                sequence.addSequenceItem(showcaseView3);
                sequence.start();

            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {

        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        super.onDestroy();
    }

    /**
     * add_audio starts hiding and home navigates up; any other item returns false so it gets
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.add_audio:
                // Without a stored tree Uri, every marked song is checked to see whether its file
                // is on the external SD card.
                if(selectedUri==null) {
                    // With an empty list, nothing is moved, yet the item is still reported as
                    // handled.
                    if (songs != null && songs.size() > 0)
                    {
                        needsWriteAccess = false;
                        for (HideMusic song : songs) {
                            if (song.isSelected()) {
                                File file = new File(song.getOldPathUrl());
                                if (NetworkUtils.isOnExternalSdCard(file )) {
                                    needsWriteAccess = true;
                                }
                            }
                        }
                        if (needsWriteAccess) {
                            String volumeName=NetworkUtils.getSdCardName();
                            // The dialog is kept in writeAccessDialog so the isShowing check below
                            // can prevent a second show.
                            Dialog dialog = writeAccessDialog = new Dialog(SelectMusicActivity.this);
                            dialog.setTitle("Write Access Required");
                            View view = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.access_permission, null);
                            dialog.setContentView(view);
                            ((TextView)view.findViewById(R.id.description)).setText("Please choose the root directory of "+volumeName+" to grant write access to operate");
                            ((ImageView)view.findViewById(R.id.icon)).setImageResource(R.drawable.sd_operate_step);
                            Button okbtn = (Button)view.findViewById(R.id.okbtn);
                            Button cancelbtn = (Button)view.findViewById(R.id.cancelbtn);
                            // The OK and cancel listeners both receive the activity; after OK, the
                            // move resumes through onActivityResult.
                            okbtn.setOnClickListener(new SelectMusicOpenTreeListener(this));
                            cancelbtn.setOnClickListener(new SelectMusicErrorListener(this));
                            dialog.create();
                            if (!writeAccessDialog.isShowing()) {
                                writeAccessDialog.show();
                            }
                        }
                        else {
                            new MoveSongsTask().execute();
                        }

                    }
                }else{
                    // With a stored Uri, the move starts without checking where the files are.
                    new MoveSongsTask().execute();
                }



                return true;

            case android.R.id.home:
                // Up navigation goes to the parent activity the manifest declares, MusicActivity.
                NavUtils.navigateUpFromSameTask(this);


                return true;

            default:
                return false;
        }
    }


    @Override
    public void onPause() {
        super.onPause();

    }


    /**
     * Keeps songs as the source list and filteredSongs as the list actually displayed. Positions
     * always refer to filteredSongs.
     */
    public class SongAdapter extends RecyclerView.Adapter {
        /**
         * Final reference rebuilt in place by filter, so positions stay tied to this single list
         * object.
         */
        public final List<HideMusic> filteredSongs;
        public List<HideMusic> songs;
        public RecyclerView recyclerView;

        /**
         * Copies the incoming list, then sorts only the copy with SelectMusicTitleComparator. The
         * source list keeps the order it was given.
         */
        public SongAdapter(List<HideMusic> songs, RecyclerView recyclerView) {
            this.songs = songs;
            filteredSongs = new ArrayList<>();
            filteredSongs.addAll(songs);
            this.recyclerView = recyclerView;
            Context context = recyclerView.getContext();
            Drawable icon = ContextCompat.getDrawable(context, R.drawable.check_all);
            if (icon != null) {
                DrawableCompat.wrap(icon);
            }

            Collections.sort(filteredSongs, new SelectMusicTitleComparator(this, SelectMusicActivity.this));
        }


        /**
         * Lowercases the query with the default locale and rebuilds filteredSongs. An empty query
         * copies every song back. Otherwise it keeps titles that contain the query; for example,
         * "Rock" becomes "rock" and matches "Hard Rock Song". Songs with empty titles are skipped.
         */
        public void filter(String charText) {
            charText = charText.toLowerCase(Locale.getDefault());
            filteredSongs.clear();
            if (TextUtils.isEmpty(charText)) {
                filteredSongs.addAll(songs);
            } else {
                for (HideMusic m : songs) {
                    if (m.getTitle().toLowerCase() != null && !m.getTitle().isEmpty()) {
                        if (m.getTitle().toLowerCase().contains(charText)) {
                            filteredSongs.add(m);
                        }
                    }
                }
            }
            // The whole list is redrawn because the filtered contents may change at any position.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Counts the filtered items, not the source list.
            return filteredSongs != null ? filteredSongs.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class SongViewHolder extends RecyclerView.ViewHolder {
            public final TextView titleView;
            public ImageView checkView;
            public NeumorphCardView cardView;

            public SongViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.text_view_songs);
                checkView = itemView.findViewById(R.id.image_check);
                cardView = (NeumorphCardView) itemView.findViewById(R.id.image_neu);
            }
        }

        /**
         * Binds the item at this position in filteredSongs. Because that HideMusic object is also
         * in songs, a click listener toggling it changes what MoveSongsTask sees. A fresh listener
         * is attached on every bind, so recycled rows point at their current song.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            final SongViewHolder holder = (SongViewHolder) viewHolder;
            final HideMusic song = filteredSongs.get(position);

            holder.titleView.setText(song.getTitle());
            if (song.isSelected()) {
                // The check image shows ic_selected for marked songs and a transparent drawable
                // otherwise, so recycled rows do not keep a stale mark.
                holder.checkView.setImageDrawable(getResources().getDrawable(R.drawable.ic_selected));

            } else {
                holder.checkView.setImageDrawable(getResources().getDrawable(R.drawable.transparent));

            }

            holder.cardView.setOnClickListener(new SelectMusicItemClickListener( this, song, holder));


        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.song_row_list, parent, false);
            return new SongViewHolder(view);
        }
    }


    /**
     * Moves the marked files in the background and shows the progress overlay while it runs;
     * onPostExecute then leaves the screen.
     */
    public class MoveSongsTask extends AsyncTask<Void, Void, Boolean> {
        public MoveSongsTask() {
        }



        @Override
        public Boolean doInBackground(Void... params) {

            if (songs != null && songs.size() > 0) {
                for (HideMusic song : songs) {
                    if (song.isSelected()) {
                        File sourceFile = new File(song.getOldPathUrl());
                        if (sourceFile.exists()) {
                            File destFile = new File(NetworkUtils.getHiddenFolderPath("/.hidesecurefolder/.audio"
                                    + File.separator + sourceFile.getParentFile().getName())
                                    + File.separator + sourceFile.getName());
                            int copyIndex = 1;
                            while (destFile.exists()) {
                                // The prefix is always applied to the original file name, so names
                                // never stack into forms like 1_1_song.mp3.
                                destFile = new File(destFile.getParentFile(), copyIndex++ + "_" + sourceFile.getName());
                            }

                            // The helper is fetched on first need and kept in the field; onDestroy
                            // releases it.
                            if (databaseHelper == null) {
                                databaseHelper = OpenHelperManager.getHelper(SelectMusicActivity.this, DatabaseHelper.class);
                            }
                            final Dao<HideMusic, Integer> hideDao = databaseHelper.getHideMusicDao();



                            // renameTo moves the file without copying but returns false across
                            // filesystems, such as from an SD card to internal storage. In that
                            // case the copy branch below runs instead.
                            if (sourceFile.renameTo(destFile)) {
                                try {

                                    hideDao.create(new HideMusic(song.getMusicId(), sourceFile.getName(),
                                            sourceFile.getName(), song.getOldPathUrl(), destFile.getPath(),
                                            destFile.length(), new Date().getTime(), sourceFile.getParentFile().getName(), song.getDuration(), song.getAlbum(), song.getArtist()));
                                }
                                catch (SQLException e) {
                                    e.printStackTrace();
                                    // If the insert fails, the file is renamed back to its source
                                    // path and the MediaStore entry is kept, so the song stays
                                    // visible where it was.
                                    destFile.renameTo(sourceFile);
                                    continue;
                                }

                                deleteFromMediaStore(song);
                                continue;
                            } else
                                // Moving failed, so copy the file instead
                                try {
                                    NetworkUtils.copyFile(sourceFile, destFile, SelectMusicActivity.this);
                                    if (destFile.exists()) {
                                        HideMusic hideMusic = new HideMusic(song.getMusicId(), sourceFile.getName(),
                                                sourceFile.getName(), song.getOldPathUrl(), destFile.getPath(),
                                                destFile.length(), new Date().getTime(), sourceFile.getParentFile().getName(), song.getDuration(), song.getAlbum(), song.getArtist());
                                        if(!isFinishing()) {
                                            hideDao.create(hideMusic);
                                            deleteFromMediaStore(song);
                                        }
                                    }
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                        }

                    }
                }
            }
            // The backup service starts after the loop whether or not any file moved, and the
            // result is always true.
            SafeFolderBackupService.startBackup(SelectMusicActivity.this);
            return true;
        }

        /**
         * Shows the progress overlay when at least one song is marked and the activity is still
         * active.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if(!SelectMusicActivity.this.isFinishing()){
                if (songs != null && songs.size() > 0) {
                    for (HideMusic song : songs) {
                        if (song.isSelected()) {

                            progressContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            else{
                progressContainer.setVisibility(View.GONE);
            }


        }

        /**
         * Hides the overlay if its bar is showing, then refreshes the list; for an empty list it
         * builds a new adapter instead.
         */
        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if(!SelectMusicActivity.this.isFinishing()) {

                if (progressBar != null && progressBar.isShown()) {
                    progressContainer.setVisibility(View.GONE);
                }
            }

            if (songs != null && songs.size() > 0) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new SongAdapter(songs, songsRecyclerView);
                songsRecyclerView.setAdapter(adapter);
            }
            // Leaving through onBackPressed opens MusicActivity and finishes this screen after
            // each run.
            onBackPressed();
        }
    }
}
