/*
 * Completion listener for a remote config fetch that picks the banner network for
 * SelectMusicActivity. It stores the "banner" value in activity.label, then loads the banner. "FB"
 * loads a Facebook banner into bannerContainer; any other value loads AdMob into admobBanner.
 * placeholderText is passed along in both cases.
 */
package app.ads.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.music.SelectMusicActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import app.util.AdUtils;

public class SelectMusicBannerLoader implements OnCompleteListener<Boolean> {
    public final SelectMusicActivity activity;

    public SelectMusicBannerLoader(SelectMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // The task result is not inspected; the key is read either way.
        activity.label = App.remoteConfig.getString("banner");
        AdUtils.logMessage(AdUtils.startMessage("banner=="), activity.label, 7, "App.this");
        if (activity.label.equals("ADMOB")) {
            AdManager.loadBannerAds(activity, activity.placeholderText, activity.admobBanner, App.getAdUnitId("banner"));
        } else if (activity.label.equals("FB")) {
            AdManagerFB.simpleFacebookBanner(activity, activity.placeholderText, activity.bannerContainer, App.getAdUnitId("fb_banner"));
        } else {
            // Empty or unknown values, such as "", get the same AdMob banner as "ADMOB".
            AdManager.loadBannerAds(activity, activity.placeholderText, activity.admobBanner, App.getAdUnitId("banner"));
        }
    }
}
