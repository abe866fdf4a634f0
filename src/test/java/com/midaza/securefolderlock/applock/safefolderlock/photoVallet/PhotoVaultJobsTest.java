/*
 * Robolectric tests that drive the photo and video vaults end to end, from the home screen through
 * the image picker to album, pager, player and trash screens. Each test seeds files with media,
 * which also registers them in the in-memory Media provider. It then hides them through hide and
 * pick and checks three things: where the files now sit under .hidesecurefolder, the rows in the
 * ORMLite database, and what the grids show. The static main, picker and Media.rows are shared
 * between helpers during a test. setUp makes AsyncTask work run inline and installs the provider,
 * and tearDown drops the picker, the database helper and the FileProvider cache so the next test
 * starts fresh.
 */
package com.midaza.securefolderlock.applock.safefolderlock.photoVallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.midaza.securefolderlock.applock.safefolderlock.Flow;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.photoVallet.moviePlayerHelper.MoviePlayerActivity;
import com.midaza.securefolderlock.applock.safefolderlock.trash.TrashActivity;

import net.yazeed44.imagepicker.ui.PickerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoVaultJobsTest {
    /**
     * Home screen unlocked by the latest hide call; tests come back to it later to open other
     * vault tiles and the trash hub.
     */
    private static MainActivity main;
    /**
     * Picker session still open between pick and done; null means the next pick must first open
     * the picker through the vault's fab.
     */
    private static PickerActivity picker;

    @Before
    public void setUp() {
        // AsyncTasks then run on the calling thread, so the hiding, unhiding and trashing they do
        // is finished before the next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Media replaces the MediaStore authority, so every insert, query and delete the app sends
        // there lands in Media.rows, which the provider's onCreate empties.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        picker = null;
        // Closing the helper and clearing it from OpenHelperManager makes the next test open a new
        // database instead of reusing this test's connection.
        db().close();
        OpenHelperManager.setHelper(null);
        // FileProvider keeps a static cache of path strategies by authority; emptying it makes the
        // next share build one again against this test's storage.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @Test
    public void hidePhotosFromThePicker() throws Exception {
        // Both photos share one folder, and hide picks grid items 0 and 1, which are these two
        // files.
        File a = media("DCIM/Camera", "a.jpg", false), b = media("DCIM/Camera", "b.jpg", false);
        PhotoVideoActivity vault = hide(R.id.layout_photos, R.id.fab_hide_photo, 2);
        // Hidden photos keep the name of their source folder as a subfolder of .images.
        File dir = new File(Environment.getExternalStorageDirectory(), ".hidesecurefolder/.images/Camera");
        assertFalse(a.exists() || b.exists());
        assertTrue(new File(dir, "a.jpg").exists() && new File(dir, "b.jpg").exists());
        assertEquals(2, db().gethidePhotosDao().countOf());
        // Hiding deletes the media rows, so the gallery no longer lists the moved files.
        assertEquals(0, Media.rows.size());
        RecyclerView grid = vault.findViewById(R.id.recycler_view);
        // Files from one folder form a single album tile, and its count label shows "2".
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("Camera", ((TextView) grid.getChildAt(0).findViewById(R.id.album_name)).getText().toString());
        assertEquals("2", ((TextView) grid.getChildAt(0).findViewById(R.id.album_count)).getText().toString());
    }

    @Test
    public void hideVideosFromThePicker() throws Exception {
        File a = media("Movies/Trip", "a.mp4", true);
        PhotoVideoActivity vault = hide(R.id.layout_videos, R.id.fab_hide_video, 1);
        assertFalse(a.exists());
        assertTrue(new File(Environment.getExternalStorageDirectory(), ".hidesecurefolder/.video/Trip/a.mp4").exists());
        // The original path is kept on the row so that unhiding can put the file back where it
        // came from.
        assertEquals(a.getPath(), db().gethideMoviesDao().queryForAll().get(0).getOldPathUrl());
        assertEquals(0, Media.rows.size());
        RecyclerView grid = vault.findViewById(R.id.recycler_view);
        assertEquals("Trip", ((TextView) grid.getChildAt(0).findViewById(R.id.album_name)).getText().toString());
    }

    @Test
    public void browseViewShareSlideShowAndUnhidePhotos() throws Exception {
        File a = media("DCIM/Camera", "a.jpg", false), b = media("DCIM/Camera", "b.jpg", false), c = media("DCIM/Camera", "c.jpg", false);
        PhotoActivity album = album(hide(R.id.layout_photos, R.id.fab_hide_photo, 3));
        RecyclerView grid = album.findViewById(R.id.recycler_photo_view);
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.getChildAt(0).findViewById(R.id.image_thumbnail).performClick();
        // peek leaves the intent queued for Flow.next and keeps it as the request that the pager's
        // result is later delivered against.
        Intent open = shadowOf(album).peekNextStartedActivity();
        PhotosPagerActivity pager = Flow.next(album, PhotosPagerActivity.class);
        Flow.click(pager, R.id.photo_rotate);
        // One rotate step turns the first page, tagged view_tag0, to 90 degrees.
        assertEquals(90, ((SubsamplingScaleImageView) pager.imagesPager.findViewWithTag("view_tag0")).getOrientation());
        Flow.click(pager, R.id.photo_share);
        Intent share = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(pager.getPackageName() + ".provider.fileprovider", stream.getAuthority());
        // Sharing copies the current photo into .temp and sends a content URI from the app's
        // FileProvider, not the hidden file path.
        assertTrue(new File(Environment.getExternalStorageDirectory(), ".hidesecurefolder/.temp/a.jpg").exists());
        Flow.click(pager, R.id.photo_slideShow);
        PhotoSlideShowActivity show = Flow.next(pager, PhotoSlideShowActivity.class);
        // After this much idling the slide show has passed the last of the three photos and
        // finished, reporting position 2, the last index.
        Flow.idle(10);
        assertTrue(show.isFinishing());
        assertEquals(2, shadowOf(show).getResultIntent().getIntExtra("position", -1));
        // Unhiding the shown photo returns a.jpg to DCIM/Camera and removes one of the three rows,
        // leaving 2.
        Flow.click(pager, R.id.photo_unhide);
        confirm();
        assertTrue(a.exists() && pager.isFinishing());
        assertEquals(2, db().gethidePhotosDao().countOf());
        // The pager's result is handed to the album by hand so the album reloads; only b and c are
        // left to select.
        shadowOf(album).receiveResult(open, Activity.RESULT_OK, shadowOf(pager).getResultIntent());
        Flow.idle(1);
        select(album, 2);
        Flow.click(album, R.id.fab_unlock);
        confirm();
        assertTrue(b.exists() && c.exists());
        assertEquals(0, db().gethidePhotosDao().countOf());
    }

    @Test
    public void playShareUnhideTrashAndRestoreVideos() throws Exception {
        // Only a is kept in a variable, because b is later checked by its hidden path.
        File a = media("Movies/Trip", "a.mp4", true);
        media("Movies/Trip", "b.mp4", true);
        PhotoActivity album = album(hide(R.id.layout_videos, R.id.fab_hide_video, 2));
        RecyclerView grid = album.findViewById(R.id.recycler_photo_view);
        grid.getChildAt(0).findViewById(R.id.image_thumbnail).performClick();
        MoviePlayerActivity player = Flow.next(album, MoviePlayerActivity.class);
        // The player streams straight from the hidden .video copy.
        assertTrue(shadowOf(player.player.videoView).getVideoURIString().endsWith(".video/Trip/a.mp4"));
        player.player.playButton.performClick();
        assertTrue(player.player.videoView.isPlaying());
        Flow.click(player, R.id.photo_share);
        Intent share = shadowOf(player).getNextStartedActivity();
        assertEquals("video/*", share.getType());
        assertEquals(player.getPackageName() + ".provider.fileprovider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        Flow.click(player, R.id.photo_unhide);
        confirm();
        assertTrue(a.exists() && player.isFinishing());
        assertEquals(1, db().gethideMoviesDao().countOf());
        // With a unhidden, the reopened video vault's first album holds only b.
        Flow.click(main, R.id.layout_videos);
        album = album(Flow.next(main, PhotoVideoActivity.class));
        ((RecyclerView) album.findViewById(R.id.recycler_photo_view)).getChildAt(0).findViewById(R.id.image_thumbnail).performClick();
        player = Flow.next(album, MoviePlayerActivity.class);
        Flow.click(player, R.id.photo_delete);
        confirm();
        assertEquals(0, db().gethideMoviesDao().countOf());
        // The trash row records the vault it came from, here "Movie", which decides where a
        // restore puts the file.
        assertEquals("Movie", db().getTrashIntegerDao().queryForAll().get(0).getWhichVault());
        // Trashing moves the file into .trash/video and keeps its album folder name.
        assertTrue(new File(Environment.getExternalStorageDirectory(), ".hidesecurefolder/.trash/video/Trip/b.mp4").exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(), ".hidesecurefolder/.video/Trip/b.mp4").exists());
        Flow.click(main, R.id.layout_trash);
        TrashActivity trashHub = Flow.next(main, TrashActivity.class);
        // The movie tile of the trash hub opens a PhotoVideoActivity that lists trashed videos.
        Flow.click(trashHub, R.id.movie_vault);
        album = album(Flow.next(trashHub, PhotoVideoActivity.class));
        select(album, 1);
        Flow.click(album, R.id.fab_restore);
        confirm();
        assertTrue(new File(Environment.getExternalStorageDirectory(), ".hidesecurefolder/.video/Trip/b.mp4").exists());
        assertEquals(1, db().gethideMoviesDao().countOf());
        assertEquals(0, db().getTrashIntegerDao().countOf());
    }

    @Test
    public void trashRestoreAndDeletePhotos() throws Exception {
        media("DCIM/Camera", "a.jpg", false);
        media("DCIM/Camera", "b.jpg", false);
        PhotoActivity album = album(hide(R.id.layout_photos, R.id.fab_hide_photo, 2));
        // Deleting every photo empties the album, so the screen finishes, and both files move to
        // .trash/images/Camera.
        select(album, 2);
        menu(album, R.id.action_delete);
        confirm();
        assertTrue(album.isFinishing());
        assertEquals(0, db().gethidePhotosDao().countOf());
        File trash = new File(Environment.getExternalStorageDirectory(), ".hidesecurefolder/.trash/images/Camera");
        assertTrue(new File(trash, "a.jpg").exists() && new File(trash, "b.jpg").exists());
        // main still holds the home screen that hide unlocked.
        Flow.click(main, R.id.layout_trash);
        TrashActivity trashHub = Flow.next(main, TrashActivity.class);
        Flow.click(trashHub, R.id.photo_vault);
        album = album(Flow.next(trashHub, PhotoVideoActivity.class));
        // The first trashed row is a.jpg; once it is restored, the next select(album, 1) picks
        // b.jpg, which is then in first place.
        select(album, 1);
        Flow.click(album, R.id.fab_restore);
        confirm();
        assertTrue(new File(Environment.getExternalStorageDirectory(), ".hidesecurefolder/.images/Camera/a.jpg").exists());
        assertEquals("a.jpg", db().gethidePhotosDao().queryForAll().get(0).getTitle());
        select(album, 1);
        menu(album, R.id.action_delete);
        confirm();
        // Deleting from the trash removes the file for good and leaves no trash row.
        assertFalse(new File(trash, "b.jpg").exists());
        assertEquals(0, db().getTrashIntegerDao().countOf());
        assertEquals(1, db().gethidePhotosDao().countOf());
    }

    @Test
    public void hidingSkipsMissingFilesAndAsksForSdCardAccess() throws Exception {
        File a = media("DCIM/Camera", "a.jpg", false), b = media("DCIM/Camera", "b.jpg", false), c = media("DCIM/Camera", "c.jpg", false);
        // b stays registered in Media.rows but is gone from disk, so hiding skips it; only a is
        // stored, giving one row.
        assertTrue(b.delete());
        // c now counts as being on removable storage, so moving it needs write access to the SD
        // card tree.
        ShadowEnvironment.setExternalStorageRemovable(c, true);
        PhotoVideoActivity vault = hide(R.id.layout_photos, R.id.fab_hide_photo, 2);
        assertFalse(a.exists());
        assertEquals(1, db().gethidePhotosDao().countOf());
        // With a gone from the media rows, grid item 1 is now c.
        pick(vault, R.id.fab_hide_photo, 1);
        done();
        assertEquals("Write Access Required", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
        // Cancelling the access request shows an "Error" toast and leaves c where it was.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelbtn).performClick();
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertTrue(c.exists());
        pick(vault, R.id.fab_hide_photo, 1);
        done();
        // Once the tree is granted, the pending move completes and c becomes the second stored
        // photo.
        grantTree(vault);
        assertFalse(c.exists());
        assertEquals(2, db().gethidePhotosDao().countOf());
    }

    @Test
    public void unhidingToTheSdCardAsksForAccess() throws Exception {
        File a = media("DCIM/Camera", "a.jpg", false);
        PhotoActivity album = album(hide(R.id.layout_photos, R.id.fab_hide_photo, 1));
        // The restore target of a is now on removable storage, so unhiding waits for tree access
        // and the file stays hidden until it is granted.
        ShadowEnvironment.setExternalStorageRemovable(a, true);
        select(album, 1);
        Flow.click(album, R.id.fab_unlock);
        confirm();
        assertEquals("Write Access Required", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
        assertFalse(a.exists());
        grantTree(album);
        assertTrue(a.exists());
        assertEquals(0, db().gethidePhotosDao().countOf());
    }

    /**
     * Presses OK on the access dialog and expects a document tree request. It answers with a tree
     * URI under the external storage documents authority, then idles so the waiting move can run.
     */
    private static void grantTree(Activity screen) {
        ShadowDialog.getLatestDialog().findViewById(R.id.okbtn).performClick();
        Intent tree = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, tree.getAction());
        shadowOf(screen).receiveResult(tree, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.externalstorage.documents/tree/1A2B-3C4D%3A")));
        Flow.idle(1);
    }

    /**
     * Long-clicks the first count laid-out rows, so a count of 2 selects rows 0 and 1.
     */
    private static void select(PhotoActivity album, int count) {
        RecyclerView grid = album.findViewById(R.id.recycler_photo_view);
        for (int i = 0; i < count; i++) grid.getChildAt(i).performLongClick();
    }

    /**
     * Fires a toolbar menu action directly, then idles so its dialog appears.
     */
    private static void menu(PhotoActivity album, int id) {
        ((Toolbar) album.findViewById(R.id.toolbars)).getMenu().performIdentifierAction(id, 0);
        Flow.idle(1);
    }

    /**
     * Presses the confirm button of the newest dialog and lets the work it starts finish.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
        Flow.idle(1);
    }

    /**
     * Opens the first album tile of the vault and returns the album screen it starts.
     */
    private static PhotoActivity album(PhotoVideoActivity vault) {
        RecyclerView albums = vault.findViewById(R.id.recycler_view);
        albums.getChildAt(0).findViewById(R.id.album_thumbnail).performClick();
        return Flow.next(vault, PhotoActivity.class);
    }

    /**
     * Starts the app with PIN "1234", unlocks it and opens the vault tile. It then picks grid
     * items 0 to picks minus 1 in one picker session and presses done; every call replaces main.
     */
    private static PhotoVideoActivity hide(int tile, int fab, int picks) {
        main = Flow.unlock(Flow.firstStart("1234", "Rex"), "1234");
        Flow.click(main, tile);
        PhotoVideoActivity vault = Flow.next(main, PhotoVideoActivity.class);
        for (int i = 0; i < picks; i++) pick(vault, fab, i);
        done();
        return vault;
    }

    /**
     * Opens the picker only when none is open, so several picks share one session, then clicks the
     * grid item at that index.
     */
    private static void pick(PhotoVideoActivity vault, int fab, int item) {
        if (picker == null) {
            Flow.click(vault, fab);
            picker = Flow.next(vault, PickerActivity.class);
        }
        ((RecyclerView) picker.findViewById(net.yazeed44.imagepicker.library.R.id.picker_grid)).getChildAt(item).performClick();
    }

    /**
     * Clearing picker makes the next pick open a new session; the idle lets the hiding work and
     * list reload finish.
     */
    private static void done() {
        Flow.click(picker, net.yazeed44.imagepicker.library.R.id.picker_done);
        picker = null;
        Flow.idle(2);
    }

    /**
     * Same helper that tearDown closes and releases.
     */
    private static DatabaseHelper db() {
        return OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
    }

    /**
     * Writes an 8x8 JPEG so the file has real bytes, even under an .mp4 name. It then inserts its
     * path into the image or video table, which the Media provider files under that table's kind.
     */
    private static File media(String dir, String name, boolean video) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), dir + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        RuntimeEnvironment.getApplication().getContentResolver().insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /** The device's media library: one row (id, path, kind) per gallery file. */
    public static class Media extends ContentProvider {
        /**
         * Static so the provider instance and the tests see the same list; each entry is {id,
         * path, kind}.
         */
        static final List<Object[]> rows = new ArrayList<>();

        private static String kind(Uri uri) {
            return uri.getPathSegments().get(1) + "/" + uri.getPathSegments().get(2);
        }

        @Override
        public boolean onCreate() {
            rows.clear();
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only _ID and DATA are returned, filtered by the table's kind; projection, selection
            // and order are not used.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA});
            for (Object[] row : rows) if (row[2].equals(kind(uri))) cursor.addRow(new Object[]{row[0], row[1]});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Ids count from 1 with the list size, so the third insert into an empty list gets 3.
            long id = rows.size() + 1;
            rows.add(new Object[]{id, values.getAsString(MediaStore.MediaColumns.DATA), kind(uri)});
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            int before = rows.size();
            // The row id is matched against args[0]; the selection text is not read, so the id
            // must come as the first argument.
            rows.removeIf(row -> row[2].equals(kind(uri)) && String.valueOf(row[0]).equals(args[0]));
            return before - rows.size();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates change nothing and report 0 rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
