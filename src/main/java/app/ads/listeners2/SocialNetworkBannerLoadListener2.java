/*
 * Loads the banner for the social-network add/edit screen when a Firebase Remote Config task
 * completes. The "banner" value is saved in activity.bannerType, logged, and then used to choose
 * the loader: AdManagerFB with the "fb_banner" id, or otherwise AdManager with the "banner" id.
 * Both loaders receive the activity and its placeholderView alongside the chosen container. The
 * task's result is not read, so the same branching runs whether or not the fetch succeeded.
 */
package app.ads.listeners2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditSocialNetworkDetailActivity;

import app.util.AdUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class SocialNetworkBannerLoadListener2 implements OnCompleteListener<Boolean> {
    public final AddEditSocialNetworkDetailActivity activity;

    public SocialNetworkBannerLoadListener2(AddEditSocialNetworkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // Saved on the activity before branching, so the chosen type stays there after this
        // callback returns.
        activity.bannerType = App.remoteConfig.getString("banner");
        FirebaseRemoteConfig remoteConfig = App.remoteConfig;
        AdUtils.logMessage(AdUtils.buildMessage("banner=="), activity.bannerType, 7,
                "App.this");
        // Only "FB" uses the Facebook banner in bannerContainer; "ADMOB" and every other
        // value load AdMob into admobBannerFrame. bannerType must be non-null here.
        if (activity.bannerType.equals("ADMOB")) {
            AdManager.loadBannerAds(activity, activity.placeholderView,
                    activity.admobBannerFrame, App.getAdId("banner"));
        } else if (activity.bannerType.equals("FB")) {
            // The Facebook id comes from "fb_banner", a different key from the "banner" id used by
            // both AdMob branches.
            AdManagerFB.simpleFacebookBanner(activity, activity.placeholderView,
                    activity.bannerContainer, App.getAdId("fb_banner"));
        } else {
            AdManager.loadBannerAds(activity, activity.placeholderView,
                    activity.admobBannerFrame, App.getAdId("banner"));
        }
    }
}
