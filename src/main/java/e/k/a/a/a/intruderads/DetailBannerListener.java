/*
 * Chooses and loads the banner ad for IntruderDetailActivity once a settings task completes. The
 * stored "banner" setting names the network: "FB" shows a Facebook banner in bannerContainer using
 * the "fb_banner" config. Every other value loads an AdMob banner into admobBannerContainer with
 * the "banner" config.
 */
package e.k.a.a.a.intruderads;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.intruder.IntruderDetailActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import app.util.AdUtils;

public class DetailBannerListener implements OnCompleteListener<Boolean> {
    public final IntruderDetailActivity activity;

    public DetailBannerListener(IntruderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // The task's result is not checked; the setting is read after completion and kept on the
        // activity in adUnitId.
        activity.adUnitId = App.AppSettings.getString("banner");
        AdUtils.logMessage(AdUtils.newMessage("banner=="), activity.adUnitId, Log.ASSERT, "App.this");
        if (activity.adUnitId.equals("ADMOB")) {
            AdManager.loadBannerAds(activity, activity.placeholderView, activity.admobBannerContainer, App.getAdConfig("banner"));
        } else if (activity.adUnitId.equals("FB")) {
            AdManagerFB.simpleFacebookBanner(activity, activity.placeholderView, activity.bannerContainer, App.getAdConfig("fb_banner"));
        } else {
            AdManager.loadBannerAds(activity, activity.placeholderView, activity.admobBannerContainer, App.getAdConfig("banner"));
        }
    }
}
