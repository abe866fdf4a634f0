/*
 * Robolectric tests that drive the trash area through the app's own screens, using Flow to set a
 * PIN at first start, unlock and tap tiles. The first test checks that each of the six trash hub
 * tiles opens its expected screen, with photos and videos told apart by intent extras. The second
 * makes two intruder entries by entering a wrong PIN twice and moves both to trash from the
 * intruder screen. It then restores one entry and deletes the other for good, checking the files
 * on disk and the ORMLite tables after each step. Every test starts and ends with the shared
 * database helper cleared.
 */
package com.midaza.securefolderlock.applock.safefolderlock.trash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.midaza.securefolderlock.applock.safefolderlock.Flow;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.intruder.IntruderActivity;
import com.midaza.securefolderlock.applock.safefolderlock.model.Trash;
import com.midaza.securefolderlock.applock.safefolderlock.music.TrashMusicActivity;
import com.midaza.securefolderlock.applock.safefolderlock.photoVallet.PhotoVideoActivity;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrashJobsTest {
    /**
     * Both annotations run this method before and after each test, so a helper left from an
     * earlier database is never handed out again.
     */
    @Before @After
    public void freshDatabase() {
        OpenHelperManager.setHelper(null);
    }

    @Test
    public void trashHubOpensTheSixTrashScreens() {
        // The lock screen returned by the first start is unlocked with the same PIN that was set,
        // which leads to the main screen.
        MainActivity main = Flow.unlock(Flow.firstStart("1234", "Rex"), "1234");
        Flow.click(main, R.id.layout_trash);
        TrashActivity hub = Flow.next(main, TrashActivity.class);
        Flow.click(hub, R.id.photo_vault);
        PhotoVideoActivity photos = Flow.next(hub, PhotoVideoActivity.class);
        assertTrue(photos.getIntent().getBooleanExtra("datatrash", false));
        // The default here is true, so this check also fails when the extra is missing rather than
        // only when it is true.
        assertFalse(photos.getIntent().getBooleanExtra("isMovieTypeMedia", true));
        Flow.click(hub, R.id.movie_vault);
        PhotoVideoActivity videos = Flow.next(hub, PhotoVideoActivity.class);
        // Both defaults are false, so videos pass only when both extras are present and set to
        // true.
        assertTrue(videos.getIntent().getBooleanExtra("datatrash", false) && videos.getIntent().getBooleanExtra("isMovieTypeMedia", false));
        Flow.click(hub, R.id.audio_vault);
        Flow.next(hub, TrashMusicActivity.class);
        Flow.click(hub, R.id.contact_vault);
        Flow.next(hub, TrashContactListActivity.class);
        Flow.click(hub, R.id.notes_vault);
        Flow.next(hub, TrashSecureNotesActivity.class);
        Flow.click(hub, R.id.intruder_vault);
        Flow.next(hub, TrashIntruderActivity.class);
    }

    @Test
    public void intruderTrashRestoresAndDeletes() throws Exception {
        AuthByFingerPrint lock = Flow.firstStart("1234", "Rex");
        // Two wrong attempts give the two intruder entries read at index 0 and 1 below; the pause
        // keeps the attempts more than a second apart.
        wrong(lock);
        Thread.sleep(1100);
        wrong(lock);
        MainActivity main = Flow.unlock(lock, "1234");
        Flow.click(main, R.id.layout_break_in_alert);
        IntruderActivity intruder = Flow.next(main, IntruderActivity.class);
        // The paths are kept now because deleting takes the entries off this list.
        String kept = intruder.intruders.get(0).getFilePath(), dropped = intruder.intruders.get(1).getFilePath();
        // After the first delete, the former second row moves up to position 0, so tapping row 0
        // twice sends both entries to trash, each confirmed in its dialog.
        for (int i = 0; i < 2; i++) {
            intruder.intruderRecyclerView.getChildAt(0).findViewById(R.id.intru_delete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
            Flow.idle(1);
        }
        Flow.click(main, R.id.layout_trash);
        TrashActivity hub = Flow.next(main, TrashActivity.class);
        Flow.click(hub, R.id.intruder_vault);
        TrashIntruderActivity trash = Flow.next(hub, TrashIntruderActivity.class);
        RecyclerView list = trash.recyclerView;
        // Both entries moved to trash show as rows.
        assertEquals(2, list.getChildCount());
        // Tapping del_neu marks the first row, and the floating button then restores the marked
        // rows after the dialog is confirmed.
        list.getChildAt(0).findViewById(R.id.del_neu).performClick();
        Flow.click(trash, R.id.intruder_fab);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
        Flow.idle(1);
        // The first trash row is the kept entry, so its file is back at its old path and its
        // record is back in the intruder table.
        assertTrue(new File(kept).exists());
        DatabaseHelper db = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        assertEquals(kept, db.getIntruderDao().queryForAll().get(0).getFilePath());
        // The list is read before the final delete so that the trash path is still known when it
        // is checked afterwards.
        List<Trash> left = db.getTrashIntegerDao().queryForAll();
        assertEquals(1, left.size());
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).findViewById(R.id.del_neu).performClick();
        Flow.idle(1);
        // With a row marked, the delete action appears in the options menu.
        assertTrue(trash.deleteItem.isVisible());
        shadowOf(trash).clickMenuItem(R.id.action_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
        Flow.idle(1);
        // Permanent deletion removes both the trash copy and the original file, and it empties the
        // trash table while the restored entry stays.
        assertFalse(new File(left.get(0).getTrashPath()).exists());
        assertFalse(new File(dropped).exists());
        assertEquals(0, db.getTrashIntegerDao().countOf());
        assertEquals(1, db.getIntruderDao().countOf());
        // Gives back the helper taken above so that its use count is balanced.
        OpenHelperManager.releaseHelper();
    }

    /**
     * Enters a PIN that differs from the one set at first start and submits it.
     */
    private static void wrong(AuthByFingerPrint lock) {
        Flow.type(lock, R.id.edit_text_password, "9999");
        Flow.click(lock, R.id.button_check);
    }
}
