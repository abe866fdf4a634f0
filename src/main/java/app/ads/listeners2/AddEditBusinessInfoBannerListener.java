/*
 * When a remote config task completes, reads the "banner" config string into the activity's
 * adUnitId and loads one banner ad. A value of "FB" puts a Facebook banner in bannerContainer
 * using the "fb_banner" id. Any other value puts an AdMob banner in admobBannerFrame using the
 * "banner" id. placeholderText is passed to whichever loader runs.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditBusinessInfoDetailActivity;

public class AddEditBusinessInfoBannerListener implements OnCompleteListener<Boolean> {

    private final AddEditBusinessInfoDetailActivity activity;

    public AddEditBusinessInfoBannerListener(AddEditBusinessInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // This runs whether the task succeeded or failed, because the task's own result is never
        // checked.
        activity.adUnitId = App.remoteConfig.getString("banner");
        Log.println(7, "App.this", "banner==" + activity.adUnitId);
        if (activity.adUnitId.equals("ADMOB")) {
            AdManager.loadBannerAds(activity, activity.placeholderText, activity.admobBannerFrame, App.getAdId("banner"));
        } else if (activity.adUnitId.equals("FB")) {
            AdManagerFB.simpleFacebookBanner(activity, activity.placeholderText, activity.bannerContainer, App.getAdId("fb_banner"));
        } else {
            // Any value other than "ADMOB" or "FB", such as an empty string, falls back to the
            // same AdMob load as the "ADMOB" branch.
            AdManager.loadBannerAds(activity, activity.placeholderText, activity.admobBannerFrame, App.getAdId("banner"));
        }
    }
}
