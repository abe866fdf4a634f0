/*
 * When a remote config task completes, records the "banner" config value in the activity's
 * adUnitId and loads one banner, choosing AdMob or Facebook from that value. The task's own result
 * is not inspected. placeholderView goes to both loaders, and the ad ids come from App.getAdId
 * under "banner" or "fb_banner".
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditGeneralPurposeDetailActivity;

public class AddEditGeneralPurposeBannerListener implements OnCompleteListener<Boolean> {

    private final AddEditGeneralPurposeDetailActivity activity;

    public AddEditGeneralPurposeBannerListener(AddEditGeneralPurposeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // Read whether the task succeeded or failed, so a failed fetch still loads a banner from
        // whatever value getString returns.
        activity.adUnitId = App.remoteConfig.getString("banner");
        Log.println(7, "App.this", "banner==" + activity.adUnitId);
        // Only "FB" gets a Facebook banner in bannerContainer; "ADMOB" and every other string get
        // an AdMob banner in admobBanner.
        if (activity.adUnitId.equals("ADMOB")) {
            AdManager.loadBannerAds(activity, activity.placeholderView, activity.admobBanner, App.getAdId("banner"));
        } else if (activity.adUnitId.equals("FB")) {
            AdManagerFB.simpleFacebookBanner(activity, activity.placeholderView, activity.bannerContainer, App.getAdId("fb_banner"));
        } else {
            AdManager.loadBannerAds(activity, activity.placeholderView, activity.admobBanner, App.getAdId("banner"));
        }
    }
}
