/*
 * Loads the banner for the health and hygiene detail screen once a Firebase Remote Config task
 * completes. The "banner" value is written to the activity's placeholderTitle field, logged, and
 * used to pick the network. "FB" sends placeholderView and bannerContainer to AdManagerFB with the
 * "fb_banner" id. "ADMOB" and any other string send placeholderView and bannerAdmob to AdManager
 * with the "banner" id.
 */
package app.ads.listeners2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewHealthAndHygieneDetailActivity;

import app.util.AdUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class HealthBannerLoadListener implements OnCompleteListener<Boolean> {
    public final ViewHealthAndHygieneDetailActivity activity;

    public HealthBannerLoadListener(ViewHealthAndHygieneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        this.activity.placeholderTitle = App.remoteConfig.getString("banner");
        FirebaseRemoteConfig remoteConfig = App.remoteConfig;
        AdUtils.logMessage(AdUtils.buildMessage("banner=="), activity.placeholderTitle, 7, "App.this");
        // placeholderTitle must be non-null here; an empty value skips both equals checks and
        // loads AdMob in the final else.
        if (activity.placeholderTitle.equals("ADMOB")) {
            AdManager.loadBannerAds(activity, activity.placeholderView, activity.bannerAdmob, App.getAdId("banner"));
        } else if (activity.placeholderTitle.equals("FB")) {
            AdManagerFB.simpleFacebookBanner(activity, activity.placeholderView, activity.bannerContainer, App.getAdId("fb_banner"));
        } else {
            AdManager.loadBannerAds(activity, activity.placeholderView, activity.bannerAdmob, App.getAdId("banner"));
        }
    }
}
