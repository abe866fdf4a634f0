/*
 * When a fetch task completes, reads the "banner" remote config value into the health and hygiene
 * edit screen's bannerAdType and loads one banner for that screen. The Facebook path fills
 * bannerContainer with the "fb_banner" unit, and the AdMob path fills bannerAdmob with the
 * "banner" unit. Both paths are also passed placeholderText.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditHealthAndHygieneDetailActivity;

public class HealthBannerListener implements OnCompleteListener<Boolean> {
    private final AddEditHealthAndHygieneDetailActivity activity;

    public HealthBannerListener(AddEditHealthAndHygieneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // The task's result is ignored, so the banner loads after both successful and failed
        // fetches.
        activity.bannerAdType = App.remoteConfig.getString("banner");
        Log.println(Log.ASSERT,"App.this","banner=="+activity.bannerAdType);

        // Only "FB" selects the Facebook banner. "ADMOB" and every other value load the AdMob
        // banner into bannerAdmob.
        if (activity.bannerAdType.equals("ADMOB")){
            AdManager.loadBannerAds(activity,activity.placeholderText,activity.bannerAdmob,App.getAdUnitId("banner"));

        } else if (activity.bannerAdType.equals("FB")){
            AdManagerFB.simpleFacebookBanner(activity,activity.placeholderText,activity.bannerContainer,App.getAdUnitId("fb_banner"));

        } else {
            //default case only admob
            AdManager.loadBannerAds(activity,activity.placeholderText,activity.bannerAdmob,App.getAdUnitId("banner"));
        }

    }
}
