/*
 * Shows the hidden photos of one folder in a swipeable pager and acts on the photo on screen:
 * slideshow, unhide, rotate, move to trash and share. onCreate loads each HidePhoto row whose
 * parentDir equals the folder passed in the intent, and onPageSelected keeps currentPhoto in step
 * with the pager, so every button works on currentPhoto. Unhide and delete change the files,
 * remove the hidePhotos row, drop the entry from the shared photos list and then call
 * onBackPressed, which returns the folder to the caller and empties the temp folder that sharing
 * fills. The database helper is taken from OpenHelperManager once and released in onDestroy.
 */
package com.midaza.securefolderlock.applock.safefolderlock.photoVallet;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.model.HidePhoto;
import com.midaza.securefolderlock.applock.safefolderlock.model.Trash;
import com.midaza.securefolderlock.applock.safefolderlock.receiver.SafeFolderBackupService;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import app.album.adapter.ImagePagerAdapter;
import app.album.adapter.PagerDismissListener;
import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.NetworkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class PhotosPagerActivity extends FaceDownBaseActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener {
    public static final int DEFAULT_POSITION = 0;
    public ViewPager imagesPager;
    /**
     * Filled by the parentDir query in onCreate and handed to the pager adapter, so every removal
     * here must be followed by notifyDataSetChanged.
     */
    public ArrayList<HidePhoto> photos;
    /**
     * Start page read from the intent; it indexes photos directly, so it must be below
     * photos.size().
     */
    public int position;
    /**
     * Folder key used both to filter the hidePhotos query and as the parent_dir extra sent back in
     * onBackPressed.
     */
    public String parentDir;
    public ImagePagerAdapter pagerAdapter;
    public Handler handler = new Handler();
    public Runnable hideActionsRunnable;
    public LinearLayout actionLayout;
    public ImageView slideShowButton;
    public ImageView unhideButton;
    public ImageView rotateButton;
    public ImageView deleteButton;
    public ImageView shareButton;
    /**
     * Stays null when onCreate finds no photos; the click handlers test it before touching files
     * or rows.
     */
    public HidePhoto currentPhoto;
    public File currentFile;

    /**
     * Kept as fields so their own buttons and onPause can dismiss them; each click builds a fresh
     * dialog and replaces the reference.
     */
    public AlertDialog unhideDialog;
    public AlertDialog deleteDialog;
    /**
     * Filled lazily by getDatabaseHelper and cleared in onDestroy after the helper is released.
     */
    public DatabaseHelper databaseHelper = null;

    /**
     * Dao for Trash rows, taken in onCreate before any delete can run.
     */
    public Dao<Trash, Integer> trashDao;
    public Trash trash = new Trash();



    /**
     * Copy single file
     */
    public final File copyFileToDir(File file, File outdir) throws IOException {
        // Returns null instead of copying when the source file or its name is missing; the share
        // handler treats null as nothing to send.
        if (file == null) {
            return null;
        }
        if (file.getName() == null) {
            return null;
        }
        Uri uriFromFile = Uri.fromFile(file);
        if (uriFromFile == null) {
            return null;
        }
        // Decodes only the image bounds through the content resolver, so no pixel data is loaded;
        // that stream is closed before the byte copy opens its own.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream openInputStream = getContentResolver().openInputStream(uriFromFile);
        BitmapFactory.decodeStream(openInputStream, null, options);
        if (openInputStream != null) {
            openInputStream.close();
        }
        // The copy keeps the source file name, so sharing the same photo twice overwrites the
        // earlier temp copy.
        File file2 = new File(outdir + File.separator + file.getName());
        Log.i("PhotoPagerActivity", "copyFolder:==> " + file2.getAbsolutePath());
        InputStream input = new FileInputStream(file);
        try {
            OutputStream output = new FileOutputStream(file2);
            try {
                // Copies in 1024-byte chunks until read stops returning data; the nested finally
                // blocks close the output and then the input even if a write throws.
                byte[] buf = new byte[1024];
                int len;
                while ((len = input.read(buf)) > 0) {
                    output.write(buf, 0, len);
                }
            } finally {
                output.close();
            }
        } finally {
            input.close();
        }
        outdir.renameTo(file2);
        // The returned copy path is what the share intent points at.
        return file2;
    }

    public final DatabaseHelper getDatabaseHelper() {
        // Caching means the two calls in onCreate take only one OpenHelperManager reference, which
        // matches the single releaseHelper call in onDestroy.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(PhotosPagerActivity.this, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    /**
     * Show image index and count
     *
     * @param position - is the index of current page
     */
    public final void showImagePosition(int position) {
        // Swaps % for the one-based index and $ for the list size; on page 2 of 5 photos, %
        // becomes 3 and $ becomes 5.
        String imgOnCurrentPosition = getResources().getString(R.string.image_position_in_view_pager).replace("%", "" + (position + 1));
        String imagesCount = imgOnCurrentPosition.replace("$", "" + photos.size());
        NetworkUtils.showToast(PhotosPagerActivity.this, imagesCount);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the code used to start the slideshow, which reports the page it stopped on;
        // without that extra the pager falls back to page 0.
        if (requestCode == 101) {
            if (data != null) {
                int currentPosition = data.getIntExtra("position", 0);
                imagesPager.setCurrentItem(currentPosition);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Result for the caller carries the folder so it can refresh the right album after an
        // unhide or delete.
        Intent mainIntent = new Intent();
        mainIntent.addFlags(0x00040000);
        mainIntent.putExtra("image_file_path", true);
        mainIntent.putExtra("parent_dir", parentDir);
        setResult(RESULT_OK, mainIntent);
        // Empties the temp folder that the share handler copies into, so shared copies do not
        // outlive this screen; only direct children are deleted.
        File file = new File(Environment.getExternalStorageDirectory() + "/.hidesecurefolder/.temp");
        if (file.isDirectory()) {
            String[] children = file.list();
            if (children.length > 0) {
                for (String str : children) {
                    new File(file, str).delete();
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Each branch compares the clicked view with a button field set in onCreate; share also
        // requires currentPhoto.
        if (view == slideShowButton) {
            try {
                Intent intent = new Intent(PhotosPagerActivity.this, PhotoSlideShowActivity.class);
                intent.addFlags(0x00040000);
                // Passes the whole list and the current page so the slideshow starts where the
                // pager is; the result comes back through onActivityResult.
                intent.putExtra("lock_photo_array", photos);
                intent.putExtra("position", imagesPager.getCurrentItem());
                startActivityForResult(intent, 101);
            } catch (RuntimeException runtimeException) {
                runtimeException.printStackTrace();
            }
        } else if (view == unhideButton) {
            AlertDialog.Builder builder = new AlertDialog.Builder(PhotosPagerActivity.this);
            View view2 = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
            builder.setView(view2);
            TextView titleTextView = (TextView) view2.findViewById(R.id.text_title);
            TextView okTextView = (TextView) view2.findViewById(R.id.text_ok);
            TextView cancelTextView = (TextView) view2.findViewById(R.id.text_close);
            TextView dataTextView = (TextView) view2.findViewById(R.id.text_data);
            titleTextView.setText("Unhide Photo");
            dataTextView.setText(R.string.move_image_album);
            okTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unhideDialog.dismiss();

                    // Unhide moves the file from its hidden path (newPathUrl) back to its original
                    // path (oldPathUrl).
                    if (currentPhoto != null) {

                        File file = new File(currentPhoto.getNewPathUrl());
                        if (file.exists()) {
                            File newCurrentFile = new File(currentPhoto.getOldPathUrl());
                            // A plain rename is tried first; if it fails, for example across
                            // storage volumes, NetworkUtils.moveFile is used instead, and the row
                            // is deleted only if that move does not throw.
                            if (file.renameTo(newCurrentFile)) {
                                try {
                                    databaseHelper.gethidePhotosDao().deleteById(currentPhoto.imageId);
                                    photos.remove(currentPhoto);
                                } catch (SQLException e2) {
                                    e2.printStackTrace();
                                }
                                // The media scanner is told about the restored file so it shows up
                                // in other gallery apps.
                                NetworkUtils.notifyMediaScanner(currentPhoto, PhotosPagerActivity.this);
                            } else {
                                try {
                                    NetworkUtils.moveFile(file, newCurrentFile, PhotosPagerActivity.this);

                                    databaseHelper.gethidePhotosDao().deleteById(currentPhoto.imageId);
                                    photos.remove(currentPhoto);
                                    NetworkUtils.notifyMediaScanner(currentPhoto, PhotosPagerActivity.this);
                                } catch (IOException e3) {
                                    e3.printStackTrace();
                                } catch (SQLException e4) {
                                    e4.printStackTrace();
                                }
                            }
                        } else {
                            // When the hidden file is already gone, the row is still removed so
                            // the photo stops being listed.
                            try {
                                databaseHelper.gethidePhotosDao().deleteById(currentPhoto.imageId);
                                photos.remove(currentPhoto);
                            } catch (SQLException e5) {
                                e5.printStackTrace();
                            }
                        }
                    }
                    // Runs whether or not the move succeeded, then onBackPressed closes the pager
                    // and sends the folder back.
                    pagerAdapter.notifyDataSetChanged();
                    onBackPressed();
                }
            });
            cancelTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unhideDialog.dismiss();
                }
            });
            unhideDialog = builder.create();
            unhideDialog.setCancelable(false);
            unhideDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            unhideDialog.getWindow().setGravity(Gravity.CENTER);
            unhideDialog.show();
        } else if (view == rotateButton) {
            try {
                if (currentPhoto != null) {
                    // Finds the current page's view by the tag "view_tag" plus its index; if no
                    // view carries that tag the cast result is null and the catch below absorbs
                    // the failure.
                    SubsamplingScaleImageView zoomImageView = (SubsamplingScaleImageView) imagesPager.findViewWithTag("view_tag" + imagesPager.getCurrentItem());
                    // Turns clockwise a quarter each tap and wraps: 270 + 90 = 360, and 360 % 360
                    // = 0.
                    zoomImageView.setOrientation((zoomImageView.getOrientation() + 90) % 360);
                }
            } catch (Exception e6) {
                e6.printStackTrace();
            }
        } else if (view == deleteButton) {
            // Move to trash asks for confirmation first; the else branch runs only when
            // currentPhoto is null.
            if (currentPhoto != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PhotosPagerActivity.this);
                LayoutInflater inflater = getLayoutInflater();
                View alertDialogView = inflater.inflate(R.layout.alert_dialog_main, null);
                builder.setView(alertDialogView);
                TextView headView = (TextView) alertDialogView.findViewById(R.id.text_title);
                TextView positiveButtonText = (TextView) alertDialogView.findViewById(R.id.text_ok);
                TextView negativeButtonText = (TextView) alertDialogView.findViewById(R.id.text_close);
                TextView contentText = (TextView) alertDialogView.findViewById(R.id.text_data);
                headView.setText(getResources().getString(R.string.move_to_trash));
                contentText.setText(getResources().getString(R.string.delete_photo));
                positiveButtonText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteDialog.dismiss();
                        String str = currentPhoto.getNewPathUrl();
                        File photoFile = new File(str);
                        if (photoFile.exists()) {
                            // The trash folder mirrors the photo's parentDir, so photos from
                            // different albums stay apart.
                            File trashDir = NetworkUtils.getOrCreateDir(".hidesecurefolder/.trash/images" + File.separator + currentPhoto.getParentDir());

                            Log.e("PM::", "onClck " + trashDir.getPath());
                            if (trashDir.exists()) {
                                String trashPath = trashDir.getPath() + File.separator + photoFile.getName();
                                File fileTrash = new File(trashPath);

                                Log.e("PM::", "onClick:----->" + fileTrash.getPath());


                                try {

                                    // The file is moved before the Trash row is written; the row
                                    // is written only if the file is then found at the trash path.
                                    NetworkUtils.moveFile(photoFile, fileTrash, PhotosPagerActivity.this);
                                    if (fileTrash.exists()) {

                                        // The Trash row keeps the trash location, the original and
                                        // hidden paths, mime type, size, names and folder, with
                                        // "Photo" as the vault and the current time as the move
                                        // date.
                                        trash = new Trash(currentPhoto.getId(),new Date().getTime(),fileTrash.getPath(), "Photo", currentPhoto.getBeyondGroupId(),"","",
                                                currentPhoto.getOldPathUrl(), currentPhoto.getNewPathUrl(), currentPhoto.getMimeType(),
                                                currentPhoto.getSize(),0L,
                                                currentPhoto.getTitle(), currentPhoto.getDisplayName(), currentPhoto.getParentDir() );
                                        trash.setId(currentPhoto.getId());
                                        trash.setBeyondGroupId(currentPhoto.getBeyondGroupId());

                                        trash.setNewPathUrl(currentPhoto.getNewPathUrl());
                                        trash.setTrashPath(fileTrash.getPath());

                                        trash.setOldPathUrl(currentPhoto.getOldPathUrl());
                                        trash.setParentDir(currentPhoto.getParentDir());
                                        trash.setMimeType(currentPhoto.getMimeType());
                                        trash.setSize(currentPhoto.getSize());
                                        trash.setTitle(currentPhoto.getTitle());
                                        trash.setDisplayName(currentPhoto.getDisplayName());
                                        trash.setWhichVault("Photo");
                                        Long currentTime = new Date().getTime();
                                        trash.setMoveDate(currentTime);
                                        try {
                                            // A failed insert moves the file back and skips
                                            // deleting the hidden record below.
                                            trashDao.create(trash);
                                        } catch (SQLException createException) {
                                            createException.printStackTrace();
                                            NetworkUtils.moveFile(fileTrash, photoFile, PhotosPagerActivity.this);
                                            // The rethrow lands in the SQLException catch below,
                                            // leaving the photo in the list.
                                            throw createException;
                                        }
                                        Log.e("PM::", "onClick==>>: " + trash.getTrashPath());
                                        Log.e("PM::", "onClick: " + fileTrash.getPath());
                                        Log.e("PM::", "onClicksetNew: " + currentPhoto.getNewPathUrl());
                                        // Reached only after the trash row is stored, so the photo
                                        // is taken out of the hidden table and list after it has a
                                        // trash entry.
                                        databaseHelper.gethidePhotosDao().deleteById(currentPhoto.imageId);
                                        photos.remove(currentPhoto);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (SQLException throwables) {
                                    throwables.printStackTrace();
                                }

                            }
                        }
                        // Refreshes and leaves even when the file was missing or the move failed.
                        pagerAdapter.notifyDataSetChanged();
                        onBackPressed();
                    }
                });
                negativeButtonText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog = builder.create();
                deleteDialog.setCancelable(false);
                deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                deleteDialog.getWindow().setGravity(Gravity.CENTER);
                deleteDialog.show();
            } else {
                // currentPhoto is already known to be null here, so the inner test fails and this
                // branch only refreshes the adapter and leaves.
                try {
                    Dao<HidePhoto, Integer> hidePhotosDao = databaseHelper.gethidePhotosDao();
                    if (currentPhoto != null) {
                        hidePhotosDao.deleteById(currentPhoto.imageId);
                        photos.remove(currentPhoto);
                    }
                    pagerAdapter.notifyDataSetChanged();
                    onBackPressed();
                } catch (SQLException e7) {
                    e7.printStackTrace();
                }
            }
        } else if (view == shareButton && currentPhoto != null) {
            // Sharing sends a copy in the temp folder rather than the hidden file itself.
            currentFile = new File(currentPhoto.getNewPathUrl());
            if (currentFile.exists()) {
                try {
                    File dir = NetworkUtils.getOrCreateDir("/.hidesecurefolder/.temp");
                    if (dir != null && dir.exists()) {
                        File outdir = copyFileToDir(currentFile, dir);
                        if (outdir != null) {
                            Intent intent = new Intent();
                            intent.addFlags(0x00040000);
                            intent.setAction(Intent.ACTION_SEND);
                            intent.setType("image/*");
                            Uri shareUri;
                            // From API 24 a file URI passed to another app throws, so a
                            // FileProvider content URI is used; its authority must match the
                            // provider declared for this package.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                shareUri = FileProvider.getUriForFile(this, getPackageName() + ".provider.fileprovider", outdir);
                            } else {
                                shareUri = Uri.fromFile(outdir);
                            }
                            intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                            // Grants the receiving app read access to the content URI for this
                            // send.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                        }
                    }
                } catch (IOException e8) {
                    e8.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_photo_pager);

        // Comes from getDatabaseHelper, so this and the later call share one helper.
        trashDao = getDatabaseHelper().getTrashIntegerDao();

        imagesPager = (ViewPager) findViewById(R.id.images_pager);
        actionLayout = (LinearLayout) findViewById(R.id.layout_action);
        slideShowButton = (ImageView) findViewById(R.id.photo_slideShow);
        unhideButton = (ImageView) findViewById(R.id.photo_unhide);
        rotateButton = (ImageView) findViewById(R.id.photo_rotate);
        deleteButton = (ImageView) findViewById(R.id.photo_delete);
        shareButton = (ImageView) findViewById(R.id.photo_share);

        slideShowButton.setOnClickListener(this);
        unhideButton.setOnClickListener(this);
        rotateButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        // Hides the action bar layout when run; it is built here so the handler field can post it.
        hideActionsRunnable = new Runnable() {
            @Override
            public void run() {
                actionLayout.setVisibility(View.GONE);
            }
        };

        databaseHelper = getDatabaseHelper();
        if (getIntent().getExtras() != null) {
            // The folder arrives under the image_file_path extra, the same key onBackPressed sets
            // to true in its result.
            parentDir = getIntent().getStringExtra("image_file_path");
            try {
                // Loads every hidden photo whose parentDir column equals the folder; on an
                // exception photos stays null and the pager is left without an adapter.
                photos = (ArrayList<HidePhoto>) databaseHelper.gethidePhotosDao().queryBuilder().where().eq("parentDir", parentDir).query();
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

            this.photos = photos;
            // The position extra is read as a boxed Integer, so it has to be present whenever
            // extras exist.
            position = (Integer) getIntent().getSerializableExtra("position");
            // The adapter, currentPhoto and page listener are set only when at least one photo was
            // found; an empty folder leaves all three unset.
            if (photos != null && photos.size() > 0) {
                pagerAdapter = new ImagePagerAdapter(this, photos);
                imagesPager.setAdapter(pagerAdapter);
                imagesPager.setCurrentItem(position);
                showImagePosition(position);
                currentPhoto = photos.get(position);
                imagesPager.addOnPageChangeListener(this);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.vault_switch_menu, menu);
        // The shared vault menu's delete item is hidden because deletion here goes through the
        // action bar button.
        menu.findItem(R.id.action_delete).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Starts a backup on leaving, after any unhide or delete has changed files and rows.
        SafeFolderBackupService.startBackup(this);

        // Releases the single reference taken in getDatabaseHelper and clears the field so it is
        // not released twice.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish() bypasses onBackPressed, so no result intent is set and the temp folder is
            // not emptied on this path.
            finish();
            return true;
        } else if (item.getItemId() == R.id.vault_info) {
            // Help dialog reusing a shared layout: the delete, rotate, lock, slide and share
            // sections are shown and the other three are hidden.
            final Dialog dialog = new Dialog(PhotosPagerActivity.this);
            dialog.setContentView(R.layout.faq_alert_yout);
            LinearLayout delete = (LinearLayout) dialog.findViewById(R.id.linear_delete);
            LinearLayout rotate = (LinearLayout) dialog.findViewById(R.id.linear_rotate);
            LinearLayout slide = (LinearLayout) dialog.findViewById(R.id.linear_lock);
            LinearLayout showslide = (LinearLayout) dialog.findViewById(R.id.linear_slide);
            LinearLayout shre = (LinearLayout) dialog.findViewById(R.id.linear_share);
            LinearLayout shortcut = (LinearLayout) dialog.findViewById(R.id.linear_bowser);
            LinearLayout add = (LinearLayout) dialog.findViewById(R.id.linear_addnew);
            LinearLayout e = (LinearLayout) dialog.findViewById(R.id.linear_content);

            TextView title = (TextView) dialog.findViewById(R.id.txt_delete);
            TextView add_t = (TextView) dialog.findViewById(R.id.add_new);
            TextView e_t = (TextView) dialog.findViewById(R.id.txt_content);
            TextView rotatetv = (TextView) dialog.findViewById(R.id.rotate);
            TextView share = (TextView) dialog.findViewById(R.id.share);
            TextView slideshow = (TextView) dialog.findViewById(R.id.slide);
            TextView unlock = (TextView) dialog.findViewById(R.id.unlock);

            delete.setVisibility(View.VISIBLE);
            ImageView close = (ImageView) dialog.findViewById(R.id.close);
            rotate.setVisibility(View.VISIBLE);
            showslide.setVisibility(View.VISIBLE);
            slide.setVisibility(View.VISIBLE);
            shre.setVisibility(View.VISIBLE);
            shortcut.setVisibility(View.GONE);
            add.setVisibility(View.GONE);
            e.setVisibility(View.GONE);

            title.setText(getResources().getString(R.string.photo_delete));
            add_t.setText(getResources().getString(R.string.wallet1_add));
            e_t.setText(getResources().getString(R.string.wallet1_edt));
            title.setText(getResources().getString(R.string.photo_delete));
            rotatetv.setText(getResources().getString(R.string.photo1_rotate));
            unlock.setText(getResources().getString(R.string.app_lock_un));
            slideshow.setText(getResources().getString(R.string.app_lock_slide));
            share.setText(getResources().getString(R.string.app_share));
            // The close icon dismisses the dialog through PagerDismissListener; tapping outside
            // also cancels it because it is cancelable.
            close.setOnClickListener(new PagerDismissListener(PhotosPagerActivity.this, dialog));
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currentPhoto on the visible page, since every action button reads it rather than
        // the pager index.
        currentPhoto = photos.get(position);
        showImagePosition(position);
    }

    @Override
    public void onPause() {
        // Dismisses any open unhide or delete dialog when the screen is paused, so no confirmation
        // is still showing on return.
        AppCompatDialog baseDialog = unhideDialog;
        if (baseDialog != null) {
            baseDialog.dismiss();
        }
        AppCompatDialog baseDialog2 = deleteDialog;
        if (baseDialog2 != null) {
            baseDialog2.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }
}
