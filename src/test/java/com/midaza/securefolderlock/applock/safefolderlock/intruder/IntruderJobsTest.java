/*
 * Robolectric tests for the break-in alert. Each wrong PIN typed on the lock screen stores an
 * intruder entry with an image file. The entries are listed oldest first, open in a swipeable
 * detail pager, and can be moved to the trash. When the alert switch is turned off, a wrong PIN
 * stores nothing, so the list shows its empty view. Every test starts from a fresh first-start
 * setup and a reset ORMLite helper.
 */
package com.midaza.securefolderlock.applock.safefolderlock.intruder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.midaza.securefolderlock.applock.safefolderlock.Flow;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class IntruderJobsTest {
    /**
     * Runs before and after each test. Clearing the static helper keeps database rows from leaking
     * between tests.
     */
    @Before @After
    public void freshDatabase() {
        OpenHelperManager.setHelper(null);
    }

    @Test
    public void wrongEntriesAreListedShownAndTrashed() throws Exception {
        AuthByFingerPrint lock = Flow.firstStart("1234", "Rex");
        wrong(lock);
        // Waits more than a second between the two wrong entries so that their stored times
        // differ, which the strict ordering check below relies on.
        Thread.sleep(1100);
        wrong(lock);
        MainActivity main = Flow.unlock(lock, "1234");
        Flow.click(main, R.id.layout_break_in_alert);
        IntruderActivity intruder = Flow.next(main, IntruderActivity.class);
        // After a first start, the alert switch is on by default.
        assertTrue(intruder.intruderSwitch.isChecked());
        RecyclerView list = intruder.intruderRecyclerView;
        assertEquals(2, list.getChildCount());
        assertTrue(intruder.intruders.get(0).getTime() < intruder.intruders.get(1).getTime());
        File first = new File(intruder.intruders.get(0).getFilePath());
        assertTrue(first.exists());
        // Tapping the second row opens the detail pager on that entry (index 1), with both entries
        // loaded in the pager.
        list.getChildAt(1).performClick();
        IntruderDetailActivity detail = Flow.next(intruder, IntruderDetailActivity.class);
        assertEquals(1, detail.imagesPager.getCurrentItem());
        assertEquals(2, detail.imagesPager.getAdapter().getCount());
        // Deletes the older entry and confirms with the dialog's OK button.
        list.getChildAt(0).findViewById(R.id.intru_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
        Flow.idle(1);
        assertEquals(1, list.getChildCount());
        assertFalse(first.exists());
        // The image keeps its file name but moves into the trash folder for intruder selfies. The
        // database keeps one intruder row and gains a trash row tagged "IntruderSelfie".
        assertTrue(new File(Environment.getExternalStorageDirectory(), ".hidesecurefolder/.trash/intruder_selfie/" + first.getName()).exists());
        DatabaseHelper db = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        assertEquals(1, db.getIntruderDao().countOf());
        assertEquals(1, db.getTrashIntegerDao().queryForEq("whichVault", "IntruderSelfie").size());
        // Releases the helper that was obtained just above.
        OpenHelperManager.releaseHelper();
    }

    @Test
    public void switchOffTakesNoSelfie() {
        MainActivity main = Flow.unlock(Flow.firstStart("1234", "Rex"), "1234");
        Flow.click(main, R.id.layout_break_in_alert);
        IntruderActivity intruder = Flow.next(main, IntruderActivity.class);
        // Marks the switch as pressed before clicking it, as a real touch would.
        intruder.intruderSwitch.setPressed(true);
        intruder.intruderSwitch.performClick();
        // Two back presses leave the alert screen and then the main screen. The lock screen that
        // follows is fetched after idling.
        main.onBackPressed();
        main.onBackPressed();
        Flow.idle(3);
        AuthByFingerPrint lock = Flow.next(main, AuthByFingerPrint.class);
        wrong(lock);
        main = Flow.unlock(lock, "1234");
        Flow.click(main, R.id.layout_break_in_alert);
        intruder = Flow.next(main, IntruderActivity.class);
        assertFalse(intruder.intruderSwitch.isChecked());
        // With the switch off, the wrong PIN stored no entry, so the empty view shows.
        assertEquals(View.VISIBLE, intruder.emptyView.getVisibility());
    }

    /**
     * Types the wrong PIN "9999", submits it, and checks that the field's error asks for the
     * correct password.
     */
    private static void wrong(AuthByFingerPrint lock) {
        Flow.type(lock, R.id.edit_text_password, "9999");
        Flow.click(lock, R.id.button_check);
        assertEquals(lock.getString(R.string.enter_correct_password), ((TextView) lock.findViewById(R.id.edit_text_password)).getError().toString());
    }
}
