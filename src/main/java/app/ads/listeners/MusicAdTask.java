/*
 * Runnable that decides how MusicActivity moves on, showing an interstitial ad on the way when it
 * can. It reads activity.adType, which MusicInterstitialLoader filled from remote config.
 * Depending on that value it shows AdMob through MusicActivity.showInterstitial, shows a loaded
 * Facebook ad, or restarts the Facebook load. navigateAfterAd is the shared exit, reached here
 * directly or later from the ad callbacks.
 */
package app.ads.listeners;

import android.util.Log;

import com.midaza.securefolderlock.applock.safefolderlock.music.MusicActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import app.ads.dialogs.NetworkUtils;
import app.util.AdUtils;

public class MusicAdTask implements Runnable {
    public final MusicActivity activity;

    public MusicAdTask(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            App.prepareInterstitial(activity);
            // A null or empty type skips to the AdMob fallback in the outer else, matching the
            // loader's own fallback.
            if (activity.adType != null && !activity.adType.equals("")) {
                AdUtils.logMessage(AdUtils.startMessage("====adtype==="), activity.adType, 7, "MusicActivity");
                if (activity.adType.equals("ADMOB")) {
                    MusicActivity.showInterstitial(activity);
                } else if (activity.adType.equals("FB")) {
                    // Only a loaded ad that is still valid is shown; every other Facebook case
                    // starts a fresh load and navigates at once, so the user never waits on an ad
                    // that is not ready.
                    if (activity.facebookInterstitial != null && activity.facebookInterstitial.isAdLoaded()) {
                        if (activity.facebookInterstitial.isAdInvalidated()) {
                            activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                            activity.navigateAfterAd();
                        } else {
                            activity.facebookInterstitial.show();
                        }
                    } else {
                        activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                        activity.navigateAfterAd();
                    }
                } else {
                    // Any other non-empty type is treated as AdMob.
                    MusicActivity.showInterstitial(activity);
                }
            } else {
                Log.println(7, "MusicActivity", "====adType NULL=====");
                MusicActivity.showInterstitial(activity);
            }
        } else {
            // With no network the ad is skipped entirely and navigation happens directly.
            activity.navigateAfterAd();
        }
    }
}
