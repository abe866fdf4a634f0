/*
 * Chooses the banner network for the email account edit screen once a remote-config task
 * completes. The "banner" string is kept in bannerAdType, logged through AdUtils, and then run
 * through the equals checks below. placeholderView is handed to whichever loader runs. Completion
 * alone triggers this, and whether the fetch succeeded is not checked.
 */
package app.ads.listeners2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditEmailAccountDetailActivity;
import app.util.AdUtils;

public class EmailBannerLoader implements OnCompleteListener<Boolean> {
    private final AddEditEmailAccountDetailActivity activity;

    public EmailBannerLoader(AddEditEmailAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // The value is stored on the activity as well as used here, and it must be non-null
        // because equals is called on it directly.
        activity.bannerAdType = App.remoteConfig.getString("banner");
        AdUtils.appendAndLog(AdUtils.newMessage("banner=="), activity.bannerAdType, 7, "App.this");
        // Only "FB" selects the Facebook banner. "ADMOB" and any other value load the AdMob banner
        // into admobBanner.
        if (activity.bannerAdType.equals("ADMOB")) {
            AdManager.loadBannerAds(activity, activity.placeholderView, activity.admobBanner, App.getAdUnitId("banner"));
        } else if (activity.bannerAdType.equals("FB")) {
            AdManagerFB.simpleFacebookBanner(activity, activity.placeholderView, activity.bannerContainer, App.getAdUnitId("fb_banner"));
        } else {
            // An empty or unknown value lands here and behaves exactly like "ADMOB".
            AdManager.loadBannerAds(activity, activity.placeholderView, activity.admobBanner, App.getAdUnitId("banner"));
        }
    }
}
