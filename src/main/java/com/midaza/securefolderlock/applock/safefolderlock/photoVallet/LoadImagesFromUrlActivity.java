/*
 * Lets the user pick images from a grid of URLs handed over in the launching intent, download the
 * chosen ones, and move them into a hidden images folder with a database row for each. The submit
 * button clears the on-screen selection and starts DownloadImagesTask. Its background step saves
 * each URL into the browser-downloads folder and reports progress to the button. Its completion
 * step passes the downloaded list to copyImagesInDatabase, which renames or copies each file and
 * inserts a HidePhoto row. The database helper is fetched lazily on the first insert and released
 * in onDestroy, which also starts a backup.
 */
package com.midaza.securefolderlock.applock.safefolderlock.photoVallet;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dd.processbutton.iml.SubmitProcessButton;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.model.HidePhoto;
import com.midaza.securefolderlock.applock.safefolderlock.receiver.SafeFolderBackupService;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import app.ads.dialogs.NetworkUtils;
import app.adapter.SelectableListAdapter;
import app.album.adapter.DisableClickRunnable;
import app.album.adapter.EnableClickRunnable;
import app.album.adapter.ProgressRunnable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

import net.yazeed44.imagepicker.ui.SpacesItemDecoration;

public class LoadImagesFromUrlActivity extends AppCompatActivity {
    public SubmitProcessButton submitButton;
    public ArrayList<String> imageUrls = new ArrayList<>();
    public SelectableListAdapter adapter;
    public RecyclerView recyclerView;
    public DatabaseHelper databaseHelper = null;
    public static final int START_INDEX = 0;

