/*
 * When the note's audio finishes playing, this listener passes the stored note screen to
 * AddNote.stopPlayback so playback ends there.
 */
package app.notes.listener;

import android.media.MediaPlayer;

import com.midaza.securefolderlock.applock.safefolderlock.secureNotes.AddNote;

public class AddNoteCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AddNote addNote;

    public AddNoteCompletionListener(AddNote addNote) {
        this.addNote = addNote;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        AddNote.stopPlayback(addNote);
    }
}
