/*
 * Runnable that publishes a final progress value for the wrapped DownloadImagesTask through the
 * task's static publishTaskProgress helper, which takes the task as an explicit argument.
 */
package app.album.adapter;

import com.midaza.securefolderlock.applock.safefolderlock.photoVallet.LoadImagesFromUrlActivity;

public class ProgressRunnable implements Runnable {
    public final LoadImagesFromUrlActivity.DownloadImagesTask host;
    public ProgressRunnable(LoadImagesFromUrlActivity.DownloadImagesTask t) { host = t; }
    @Override
    public void run() {
        // Sends the value 100 through publishTaskProgress as a one-element Integer array.
        LoadImagesFromUrlActivity.DownloadImagesTask.publishTaskProgress(host, new Integer[]{100});
    }
}
