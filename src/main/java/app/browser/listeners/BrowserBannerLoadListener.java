/*
 * Once a remote config task completes, picks the banner network for the browser screen from the
 * "banner" string and hands the activity's placeholder text and matching container to that
 * network's ad helper.
 */
package app.browser.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.browser.BrowserActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class BrowserBannerLoadListener implements OnCompleteListener<Boolean> {
    public final BrowserActivity activity;

    public BrowserBannerLoadListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.bannerAdType = App.remoteConfig.getString("banner");
        Log.println(Log.ASSERT, "App.this", "banner==" + activity.bannerAdType);
        // Only "FB" uses the Facebook helper, with bannerContainer and the "fb_banner" unit;
        // "ADMOB", an empty string and any other value all take the AdMob path.
        if (activity.bannerAdType.equals("ADMOB")) {
            AdManager.loadBannerAds(activity, activity.placeholderText, activity.admobBanner, App.getAdUnitId("banner"));
        } else if (activity.bannerAdType.equals("FB")) {
            AdManagerFB.simpleFacebookBanner(activity, activity.placeholderText, activity.bannerContainer, App.getAdUnitId("fb_banner"));
        } else {
            AdManager.loadBannerAds(activity, activity.placeholderText, activity.admobBanner, App.getAdUnitId("banner"));
        }
    }
}
