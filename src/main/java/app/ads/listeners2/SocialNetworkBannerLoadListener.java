/*
 * After remote config completes, picks the banner network for the social network view screen and
 * loads a banner into that activity. The network name itself is kept in activity.bannerAdUnitId,
 * despite that field's name, and the outcome of the task is not read.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewSocialNetworkDetailActivity;

public class SocialNetworkBannerLoadListener implements OnCompleteListener<Boolean> {
    private final ViewSocialNetworkDetailActivity activity;

    public SocialNetworkBannerLoadListener(ViewSocialNetworkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.bannerAdUnitId = App.remoteConfig.getString("banner");
        // Priority 7 is Log.ASSERT, the highest Android log level.
        Log.println(7, "App.this", "banner==" + activity.bannerAdUnitId);
        // Only the exact strings "ADMOB" and "FB" are matched; any other value falls back to the
        // AdMob banner. The AdMob calls target bannerAdmob and the FB call targets
        // bannerContainer, each with placeholderText.
        if (activity.bannerAdUnitId.equals("ADMOB")) {
            AdManager.loadBannerAds(activity, activity.placeholderText, activity.bannerAdmob, App.getAdId("banner"));
            return;
        } else if (activity.bannerAdUnitId.equals("FB")) {
            AdManagerFB.simpleFacebookBanner(activity, activity.placeholderText, activity.bannerContainer, App.getAdId("fb_banner"));
        } else {
            AdManager.loadBannerAds(activity, activity.placeholderText, activity.bannerAdmob, App.getAdId("banner"));
        }
    }
}
