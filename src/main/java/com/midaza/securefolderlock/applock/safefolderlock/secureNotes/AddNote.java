/*
 * Lets the user write a secure text note, optionally attach a microphone recording, and replay the
 * recording of an existing note. If the launch intent carries an "id" extra holding a serialized
 * Notepad, the screen edits that note: recording controls are hidden, and tapping the card opens a
 * player whose seek bar is refreshed by a one-second Handler loop. Otherwise the record button
 * writes a new audio file into the folder returned for the hidden sound-recorder path, and the
 * pause button stops it. The save menu item either updates the existing note's body or opens a
 * title dialog, which stops any live recording and then creates the Notepad row through the
 * ORMLite DAO. Both save paths set an OK result carrying a flag extra and finish; onPause
 * dismisses open dialogs, and onDestroy releases the database helper, player and recorder.
 */
package com.midaza.securefolderlock.applock.safefolderlock.secureNotes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.facebook.ads.AudienceNetworkAds;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.model.Notepad;
import com.midaza.securefolderlock.applock.safefolderlock.receiver.SafeFolderBackupService;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.melnykov.fab.FloatingActionButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import app.notes.listener.AddNoteBannerAdListener;
import app.notes.listener.AddNoteCompletionListener;
import app.notes.listener.AddNotePreparedListener;
import app.notes.listener.AddNoteReplayListener;
import app.notes.listener.CloseDialogListener;
import app.notes.listener.DismissDialogListener;
import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.NetworkUtils;
import app.util.AdUtils;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import soup.neumorphism.NeumorphCardView;
import androidx.core.content.res.ResourcesCompat;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;

/**
 * Fields are public, and listener objects such as AddNoteCompletionListener and
 * AddNoteBannerAdListener are built with this activity, so they can reach the shared player, seek
 * bar and view state.
 */
public class AddNote extends FaceDownBaseActivity {

