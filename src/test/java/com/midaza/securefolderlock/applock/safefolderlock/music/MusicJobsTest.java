/*
 * Robolectric tests for the audio vault. They run against a fake media library that is registered
 * as the "media" provider and backed by an in-memory SQLite table, with a real file for each song
 * under the external Music folder. The helper hide() seeds the songs, unlocks the app, opens the
 * vault, and uses select() to search the picker and hide every row that matches. The tests then
 * check where the files end up, which rows stay in the library, the database records, the player
 * controls, unhiding, moving to the trash and restoring or deleting, and what happens when a
 * dialog is cancelled or nothing is selected. AsyncTasks run inline, so each action finishes
 * before the next assertion.
 */
package com.midaza.securefolderlock.applock.safefolderlock.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.midaza.securefolderlock.applock.safefolderlock.Flow;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.model.HideMusic;
import com.midaza.securefolderlock.applock.safefolderlock.trash.TrashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MusicJobsTest {
    /**
     * JUnit builds a new test instance for each test, so each test also gets a new Library with
     * its own empty table.
     */
    private final Library library = new Library();
    /**
     * Set by hide() to the Music folder where the seeded song files live. Unhide and hide checks
     * look here.
     */
    private File music;

    @Before
    public void setUp() throws Exception {
        // Runs AsyncTask work on the calling thread, so hiding, unhiding and trashing are done
        // when the click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Sends queries for the "media" authority, such as MediaStore audio lookups, to the fake
        // Library.
        ShadowContentResolver.registerProviderInternal("media", library);
    }

    @After
    public void tearDown() {
        // Clears the shared database helper and closes the in-memory library so that the next test
        // starts empty.
        OpenHelperManager.setHelper(null);
        library.db.close();
    }

    @Test
    public void hidesSelectedSongsFoundBySearch() throws Exception {
        // The query "r" matches "Red" only when case is ignored, and it also matches "Green" but
        // not "Blue", so two songs are hidden.
        MusicActivity list = hide("r", "Blue", "Red", "Green");
        assertEquals(2, list.adapter.getItemCount());
        assertEquals(View.GONE, list.emptyText.getVisibility());
        File hidden = new File(Environment.getExternalStorageDirectory(), ".hidesecurefolder/.audio/Music/Red.mp3");
        assertTrue(hidden.exists());
        assertFalse(new File(music, "Red.mp3").exists());
        // Only Blue's row is left in the library after Red and Green are hidden.
        assertEquals(1, library.count());
        HideMusic red = list.getDatabaseHelper().getHideMusicDao().queryForEq("title", "Red.mp3").get(0);
        assertEquals(hidden.getPath(), red.getNewPathUrl());
        // Red was inserted second into an empty table with an INTEGER PRIMARY KEY, so its _id is
        // 2. Blue is 1 and Green is 3.
        assertEquals(2, red.getMusicId());
    }

    @Test
    public void playsHiddenSongsWithControls() throws Exception {
        MusicActivity list = hide("r", "Blue", "Red", "Green");
        // The hidden list is ordered with Green first and Red second.
        String green = list.musicList.get(0).getNewPathUrl(), red = list.musicList.get(1).getNewPathUrl();
        // Gives each hidden path a media entry 60000 ms long, so that the shadow player can
        // prepare and play those files.
        for (String p : new String[]{green, red}) ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(p), new ShadowMediaPlayer.MediaInfo(60000, 0));
        row(list, R.id.music_recycler_view, "Green.mp3").performClick();
        MusicPlayerActivity player = Flow.next(list, MusicPlayerActivity.class);
        ShadowMediaPlayer media = shadowOf(player.mediaPlayer);
        assertEquals(DataSource.toDataSource(green), media.getDataSource());
        assertTrue(player.mediaPlayer.isPlaying());
        Flow.click(player, R.id.btnPlay);
        assertFalse(player.mediaPlayer.isPlaying());
        // While paused, forward moves the position 5000 ms ahead and backward moves it 5000 ms
        // back to where it was.
        int at = player.mediaPlayer.getCurrentPosition();
        Flow.click(player, R.id.btnForward);
        assertEquals(at + 5000, player.mediaPlayer.getCurrentPosition());
        Flow.click(player, R.id.btnBackward);
        assertEquals(at, player.mediaPlayer.getCurrentPosition());
        Flow.click(player, R.id.btnPlay);
        assertTrue(player.mediaPlayer.isPlaying());
        Flow.click(player, R.id.btnNext);
        assertEquals(DataSource.toDataSource(red), media.getDataSource());
        // With only two songs, "next" from Red wraps around to Green, and "previous" from Green
        // goes back to Red.
        Flow.click(player, R.id.btnNext);
        assertEquals(DataSource.toDataSource(green), media.getDataSource());
        Flow.click(player, R.id.btnPrevious);
        assertEquals(DataSource.toDataSource(red), media.getDataSource());
        Flow.click(player, R.id.btnRepeat);
        assertEquals("Repeat is ON", ShadowToast.getTextOfLatestToast());
        // With repeat on, finishing a song plays the same song (Red) again instead of moving to
        // the next one.
        media.invokeCompletionListener();
        assertEquals(DataSource.toDataSource(red), media.getDataSource());
        Flow.click(player, R.id.btnShuffle);
        assertEquals("Shuffle is ON", ShadowToast.getTextOfLatestToast());
        // Repeat and shuffle toggle independently, and each click shows a toast with the new
        // state.
        Flow.click(player, R.id.btnRepeat);
        assertEquals("Repeat is ON", ShadowToast.getTextOfLatestToast());
        Flow.click(player, R.id.btnRepeat);
        assertEquals("Repeat is OFF", ShadowToast.getTextOfLatestToast());
        Flow.click(player, R.id.btnShuffle);
        assertEquals("Shuffle is ON", ShadowToast.getTextOfLatestToast());
        Flow.click(player, R.id.btnPlay);
        // Destroying the player releases the MediaPlayer, which leaves the shadow in the END
        // state.
        player.onDestroy();
        assertEquals(ShadowMediaPlayer.State.END, media.getState());
    }

    @Test
    public void unhidesASongBackIntoTheLibrary() throws Exception {
        MusicActivity list = hide("r", "Blue", "Red", "Green");
        // A long click selects Green, and the unlock button with OK unhides it.
        row(list, R.id.music_recycler_view, "Green.mp3").performLongClick();
        Flow.click(list, R.id.fab_unlock_music);
        confirm(R.id.text_ok);
        // The file is back in the Music folder, and the library has two rows again: Blue and the
        // restored Green.
        assertTrue(new File(music, "Green.mp3").exists());
        assertEquals(2, library.count());
        assertEquals(1, list.adapter.getItemCount());
        assertEquals("Red.mp3", list.musicList.get(0).getTitle());
    }

    @Test
    public void trashesSongsThenRestoresOneAndDeletesTheOther() throws Exception {
        MusicActivity list = hide("r", "Blue", "Red", "Green");
        // Selects both hidden songs and moves them to the trash, which leaves the vault list
        // empty.
        shadowOf(list).clickMenuItem(R.id.action_select_all);
        shadowOf(list).clickMenuItem(R.id.action_delete);
        confirm(R.id.text_ok);
        assertEquals(View.VISIBLE, list.emptyText.getVisibility());
        list.onBackPressed();
        Flow.idle(1);
        MainActivity main = Flow.next(list, MainActivity.class);
        Flow.click(main, R.id.layout_trash);
        TrashActivity hub = Flow.next(main, TrashActivity.class);
        Flow.click(hub, R.id.audio_vault);
        TrashMusicActivity trash = Flow.next(hub, TrashMusicActivity.class);
        assertEquals(2, trash.trashAdapter.getItemCount());
        row(trash, R.id.music_recycler_view, "Green.mp3").performClick();
        // Restoring Green from the trash puts it back into the hidden songs table as the only row
        // there.
        Flow.click(trash, R.id.fab_restore_music);
        confirm(R.id.text_ok);
        assertEquals(1, trash.trashAdapter.getItemCount());
        assertEquals("Green.mp3", trash.getDatabaseHelper().getHideMusicDao().queryForAll().get(0).getTitle());
        row(trash, R.id.music_recycler_view, "Red.mp3").performClick();
        shadowOf(trash).clickMenuItem(R.id.action_delete);
        confirm(R.id.text_ok);
        assertEquals(View.VISIBLE, trash.emptyText.getVisibility());
        // Deleting Red for good empties the trash list and removes every trash record.
        assertEquals(0, trash.getDatabaseHelper().getTrashIntegerDao().countOf());
    }

    @Test
    public void emptySelectionAndClosedDialogsChangeNothing() throws Exception {
        // "zzz" matches no song, so nothing is hidden and the library still holds Blue.
        MusicActivity list = hide("zzz", "Blue");
        assertEquals(View.VISIBLE, list.emptyText.getVisibility());
        assertEquals(1, library.count());
        Flow.click(list, R.id.fab_hide_music);
        SelectMusicActivity picker = Flow.next(list, SelectMusicActivity.class);
        // The picker's up button leads back to MusicActivity as its parent.
        shadowOf(picker).clickMenuItem(android.R.id.home);
        assertEquals(MusicActivity.class.getName(), picker.getParentActivityIntent().getComponent().getClassName());
        Flow.click(list, R.id.fab_hide_music);
        // An empty query shows every song, which here is only Blue, so Blue gets hidden.
        list = select(list, "");
        row(list, R.id.music_recycler_view, "Blue.mp3").performLongClick();
        Flow.click(list, R.id.fab_unlock_music);
        // Cancelling the unlock dialog and then the delete dialog leaves Blue hidden and its file
        // out of the Music folder.
        confirm(R.id.text_close);
        shadowOf(list).clickMenuItem(R.id.action_delete);
        confirm(R.id.text_close);
        assertEquals(1, list.getDatabaseHelper().getHideMusicDao().countOf());
        assertFalse(new File(music, "Blue.mp3").exists());
        row(list, R.id.music_recycler_view, "Blue.mp3").performLongClick();
        // After this long click no row is selected, so confirming the unlock below leaves the one
        // song hidden.
        assertEquals(0, list.adapter.selectedItems.size());
        Flow.click(list, R.id.fab_unlock_music);
        confirm(R.id.text_ok);
        assertEquals(1, list.adapter.getItemCount());
    }

    /**
     * Prepares the Music folder and adds each song as both a file and a library row, then does a
     * first start with PIN "1234" and unlocks. It then opens the audio vault and its picker, and
     * passes the query to select().
     */
    private MusicActivity hide(String query, String... songs) throws Exception {
        Flow.device();
        music = new File(Environment.getExternalStorageDirectory(), "Music");
        music.mkdirs();
        for (String s : songs) library.add(s, music);
        MainActivity main = Flow.unlock(Flow.firstStart("1234", "Rex"), "1234");
        Flow.click(main, R.id.layout_audio);
        MusicActivity list = Flow.next(main, MusicActivity.class);
        Flow.click(list, R.id.fab_hide_music);
        return select(list, query);
    }

    /** On the song picker opened from the list: searches, selects every row shown and hides them. */
    private static MusicActivity select(MusicActivity list, String query) {
        // The picker is the activity that the list screen just started.
        SelectMusicActivity select = Flow.next(list, SelectMusicActivity.class);
        ((SearchView) select.findViewById(R.id.search_song)).setQuery(query, false);
        RecyclerView rows = select.findViewById(R.id.songs_recycler_view);
        // A RecyclerView has no child rows until it is measured and laid out, so it is laid out
        // before the rows are walked.
        layout(rows);
        // Taps each row's image_neu view, which is the view that toggles that song's selection.
        for (int i = 0; i < rows.getChildCount(); i++) rows.getChildAt(i).findViewById(R.id.image_neu).performClick();
        shadowOf(select).clickMenuItem(R.id.add_audio);
        Flow.idle(1);
        return Flow.next(select, MusicActivity.class);
    }

    /**
     * Finds the row whose song title equals the given text and returns its clickable image_neu
     * view. It fails the test with an AssertionError if no laid-out row matches.
     */
    private static View row(Activity activity, int recycler, String title) {
        RecyclerView rows = activity.findViewById(recycler);
        layout(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View r = rows.getChildAt(i);
            if (title.contentEquals(((TextView) r.findViewById(R.id.text_view_songs)).getText())) return r.findViewById(R.id.image_neu);
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Taps the given button in the most recent dialog, then idles so that any work the dialog
     * triggered can run.
     */
    private static void confirm(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        Flow.idle(1);
    }

    /**
     * Measures and lays out the view at an exact 480 x 800 pixels so that its children get created
     * and placed.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    /** The phone's media library: one table of audio rows. */
    private static class Library extends ContentProvider {
        /**
         * create(null) opens a SQLite database held in memory, so no file is left behind.
         */
        final SQLiteDatabase db = SQLiteDatabase.create(null);
        {
            // The column names follow MediaStore's audio columns so that the app's queries find
            // them. The columns have no declared types, and _id is the only key.
            db.execSQL("CREATE TABLE audio(_id INTEGER PRIMARY KEY, title, _display_name, _data, duration, album, artist, _size, date_modified, mime_type)");
        }

        /**
         * Writes the title's bytes into the file so that the song has a non-zero size. The library
         * row records that file's name, path, size and a 60000 ms duration.
         */
        void add(String title, File dir) throws Exception {
            File f = new File(dir, title + ".mp3");
            try (FileOutputStream out = new FileOutputStream(f)) { out.write(title.getBytes()); }
            ContentValues v = new ContentValues();
            v.put("title", title); v.put("_display_name", f.getName()); v.put("_data", f.getPath()); v.put("duration", 60000); v.put("_size", f.length());
            db.insert("audio", null, v);
        }

        /**
         * Counts the rows currently in the audio table.
         */
        int count() { return (int) android.database.DatabaseUtils.queryNumEntries(db, "audio"); }

        @Override public boolean onCreate() { return true; }
        /**
         * Every URI goes to the single audio table, and the URI itself is not used to filter rows.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return db.query("audio", p, s, a, null, null, o); }
        /**
         * Returns the given URI with the new row id appended, as MediaStore does.
         */
        @Override public Uri insert(Uri u, ContentValues v) { return ContentUris.withAppendedId(u, db.insert("audio", null, v)); }
        @Override public int delete(Uri u, String s, String[] a) { return db.delete("audio", s, a); }
        /**
         * Updates are ignored and always report zero rows changed.
         */
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        @Override public String getType(Uri u) { return null; }
    }
}
