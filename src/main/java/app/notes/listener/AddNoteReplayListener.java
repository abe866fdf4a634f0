/*
 * Completion callback that behaves like AddNoteCompletionListener: when playback ends, it calls
 * AddNote.stopPlayback with the stored note screen.
 */
package app.notes.listener;

import android.media.MediaPlayer;

import com.midaza.securefolderlock.applock.safefolderlock.secureNotes.AddNote;

public class AddNoteReplayListener implements MediaPlayer.OnCompletionListener {
    public final AddNote addNote;

    public AddNoteReplayListener(AddNote addNote) {
        this.addNote = addNote;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        AddNote.stopPlayback(addNote);
    }
}
