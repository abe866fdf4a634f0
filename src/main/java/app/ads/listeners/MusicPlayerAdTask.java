/*
 * Runnable that decides how MusicPlayerActivity returns to the music list, showing an interstitial
 * ad on the way when it can. It reads the network name that MusicPlayerInterstitialLoader stored
 * in activity.adUnitId. Depending on that value it shows AdMob through
 * MusicPlayerActivity.showInterstitialAd, shows a ready Facebook ad, or restarts the Facebook
 * load. returnToMusicList is the shared exit, reached here directly or later from the ad
 * callbacks.
 */
package app.ads.listeners;

import android.util.Log;

import com.midaza.securefolderlock.applock.safefolderlock.music.MusicPlayerActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import app.ads.dialogs.NetworkUtils;
import app.util.AdUtils;

public class MusicPlayerAdTask implements Runnable {
    public final MusicPlayerActivity activity;

    public MusicPlayerAdTask(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            App.prepareInterstitial(activity);
            // A null or empty value drops to the AdMob fallback in the outer else, matching the
            // loader's fallback.
            if (activity.adUnitId != null && !activity.adUnitId.equals("")) {
                AdUtils.logMessage(AdUtils.startMessage("====adtype==="), activity.adUnitId, 7, "MusicplayerActivity");
                if (activity.adUnitId.equals("ADMOB")) {
                    MusicPlayerActivity.showInterstitialAd(activity);
                } else if (activity.adUnitId.equals("FB")) {
                    // Only a loaded Facebook ad that has not been invalidated is shown; otherwise
                    // a new load begins and the user returns to the list immediately instead of
                    // waiting.
                    if (activity.facebookInterstitial != null && activity.facebookInterstitial.isAdLoaded()) {
                        if (activity.facebookInterstitial.isAdInvalidated()) {
                            activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                            activity.returnToMusicList();
                        } else {
                            activity.facebookInterstitial.show();
                        }
                    } else {
                        activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                        activity.returnToMusicList();
                    }
                } else {
                    // Unknown network names fall back to AdMob.
                    MusicPlayerActivity.showInterstitialAd(activity);
                }
            } else {
                Log.println(7, "MusicplayerActivity", "====adType NULL=====");
                MusicPlayerActivity.showInterstitialAd(activity);
            }
        } else {
            // Offline: no ad is attempted and the player goes straight back to the list.
            activity.returnToMusicList();
        }
    }
}
