/*
 * Plays a list of songs handed in through the launching intent with one MediaPlayer, and offers
 * play or pause, five-second seeks, next and previous with wraparound, and repeat or shuffle
 * modes. The button handlers and onCompletion all read and write currentSongIndex, isRepeating and
 * isShuffling, and onCompletion uses them to choose the next track when one ends. playSong resets
 * the player, loads and starts a track, then posts progressUpdater on the shared handler. The
 * seek-bar callbacks stop that refresh loop for the length of a drag and restart it afterwards.
 * Interstitial ads are requested only when a network is available, and returnToMusicList reopens
 * MusicActivity and finishes this screen.
 */
package com.midaza.securefolderlock.applock.safefolderlock.music;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.model.HideMusic;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import app.ads.listeners.MusicPlayerBannerLoader;
import app.ads.listeners.MusicPlayerInterstitialLoader;
import app.ads.listeners.MusicPlayerInterstitialCallback;
import app.ads.listeners.MusicPlayerAdTask;
import app.ads.listeners.MusicPlayerDialogDismissListener;
import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.NetworkUtils;
import app.util.AdUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MusicPlayerActivity extends FaceDownBaseActivity implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {

    public String adUnitId;
    public LinearLayout bannerContainer;
    public FrameLayout admobBannerContainer;
    public InterstitialAd admobInterstitial;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Fallback for the "position" intent extra and the starting value of currentSongIndex.
     */
    public static final int DEFAULT_VALUE = 0;
    public ImageButton playButton, shuffleButton, repeatButton;
    public TextView placeholderView;
    public SeekBar progressBar;
    public TextView currentTimeLabel;
    public TextView totalTimeLabel;
    public MediaPlayer mediaPlayer;
    public String songPath;
    /**
     * Created with the no-argument constructor while the activity is built, so it posts to the
     * main looper; playSong, progressUpdater, the seek-bar callbacks and onDestroy all share it.
     */
    public final Handler handler = new Handler();
    /**
     * Index into songList of the loaded track; playSong never sets it, so each caller updates it
     * alongside the call.
     */
    public int currentSongIndex = DEFAULT_VALUE;
    /**
     * The repeat and shuffle click handlers each clear the other flag when switching on, so at
     * most one of these is true after any click.
     */
    public boolean isShuffling = false;
    public boolean isRepeating = false;
    /**
     * Starts as an empty list so size checks in the handlers still work when no "path" extra
     * arrives.
     */
    public List<HideMusic> songList = new ArrayList<>();

    @Override 
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_music_player);
        AudienceNetworkAds.initialize(this);
        this.placeholderView = (TextView) findViewById(R.id.tv_placeholder);
        RelativeLayout adsLayout = (RelativeLayout) findViewById(R.id.layout_ads);
        this.admobBannerContainer = findViewById(R.id.banner_admob);
        this.bannerContainer = findViewById(R.id.banner_container);
        // With no network the ad area is hidden and neither ad-id request is made.
        if (NetworkUtils.isNetworkAvailable(this)) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            App.AppSettings.getInstance().fetchAdIds(this, new MusicPlayerBannerLoader(this));
            App.AppSettings.getInstance().fetchAdIds(this, new MusicPlayerInterstitialLoader(this));
        } else {
            findViewById(R.id.layout_ads).setVisibility(View.INVISIBLE);
        }
        this.playButton = (ImageButton) findViewById(R.id.btnPlay);
        ImageButton forwardButton = (ImageButton) findViewById(R.id.btnForward);
        ImageButton backwardButton = (ImageButton) findViewById(R.id.btnBackward);
        ImageButton nextButton = (ImageButton) findViewById(R.id.btnNext);
        ImageButton previousButton = (ImageButton) findViewById(R.id.btnPrevious);
        this.repeatButton = (ImageButton) findViewById(R.id.btnRepeat);
        this.shuffleButton = (ImageButton) findViewById(R.id.btnShuffle);
        this.progressBar = (SeekBar) findViewById(R.id.songProgressBar);
        this.currentTimeLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
        this.totalTimeLabel = (TextView) findViewById(R.id.songTotalDurationLabel);
        this.mediaPlayer = new MediaPlayer();
        this.progressBar.setOnSeekBarChangeListener(this);
        this.mediaPlayer.setOnCompletionListener(this);
        // The "path" extra must hold a serialized list of HideMusic, and it is cast without
        // checks; without it the player stays idle and songList stays empty.
        if (getIntent().getSerializableExtra("path") != null) {
            this.songList = (List) getIntent().getSerializableExtra("path");
            // The position is not checked against the list size before it is passed to playSong.
            int currentPosition = getIntent().getIntExtra("position", DEFAULT_VALUE);
            this.currentSongIndex = currentPosition;
            playSong(currentPosition);
        }
        this.playButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Toggles playback: a playing track is paused and shows the play icon, and
                // otherwise start resumes it and shows the pause icon.
                if (MusicPlayerActivity.this.mediaPlayer.isPlaying()) {
                    if (MusicPlayerActivity.this.mediaPlayer != null) {
                        MusicPlayerActivity.this.mediaPlayer.pause();
                        MusicPlayerActivity.this.playButton.setImageResource(R.drawable.ic_playmusic);
                        return;
                    }
                    return;
                }
                MediaPlayer mediaPlayer = MusicPlayerActivity.this.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                    MusicPlayerActivity.this.playButton.setImageResource(R.drawable.pause);
                }
            }
        });
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Skips 5000 ms ahead, clamped to the duration; at 238000 of 240000 the target
                // 243000 is too far, so it seeks to 240000.
                int currentPosition2 = MusicPlayerActivity.this.mediaPlayer.getCurrentPosition() + 5000;
                if (currentPosition2 <= MusicPlayerActivity.this.mediaPlayer.getDuration()) {
                    MusicPlayerActivity.this.mediaPlayer.seekTo(currentPosition2);
                } else {
                    MediaPlayer mediaPlayer = MusicPlayerActivity.this.mediaPlayer;
                    mediaPlayer.seekTo(mediaPlayer.getDuration());
                }
            }
        });
        backwardButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Skips 5000 ms back, clamped at zero; at 3000 the target -2000 becomes 0.
                int currentPosition2 = MusicPlayerActivity.this.mediaPlayer.getCurrentPosition() - 5000;
                if (currentPosition2 >= 0) {
                    MusicPlayerActivity.this.mediaPlayer.seekTo(currentPosition2);
                } else {
                    MusicPlayerActivity.this.mediaPlayer.seekTo(0);
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Wraps past the end: with 5 songs at index 4 the test fails and playback restarts
                // at 0, and with an empty list size-1 is -1, so playSong(0) runs and loads
                // nothing.
                if (MusicPlayerActivity.this.currentSongIndex < MusicPlayerActivity.this.songList.size() - 1) {
                    MusicPlayerActivity.this.playSong(MusicPlayerActivity.this.currentSongIndex + 1);
                    MusicPlayerActivity.this.currentSongIndex++;
                    return;
                }
                MusicPlayerActivity.this.playSong(0);
                MusicPlayerActivity.this.currentSongIndex = 0;
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Wraps before the start: at index 0 with 5 songs it jumps to index 4.
                int i = MusicPlayerActivity.this.currentSongIndex;
                if (i > 0) {
                    MusicPlayerActivity.this.playSong(i - 1);
                    MusicPlayerActivity.this.currentSongIndex--;
                    return;
                }
                MusicPlayerActivity.this.playSong(MusicPlayerActivity.this.songList.size() - 1);
                MusicPlayerActivity.this.currentSongIndex = MusicPlayerActivity.this.songList.size() - 1;
            }
        });
        this.repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Turning repeat on also switches shuffle off and restores the shuffle icon, which
                // keeps the two modes exclusive.
                if (MusicPlayerActivity.this.isRepeating) {
                    MusicPlayerActivity.this.isRepeating = false;
                    Toast.makeText(MusicPlayerActivity.this, "Repeat is OFF", 0).show();
                    MusicPlayerActivity.this.repeatButton.setImageResource(R.drawable.ic_repeat);
                    return;
                }
                MusicPlayerActivity.this.isRepeating = true;
                Toast.makeText(MusicPlayerActivity.this, "Repeat is ON", 0).show();
                MusicPlayerActivity.this.isShuffling = false;
                MusicPlayerActivity.this.shuffleButton.setImageResource(R.drawable.ic_shuffle);
            }
        });
        this.shuffleButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Mirror of the repeat handler: turning shuffle on clears repeat and restores the
                // repeat icon.
                if (MusicPlayerActivity.this.isShuffling) {
                    MusicPlayerActivity.this.isShuffling = false;
                    Toast.makeText(MusicPlayerActivity.this, "Shuffle is OFF", 0).show();
                    MusicPlayerActivity.this.shuffleButton.setImageResource(R.drawable.ic_shuffle);
                    return;
                }
                MusicPlayerActivity.this.isShuffling = true;
                Toast.makeText(MusicPlayerActivity.this, "Shuffle is ON", 0).show();
                MusicPlayerActivity.this.isRepeating = false;
                MusicPlayerActivity.this.repeatButton.setImageResource(R.drawable.ic_repeat);
            }
        });
    }

    /**
     * Shows the stored Google Mobile Ads interstitial if one has loaded; otherwise it requests a
     * fresh one for the next attempt and goes straight back to the music list, so the user is
     * never held without an ad to show.
     */
    public static void showInterstitialAd(MusicPlayerActivity musicPlayerActivity) {
        InterstitialAd interstitialAd = musicPlayerActivity.admobInterstitial;
        if (interstitialAd != null) {
            interstitialAd.show(musicPlayerActivity);
            return;
        }
        Log.e("MusicplayerActivity", "Ad did not load");
        musicPlayerActivity.loadAdmobInterstitial(App.getAdId("interstitial"));
        musicPlayerActivity.returnToMusicList();
    }

    /**
     * A null id does nothing, and a successful load stores the ad in admobInterstitial, which is
     * where showInterstitialAd looks for it.
     */
    public void loadAdmobInterstitial(final String id) {
        if (id != null) {
            InterstitialAd.load(this, id, AdUtils.buildAdRequest(), new MusicPlayerInterstitialOwner(id) {
                @Override // com.google.android.gms.ads.AdLoadCallback
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.i("MusicplayerActivity", loadAdError.getMessage());
                    // Clearing the field makes showInterstitialAd take its reload-and-leave path.
                    MusicPlayerActivity.this.admobInterstitial = null;
                    // No new request here: the ad step reloads when it finds no loaded ad.
                }

                @Override // com.google.android.gms.ads.AdLoadCallback
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    MusicPlayerActivity.this.admobInterstitial = interstitialAd;
                    Log.e("MusicplayerActivity", "onAdLoaded");
                    // The callback gets this load callback, whose activity field points back to
                    // the enclosing activity.
                    interstitialAd.setFullScreenContentCallback(new MusicPlayerInterstitialCallback(this));
                }
            });
        }
    }

    /**
     * Destroys any earlier Audience Network interstitial before building a new one, so the field
     * holds one instance at a time.
     */
    public void loadFacebookInterstitial(final Context context, final String str) {
        if (this.facebookInterstitial != null) {
            this.facebookInterstitial.destroy();
        }
        this.facebookInterstitial = new com.facebook.ads.InterstitialAd(context, str);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override // com.facebook.ads.AdListener
            public void onAdClicked(Ad ad) {
                Log.e("MusicplayerActivity", "Interstitial ad clicked!");
            }

            @Override // com.facebook.ads.AdListener
            public void onAdLoaded(Ad ad) {
                Log.e("MusicplayerActivity", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override // com.facebook.ads.AdListener
            public void onError(Ad ad, AdError adError) {
                AdUtils.logAdError(adError, AdUtils.newBuilder("Interstitial ad failed to load: "), "MusicplayerActivity");
            }

            @Override // com.facebook.ads.InterstitialAdListener
            public void onInterstitialDismissed(Ad ad) {
                Log.e("MusicplayerActivity", "Interstitial ad dismissed.");
                // After each dismissal the same context and id queue the next ad, then the user is
                // sent back to the music list.
                MusicPlayerActivity.this.loadFacebookInterstitial(context, str);
                MusicPlayerActivity.this.returnToMusicList();
            }

            @Override // com.facebook.ads.InterstitialAdListener
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("MusicplayerActivity", "Interstitial ad displayed.");
            }

            @Override // com.facebook.ads.AdListener
            public void onLoggingImpression(Ad ad) {
                Log.e("MusicplayerActivity", "Interstitial ad impression logged!");
            }
        };
        com.facebook.ads.InterstitialAd interstitialAd = this.facebookInterstitial;
        // The listener is attached through the load config, so it only hears about this request.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Notifies App before the launch, and FLAG_ACTIVITY_NO_USER_ACTION stops the launch from
     * counting as a user leaving this screen, so onUserLeaveHint is not called for it.
     */
    public final void returnToMusicList() {
        App.onInternalNavigation();
        Intent intent = new Intent(this, MusicActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
        // Finishing this screen lets onDestroy stop and release the player instead of leaving it
        // on the back stack.
        finish();
    }

    public void playSong(int i) {
        try {
            // Reset comes first so setDataSource is allowed whatever state the previous track left
            // the player in.
            this.mediaPlayer.reset();
            List<HideMusic> list = this.songList;
            // With a null or empty list nothing is loaded, yet the icon and progress loop below
            // are still set up.
            if (list != null && list.size() != 0) {
                this.mediaPlayer.setDataSource(this.songList.get(i).getNewPathUrl());
                Log.e("TAG:", "playSong: " + this.songList.get(i));
                // prepare is synchronous, so start runs only once the file is ready; a failure in
                // any step skips the rest of the block, including the UI updates.
                this.mediaPlayer.prepare();
                this.mediaPlayer.start();
                NetworkUtils.showTitle(this, this.songList.get(i).getTitle());
            }
            this.playButton.setImageResource(R.drawable.pause);
            this.progressBar.setProgress(0);
            // A maximum of 100 makes the bar a percentage, which progressUpdater and
            // onStopTrackingTouch both assume.
            this.progressBar.setMax(100);
            this.handler.postDelayed(this.progressUpdater, 100L);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
    }

    // Refreshes the time labels and the progress percentage every 100 ms
    public final Runnable progressUpdater = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            // Both values are in milliseconds; the labels show them through formatDuration, and
            // the bar uses whole seconds.
            long duration = MusicPlayerActivity.this.mediaPlayer.getDuration();
            long currentPosition = MusicPlayerActivity.this.mediaPlayer.getCurrentPosition();
            MusicPlayerActivity.this.totalTimeLabel.setText(AdUtils.newBuilder("").append(NetworkUtils.formatDuration(duration)).toString());
            MusicPlayerActivity.this.currentTimeLabel.setText(AdUtils.newBuilder("").append(NetworkUtils.formatDuration(currentPosition)).toString());
            // Whole-second ratio times 100: at 90500 of 240000 ms this is 90/240 = 0.375, giving
            // 37; under one second of duration the divisor is 0, and NaN converts to 0.
            MusicPlayerActivity.this.progressBar.setProgress(Double.valueOf(Double.valueOf(Double.valueOf((int) (currentPosition / 1000)).doubleValue() / Double.valueOf((int) (duration / 1000)).doubleValue()).doubleValue() * 100.0d).intValue());
            // Reposts itself, so the loop runs until removeCallbacks is called on this same
            // runnable.
            MusicPlayerActivity.this.handler.postDelayed(this, 100L);
        }
    };

    @Override // android.app.Activity
    public void onBackPressed() {
        // Does not call super, so back never closes the screen directly; after one second
        // MusicPlayerAdTask receives this activity.
        new Handler().postDelayed(new MusicPlayerAdTask(this), 1000L);
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Repeat is checked first and replays the same index; the remaining branches choose a
        // different track.
        if (this.isRepeating) {
            playSong(this.currentSongIndex);
        } else if (this.isShuffling) {
            Log.e("TAG:: ", AdUtils.newBuilder("onCompletion:isShuffle: ").append(this.isShuffling).toString());
            Random random = new Random();
            // nextInt(size) gives a uniform index from 0 to size-1, for example 0 to 4 with 5
            // songs, and the current track can be picked again.
            int nextInt = random.nextInt((this.songList.size() - 1) - 0 + 1) + 0;
            this.currentSongIndex = nextInt;
            Log.e("TAG:: ", "onCompletion: " + random);
            Log.e("TAG:: ", "onCompletion:currentSongIndex: " + this.currentSongIndex);
            playSong(nextInt);
        } else if (this.currentSongIndex < this.songList.size() - 1) {
            playSong(this.currentSongIndex + 1);
            this.currentSongIndex++;
        } else {
            playSong(0);
            this.currentSongIndex = 0;
        }
    }

    @Override 
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.back_music_player, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override 
    public void onDestroy() {
        // The Audience Network ad is destroyed and cleared before the activity's own teardown.
        if (this.facebookInterstitial != null) {
            this.facebookInterstitial.destroy();
            this.facebookInterstitial = null;
        }
        super.onDestroy();
        // Stops only when playing, then releases the player; afterwards this MediaPlayer cannot be
        // used again.
        if (this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
        }
        this.mediaPlayer.release();
        // Because the handler runs on this same main thread, no queued update can run between
        // release and this removal.
        this.handler.removeCallbacks(this.progressUpdater);
    }

    @Override 
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home button takes the same delayed path as back.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Opens the info dialog with every section hidden except the content block, which shows
        // the audio1_play string.
        if (menuItem.getItemId() == R.id.action_info) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.faq_alert_yout);
            LinearLayout linearLayout2 = dialog.findViewById(R.id.linear_delete);
            LinearLayout linearLayout3 = dialog.findViewById(R.id.linear_rotate);
            LinearLayout linearLayout4 = dialog.findViewById(R.id.linear_lock);
            LinearLayout linearLayout5 = dialog.findViewById(R.id.linear_slide);
            LinearLayout linearLayout6 = dialog.findViewById(R.id.linear_share);
            LinearLayout linearLayout7 = dialog.findViewById(R.id.linear_bowser);
            LinearLayout linearLayout8 = dialog.findViewById(R.id.linear_content);
            ((TextView) dialog.findViewById(R.id.txt_content)).setText(getResources().getString(R.string.audio1_play));
            ImageView imageView = dialog.findViewById(R.id.close);
            linearLayout3.setVisibility(View.GONE);
            linearLayout5.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.GONE);
            linearLayout4.setVisibility(View.GONE);
            linearLayout6.setVisibility(View.GONE);
            linearLayout7.setVisibility(View.GONE);
            linearLayout8.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new MusicPlayerDialogDismissListener(this, dialog));
            dialog.setCancelable(true);
            AdUtils.showWithBackground(0, dialog.getWindow(), dialog);
        }
        // Reports every item as handled, including ids not matched above.
        return true;
    }

    @Override 
    public void onPause() {
        super.onPause();
    }

    @Override 
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
    }

    @Override 
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the refresh loop so it cannot pull the thumb back while the user drags.
        this.handler.removeCallbacks(this.progressUpdater);
    }

    @Override 
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Removing again before reposting makes sure only one copy of the loop is queued.
        this.handler.removeCallbacks(this.progressUpdater);
        int duration = this.mediaPlayer.getDuration();
        int progress = seekBar.getProgress();
        // Percentage of the duration in whole seconds, converted back to milliseconds
        int seekPosition = (int) (progress / 100.0 * (duration / 1000)) * 1000;
        this.mediaPlayer.seekTo(seekPosition);
        this.handler.postDelayed(this.progressUpdater, 100L);
    }

    /**
     * Load-callback base that carries the requested ad id and a reference to the enclosing
     * activity for the anonymous callback in loadAdmobInterstitial.
     */
    public class MusicPlayerInterstitialOwner extends InterstitialAdLoadCallback {
        public final MusicPlayerActivity activity = MusicPlayerActivity.this;
        public final String adId;
        public MusicPlayerInterstitialOwner(String adId) { this.adId = adId; }
    }
}
