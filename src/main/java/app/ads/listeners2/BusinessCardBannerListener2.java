/*
 * Once a fetch task completes, reads the "banner" remote config value into the business card
 * screen's pendingAdId and loads one banner for that screen. A value of "FB" puts a Facebook
 * banner into bannerContainer, and any other value puts an AdMob banner into admobBannerFrame. The
 * task's result is never checked, so the banner loads whether or not the fetch succeeded.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewBusinessCardDetailActivity;

public class BusinessCardBannerListener2 implements OnCompleteListener<Boolean> {
    private final ViewBusinessCardDetailActivity activity;

    public BusinessCardBannerListener2(ViewBusinessCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.pendingAdId = App.remoteConfig.getString("banner");
        Log.println(Log.ASSERT,"App.this","banner=="+activity.pendingAdId);

        // Only "FB" changes the outcome, because "ADMOB" and any other value, such as "NONE", make
        // the same AdMob call with the same arguments.
        if (activity.pendingAdId.equals("ADMOB")){
            AdManager.loadBannerAds(activity,activity.placeholderView,activity.admobBannerFrame,App.getAdUnitId("banner"));

        } else if (activity.pendingAdId.equals("FB")){
            AdManagerFB.simpleFacebookBanner(activity,activity.placeholderView,activity.bannerContainer,App.getAdUnitId("fb_banner"));
        } else {
            //default case only admob
            AdManager.loadBannerAds(activity,activity.placeholderView,activity.admobBannerFrame,App.getAdUnitId("banner"));
        }

    }
}
