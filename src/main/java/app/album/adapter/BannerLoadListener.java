/*
 * Runs when a task finishes, without looking at whether it succeeded. It reads the "banner"
 * remote-config value, stores it on the PhotoActivity and loads a banner. "FB" loads a Facebook
 * banner into bannerContainer. "ADMOB" and any other value load an AdMob banner into
 * admobContainer with the "banner" unit id.
 */
package app.album.adapter;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.photoVallet.PhotoActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class BannerLoadListener implements OnCompleteListener<Boolean> {
    public final PhotoActivity activity;
    public BannerLoadListener(PhotoActivity a) { activity = a; }
    @Override
    public void onComplete(Task<Boolean> t) {
        activity.bannerType = App.remoteConfig.getString("banner");
        Log.println(Log.ASSERT, "App.this", "banner==" + activity.bannerType);
        // equals is called on the stored value, so the config read must return a non-null string;
        // an empty value falls through to the AdMob branch.
        if (activity.bannerType.equals("ADMOB")) {
            AdManager.loadBannerAds(activity, activity.placeholderText, activity.admobContainer, App.getAdUnitId("banner"));
        } else if (activity.bannerType.equals("FB")) {
            AdManagerFB.simpleFacebookBanner(activity, activity.placeholderText, activity.bannerContainer, App.getAdUnitId("fb_banner"));
        } else {
            AdManager.loadBannerAds(activity, activity.placeholderText, activity.admobContainer, App.getAdUnitId("banner"));
        }
    }
}
