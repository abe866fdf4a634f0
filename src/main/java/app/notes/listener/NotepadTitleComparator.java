/*
 * Orders notes alphabetically by title, ignoring case, for sorting note lists.
 */
package app.notes.listener;

import com.midaza.securefolderlock.applock.safefolderlock.model.Notepad;
import com.midaza.securefolderlock.applock.safefolderlock.secureNotes.SecureNotesActivity;

import java.util.Comparator;

public class NotepadTitleComparator implements Comparator {

    public NotepadTitleComparator(SecureNotesActivity secureNotesActivity) {
    }

    /**
     * This is a raw Comparator, so both arguments must be Notepad objects with non-null titles, or
     * the cast or the compareToIgnoreCase call fails.
     */
    @Override
    public int compare(Object o1, Object o2) {
        Notepad nA = (Notepad) o1;
        Notepad nB = (Notepad) o2;
        return nA.getTitle().compareToIgnoreCase(nB.getTitle());
    }
}
