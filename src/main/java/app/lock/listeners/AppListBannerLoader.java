/*
 * Once the remote settings task completes, reads the "banner" setting into the activity's
 * bannerType and loads the matching banner. "FB" puts a Facebook banner into bannerContainer,
 * while "ADMOB" or any other value puts an AdMob banner into bannerAdFrame.
 */
package app.lock.listeners;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.appLock.ApplicationListActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

/**
 * Banner loader for app list
 */
public class AppListBannerLoader implements OnCompleteListener<Boolean> {
    public final ApplicationListActivity activity;

    public AppListBannerLoader(ApplicationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        // The task result is not checked, so this runs on success or failure; the value must be
        // non-null because equals is called on it next.
        activity.bannerType = App.AppSettings.getString("banner");
        Log.println(Log.ASSERT, "App.this", "banner==" + activity.bannerType);
        if (activity.bannerType.equals("ADMOB")) {
            AdManager.loadBannerAds(activity, activity.placeholderText, activity.bannerAdFrame, App.getAdUnitId("banner"));
        } else if (activity.bannerType.equals("FB")) {
            AdManagerFB.simpleFacebookBanner(activity, activity.placeholderText, activity.bannerContainer, App.getAdUnitId("fb_banner"));
        } else {
            AdManager.loadBannerAds(activity, activity.placeholderText, activity.bannerAdFrame, App.getAdUnitId("banner"));
        }
    }
}
