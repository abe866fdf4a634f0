/*
 * Robolectric tests for the secure notes and contacts screens. Each test starts the app with a
 * PIN, unlocks it and opens a list screen. It then adds or edits entries on child screens whose
 * results are passed back by hand through result, before checking the database through
 * OpenHelperManager. Rows are found by their shown text after forcing a phone-sized layout.
 * Selected entries are deleted into trash tables, then restored or deleted for good from the trash
 * hub reached through back and trash.
 */
package com.midaza.securefolderlock.applock.safefolderlock.secureNotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.midaza.securefolderlock.applock.safefolderlock.Flow;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.contact.AddEditContactDetailsActivity;
import com.midaza.securefolderlock.applock.safefolderlock.contact.ContactListActivity;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.model.Contacts;
import com.midaza.securefolderlock.applock.safefolderlock.model.Notepad;
import com.midaza.securefolderlock.applock.safefolderlock.trash.TrashActivity;
import com.midaza.securefolderlock.applock.safefolderlock.trash.TrashContactListActivity;
import com.midaza.securefolderlock.applock.safefolderlock.trash.TrashSecureNotesActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotesContactsJobsTest {
    @After
    public void tearDown() {
        // Clears the shared database helper so the next test's application gets a fresh one.
        OpenHelperManager.setHelper(null);
    }

    @Test
    public void writesRecordsEditsAndPlaysBackANote() throws Exception {
        SecureNotesActivity notes = notes(Flow.unlock(Flow.firstStart("1234", "Rex"), "1234"));
        AddNote add = add(notes);
        Flow.type(add, R.id.edt_desc, "eggs");
        // The toggle reveals the recording layout that holds the record and pause buttons.
        Flow.click(add, R.id.toggleButton_status);
        assertEquals(View.VISIBLE, add.addLayout.getVisibility());
        Flow.click(add, R.id.btnRecord);
        Flow.click(add, R.id.btnPause);
        // The first recording is named "My Recording#1.mp4" under .SoundRecorder.
        String path = new File(Environment.getExternalStorageDirectory(), ".hidesecurefolder/.SoundRecorder/My Recording#1.mp4").getPath();
        // The toast joins "Recording saved to" and the path with no space, and the check matches
        // that exactly.
        assertEquals("Recording saved to" + path, ShadowToast.getTextOfLatestToast());
        notes = save(notes, add, "Shopping");
        Notepad note = dao().queryForAll().get(0);
        assertEquals("Shopping", note.getTitle());
        assertEquals(path, note.getmFilePath());
        // Clicking a saved note reopens AddNote filled with its body for editing.
        row(notes, R.id.recycler_view_notes, R.id.txt_name, "Shopping").performClick();
        AddNote edit = Flow.next(notes, AddNote.class);
        assertEquals("eggs", edit.descriptionEdit.getText().toString());
        assertTrue(edit.descriptionEdit.isShown());
        Flow.type(edit, R.id.edt_desc, "eggs, milk");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        notes = result(notes, edit);
        assertEquals("eggs, milk", dao().queryForAll().get(0).getBody());
        row(notes, R.id.recycler_view_notes, R.id.txt_name, "Shopping").performClick();
        AddNote play = Flow.next(notes, AddNote.class);
        // Registers a 3000 ms clip with no preparation delay for the recording's path, so the
        // shadow player can prepare and play that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Tapping the recording card shows the play fab.
        Flow.click(play, R.id.card_view);
        assertTrue(play.findViewById(R.id.fab_play).isShown());
        Flow.click(play, R.id.fab_play);
        assertEquals(DataSource.toDataSource(path), shadowOf(play.mediaPlayer).getDataSource());
        assertTrue(play.mediaPlayer.isPlaying());
    }

    @Test
    public void searchesNotesAndMovesOneToTrash() throws Exception {
        SecureNotesActivity notes = notes(Flow.unlock(Flow.firstStart("1234", "Rex"), "1234"));
        notes = write(notes, "Shopping", "eggs");
        notes = write(notes, "Work", "report");
        // "egg" appears in neither title, only in the body of Shopping, so one row remains.
        search(notes, "egg");
        MenuItem field = ((Toolbar) notes.findViewById(R.id.toolbars)).getMenu().findItem(R.id.listsearch);
        assertTrue(field.isActionViewExpanded());
        assertEquals("egg", ((SearchView) field.getActionView()).getQuery().toString());
        assertEquals(1, rows(notes, R.id.recycler_view_notes).getChildCount());
        // The row's check view marks it for the delete action.
        row(notes, R.id.recycler_view_notes, R.id.txt_name, "Shopping").findViewById(R.id.check).performClick();
        shadowOf(notes).clickMenuItem(R.id.action_delete);
        confirm(R.id.text_ok);
        assertEquals(1, dao().queryForAll().size());
        assertEquals("Work", dao().queryForAll().get(0).getTitle());
        // Deleting moves the note into the notes trash table instead of dropping it.
        assertEquals("Shopping", helper().getNotesTrashes().queryForAll().get(0).getTitle());
    }

    @Test
    public void notesTrashRestoresOneAndDeletesTheOther() throws Exception {
        SecureNotesActivity notes = notes(Flow.unlock(Flow.firstStart("1234", "Rex"), "1234"));
        notes = write(notes, "Shopping", "eggs");
        notes = write(notes, "Work", "report");
        shadowOf(notes).clickMenuItem(R.id.action_select_all);
        shadowOf(notes).clickMenuItem(R.id.action_delete);
        confirm(R.id.text_ok);
        // back returns to the home screen, and trash opens the notes list of the trash hub.
        TrashSecureNotesActivity trash = trash(back(notes), R.id.notes_vault, TrashSecureNotesActivity.class);
        // "rep" matches only the body "report", leaving the Work row.
        search(trash, "rep");
        row(trash, R.id.recycler_view_notes, R.id.txt_name, "Work").findViewById(R.id.check).performClick();
        Flow.click(trash, R.id.fab_restore_notes);
        confirm(R.id.text_ok);
        assertEquals("Work", dao().queryForAll().get(0).getTitle());
        // An empty query removes the filter, so the Shopping row is shown again.
        search(trash, "");
        row(trash, R.id.recycler_view_notes, R.id.txt_name, "Shopping").findViewById(R.id.check).performClick();
        shadowOf(trash).clickMenuItem(R.id.action_delete);
        confirm(R.id.text_ok);
        assertEquals(0, helper().getNotesTrashes().countOf());
        assertEquals(1, dao().countOf());
    }

    @Test
    public void addsEditsCallsSearchesAndTrashesContacts() throws Exception {
        ContactListActivity list = contacts(Flow.unlock(Flow.firstStart("1234", "Rex"), "1234"));
        list = addContact(list, "Anna", "555123");
        list = addContact(list, "Bob", "555999");
        row(list, R.id.recycler_view_contacts, R.id.text_view_name, "Anna").performClick();
        AddEditContactDetailsActivity edit = Flow.next(list, AddEditContactDetailsActivity.class);
        // The number is edited before calling, and the dial intent uses the field's current text.
        Flow.type(edit, R.id.edit_text_contact_number, "555000");
        Flow.click(edit, R.id.button_call);
        Intent dial = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555000", dial.getDataString());
        Flow.click(edit, R.id.button_add_contacts);
        // Saving an opened contact updates Anna's row instead of adding one.
        list = result(list, edit);
        assertEquals("555000", contactsDao().queryForEq("contactName", "Anna").get(0).getContactNumber());
        search(list, "bo");
        assertEquals(1, list.contactAdapter.getItemCount());
        // The image_neu view toggles selection of the contact row.
        row(list, R.id.recycler_view_contacts, R.id.text_view_name, "Bob").findViewById(R.id.image_neu).performClick();
        shadowOf(list).clickMenuItem(R.id.action_delete);
        confirm(R.id.text_ok);
        assertEquals("Anna", contactsDao().queryForAll().get(0).getContactName());
        assertEquals(1, contactsDao().countOf());
        assertEquals("Bob", helper().getConactTrash().queryForAll().get(0).getTrashCName());
    }

    @Test
    public void contactsTrashRestoresOneAndDeletesTheOther() throws Exception {
        ContactListActivity list = contacts(Flow.unlock(Flow.firstStart("1234", "Rex"), "1234"));
        list = addContact(list, "Anna", "555123");
        list = addContact(list, "Bob", "555999");
        shadowOf(list).clickMenuItem(R.id.action_select_all);
        // Lets the select-all change reach the list before delete reads the selection.
        Flow.idle(1);
        shadowOf(list).clickMenuItem(R.id.action_delete);
        confirm(R.id.text_ok);
        assertEquals(0, contactsDao().countOf());
        TrashContactListActivity trash = trash(back(list), R.id.contact_vault, TrashContactListActivity.class);
        row(trash, R.id.recycler_view_contacts, R.id.text_view_name, "Anna").findViewById(R.id.image_neu).performClick();
        trash.adapter.notifyDataSetChanged(); // rows bound again keep the selection
        Flow.idle(1);
        Flow.click(trash, R.id.fab_restore_contact);
        confirm(R.id.text_ok);
        assertEquals("Anna", contactsDao().queryForAll().get(0).getContactName());
        row(trash, R.id.recycler_view_contacts, R.id.text_view_name, "Bob").findViewById(R.id.image_neu).performClick();
        shadowOf(trash).clickMenuItem(R.id.action_delete);
        confirm(R.id.text_ok);
        assertEquals(0, helper().getConactTrash().countOf());
        assertEquals(1, contactsDao().countOf());
    }

    @Test
    public void noteWithoutTitleIsRefused() throws Exception {
        AddNote add = add(notes(Flow.unlock(Flow.firstStart("1234", "Rex"), "1234")));
        Flow.type(add, R.id.edt_desc, "eggs");
        shadowOf(add).clickMenuItem(R.id.action_save);
        // Confirming with an empty title puts an error on the title field and saves nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        EditText title = ShadowDialog.getLatestDialog().findViewById(R.id.edit_txt_title);
        assertEquals("Enter Note Title", title.getError().toString());
        assertEquals(0, dao().countOf());
    }

    @Test
    public void contactWithoutNameOrNumberIsRefused() throws Exception {
        ContactListActivity list = contacts(Flow.unlock(Flow.firstStart("1234", "Rex"), "1234"));
        Flow.click(list, R.id.fab_hide_contact);
        AddEditContactDetailsActivity add = Flow.next(list, AddEditContactDetailsActivity.class);
        EditText name = add.findViewById(R.id.edit_text_contact_name), number = add.findViewById(R.id.edit_text_contact_number);
        Flow.click(add, R.id.button_add_contacts);
        assertEquals(add.getString(R.string.err_msg_name), name.getError().toString());
        // A name with a leading space gets a different error from an empty one.
        name.setText(" Ann");
        Flow.click(add, R.id.button_add_contacts);
        assertEquals(add.getString(R.string.err_msg_name_msg), name.getError().toString());
        name.setText("Ann");
        // Calling with an empty number flags the number field and starts no dialer.
        Flow.click(add, R.id.button_call);
        assertEquals(add.getString(R.string.err_msg_phoneNumber), number.getError().toString());
        Flow.click(add, R.id.button_add_contacts);
        assertNull(shadowOf(add).getNextStartedActivity());
        assertEquals(0, contactsDao().countOf());
    }

    private static DatabaseHelper helper() {
        return OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
    }

    private static com.j256.ormlite.dao.Dao<Notepad, Integer> dao() throws Exception {
        return helper().getNotepadDao();
    }

    private static com.j256.ormlite.dao.Dao<Contacts, Integer> contactsDao() throws Exception {
        return helper().getContactsDao();
    }

    private static SecureNotesActivity notes(MainActivity main) {
        Flow.click(main, R.id.layout_secure_notes);
        return Flow.next(main, SecureNotesActivity.class);
    }

    private static AddNote add(SecureNotesActivity notes) {
        Flow.click(notes, R.id.fab_hide_notes);
        return Flow.next(notes, AddNote.class);
    }

    /** Saves the note on the add screen under a title and returns to the list with its result. */
    private static SecureNotesActivity save(SecureNotesActivity notes, AddNote add, String title) {
        shadowOf(add).clickMenuItem(R.id.action_save);
        // The dialog's root view limits the next lookups to that dialog.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.edit_txt_title).getRootView();
        ((EditText) dialog.findViewById(R.id.edit_txt_title)).setText(title);
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        return result(notes, add);
    }

    /**
     * Opens a new note, types its body and saves it under the title.
     */
    private static SecureNotesActivity write(SecureNotesActivity notes, String title, String body) {
        AddNote add = add(notes);
        Flow.type(add, R.id.edt_desc, body);
        return save(notes, add, title);
    }

    private static ContactListActivity contacts(MainActivity main) {
        Flow.click(main, R.id.layout_contacts);
        return Flow.next(main, ContactListActivity.class);
    }

    /**
     * Opens the add screen, fills name and number, saves and hands the result back to the list.
     */
    private static ContactListActivity addContact(ContactListActivity list, String name, String number) {
        Flow.click(list, R.id.fab_hide_contact);
        AddEditContactDetailsActivity add = Flow.next(list, AddEditContactDetailsActivity.class);
        Flow.type(add, R.id.edit_text_contact_name, name);
        Flow.type(add, R.id.edit_text_contact_number, number);
        Flow.click(add, R.id.button_add_contacts);
        return result(list, add);
    }

    /** Hands the finished screen's result back to the screen that started it for one. */
    private static <T extends Activity> T result(T from, Activity finished) {
        assertTrue(finished.isFinishing());
        // Takes the for-result request that from recorded when it started the child, so
        // receiveResult matches it; finished must already be finishing.
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        // Lets the list finish its reload in onActivityResult before the caller looks at it.
        Flow.idle(1);
        return from;
    }

    /**
     * Back on a list screen finishes it and starts MainActivity, which Flow.next takes from that
     * screen.
     */
    private static MainActivity back(Activity screen) {
        screen.onBackPressed();
        Flow.idle(1);
        return Flow.next(screen, MainActivity.class);
    }

    /**
     * Opens the trash hub from the home screen, then the tile's trash list of the given type.
     */
    private static <T extends Activity> T trash(MainActivity main, int tile, Class<T> type) {
        Flow.click(main, R.id.layout_trash);
        TrashActivity hub = Flow.next(main, TrashActivity.class);
        Flow.click(hub, tile);
        return Flow.next(hub, type);
    }

    /**
     * The action view is expanded before the query is set, and submit is false, so only the
     * text-change filtering runs.
     */
    private static void search(Activity screen, String query) {
        MenuItem field = ((Toolbar) screen.findViewById(R.id.toolbars)).getMenu().findItem(R.id.listsearch);
        field.expandActionView();
        ((SearchView) field.getActionView()).setQuery(query, false);
        Flow.idle(1);
    }

    /**
     * Returns the first laid-out row whose text view equals value exactly, or fails naming the
     * value.
     */
    private static View row(Activity activity, int recycler, int text, String value) {
        RecyclerView rows = rows(activity, recycler);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View r = rows.getChildAt(i);
            if (value.contentEquals(((TextView) r.findViewById(text)).getText())) return r;
        }
        throw new AssertionError("no row " + value);
    }

    /** The list laid out on a phone-sized screen, so its children are the rows shown. */
    private static RecyclerView rows(Activity activity, int recycler) {
        RecyclerView rows = activity.findViewById(recycler);
        // Exact 480x800 specs force the RecyclerView to lay out its children, so child views match
        // the current adapter data.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        return rows;
    }

    /**
     * Clicks the given button of the newest dialog and idles so the work it starts completes.
     */
    private static void confirm(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        Flow.idle(1);
    }
}
