/*
 * Runnable that makes the download task's activity submit button clickable again, undoing
 * DisableClickRunnable.
 */
package app.album.adapter;

import com.midaza.securefolderlock.applock.safefolderlock.photoVallet.LoadImagesFromUrlActivity;

public class EnableClickRunnable implements Runnable {
    public final LoadImagesFromUrlActivity.DownloadImagesTask host;
    public EnableClickRunnable(LoadImagesFromUrlActivity.DownloadImagesTask t) { host = t; }
    @Override
    public void run() { host.activity.submitButton.setClickable(true); }
}
