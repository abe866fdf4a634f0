/*
 * Completion listener for a remote config fetch that chooses the banner network for
 * TrashMusicActivity. It stores the "banner" value in activity.bannerType and loads the banner.
 * "FB" loads a Facebook banner into bannerContainer; "ADMOB" and all other values load AdMob into
 * admobBannerFrame. placeholderText goes to both loaders.
 */
package app.ads.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.music.TrashMusicActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import app.util.AdUtils;

public class TrashMusicBannerLoader implements OnCompleteListener<Boolean> {
    public final TrashMusicActivity activity;

    public TrashMusicBannerLoader(TrashMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // The task result is not checked, so the key is read after success or failure alike.
        activity.bannerType = App.remoteConfig.getString("banner");
        AdUtils.logMessage(AdUtils.startMessage("banner=="), activity.bannerType, 7, "App.this");
        if (activity.bannerType.equals("ADMOB")) {
            AdManager.loadBannerAds(
                activity,
                activity.placeholderText,
                activity.admobBannerFrame,
                App.getAdUnitId("banner"));
        } else if (activity.bannerType.equals("FB")) {
            AdManagerFB.simpleFacebookBanner(activity, activity.placeholderText, activity.bannerContainer, App.getAdUnitId("fb_banner"));
        } else {
            // Empty or unrecognised values, such as "", get the same AdMob banner as "ADMOB".
            AdManager.loadBannerAds(
                activity,
                activity.placeholderText,
                activity.admobBannerFrame,
                App.getAdUnitId("banner"));
        }
    }
}
