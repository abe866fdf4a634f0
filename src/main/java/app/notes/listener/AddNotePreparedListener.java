/*
 * Starts the note's audio as soon as the player finishes preparing. It calls start on the note's
 * mediaPlayer field, not on the callback's argument.
 */
package app.notes.listener;

import android.media.MediaPlayer;

import com.midaza.securefolderlock.applock.safefolderlock.secureNotes.AddNote;

public class AddNotePreparedListener implements MediaPlayer.OnPreparedListener {
    public final AddNote addNote;

    public AddNotePreparedListener(AddNote addNote) {
        this.addNote = addNote;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
addNote.mediaPlayer.start();
    }
}
