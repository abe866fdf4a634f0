/*
 * Runs when a remote-config task completes. It picks the banner network for FAQActivity from the
 * "banner" config value, then asks the matching ad manager to fill the activity's placeholder and
 * container.
 */
package app.ads.callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.FAQActivity;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class FAQBannerAdListener implements OnCompleteListener<Boolean> {
    public final FAQActivity activity;

    public FAQBannerAdListener(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // The chosen value is stored on the activity before branching, so it stays there after
        // this callback returns.
        activity.bannerType = App.remoteConfig.getString("banner");
        // Priority 7 is Log.ASSERT, the highest log level.
        Log.println(7, "App.this", "banner==" + activity.bannerType);
        if (activity.bannerType.equals("ADMOB")) {
            AdManager.loadBannerAds(activity, activity.bannerPlaceholder, activity.admobBannerContainer, App.getAdUnitId("banner"));
        } else if (activity.bannerType.equals("FB")) {
            AdManagerFB.simpleFacebookBanner(activity, activity.bannerPlaceholder, activity.fbBannerContainer, App.getAdUnitId("fb_banner"));
        } else {
            AdManager.loadBannerAds(activity, activity.bannerPlaceholder, activity.admobBannerContainer, App.getAdUnitId("banner"));
        }
    }
}
