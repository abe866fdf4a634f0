/*
 * Sets up the banner on the e-commerce detail screen once a remote-config task completes. The
 * "banner" string is stored in bannerAdType and logged through AdUtils. The value then decides
 * between AdManager.loadBannerAds and AdManagerFB.simpleFacebookBanner, and both receive
 * placeholderText along with their target container. Whether the fetch succeeded is not checked.
 */
package app.ads.listeners2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewEcommerceDetailActivity;
import app.util.AdUtils;

public class EcommerceBannerLoader implements OnCompleteListener<Boolean> {
    private final ViewEcommerceDetailActivity activity;

    public EcommerceBannerLoader(ViewEcommerceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // The equals checks below are called on this value, so it has to be non-null.
        activity.bannerAdType = App.remoteConfig.getString("banner");
        AdUtils.appendAndLog(AdUtils.newMessage("banner=="), activity.bannerAdType, 7, "App.this");
        // Only "FB" gives the Facebook banner in bannerContainer. "ADMOB" and every other value
        // load AdMob into admobBanner.
        if (activity.bannerAdType.equals("ADMOB")) {
            AdManager.loadBannerAds(activity, activity.placeholderText, activity.admobBanner, App.getAdUnitId("banner"));
        } else if (activity.bannerAdType.equals("FB")) {
            AdManagerFB.simpleFacebookBanner(activity, activity.placeholderText, activity.bannerContainer, App.getAdUnitId("fb_banner"));
        } else {
            // Same call as the "ADMOB" branch, so an empty or misspelled value still shows AdMob.
            AdManager.loadBannerAds(activity, activity.placeholderText, activity.admobBanner, App.getAdUnitId("banner"));
        }
    }
}
