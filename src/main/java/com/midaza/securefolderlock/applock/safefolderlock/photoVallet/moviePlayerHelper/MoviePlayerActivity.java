/*
 * Plays one hidden video passed in the launching intent and offers three actions on it: restoring
 * it to its original path, sharing a temporary copy, or moving it into a trash folder with a
 * matching trash database row. onCreate reads the HideMovie from the "uri" extra, points the
 * player at its stored path, and loads the movies whose parentDir column equals the video's folder
 * name into the movies list. The unhide and delete handlers drop the hidden-movie row and remove
 * the entry from that list. One DatabaseHelper, obtained through OpenHelperManager, is cached in
 * databaseHelper and released in onDestroy. Leaving through back returns the parent directory as a
 * result and empties the temp folder that sharing fills.
 */
package com.midaza.securefolderlock.applock.safefolderlock.photoVallet.moviePlayerHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.model.HideMovie;
import com.midaza.securefolderlock.applock.safefolderlock.model.Trash;
import com.midaza.securefolderlock.applock.safefolderlock.receiver.SafeFolderBackupService;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import app.util.AdUtils;
import app.album.dialog.DialogCallback;
import app.album.dialog.DismissClickListener;
import e.k.a.a.a.contracts.Marker;
import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Date;

/**
 * All three action buttons share this activity as their click listener, so onClick tells them
 * apart by comparing the clicked view with the stored button fields.
 */
