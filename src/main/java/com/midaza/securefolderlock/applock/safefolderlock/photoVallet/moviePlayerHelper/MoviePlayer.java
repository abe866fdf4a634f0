/*
 * Builds its own child views in code and handles the VideoView, seek bar and button events itself.
 * setSource loads a video; once it is prepared, playback starts on its own, and progressUpdater
 * refreshes the seek bar and time every 500 ms while the video plays. A tap toggles the control
 * bar, and when the callback is a MoviePlayerActivity, that activity's bars take the opposite
 * state. When the video ends, the controls are shown again.
 */
package com.midaza.securefolderlock.applock.safefolderlock.photoVallet.moviePlayerHelper;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.Locale;

import app.album.dialog.DialogCallback;
import app.album.dialog.PositionListener;

/**
 * Video player view: a VideoView with a play/pause button, a seek bar and the time. A tap on the
 * video shows or hides the controls, and the owning MoviePlayerActivity's bars with them.
 */
public class MoviePlayer extends FrameLayout implements PositionListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    public final VideoView videoView;
    public final LinearLayout controls;
    public final Button playButton;
    public final SeekBar seekBar;
    public final TextView timeText;
    public DialogCallback callback;
    public boolean controlsVisible = true;
    /**
     * Reposts only while playing, so it stops by itself after a pause or at the end of the video;
     * start posts it again.
     */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            showProgress();
            if (videoView.isPlaying()) {
                postDelayed(this, 500);
            }
        }
    };

    public MoviePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        // Added before controls, so the FrameLayout draws the bar on top of the video.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        controls = new LinearLayout(context);
        controls.setGravity(Gravity.CENTER_VERTICAL);
        controls.setBackgroundColor(0x99000000);
        playButton = new Button(context);
        playButton.setText("Play");
        seekBar = new SeekBar(context);
        timeText = new TextView(context);
        timeText.setTextColor(Color.WHITE);
        controls.addView(playButton);
        // Width 0 with weight 1 gives the seek bar all the width that the button and time leave.
        controls.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        controls.addView(timeText);
        addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        playButton.setOnClickListener(this);
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    public void setSource(Uri uri) {
        videoView.setVideoURI(uri);
    }

    public void start() {
        videoView.start();
        playButton.setText("Pause");
        // Removed first, so repeated starts, such as a click right after onPrepared, never run two
        // polling loops at once.
        removeCallbacks(progressUpdater);
        post(progressUpdater);
    }

    public void pause() {
        videoView.pause();
        playButton.setText("Play");
        showProgress();
    }

    public final void showProgress() {
        int position = videoView.getCurrentPosition();
        // VideoView reports -1 before the video is prepared, so the max is clamped to 0.
        seekBar.setMax(Math.max(videoView.getDuration(), 0));
        seekBar.setProgress(position);
        timeText.setText(formatTime(position) + " / " + formatTime(videoView.getDuration()));
    }

    public static String formatTime(int millis) {
        // Negative input reads as 0, and minutes do not roll into hours: 125000 ms gives 02:05 and
        // 3725000 ms gives 62:05.
        int seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Shows or hides the controls; the activity's bars are hidden while the controls are. */
    public void setControlsVisible(boolean visible) {
        controlsVisible = visible;
        controls.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (callback instanceof MoviePlayerActivity) {
            ((MoviePlayerActivity) callback).setBarsVisible(!visible);
        }
    }

    @Override
    public void onPositionChanged(int cursorX, int cursorY) {
        // When the bar is hidden, any tap shows it; when it is shown, only a tap above its top
        // edge hides it, so a tap on the bar's empty space keeps it up.
        if (cursorY < controls.getTop() || !controlsVisible) {
            setControlsVisible(!controlsVisible);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            onPositionChanged((int) event.getX(), (int) event.getY());
        }
        // Consuming ACTION_DOWN as well is what makes the matching ACTION_UP reach this method.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        start();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        playButton.setText("Play");
        showProgress();
        setControlsVisible(true);
    }

    @Override
    public void onClick(View view) {
        if (videoView.isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // The setProgress calls from showProgress report fromUser false, so only a drag seeks, and
        // polling never seeks the video back into itself.
        if (fromUser) {
            videoView.seekTo(progress);
            timeText.setText(formatTime(progress) + " / " + formatTime(videoView.getDuration()));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending update so the runnable does not keep running for a view that is gone.
        removeCallbacks(progressUpdater);
        super.onDetachedFromWindow();
    }
}
