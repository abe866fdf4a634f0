/*
 * Chooses and loads a banner ad on the business-info detail screen when a Firebase Remote Config
 * task completes. The "banner" value is kept in the activity's pendingAdId field and logged. "FB"
 * routes placeholderView and bannerContainer to AdManagerFB with the "fb_banner" id. "ADMOB" and
 * any other value route placeholderView and admobBannerFrame to AdManager with the "banner" id.
 */
package app.ads.listeners2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewBusinessInfoDetailActivity;

import app.util.AdUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class BusinessInfoBannerLoadListener implements OnCompleteListener<Boolean> {

    public final ViewBusinessInfoDetailActivity activity;

    public BusinessInfoBannerLoadListener(ViewBusinessInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        this.activity.pendingAdId = App.remoteConfig.getString("banner");
        FirebaseRemoteConfig remoteConfig = App.remoteConfig;
        AdUtils.logMessage(AdUtils.buildMessage("banner=="), this.activity.pendingAdId, 7, "App.this");
        // equals is called on the stored value directly, so pendingAdId must be non-null here; an
        // empty string falls through to the final else and loads AdMob.
        if (this.activity.pendingAdId.equals("ADMOB")) {
            AdManager.loadBannerAds(this.activity, this.activity.placeholderView,
                    this.activity.admobBannerFrame, App.getAdId("banner"));
        } else if (this.activity.pendingAdId.equals("FB")) {
            AdManagerFB.simpleFacebookBanner(this.activity, this.activity.placeholderView,
                    this.activity.bannerContainer, App.getAdId("fb_banner"));
        } else {
            AdManager.loadBannerAds(this.activity, this.activity.placeholderView,
                    this.activity.admobBannerFrame, App.getAdId("banner"));
        }
    }
}
