/*
 * Runnable that makes the download task's activity submit button ignore clicks;
 * EnableClickRunnable makes the same button clickable again.
 */
package app.album.adapter;

import com.midaza.securefolderlock.applock.safefolderlock.photoVallet.LoadImagesFromUrlActivity;

public class DisableClickRunnable implements Runnable {
    public final LoadImagesFromUrlActivity.DownloadImagesTask host;
    public DisableClickRunnable(LoadImagesFromUrlActivity.DownloadImagesTask t) { host = t; }
    @Override
    public void run() { host.activity.submitButton.setClickable(false); }
}
