/*
 * Runnable that decides how the trash screen is left. With a network connection it calls
 * App.handleNullAd and then TrashActivity.showInterstitial. Without one it goes straight to
 * exitToMain.
 */
package app.trash.listeners;

import android.util.Log;

import com.midaza.securefolderlock.applock.safefolderlock.trash.TrashActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import app.ads.dialogs.NetworkUtils;

public class TrashLoadTask implements Runnable {

    private final TrashActivity activity;

    public TrashLoadTask(TrashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NetworkUtils.isNetworkConnected(activity.getApplicationContext())) {
            App.handleNullAd(activity);
            Log.println(Log.ASSERT, "TrashActivity", "====adType NULL=====");
            // Leaving the screen on this path is handled by the interstitial flow: TrashAdCallback
            // calls exitToMain when the ad is dismissed or fails to show.
            TrashActivity.showInterstitial(activity);
        } else {
            activity.exitToMain();
        }
    }
}
