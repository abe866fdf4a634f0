/*
 * Runnable that decides how TrashMusicActivity proceeds to openTrashActivity, showing an
 * interstitial ad on the way when it can. It reads activity.adType, which
 * TrashMusicInterstitialLoader filled from remote config. Depending on that value it shows AdMob
 * through TrashMusicActivity.showInterstitial, shows a valid loaded Facebook ad, or restarts the
 * Facebook load. openTrashActivity is the shared exit, reached here directly or later from the ad
 * callbacks.
 */
package app.ads.listeners;

import android.util.Log;

import com.midaza.securefolderlock.applock.safefolderlock.music.TrashMusicActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import app.ads.dialogs.NetworkUtils;
import app.util.AdUtils;

public class TrashMusicAdTask implements Runnable {
    public final TrashMusicActivity activity;

    public TrashMusicAdTask(TrashMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            App.prepareInterstitial(activity);
            // A null or empty type falls through to the AdMob call in the outer else, like the
            // loader's fallback.
            if (activity.adType != null && !activity.adType.equals("")) {
                AdUtils.logMessage(AdUtils.startMessage("====adtype==="), activity.adType, 7, "TrashMusicActivity");
                if (activity.adType.equals("ADMOB")) {
                    TrashMusicActivity.showInterstitial(activity);
                } else if (activity.adType.equals("FB")) {
                    // Only a loaded Facebook ad that is still valid is shown; in every other
                    // Facebook case loadFacebookAd starts again and the trash screen opens at
                    // once, without waiting.
                    if (activity.facebookInterstitial != null && activity.facebookInterstitial.isAdLoaded()) {
                        if (activity.facebookInterstitial.isAdInvalidated()) {
                            activity.loadFacebookAd(activity, App.getAdUnitId("fb_interstitial"));
                            activity.openTrashActivity();
                        } else {
                            activity.facebookInterstitial.show();
                        }
                    } else {
                        activity.loadFacebookAd(activity, App.getAdUnitId("fb_interstitial"));
                        activity.openTrashActivity();
                    }
                } else {
                    // Unknown types are treated as AdMob.
                    TrashMusicActivity.showInterstitial(activity);
                }
            } else {
                Log.println(7, "TrashMusicActivity", "====adType NULL=====");
                TrashMusicActivity.showInterstitial(activity);
            }
        } else {
            // No network: skip the ad and open the trash screen directly.
            activity.openTrashActivity();
        }
    }
}
