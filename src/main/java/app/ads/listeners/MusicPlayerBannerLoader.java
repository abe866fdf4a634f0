/*
 * Completion listener for a remote config fetch that chooses the banner network for
 * MusicPlayerActivity. It stores the "banner" value in activity.songPath and loads the banner into
 * the activity's views. "FB" fills bannerContainer with a Facebook banner; "ADMOB" and every other
 * value fill admobBannerContainer with AdMob. placeholderView is handed to both loaders.
 */
package app.ads.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.music.MusicPlayerActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import app.util.AdUtils;

public class MusicPlayerBannerLoader implements OnCompleteListener<Boolean> {
    public final MusicPlayerActivity activity;

    public MusicPlayerBannerLoader(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // The task result is ignored; the key is read whether or not the fetch succeeded.
        activity.songPath = App.remoteConfig.getString("banner");
        AdUtils.logMessage(AdUtils.startMessage("banner=="), activity.songPath, 7, "App.this");
        if (activity.songPath.equals("ADMOB")) {
            AdManager.loadBannerAds(
                    activity,
                    activity.placeholderView,
                    activity.admobBannerContainer,
                    App.getAdUnitId("banner"));
        } else if (activity.songPath.equals("FB")) {
            AdManagerFB.simpleFacebookBanner(activity, activity.placeholderView, activity.bannerContainer, App.getAdUnitId("fb_banner"));
        } else {
            // Fallback: empty or unrecognised values, such as "", get the same AdMob banner as
            // "ADMOB".
            AdManager.loadBannerAds(
                    activity,
                    activity.placeholderView,
                    activity.admobBannerContainer,
                    App.getAdUnitId("banner"));
        }
    }
}