    /**
     * Built while the activity is constructed, so it posts to that thread's looper;
     * progressUpdater therefore runs where it may touch the seek bar and text views.
     */
    public final Handler progressHandler = new Handler();
    public FloatingActionButton recordButton = null;
    public FloatingActionButton pauseButton = null;
    /**
     * Milliseconds between recordStartTime and the moment the recording was stopped; it is stored
     * as the note's mTime when a new note is saved.
     */
    public long recordDuration = 0;
    /**
     * Display name such as "My Recording#4.mp4", set by prepareRecordingFile and saved as the
     * note's mName; reset to null if the recorder fails to start.
     */
    public String recordFileName = null;
    /**
     * Non-null only in edit mode, after loadNoteFromIntent reads the "id" extra; its presence
     * chooses between updating and creating on save.
     */
    public Notepad currentNotepad;
    public LinearLayout addLayout;
    public LinearLayout editLayout;
    public RelativeLayout mediaPlayerLayout;
    public TextView fileNameText;
    public TextView fileLengthText;
    public TextView fileDateText;
    public EditText descriptionEdit;
    public RelativeLayout dataLayout;
    public SwitchCompat toggleSwitch;
    public LinearLayout bannerContainer;
    public FrameLayout bannerAdmob;
    public AlertDialog.Builder errorDialogBuilder;
    public AlertDialog addDialog;
    public AlertDialog errorDialog;
    /**
     * Cycles through 0, 1 and 2 on chronometer ticks to append one, two or three dots to the
     * recording status text.
     */
    public int recordingDotsCount = 0;
    /**
     * Wall-clock start of the current recording, or 0 when none started or start failed; the title
     * dialog turns 0 into a zero duration.
     */
    public long recordStartTime = 0;
    public DatabaseHelper databaseHelper;
    public Chronometer chronometer = null;
    public TextView placeholderText;
    public TimerTask recordTimerTask = null;
    /**
     * Counts taps on the pause button; while it is still 0 the title dialog must stop and release
     * the recorder itself before saving.
     */
    public int pauseCount = 0;
    public MediaPlayer mediaPlayer = null;
    public File recordFile;
    public TextView recordingStatusText;
    public LinearLayout checkLayout;
    public MediaRecorder mediaRecorder;
    public TextView recordingText;
    public SeekBar seekBar = null;
    /**
     * Runs once per second while a player exists: it moves the seek bar, writes the position as
     * mm:ss, and calls updatePlaybackProgress, which posts this runnable again. For example,
     * position 75400 ms gives 1 minute and 75 - 60 = 15 seconds, shown as "01:15".
     */
    public final Runnable progressUpdater = new Runnable() {
        @SuppressLint({"DefaultLocale"})
        public void run() {
            if (AddNote.this.mediaPlayer != null) {
                int currentPosition = AddNote.this.mediaPlayer.getCurrentPosition();
                AddNote.this.seekBar.setProgress(currentPosition);
                long minutes = TimeUnit.MILLISECONDS.toMinutes((long) currentPosition);
                long seconds = TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) - TimeUnit.MINUTES.toSeconds(minutes);
                AddNote.this.currentProgressTextView.setText(String.format("%02d:%02d", new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}));
                AddNote.this.updatePlaybackProgress();
            }
        }
    };
    /**
     * True when the next tap on playFab should play, false when it should pause; every tap flips
     * it, and stopPlayback flips it as well.
     */
    public boolean playPending = true;
    public FloatingActionButton playFab;
    public String pendingFileName;
    public TextView fileNameTextView;
    public TextView currentProgressTextView;
    public NeumorphCardView cardView;
    public TextView fileLengthTextView;

    /**
     * Ends playback. It resets the icon to play, stops and releases the player, and nulls the
     * player so the next play tap builds a fresh one. It fills the seek bar, flips playPending
     * back, shows the stored length again and clears window flag 128. It needs a non-null
     * mediaPlayer and currentNotepad.
     */
    public static void stopPlayback(AddNote addNote) {
        addNote.playFab.setImageResource(R.drawable.ic_play_arrow);
        addNote.mediaPlayer.stop();
        addNote.mediaPlayer.reset();
        addNote.mediaPlayer.release();
        addNote.mediaPlayer = null;
        addNote.seekBar.setProgress(addNote.seekBar.getMax());
        addNote.playPending = !addNote.playPending;
        addNote.currentProgressTextView.setText(addNote.currentNotepad.getmLength());
        addNote.seekBar.setProgress(addNote.seekBar.getMax());
        addNote.getWindow().clearFlags(128);
    }

    /**
     * Builds a new Notepad from the given title, body, file path, file name, duration in ms and
     * length text, then inserts it. Only after the insert succeeds does it return RESULT_OK with
     * "action_add_notes" set to true and finish. If create throws SQLException, no result is set
     * and the activity is not finished here.
     */
    public static void saveNewNote(AddNote addNote, String str, String str2, String str3, String str4, long j2, String str5) throws SQLException {
        Objects.requireNonNull(addNote);
        Notepad notepad = new Notepad();
        notepad.setTitle(str);
        notepad.setBody(str2);
        notepad.setmFilePath(str3);
        notepad.setmName(str4);
        notepad.setmName(str4);
        notepad.setmTime(j2);
        notepad.setmLength(str5);
        // The creation date is stored as text formatted for the default locale, not as a
        // timestamp, and loadNoteFromIntent shows it back unchanged.
        notepad.setDate(DateFormat.getDateTimeInstance().format(new Date()));
        addNote.getDatabaseHelper().getNotepadDao().create(notepad);
        Intent intent = new Intent();
        intent.putExtra("action_add_notes", true);

        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        addNote.setResult(Activity.RESULT_OK, intent);
        addNote.finish();
    }

    /**
     * Names the next recording after the number of stored notes plus one; with 3 notes in the
     * table the name ends in "#4.mp4". The file is placed under the directory returned for
     * "/.hidesecurefolder/.SoundRecorder". A SQLException from the count leaves recordFile and
     * recordFileName unchanged.
     */
    public static void prepareRecordingFile(AddNote addNote) throws SQLException {
        int size = addNote.getDatabaseHelper().getNotepadDao().queryForAll().size();
        StringBuilder newbuilder = AdUtils.newBuilder("My Recording#");
        newbuilder.append(size + 1);
        newbuilder.append(".mp4");
        addNote.recordFileName = newbuilder.toString();
        File file = new File(addNote.recordFileName);
        addNote.recordFile = new File(NetworkUtils.getStoragePath("/.hidesecurefolder/.SoundRecorder") + File.separator + file.toString());
    }

    /**
     * Asks for a title and completes the save. The body is read once, when the dialog opens, so
     * text typed into descriptionEdit while the dialog is showing is not used.
     */
    public final void showTitleDialog() {
        String body = descriptionEdit.getText().toString();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.add_todolist_dialog, null);
        builder.setView(dialogView);
        Button button = (Button) dialogView.findViewById(R.id.btn_dialog_ok);
        Button button2 = (Button) dialogView.findViewById(R.id.btn_dialog_cancel);
        EditText editText = (EditText) dialogView.findViewById(R.id.edit_txt_title);
        editText.setHint("Enter Title");
        AddNote activity = this;
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String title = editText.getText().toString();
                // A blank title does not save; it puts an error on the title field and keeps the
                // dialog open.
                if (!AdUtils.isBlank(editText)) {
                    // A title with an empty body does not save either, and shows the error dialog
                    // built below.
                    if (body.length() > 0) {
                        Notepad w = AddNote.this.currentNotepad;
                        if (w != null) {
                            // In edit mode the stored title is written back into the field, and
                            // updateNote changes only the body, so an existing note keeps its
                            // title whatever was typed.
                            editText.setText(w.getTitle());
                            try {
                                AddNote.this.updateNote(body);
                            } catch (SQLException e1) {
                                e1.printStackTrace();
                            }
                        } else {
                            // When the pause button already ran, the recorder is gone and
                            // recordDuration is set, so this block runs only if the user saves
                            // while still recording.
                            if(AddNote.this.pauseCount == 0) {
                                AddNote.this.pauseButton.setVisibility(View.GONE);
                                AddNote.this.recordButton.setImageResource(R.drawable.recording);
                                if (AddNote.this.mediaRecorder != null) {
                                    AddNote.this.chronometer.stop();
                                    MediaRecorder mediaRecorder = AddNote.this.mediaRecorder;
                                    if (mediaRecorder != null) {
                                        try {
                                            // MediaRecorder.stop throws RuntimeException when no
                                            // valid audio was captured; catching it lets reset and
                                            // release still run.
                                            mediaRecorder.stop();
                                        } catch (RuntimeException e) {
                                            e.toString();
                                        }
                                    }

                                    AddNote.this.mediaRecorder.reset();
                                    AddNote.this.mediaRecorder.release();
                                    AddNote.this.mediaRecorder = null;

                                }
                                AddNote.this.recordingStatusText.setText("Recording Completed.");
                                AddNote.this.getWindow().clearFlags(128);
                                // A start time of 0 means recording never began, giving duration 0
                                // instead of the current epoch milliseconds.
                                AddNote.this.recordDuration = AddNote.this.recordStartTime == 0 ? 0 : System.currentTimeMillis() - AddNote.this.recordStartTime;
                                if (AddNote.this.recordTimerTask != null) {
                                    AddNote.this.recordTimerTask.cancel();
                                    AddNote.this.recordTimerTask = null;
                                }
                            }
                            // The chronometer's text becomes the stored length, for example
                            // "01:05"; loadNoteFromIntent later compares this text with "00:00" to
                            // decide whether to show the recording card.
                            String recordLength = AddNote.this.chronometer.getText().toString();
                            try {
                                // Passes the recordFile path and display name even when no
                                // recording was made; in that case they hold whatever
                                // prepareRecordingFile last set, or null.
                                AddNote.saveNewNote(AddNote.this, title, body, String.valueOf(AddNote.this.recordFile), AddNote.this.recordFileName, AddNote.this.recordDuration, recordLength);
                            } catch (SQLException e1) {
                                e1.printStackTrace();
                            }
                        }
                        // Both save helpers already finish on success; this call also closes the
                        // screen when the save threw SQLException.
                        AddNote.this.finish();
                        return;
                    }
                    // Reached only with a non-blank title and an empty body; the dialog is kept in
                    // errorDialog so onPause can dismiss it.
                    AlertDialog.Builder errorDialogBuilder2 = new AlertDialog.Builder(activity, R.style.MyDialogTheme);
                    errorDialogBuilder2.setTitle(R.string.error);
                    errorDialogBuilder2.setMessage(R.string.empty_name_body);
                    errorDialogBuilder2.setNegativeButton(R.string.ok_d, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    AddNote.this.errorDialogBuilder = errorDialogBuilder2;
                    AddNote.this.errorDialog = AddNote.this.errorDialogBuilder.create();
                    AddNote.this.errorDialog.show();
                    return;
                }
                editText.setError("Enter Note Title");
                editText.requestFocus();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AddNote.this.addDialog.dismiss();
            }
        });
        // The dialog is kept in addDialog so the cancel button and onPause can dismiss it later.
        AdUtils.setWindowBackground(0, (addDialog = builder.create()).getWindow());
        // Gravity value 17 is applied to the dialog window before it is shown.
        addDialog.getWindow().setGravity(17);
        addDialog.show();
    }


    /**
     * Fetches the ORMLite helper on first use and caches it; onDestroy releases it once and nulls
     * the field, so each getHelper is matched by one releaseHelper.
     */
    public final DatabaseHelper getDatabaseHelper() {
        if (this.databaseHelper == null) {
            this.databaseHelper = (DatabaseHelper) OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return this.databaseHelper;
    } 

    
    /**
     * Switches the screen into edit mode when the intent carries "id". It hides the new-recording
     * controls and fills the body, date, length and name from the Notepad. It also makes the card
     * open the player. Without the extra it does nothing, and the screen stays in create mode.
     */
    public final void loadNoteFromIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("id")) {
            currentNotepad = (Notepad) getIntent().getSerializableExtra("id");
            dataLayout.setVisibility(View.GONE);
            addLayout.setVisibility(View.GONE);
            toggleSwitch.setVisibility(View.GONE);
            recordingText.setVisibility(View.GONE);
            // A length of "00:00" hides the recording card, so a note saved without a running
            // chronometer cannot open the player.
            if (currentNotepad.getmLength().equals("00:00")) {
                editLayout.setVisibility(View.GONE);
            } else {
                editLayout.setVisibility(View.VISIBLE);
            }
            descriptionEdit.setText(currentNotepad.getBody());
            AdUtils.moveCursorToEnd(descriptionEdit);
            fileDateText.setText(currentNotepad.getDate());
            fileLengthText.setText(currentNotepad.getmLength());
            fileNameText.setText(currentNotepad.getmName());
            // A tap replaces the card with the player layout and wires play and seek handlers;
            // these handlers are attached only on the first tap, not when the screen loads.
            cardView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AddNote.this.editLayout.setVisibility(View.GONE);
                    AddNote.this.mediaPlayerLayout.setVisibility(View.VISIBLE);
                    AddNote.this.fileNameTextView.setText(AddNote.this.currentNotepad.getmName());
                    AddNote.this.fileLengthTextView.setText(AddNote.this.currentNotepad.getmLength());
                    // The same colour is used as multiplier and additive term of the lighting
                    // filter, tinting the seek bar's progress drawable.
                    AddNote.this.seekBar.getProgressDrawable().setColorFilter(new LightingColorFilter(ResourcesCompat.getColor(AddNote.this.getResources(), R.color.color_text, null), ResourcesCompat.getColor(AddNote.this.getResources(), R.color.color_text, null)));
                    // With no stored file path, the early return is skipped and the seek bar and
                    // play button are disabled below.
                    if (AddNote.this.currentNotepad.getmFilePath() != null) {
                        AddNote.this.playFab.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                if (AddNote.this.playPending) {
                                    // No player yet: one is created and prepared synchronously so
                                    // getDuration is valid when it sets the seek bar's maximum.
                                    if (AddNote.this.mediaPlayer == null) {
                                        Log.d("AddNote", "onPlay: 11ghfhgfhjfgh==>>11");
                                        AddNote.this.playFab.setImageResource(R.drawable.ic_pause_arrow);
                                        AddNote.this.mediaPlayer = new MediaPlayer();
                                        try {
                                            AddNote.this.mediaPlayer.setDataSource(AddNote.this.currentNotepad.getmFilePath());
                                            AddNote.this.mediaPlayer.prepare();
                                            AddNote.this.seekBar.setMax(AddNote.this.mediaPlayer.getDuration());
                                            AddNote.this.mediaPlayer.setOnPreparedListener(new AddNotePreparedListener(AddNote.this));
                                        } catch (IOException e) {
                                        }
                                        AddNote.this.mediaPlayer.setOnCompletionListener(new AddNoteCompletionListener(AddNote.this));
                                        AddNote.this.updatePlaybackProgress();
                                        // Window flag 128 is added while a player is active;
                                        // stopPlayback clears it again.
                                        AddNote.this.getWindow().addFlags(128);
                                    } else {
                                        Log.d("AddNote", "onPlay: 11ghfhgfhjfgh==>>14");
                                        AddNote.this.playFab.setImageResource(R.drawable.ic_pause_arrow);
                                        // Pending updater posts are removed before resuming, so
                                        // only one one-second loop runs after
                                        // updatePlaybackProgress posts again.
                                        AddNote.this.progressHandler.removeCallbacks(AddNote.this.progressUpdater);
                                        AddNote.this.mediaPlayer.start();
                                        AddNote.this.updatePlaybackProgress();
                                    }
                                } else if (AddNote.this.mediaPlayer != null) {
                                    Log.d("AddNote", "onPlay: 11ghfhgfhjfgh==>>12");
                                    Log.d("AddNote", "onPlay: 11ghfhgfhjfgh==>>13");
                                    AddNote.this.playFab.setImageResource(R.drawable.ic_play_arrow);
                                    // Pausing removes the pending update, but
                                    // updatePlaybackProgress then posts it again, so the loop
                                    // keeps running while paused.
                                    AddNote.this.progressHandler.removeCallbacks(AddNote.this.progressUpdater);
                                    AddNote.this.mediaPlayer.pause();
                                    AddNote.this.updatePlaybackProgress();
                                }
                                // Flips after every tap, so taps alternate between play and pause:
                                // true → play branch, then false → pause branch, then true again.
                                AddNote.this.playPending = !AddNote.this.playPending;
                            }
                        });
                        AddNote.this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                                // Only drags by the user (fromUser) seek; progress set by the
                                // updater also fires this callback and must not seek back into the
                                // player.
                                if (AddNote.this.mediaPlayer != null && z) {
                                    AddNote.this.mediaPlayer.seekTo(i);
                                    AddNote.this.progressHandler.removeCallbacks(AddNote.this.progressUpdater);
                                    long minutes = TimeUnit.MILLISECONDS.toMinutes((long) AddNote.this.mediaPlayer.getCurrentPosition());
                                    AddNote.this.currentProgressTextView.setText(String.format("%02d:%02d", new Object[]{Long.valueOf(minutes), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds((long) AddNote.this.mediaPlayer.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(minutes))}));
                                    AddNote.this.updatePlaybackProgress();
                                } else if (AddNote.this.mediaPlayer == null && z) {
                                    Objects.requireNonNull(AddNote.this);
                                    AddNote.this.mediaPlayer = new MediaPlayer();
                                    try {
                                        AddNote.this.mediaPlayer.setDataSource(AddNote.this.currentNotepad.getmFilePath());
                                        AddNote.this.mediaPlayer.prepare();
                                        AddNote.this.seekBar.setMax(AddNote.this.mediaPlayer.getDuration());
                                        AddNote.this.mediaPlayer.seekTo(i);
                                        AddNote.this.mediaPlayer.setOnCompletionListener(new AddNoteReplayListener(AddNote.this));
                                    } catch (IOException e) {
                                    }
                                    AddNote.this.getWindow().addFlags(128);
                                    AddNote.this.updatePlaybackProgress();
                                }
                            }

                            // Stops the updater while the thumb is held, so the one-second loop
                            // does not move the thumb under the user's finger.
                            public void onStartTrackingTouch(SeekBar seekBar) {
                                if (AddNote.this.mediaPlayer != null) {
                                    AddNote.this.progressHandler.removeCallbacks(AddNote.this.progressUpdater);
                                }
                            }

                            // On release it seeks to the thumb position, shows that position as
                            // mm:ss, and restarts the one-second loop.
                            public void onStopTrackingTouch(SeekBar seekBar) {
                                if (AddNote.this.mediaPlayer != null) {
                                    AddNote.this.progressHandler.removeCallbacks(AddNote.this.progressUpdater);
                                    AddNote.this.mediaPlayer.seekTo(seekBar.getProgress());
                                    long minutes = TimeUnit.MILLISECONDS.toMinutes((long) AddNote.this.mediaPlayer.getCurrentPosition());
                                    AddNote.this.currentProgressTextView.setText(String.format("%02d:%02d", new Object[]{Long.valueOf(minutes), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds((long) AddNote.this.mediaPlayer.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(minutes))}));
                                    AddNote.this.updatePlaybackProgress();
                                }
                            }
                        });
                        return;
                    }
                    // With no file path there is nothing to play, so both controls are disabled.
                    AddNote.this.seekBar.setEnabled(false);
                    AddNote.this.playFab.setEnabled(false);
                }
            });
        }
    }
 
    
    /**
     * Writes the new body into currentNotepad and updates its row, then returns RESULT_OK with
     * "action_edit_notes" and finishes. With no current note it does nothing, and an SQLException
     * from update leaves the activity open.
     */
    public final void updateNote(String str) throws SQLException {
        Notepad w = this.currentNotepad;
        if (w != null) {
            w.setBody(str);
            getDatabaseHelper().getNotepadDao().update(this.currentNotepad);
            Intent intent = new Intent();
            intent.putExtra("action_edit_notes", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    } 

    
    /**
     * Needs a non-null mediaPlayer. Together with progressUpdater it forms a loop that repeats
     * every 1000 ms until callbacks are removed or the player becomes null.
     */
    public final void updatePlaybackProgress() {
        this.seekBar.setProgress(this.mediaPlayer.getCurrentPosition());
        this.progressHandler.postDelayed(this.progressUpdater,1000L);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Binds views, starts the ad SDK and a banner when online, and wires the toggle, record and
     * pause buttons. The view lookups must stay in this order relative to loadNoteFromIntent.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.add_note);
        NetworkUtils.setToolbarTitle(this, getResources().getString(R.string.note_list));
        AudienceNetworkAds.initialize(this);
        this.placeholderText = (TextView) findViewById(R.id.tv_placeholder);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.layout_ads);
        this.bannerAdmob = (FrameLayout) findViewById(R.id.banner_admob);
        this.bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
        // The ad area is made visible only when a network is available; offline it is INVISIBLE,
        // so it still takes up layout space.
        if (NetworkUtils.isNetworkAvailable(this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            App.AppSettings.getInstance().loadBannerAd(this, new AddNoteBannerAdListener(this));
        } else {
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }
        this.dataLayout = (RelativeLayout) findViewById(R.id.rel_data);
        this.toggleSwitch = (SwitchCompat) findViewById(R.id.toggleButton_status);
        this.recordingText = (TextView) findViewById(R.id.txt_rec);
        // The toggle shows or hides the recording controls; recordingText is made visible in both
        // states.
        this.toggleSwitch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (AddNote.this.toggleSwitch.isChecked()) {
                    AddNote.this.addLayout.setVisibility(View.VISIBLE);
                    AddNote.this.recordingText.setVisibility(View.VISIBLE);
                    return;
                }
                AddNote.this.addLayout.setVisibility(View.GONE);
                AddNote.this.recordingText.setVisibility(View.VISIBLE);
            }
        });
        this.descriptionEdit = (EditText) findViewById(R.id.edt_desc);
        // Places the cursor after any text already in the field.
        this.descriptionEdit.setSelection(this.descriptionEdit.getText().length());
        this.cardView = findViewById(R.id.card_view);
        this.addLayout = (LinearLayout) findViewById(R.id.layout_add);
        this.editLayout = (LinearLayout) findViewById(R.id.layout_edit);
        this.mediaPlayerLayout = (RelativeLayout) findViewById(R.id.layout_mediaplayer);
        this.fileNameText = (TextView) findViewById(R.id.txt_filename);
        this.fileLengthText = (TextView) findViewById(R.id.txt_filelength);
        this.fileDateText = (TextView) findViewById(R.id.txt_filedate);
        this.seekBar = (SeekBar) findViewById(R.id.seekbar);
        this.fileNameTextView = (TextView) findViewById(R.id.file_name_text_view);
        this.currentProgressTextView = (TextView) findViewById(R.id.current_progress_text_view);
        this.playFab = (FloatingActionButton) findViewById(R.id.fab_play);
        this.fileLengthTextView = (TextView) findViewById(R.id.file_length_text_view);
        // Must run after every view it and its card click listener use is bound above; the
        // recorder-related views bound below are not used there.
        loadNoteFromIntent();
        this.chronometer = (Chronometer) findViewById(R.id.chronometer);
        this.recordingStatusText = (TextView) findViewById(R.id.recording_status_text);
        this.pauseButton=findViewById(R.id.btnPause);
        this.checkLayout=findViewById(R.id.check);
        this.checkLayout.setVisibility(View.VISIBLE);
        this.recordButton = (FloatingActionButton) findViewById(R.id.btnRecord);
        // Starts a new recording. It names the file, configures a fresh MediaRecorder, starts the
        // chronometer from now and keeps the screen flag set. The pause button then replaces the
        // record button.
        this.recordButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    AddNote.prepareRecordingFile(AddNote.this);
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
                AddNote.this.recordButton.setVisibility(View.GONE);
                AddNote.this.pauseButton.setVisibility(View.VISIBLE);
                AddNote.this.mediaRecorder = new MediaRecorder();
                // Numeric platform constants select the audio source, container format and
                // encoder; one channel gives a mono recording.
                AddNote.this.mediaRecorder.setAudioSource(1);
                AddNote.this.mediaRecorder.setOutputFormat(2);
                AddNote.this.mediaRecorder.setOutputFile(String.valueOf(AddNote.this.recordFile));
                AddNote.this.mediaRecorder.setAudioEncoder(3);
                AddNote.this.mediaRecorder.setAudioChannels(1);
                // Resetting the base to now makes the chronometer count from 00:00 for this
                // recording.
                AddNote.this.chronometer.setBase(SystemClock.elapsedRealtime());
                AddNote.this.chronometer.start();
                // Each tick appends dots by recordingDotsCount: 0 adds ".", 1 adds "..", and 2
                // adds "..." and sets -1; the increment below then brings -1 back to 0, so the
                // dots repeat.
                AddNote.this.chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                    public void onChronometerTick(Chronometer chronometer) {
                        if (AddNote.this.recordingDotsCount == 0) {
                            AddNote.this.recordingStatusText.setText(AddNote.this.getString(R.string.record_in_progress) + ".");
                        } else if (AddNote.this.recordingDotsCount == 1) {
                            AddNote.this.recordingStatusText.setText(AddNote.this.getString(R.string.record_in_progress) + "..");
                        } else if (AddNote.this.recordingDotsCount == 2) {
                            AddNote.this.recordingStatusText.setText(AddNote.this.getString(R.string.record_in_progress) + "...");
                            AddNote.this.recordingDotsCount = -1;
                        }
                        AddNote.this.recordingDotsCount++;
                    }
                });
                AddNote.this.getWindow().addFlags(128);
                AddNote.this.recordingStatusText.setText(AddNote.this.getString(R.string.record_in_progress));
                // Because the count is raised here, a fresh screen starts at 1 and the first tick
                // shows two dots.
                AddNote.this.recordingDotsCount++;
                // A failure in prepare or start releases the recorder and returns the screen to
                // its idle state.
                try {
                    // prepare must come before start, and recordStartTime is set only if neither
                    // throws.
                    if (AddNote.this.mediaRecorder != null) {
                        AddNote.this.mediaRecorder.prepare();
                        AddNote.this.mediaRecorder.start();
                    }
                    AddNote.this.recordStartTime = System.currentTimeMillis();
                } catch (IOException | RuntimeException e) {
                    AddNote.this.mediaRecorder.release();
                    AddNote.this.mediaRecorder = null;
                    AddNote.this.recordFile = null;
                    AddNote.this.recordFileName = null;
                    AddNote.this.recordStartTime = 0;
                    AddNote.this.chronometer.stop();
                    AddNote.this.chronometer.setBase(SystemClock.elapsedRealtime());
                    AddNote.this.getWindow().clearFlags(128);
                    AddNote.this.pauseButton.setVisibility(View.GONE);
                    AddNote.this.recordButton.setVisibility(View.VISIBLE);
                    AddNote.this.recordingStatusText.setText("Recording failed.");
                }
            }
        });
        // Ends the recording started by the record button. It stops the chronometer and recorder,
        // releases the recorder, records the duration, and tells the user where the file went. It
        // also counts the tap so the title dialog knows the recorder is already stopped.
        this.pauseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AddNote.this.pauseCount++;
                AddNote.this.pauseButton.setVisibility(View.GONE);
                AddNote.this.recordButton.setImageResource(R.drawable.recording);

                AddNote.this.chronometer.stop();
                try {
                    if (AddNote.this.mediaRecorder != null) {
                        // stop may throw RuntimeException when nothing was captured; the exception
                        // is swallowed so reset and release still run below.
                        AddNote.this.mediaRecorder.stop();
                    }
                } catch (Exception e) {
                    e.toString();
                }
                if (AddNote.this.mediaRecorder != null) {
                    AddNote.this.mediaRecorder.reset();
                    AddNote.this.mediaRecorder.release();
                    AddNote.this.mediaRecorder = null;
                }
                // Hiding this layout keeps a second recording from being started after one was
                // completed.
                AddNote.this.checkLayout.setVisibility(View.GONE);
                AddNote.this.recordingStatusText.setText("Recording Completed.");
                AddNote.this.getWindow().clearFlags(128);
                // Elapsed milliseconds since recordStartTime, later saved as the note's mTime.
                AddNote.this.recordDuration = System.currentTimeMillis() - AddNote.this.recordStartTime;
                Toast.makeText(AddNote.this, AdUtils.newBuilder("Recording saved to").append(AddNote.this.recordFile).toString(),Toast.LENGTH_LONG).show();
                if (AddNote.this.recordTimerTask != null) {
                    AddNote.this.recordTimerTask.cancel();
                    AddNote.this.recordTimerTask = null;
                }
            }
        });
    }

    /**
     * Inflates the save menu and queues a two-step showcase tour over the toggle switch and the
     * save action.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        // The tour is built in a later message on the main thread, after this method has returned
        // and the menu has been inflated, so the save action's view can be looked up.
        new Handler().post(new Runnable() {
            public void run() {
                Color.parseColor("#dd335075");
                Color.parseColor("#ffffff");
                Color.parseColor("#ffffff");
                // The sequence is keyed by the string "sequence_07"; the item shown listener is
                // left empty.
                MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(AddNote.this, "sequence_07");
                sequence.setOnItemShownListener(new MaterialShowcaseSequence.OnSequenceItemShownListener() {
                    @Override
                    public void onShow(MaterialShowcaseView showcaseView, int i) {

                    }
                });
                MaterialShowcaseView builder = new MaterialShowcaseView.Builder(AddNote.this)
                        .setTarget(AddNote.this.toggleSwitch)
                        .setContentText("You can tap on toggle button to start recording, otherwise it will be off.")
                        .setMaskColour(ResourcesCompat.getColor(AddNote.this.getResources(), R.color.showcase_color, null))
                        .setDismissOnTouch(true)
                        .build();
                sequence.addSequenceItem(builder);
                // If the save action's view is not found, null is passed as that item's target.
                View save = AddNote.this.findViewById(R.id.action_save );
                MaterialShowcaseView builder2 = new MaterialShowcaseView.Builder(AddNote.this)
                        .setTarget(save)
                        .setContentText("You can write your information and click \"Save\" icon to save your notes.")
                        .setMaskColour(ResourcesCompat.getColor(AddNote.this.getResources(), R.color.showcase_color, null))
                        .setDismissOnTouch(true)
                        .build();
                sequence.addSequenceItem(builder2);
                sequence.start();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Starts a backup each time the screen is destroyed, then releases the cached database helper,
     * any player and any recorder.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SafeFolderBackupService.startBackup(this);
        if (this.databaseHelper != null) {
            // Pairs with the single getHelper in getDatabaseHelper; the field is nulled so nothing
            // releases it twice.
            OpenHelperManager.releaseHelper();
            this.databaseHelper = null;
        }
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        if (this.mediaRecorder != null) {
            try {
                // stop throws RuntimeException when the recording captured nothing; catching it
                // still lets release run.
                this.mediaRecorder.stop();
            } catch (RuntimeException e) {
                e.toString();
            }
            this.mediaRecorder.release();
            this.mediaRecorder = null;
        }
    }

    /**
     * Handles the info item, which shows help text in one of two layouts, and the save item; any
     * other item id returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_info) {
            // The "action_add_notesr" extra selects the shorter help variant showing only one
            // content line; otherwise start and stop lines are shown as well.
            if (getIntent().getStringExtra("action_add_notesr") != null) {
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.faq_alert_yout);
                LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.linear_delete);
                LinearLayout linearLayout2 = (LinearLayout) dialog.findViewById(R.id.linear_rotate);
                LinearLayout linearLayout3 = (LinearLayout) dialog.findViewById(R.id.linear_lock);
                LinearLayout linearLayout4 = (LinearLayout) dialog.findViewById(R.id.linear_slide);
                LinearLayout linearLayout5 = (LinearLayout) dialog.findViewById(R.id.linear_share);
                LinearLayout linearLayout6 = (LinearLayout) dialog.findViewById(R.id.linear_bowser);
                LinearLayout linearLayout7 = (LinearLayout) dialog.findViewById(R.id.linear_selectall);
                LinearLayout linearLayout8 = (LinearLayout) dialog.findViewById(R.id.linear_deselectall);
                LinearLayout linearLayout9 = (LinearLayout) dialog.findViewById(R.id.linear_search);
                LinearLayout linearLayout10 = (LinearLayout) dialog.findViewById(R.id.linear_addnew);
                LinearLayout linearLayout11 = (LinearLayout) dialog.findViewById(R.id.linear_content);
                TextView textView = (TextView) dialog.findViewById(R.id.txt_content);
                ((ImageView) dialog.findViewById(R.id.close)).setOnClickListener(new CloseDialogListener(this, dialog));
                linearLayout2.setVisibility(View.GONE);
                linearLayout4.setVisibility(View.GONE);
                linearLayout3.setVisibility(View.GONE);
                linearLayout5.setVisibility(View.GONE);
                linearLayout6.setVisibility(View.GONE);
                linearLayout9.setVisibility(View.GONE);
                linearLayout7.setVisibility(View.GONE);
                linearLayout8.setVisibility(View.GONE);
                linearLayout.setVisibility(View.GONE);
                linearLayout10.setVisibility(View.GONE);
                linearLayout11.setVisibility(View.VISIBLE);
                textView.setText(getResources().getString(R.string.note2_edt));
                dialog.setCancelable(true);
                AdUtils.showDialogWindow(0, dialog.getWindow(), dialog);
            } else {
                final Dialog dialog2 = new Dialog(this);
                dialog2.setContentView(R.layout.faq_alert_yout);
                LinearLayout linearLayout12 = (LinearLayout) dialog2.findViewById(R.id.linear_delete);
                LinearLayout linearLayout13 = (LinearLayout) dialog2.findViewById(R.id.linear_rotate);
                LinearLayout linearLayout14 = (LinearLayout) dialog2.findViewById(R.id.linear_lock);
                LinearLayout linearLayout15 = (LinearLayout) dialog2.findViewById(R.id.linear_slide);
                LinearLayout linearLayout16 = (LinearLayout) dialog2.findViewById(R.id.linear_share);
                LinearLayout linearLayout17 = (LinearLayout) dialog2.findViewById(R.id.linear_bowser);
                LinearLayout linearLayout18 = (LinearLayout) dialog2.findViewById(R.id.linear_selectall);
                LinearLayout linearLayout19 = (LinearLayout) dialog2.findViewById(R.id.linear_deselectall);
                LinearLayout linearLayout20 = (LinearLayout) dialog2.findViewById(R.id.linear_search);
                LinearLayout linearLayout21 = (LinearLayout) dialog2.findViewById(R.id.linear_addnew);
                LinearLayout linearLayout22 = (LinearLayout) dialog2.findViewById(R.id.linear_content);
                LinearLayout linearLayout23 = (LinearLayout) dialog2.findViewById(R.id.linear_start);
                LinearLayout linearLayout24 = (LinearLayout) dialog2.findViewById(R.id.linear_stop);
                TextView textView2 = (TextView) dialog2.findViewById(R.id.txt_selectall);
                TextView textView3 = (TextView) dialog2.findViewById(R.id.txt_deselectall);
                TextView textView4 = (TextView) dialog2.findViewById(R.id.txt_delete);
                TextView textView5 = (TextView) dialog2.findViewById(R.id.add_new);
                TextView textView6 = (TextView) dialog2.findViewById(R.id.txt_search);
                TextView textView7 = (TextView) dialog2.findViewById(R.id.txt_content);
                TextView textView8 = (TextView) dialog2.findViewById(R.id.txt_start);
                TextView textView9 = (TextView) dialog2.findViewById(R.id.txt_stop);
                ((ImageView) dialog2.findViewById(R.id.close)).setOnClickListener(new DismissDialogListener(this, dialog2));
                linearLayout13.setVisibility(View.GONE);
                linearLayout15.setVisibility(View.GONE);
                linearLayout14.setVisibility(View.GONE);
                linearLayout16.setVisibility(View.GONE);
                linearLayout17.setVisibility(View.GONE);
                linearLayout20.setVisibility(View.GONE);
                linearLayout18.setVisibility(View.GONE);
                linearLayout19.setVisibility(View.GONE);
                linearLayout12.setVisibility(View.GONE);
                linearLayout21.setVisibility(View.GONE);
                linearLayout22.setVisibility(View.VISIBLE);
                linearLayout23.setVisibility(View.VISIBLE);
                linearLayout24.setVisibility(View.VISIBLE);
                textView7.setText(getResources().getString(R.string.note1_save));
                textView8.setText(getResources().getString(R.string.note1_rec));
                textView9.setText(getResources().getString(R.string.note1_rec1));
                dialog2.setCancelable(true);
                AdUtils.showDialogWindow(0, dialog2.getWindow(), dialog2);
            }
            return true;
        } else if (itemId != R.id.action_save) {
            return false;
        } else {
            try {
                String body = this.descriptionEdit.getText().toString();
                // In edit mode with a non-empty body the note is updated directly; otherwise the
                // title dialog collects a title and creates the note or reports the empty body.
                if (body.length() > 0) {
                    if (this.currentNotepad != null) {
                        updateNote(body);
                    } else {
                        showTitleDialog();
                    }
                } else {
                    showTitleDialog();
                }
                // Runs right after a save attempt, reapplying the intent's note to the views.
                loadNoteFromIntent();
                return true;
            } catch (SQLException e) {
                e.printStackTrace();
                return true;
            }
        }
    }

    /**
     * Dismisses the title and error dialogs before pausing, so a showing dialog does not outlive
     * the activity's window.
     */
    @Override
    public void onPause() {
        AppCompatDialog addDialogBase = this.addDialog;
        if (addDialogBase != null) {
            addDialogBase.dismiss();
        }
        AppCompatDialog errorDialogBase = this.errorDialog;
        if (errorDialogBase != null) {
            errorDialogBase.dismiss();
        }
        super.onPause();
    }

}
