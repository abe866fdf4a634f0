/*
 * Drives a backup and restore round trip through the app's screens under Robolectric. After the
 * first start and unlock, the test opens the break-in alert screen, backs out, and runs the
 * SafeFolderBackupService that was started. It then checks that the copy on external storage
 * matches the live database in size. A wrong password on the lock screen adds one intruder row.
 * Unlocking then offers the restore dialog, whose OK brings the count back to zero and sets
 * pref_is_restored.
 */
package com.midaza.securefolderlock.applock.safefolderlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.intruder.IntruderActivity;
import com.midaza.securefolderlock.applock.safefolderlock.receiver.SafeFolderBackupService;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BackupJobsTest {
    /**
     * Runs both before and after each test. Clearing ORMLite's static helper makes the next
     * getHelper open a helper for this test's application, not one left behind by an earlier test.
     */
    @Before @After
    public void freshDatabase() {
        OpenHelperManager.setHelper(null);
    }

    @Test
    public void leavingAScreenBacksUpAndMainRestoresIt() throws Exception {
        // AsyncTasks run inline on the test thread, so backup and restore work has finished before
        // the next assertion reads its result.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity main = Flow.unlock(Flow.firstStart("1234", "Rex"), "1234");
        Flow.click(main, R.id.layout_break_in_alert);
        ActivityController<IntruderActivity> screen = Robolectric.buildActivity(IntruderActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        screen.get().onBackPressed();
        Flow.idle(2);
        // The screen goes through its whole teardown before the started service is read, so a
        // start issued at any of these stages is caught.
        screen.pause().stop().destroy();
        Intent backup = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // onHandleIntent is called directly on the created service, so the copy is written
        // synchronously before the file is measured.
        Robolectric.buildIntentService(SafeFolderBackupService.class, backup).create().get().onHandleIntent(backup);
        File copy = new File(Environment.getExternalStorageDirectory(), ".hidesecurefolder/hidesecurefolder.db");
        // Only byte lengths are compared: two files of equal size pass even if their contents
        // differ.
        assertEquals(main.getDatabasePath("hidesecurefolder.db").length(), copy.length());
        // The lock screen read after idling is the one the main screen starts once these back
        // presses have run.
        main.onBackPressed();
        main.onBackPressed();
        Flow.idle(3);
        AuthByFingerPrint lock = Flow.next(main, AuthByFingerPrint.class);
        // 9999 differs from the password 1234 set at first start, so the check fails and one
        // intruder row is recorded.
        Flow.type(lock, R.id.edit_text_password, "9999");
        Flow.click(lock, R.id.button_check);
        DatabaseHelper db = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        assertEquals(1, db.getIntruderDao().countOf());
        main = Flow.unlock(lock, "1234");
        // Unlocking with the right password leaves the restore dialog as the latest dialog, and
        // its title must be the restore_backup_title string.
        assertEquals(main.getString(R.string.restore_backup_title), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_title)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
        Flow.idle(1);
        // The count drops from 1 to 0 because the restored copy was made before the wrong attempt
        // was recorded.
        assertEquals(0, db.getIntruderDao().countOf());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("pref_is_restored", false));
        // Balances the getHelper call above so that ORMLite's usage count returns to where it was.
        OpenHelperManager.releaseHelper();
    }
}