    /**
     * Derives the MIME type from the extension at the end of the URL or path, so a missing or
     * unknown extension gives null.
     */
    public static String getMimeTypeFromUrl(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * Streams sourceFile into destFile in 1 KB chunks and then deletes the source, so it acts as a
     * move. It does this only on API 22 or newer, and only when destFile does not exist yet;
     * otherwise both files are left untouched. destFile is returned whatever happened, so callers
     * must check exists() rather than trust the return value.
     */
    public final File copyFile(File sourceFile, File destFile) throws IOException {
        if (Build.VERSION.SDK_INT >= 22) {
            File file2 = new File(destFile.getPath());
            // An existing destination is only logged; the check below then skips copying, so it is
            // never overwritten.
            if (file2.exists()) {
                Log.i("TAG", "copyFileData: " + file2.getAbsolutePath());
            }
            if (!destFile.exists()) {
                try (InputStream inputStream = new FileInputStream(sourceFile);
                     OutputStream outputStream = new FileOutputStream(file2)) {
                byte[] buf = new byte[1024];
                while (true) {
                    int len = inputStream.read(buf);
                    if (len != -1) {
                        outputStream.write(buf, 0, len);
                    } else {
                        // The source is deleted only after the whole stream has been written and
                        // flushed, so a read or write failure leaves it in place.
                        inputStream.close();
                        outputStream.flush();
                        outputStream.close();
                        sourceFile.delete();
                        break;
                    }
                }
                }
            }
        }
        return destFile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_load_images_from_url);
        NetworkUtils.setupToolbar(this, getResources().getString(R.string.title_LoadBrowser_image));
        submitButton = findViewById(R.id.button_save_image);
        recyclerView = findViewById(R.id.recycler_photo_view);
        recyclerView.setHasFixedSize(true);

        // Three-column grid, with gaps taken from the image_spacing dimension.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        int spaceSize = getResources().getDimensionPixelSize(R.dimen.image_spacing);
        recyclerView.addItemDecoration(new SpacesItemDecoration(spaceSize));
        // Without the LoadImages extra no adapter is created, and the submit handler then does
        // nothing.
        if (getIntent().getSerializableExtra(("LoadImages")) != null) {
            imageUrls = (ArrayList<String>) getIntent().getSerializableExtra(("LoadImages"));
            adapter = new SelectableListAdapter(this, imageUrls, recyclerView);
            recyclerView.setAdapter(adapter);

        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    // Works from a copy of the selection so the loop never changes the collection
                    // it iterates. The download keeps its own list while the grid redraws with
                    // nothing selected.
                    ArrayList<String> selectedItems = new ArrayList<>(adapter.selectedItems);
                    for (int i = 0; i < selectedItems.size(); i++) {
                        adapter.selectedItems.remove(selectedItems.get(i));
                    }
                    adapter.notifyDataSetChanged();
                    new DownloadImagesTask().execute(selectedItems);
                }
            }
        });
        submitButton.setCompleteText("Success");
        submitButton.setLoadingText("Loading");
        submitButton.setErrorText("error");
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Starts a backup on every exit. The ORMLite helper is released only if
        // copyImagesInDatabase acquired one, keeping each getHelper paired with one releaseHelper.
        SafeFolderBackupService.startBackup(this);
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Downloads a list of URLs off the main thread and returns a HidePhoto for each saved file;
     * only the first list passed to execute is read.
     */
    public class DownloadImagesTask extends AsyncTask<ArrayList<String>, Integer, ArrayList<HidePhoto>> {
        public final LoadImagesFromUrlActivity activity = LoadImagesFromUrlActivity.this;

        // Lets code outside the task publish progress on its behalf
        public static void publishTaskProgress(DownloadImagesTask task, Integer[] values) {
            task.publishProgress(values);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public ArrayList<HidePhoto> doInBackground(ArrayList<String>... urls) {
            // Posts DisableClickRunnable to the main thread before downloading; onPostExecute
            // posts the matching EnableClickRunnable.
            runOnUiThread(new DisableClickRunnable(this));
            ArrayList<HidePhoto> arrayList = new ArrayList<>();
            // Any failure, such as a malformed URL or a connection or write error, ends the whole
            // loop. The returned list then holds only the files finished before it.
            try {
                for (int i = 0; i < urls[0].size(); i++) {
                    String url = urls[0].get(i);
                    URL imageUrl = new URL(url);
                    //open a connection to that source
                    URLConnection urlConnection = imageUrl.openConnection();
                    urlConnection.connect();
                    urlConnection.getContentLength();
                    // Only this file's name is used: the current time in milliseconds plus .jpg,
                    // whatever the real image type is.
                    File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + "." + "jpg");
                    File newFile = new File(NetworkUtils.getFullPath("/hidesecurefolder/BrowserDownloads") + File.separator + file.getName());

                    try (InputStream inputStream = urlConnection.getInputStream();
                         InputStream input = new BufferedInputStream(inputStream, 8192);
                         OutputStream output = new FileOutputStream(newFile)) {
                    byte data[] = new byte[1024];
                    int count;
                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                    }
                    output.flush();
                    output.close();
                    input.close();
                    }

                    // The cast applies to 100.0 / size before the multiplication, so with 3 URLs
                    // the button shows 33, 66 and 99.
                    publishProgress((int) (100.0 / urls[0].size()) * (i + 1));
                    // Both path fields point at the downloaded file, and copyImagesInDatabase
                    // reads the new path from it.
                    arrayList.add(new HidePhoto(0L, newFile.getName(),newFile.getName(),getMimeTypeFromUrl(newFile.getPath()), newFile.getPath(), newFile.getPath(), newFile.length(), new Date().getTime(), newFile.getParentFile().getName()));
                }


            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                e.printStackTrace();
            }
            return arrayList;
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Only the first published value is read.
            submitButton.setProgress(values[0]);
        }

        @Override
        public void onPostExecute(ArrayList<HidePhoto> aBoolean) {
            super.onPostExecute(aBoolean);
            runOnUiThread(new EnableClickRunnable(this));
            // Processes the whole list from index 0. This runs on the main thread, because
            // onPostExecute runs there.
            copyImagesInDatabase(START_INDEX,aBoolean);
            SafeFolderBackupService.startBackup(LoadImagesFromUrlActivity.this);
            runOnUiThread(new ProgressRunnable(this));
        }
    }

    /**
     * Moves each listed file, from index i on, into the hidden images folder under a subfolder
     * named after its current parent, with its extension stripped, and then inserts a HidePhoto
     * row. Nothing happens for a null list or an index past the end, and files that no longer
     * exist are skipped.
     */
    public void copyImagesInDatabase(int i, ArrayList<HidePhoto> arrayList) {
            if (arrayList != null && i < arrayList.size() && arrayList.size() > 0) {
                if (databaseHelper == null) {
                    databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
                }
                Dao<HidePhoto, Integer> hidePhotoIntegerDao = databaseHelper.gethidePhotosDao();
                for (int y = i; y < arrayList.size(); y++) {

                        File file = new File(arrayList.get(y).getNewPathUrl());
                        if (file.exists()) {
                            // The last dot marks the extension to drop, so 123.jpg becomes 123,
                            // while a name with no dot is kept whole.
                            File destinationPath = new File(NetworkUtils.getFullPath("/.hidesecurefolder/.images" + File.separator + file.getParentFile().getName()) + File.separator + file.getName().substring(0, file.getName().lastIndexOf(".") != -1 ? file.getName().lastIndexOf(".") : file.getName().length()));
                            // A rename is tried first; when it returns false, copyFile copies the
                            // file and deletes the source instead.
                            if (file.renameTo(destinationPath)) {
                                try {
                                    // file still holds the pre-move path, so the row stores the
                                    // original name and path as old values and destinationPath as
                                    // the new path.
                                    hidePhotoIntegerDao.create(new HidePhoto(0L, file.getName(),file.getName(), LoadImagesFromUrlActivity.getMimeTypeFromUrl(file.getPath()), file.getPath(), destinationPath.getPath(), destinationPath.length(), new Date().getTime(), file.getParentFile().getName()));
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                    // If the row cannot be written, the file is renamed back so it
                                    // does not sit hidden without a record.
                                    destinationPath.renameTo(file);
                                }
                            } else {
                                try {
                                    copyFile(file, destinationPath);
                                    // The row depends on the destination existing, not on copyFile
                                    // having copied, since copyFile may do nothing on older APIs
                                    // or when the target is already there.
                                    if (destinationPath.exists()) {
                                        try {
                                            // Unlike the rename branch, both path fields hold the
                                            // destination, and the MIME type is looked up from the
                                            // extensionless destination name.
                                            hidePhotoIntegerDao.create(new HidePhoto(0L, file.getName(), file.getName(), LoadImagesFromUrlActivity.getMimeTypeFromUrl(destinationPath.getPath()), destinationPath.getPath(), destinationPath.getPath(), destinationPath.length(), new Date().getTime(), file.getParentFile().getName()));
                                        } catch (SQLException e) {
                                            e.printStackTrace();
                                            // On a failed insert the file is copied back, and
                                            // copyFile then deletes the hidden copy.
                                            copyFile(destinationPath, file);
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                }
            }
    }
}