public class MoviePlayerActivity extends FaceDownBaseActivity implements DialogCallback, Marker, View.OnClickListener {
    /**
     * Null until getDatabaseHelper or onCreate fills it. It is reset to null after release, so a
     * later getDatabaseHelper call acquires a new helper.
     */
    public DatabaseHelper databaseHelper = null;
    /**
     * Filled in onCreate, but the delete handler fetches the trash DAO again through
     * getDatabaseHelper instead of using this field.
     */
    public Dao<Trash, Integer> trashDao;
    public Toolbar toolbar;
    public LinearLayout actionLayout;
    public MoviePlayer player;
    /**
     * The video being played, deserialized from the "uri" extra. It stays null when onCreate's
     * extras check fails, which is why the unhide and share paths test it first.
     */
    public HideMovie movie;
    public ImageView unhideButton, shareButton, deleteButton;
    public File movieFile;
    /**
     * Read from the extras in onCreate and used here only in a log line.
     */
    public int position = 0;
    /**
     * Read from the "video_file_path" extra and handed back under "parent_dir" in onBackPressed.
     */
    public String parentDir;
    /**
     * Holds whichever confirmation dialog was built last. The ok and close listeners dismiss
     * through this field, and it is assigned before show(), so it refers to the visible dialog by
     * the time either is clicked.
     */
    public AlertDialog dialog;
    /**
     * The movies sharing the current video's folder. It stays null if the query in onCreate
     * throws.
     */
    public ArrayList<HideMovie> movies;
    /**
     * OpenHelperManager counts getHelper calls against releaseHelper calls. Caching the helper
     * here keeps this activity at one acquisition, matched by the single release in onDestroy.
     */
    public final DatabaseHelper getDatabaseHelper(Activity context) {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(context,DatabaseHelper.class);
        }
        return databaseHelper;
    }

    // true hides the toolbar and the action bar, false shows them
    public void setBarsVisible(boolean visible) {
        if (visible) {
            actionLayout.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
        } else {
            actionLayout.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // The result carries a boolean true under the same key that onCreate reads as a string,
        // plus the parent directory. setResult must run before super.onBackPressed finishes the
        // activity, or the caller would not receive it.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("video_file_path", true);
        intent.putExtra("parent_dir", parentDir);
        setResult(RESULT_OK, intent);
        // Uses the same relative path that the share action copies into, so shared copies are
        // removed once the player is left. Only top-level entries are deleted, and delete() on a
        // non-empty subdirectory just returns false.
        File videoTempDirectory = new File(Environment.getExternalStorageDirectory() + "/.hidesecurefolder/.temp");
        if (videoTempDirectory.isDirectory()) {
            String[] children = videoTempDirectory.list();
            if (children.length > 0) {
                for (String aChildren : children) {
                    new File(videoTempDirectory, aChildren).delete();
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Unhide asks for confirmation first. The ok handler tries to put the file back at its old
        // path and drops the hidden-movie row.
        if (v==unhideButton) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MoviePlayerActivity.this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.alert_dialog_main, null);
            dialogBuilder.setView(dialogView);

            TextView title=dialogView.findViewById(R.id.text_title);
            TextView ok=dialogView.findViewById(R.id.text_ok);
            TextView close=dialogView.findViewById(R.id.text_close);
            TextView text_data=dialogView.findViewById(R.id.text_data);

            title.setText(getResources().getString(R.string.app_name));
            text_data.setText(getResources().getString(R.string.move_Movie_album));

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Dismissed before the file work, so the dialog is gone even when the move or
                    // the database call throws.
                    dialog.dismiss();
                    if (movie != null) {
                        // The new path is where the hidden copy lives, and the old path is where
                        // it is restored to.
                        File file = new File(movie.getNewPathUrl());
                        if (file.exists()) {
                            final File  destinationPath = new File(movie.getOldPathUrl());
                            // move the file back; if renaming fails, copy it instead
                            boolean moved = file.renameTo(destinationPath);
                            if (moved) {
                                try {
                                    Log.d("DELETEMOVIE==>>","showMovies:11 ");

                                    // The row is deleted only after the rename succeeded, so a
                                    // failed rename falls through to the copy branch with the row
                                    // intact.
                                    databaseHelper.gethideMoviesDao().deleteById(movie.videoId);
                                    movies.remove(movie);
                                    try {
                                        // onBackPressed sets the result and clears the temp folder
                                        // before finishing. isFinishing() guards the case where
                                        // the activity is already closing, since finish() is also
                                        // called further down.
                                        if (!isFinishing()) onBackPressed();
                                    }catch (IllegalStateException ex){
                                        // ignored
                                    }

                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                                // Runs after the try block, so the media scan request is made even
                                // if the row delete threw.
                                NetworkUtils.refreshMediaStore(movie,MoviePlayerActivity.this);
                            } else {
                                Log.d("DELETEMOVIE==>>","showMovies:22 ");
                                try {
                                    // This fallback runs when rename fails, for example across
                                    // storage volumes. It moves to the original path, and the row
                                    // is removed only if the move throws no IOException.
                                    NetworkUtils.moveFile(file, destinationPath,MoviePlayerActivity.this);
                                    databaseHelper.gethideMoviesDao().deleteById(movie.videoId);
                                    movies.remove(movie);

                                    NetworkUtils.refreshMediaStore(movie,MoviePlayerActivity.this);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }else{
                            // The hidden file is already gone, so only the stale database row and
                            // list entry are removed.
                            try {
                                Log.d("DELETEMOVIE==>>","showMovies:33 ");
                                databaseHelper.gethideMoviesDao().deleteById(movie.videoId);
                                movies.remove(movie);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                    // Runs on every path, including failed moves, so pressing OK always closes the
                    // player.
                    finish();
                }
            });

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Not cancelable, so back and outside taps do nothing; only the ok and close labels
            // dismiss it.
            dialog = dialogBuilder.create();
            dialog.setCancelable(false);
            AdUtils.applyWindowStyle(0,dialog.getWindow());
            dialog.getWindow().setGravity( Gravity.CENTER);
            dialog.show();
        }

        if (v==shareButton) {
            if (movie!=null) {
                // Stored in the field on every share tap. Nothing is shared when the hidden file
                // is missing or the movie is null.
                movieFile = new File(movie.getNewPathUrl());
                if (movieFile.exists()) {
                    try {
                        Intent shareIntent;
                        File storageDir = NetworkUtils.getStorageDir("/.hidesecurefolder/.temp");
                        if (storageDir != null && storageDir.exists()) {
                            // Shares a copy in the temp folder instead of the hidden file itself;
                            // onBackPressed deletes these copies. A null result or a missing temp
                            // folder skips sharing without a message.
                            File tmpFile = NetworkUtils.copyToTempDir(movieFile, storageDir);
                            if (tmpFile != null) {
                                shareIntent = new Intent();
                                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                shareIntent.setAction(Intent.ACTION_SEND);
                                shareIntent.setType("video/*");
                                shareIntent.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(this, getPackageName() + ".provider.fileprovider", tmpFile) : Uri.fromFile(tmpFile));
                                // Lets the receiving app open the content URI without holding
                                // storage permission itself.
                                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(shareIntent);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Delete moves the file into a per-folder trash directory and turns the hidden-movie row
        // into a trash row.
        if (v==deleteButton) {

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MoviePlayerActivity.this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.alert_dialog_main, null);
            dialogBuilder.setView(dialogView);

            TextView title=dialogView.findViewById(R.id.text_title);
            TextView ok=dialogView.findViewById(R.id.text_ok);
            TextView close=dialogView.findViewById(R.id.text_close);
            TextView text_data=dialogView.findViewById(R.id.text_data);

            title.setText(getResources().getString(R.string.move_to_trash));
            text_data.setText(getResources().getString(R.string.delete_msg_trash_video));

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    try{
                        File videoFile = new File(movie.getNewPathUrl());
                        if (videoFile.exists()){
                            String name = File.separator;

                            // The trash path nests the movie's parentDir under the video trash
                            // root. For example, parentDir "Holiday" gives
                            // ".hidesecurefolder/.trash/video/Holiday". If that folder is null or
                            // missing, nothing is moved or changed.
                            File trashFolder = NetworkUtils.getStorageDir(".hidesecurefolder/.trash/video" + name + movie.getParentDir());
                            if (trashFolder != null && trashFolder.exists()) {
                                // The file keeps its own name inside the trash folder, so the same
                                // name in the same parentDir lands on the same path.
                                File folder = new File(trashFolder.getPath() + name + videoFile.getName());
                                // move the video into the trash folder
                                try {
                                    NetworkUtils.moveFile(videoFile, folder,MoviePlayerActivity.this);
                                    // The database is changed only when the move actually produced
                                    // a file. The trash row is created before the movie row is
                                    // deleted, so a failure between the two leaves the entry in
                                    // both tables rather than in neither.
                                    if (folder.exists()){
                                        Trash trash = new Trash();
                                        // The trash row reuses getId(), while the hidden-movie row
                                        // is deleted below by its videoId field.
                                        trash.setId(movie.getId());
                                        trash.setBeyondGroupId(movie.getBeyondGroupId());
                                        trash.setTitle(movie.getTitle());
                                        trash.setDisplayName(movie.getDisplayName());
                                        // "Movie" records which vault the entry came from.
                                        // trashPath is the file's current place, and newPathUrl
                                        // still holds its former hidden path.
                                        trash.setWhichVault("Movie");
                                        trash.setTrashPath(folder.getPath());
                                        trash.setMimeType(movie.getMimeType());
                                        trash.setOldPathUrl(movie.getOldPathUrl());
                                        trash.setNewPathUrl(movie.getNewPathUrl());
                                        trash.setSize(movie.getSize());
                                        // Milliseconds since the epoch at the moment of the move.
                                        trash.setMoveDate(new Date().getTime());
                                        trash.setParentDir(movie.getParentDir());
                                        trash.setDuration(movie.getDuration());
                                        trash.setAlbum(movie.getAlbum());
                                        trash.setArtist(movie.getArtist());
                                        try {
                                            getDatabaseHelper(MoviePlayerActivity.this).getTrashIntegerDao().create(trash);
                                        } catch (SQLException e) {
                                            // put the video back so the movie row still points to it
                                            folder.renameTo(videoFile);
                                            // Rethrown after the rollback so the movie row is not
                                            // deleted; the SQLException catch below only logs it.
                                            throw e;
                                        }
                                        getDatabaseHelper(MoviePlayerActivity.this).gethideMoviesDao().deleteById(movie.videoId);
                                        movies.remove(movie);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }catch(ConcurrentModificationException exe){
                        exe.printStackTrace();
                    }
                    // Called whether or not the move succeeded, so the player closes and returns
                    // its result after any OK press.
                    onBackPressed();
                }
            });

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog = dialogBuilder.create();
            dialog.setCancelable(false);
            AdUtils.applyWindowStyle(0,dialog.getWindow());
            dialog.getWindow().setGravity( Gravity.CENTER);
            dialog.show();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Checks orientation of the screen
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            toolbar.setVisibility(View.GONE);
            actionLayout.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_video_player);
        // This is the first getDatabaseHelper call, so databaseHelper is set before the movie list
        // query further down.
        trashDao =
                getDatabaseHelper(this).getTrashIntegerDao();
        Bundle bundle = getIntent().getExtras();

        toolbar = (Toolbar) findViewById(R.id.toolbars);
        actionLayout = (LinearLayout) findViewById(R.id.layout_action);
        unhideButton = (ImageView) findViewById(R.id.photo_unhide);
        shareButton = (ImageView) findViewById(R.id.photo_share);
        deleteButton = (ImageView) findViewById(R.id.photo_delete);

        unhideButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        // A missing "position" defaults to 0 and passes, so only the "uri" extra decides. When it
        // fails, player stays null and nothing is played, which onPause allows for.
        if (getIntent().getIntExtra("position", 0) >= 0 && getIntent().getSerializableExtra("uri") != null) {
            movie = (HideMovie) getIntent().getSerializableExtra("uri");
            parentDir = getIntent().getStringExtra("video_file_path");
            // bundle is non-null here because the intent carried the "uri" extra.
            position = bundle.getInt("position");

            // load movies
            player = findViewById(R.id.player);
            player.setCallback(this);
            NetworkUtils.setActivityTitle(this, movie.getTitle());
            // Uri.parse on a plain file path gives a URI with no scheme, holding just the path.
            player.setSource(Uri.parse(movie.getNewPathUrl()));
            File file=new File(movie.getNewPathUrl());
            // The folder name is the last segment of the hidden file's directory. For example,
            // ".../Holiday/clip.mp4" gives "Holiday", and it must equal the parentDir column for
            // the query to match.
            String folderName=file.getParentFile().getName();
            try {

                // Already set at the start of onCreate, so this branch only runs if that
                // acquisition returned null.
                if (databaseHelper == null) {
                    databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
                }
                movies= (ArrayList<HideMovie>) databaseHelper.gethideMoviesDao().queryBuilder().where().eq("parentDir",folderName).query();

            } catch (SQLException e) {
                e.printStackTrace();
            }
            Log.d("MOVIEPLAYERACTDATA==>>>",movie+"===="+position);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The menu's delete item is hidden because deletion is offered by the on-screen delete
        // button instead.
        getMenuInflater().inflate(R.menu.vault_switch_menu, menu);
        MenuItem delete = menu.findItem(R.id.action_delete);
        delete.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onDestroy() {
        // The backup is started before the helper is released, while the activity is still alive.
        SafeFolderBackupService.startBackup(this);
        if (databaseHelper!=null){
            // Balances the one getHelper acquisition made through getDatabaseHelper or onCreate.
            OpenHelperManager.releaseHelper();
            databaseHelper=null;

        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            // The toolbar home arrow goes through onBackPressed so the result is set and the temp
            // folder is cleared, as with the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            // Builds the help dialog for this screen. It shows the delete, unhide and share rows
            // with video-specific texts and hides the rest.
            case R.id.vault_info:
                Dialog FaqDialog = new  Dialog (MoviePlayerActivity.this);
                FaqDialog.setContentView(R.layout.faq_alert_yout);

                LinearLayout linear_delete = (LinearLayout)FaqDialog.findViewById(R.id.linear_delete);
                LinearLayout linear_rotateScreen = (LinearLayout)FaqDialog.findViewById(R.id.linear_rotate);
                LinearLayout linear_lock = (LinearLayout)FaqDialog.findViewById(R.id.linear_lock);
                LinearLayout linear_slide = (LinearLayout)FaqDialog.findViewById(R.id.linear_slide);

                LinearLayout linear_share = (LinearLayout)FaqDialog.findViewById(R.id.linear_share);
                LinearLayout linear_browser = (LinearLayout)FaqDialog.findViewById(R.id.linear_bowser);
                LinearLayout linear_addNewFolder = (LinearLayout)FaqDialog.findViewById(R.id.linear_addnew);
                LinearLayout linear_move_copy = (LinearLayout)FaqDialog.findViewById(R.id.linear_content);

                TextView txt_delete = (TextView) FaqDialog.findViewById(R.id.txt_delete);
                TextView txt_addNewFolder = (TextView) FaqDialog.findViewById(R.id.add_new);
                TextView txt_moveCopy = (TextView) FaqDialog.findViewById(R.id.txt_content);
                TextView txt_rotate = (TextView) FaqDialog.findViewById(R.id.rotate);

                TextView txt_share = (TextView) FaqDialog.findViewById(R.id.share);
                TextView txt_slide = (TextView) FaqDialog.findViewById(R.id.slide);
                TextView txt_unLock = (TextView) FaqDialog.findViewById(R.id.unlock);
                ImageView img_close=(ImageView)FaqDialog.findViewById(R.id.close);


                // The rotate and slide rows are set to GONE twice below; the second setting has no
                // extra effect.
                linear_delete.setVisibility(View.VISIBLE);


                ImageView im=(ImageView)FaqDialog.findViewById(R.id.close);
                linear_rotateScreen.setVisibility(View.GONE);
                linear_slide.setVisibility(View.GONE);
                linear_lock.setVisibility(View.VISIBLE);
                linear_share.setVisibility(View.VISIBLE);
                linear_browser.setVisibility(View.GONE);
                linear_addNewFolder.setVisibility(View.GONE);
                linear_move_copy.setVisibility(View.GONE);
                txt_delete.setText(getResources().getString(R.string.Movie_delete));
                txt_unLock.setText(getResources().getString(R.string.Movie_unhide));
                txt_share.setText(getResources().getString(R.string.Movie1_share));
                linear_rotateScreen.setVisibility(View.GONE);
                linear_slide.setVisibility(View.GONE);

                im.setOnClickListener(new DismissClickListener(this,FaqDialog));
                FaqDialog.setCancelable(true);
                AdUtils.applyDialogStyle(0,FaqDialog.getWindow(),FaqDialog);
                return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback when the activity leaves the foreground. player is null when onCreate
        // skipped the setup.
        if (player != null) player.pause();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation reuses the back logic, then defers to the superclass for its return value.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
