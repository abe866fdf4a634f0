/*
 * Fills the uninstall-protection screen's ad area from the "square_ads" string once a
 * remote-config task completes. AdMob and FB 300x250 banners share squareBannerContainer, AdMob
 * native uses admobFrame and FB native uses nativeAdLayout. placeholderText is passed to every
 * loader.
 */
package app.lock.callback;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.settings.UninstallProtectionActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

/**
 * Loads the square ad of the type set in remote config and hides
 * the other ad containers.
 */
public class UninstallProtectionAdListener implements OnCompleteListener<Boolean> {
    public final UninstallProtectionActivity activity;
    public UninstallProtectionAdListener(UninstallProtectionActivity activityField) {
        activity = activityField;
    }
    @Override
    public void onComplete(Task<Boolean> task) {
        // The task's success is not checked. The value is whatever remote config holds when this
        // runs.
        String adType = App.remoteConfig.getString("square_ads");
        Log.e("TAG---AD", adType);

        UninstallProtectionActivity activity = this.activity;
        // The comparison is exact and case-sensitive, so lower-case variants fall through to the
        // else branch.
        if (adType.equals("ADMOB_BANNER_300X250")) {
            activity.admobFrame.setVisibility(View.GONE);
            activity.nativeAdLayout.setVisibility(View.GONE);
            AdManager.loadSquareBannerAd(activity,
                    activity.placeholderText, activity
                            .squareBannerContainer,
                    App.getAdId("banner_300x250"));
        } else if (adType.equals("ADMOB_NATIVE")) {
            // AdMob native is the only branch that keeps admobFrame and hides
            // squareBannerContainer.
            activity.squareBannerContainer.setVisibility(View.GONE);
            activity.nativeAdLayout.setVisibility(View.GONE);
            AdManager.loadNativeAd(activity,
                    activity.placeholderText, activity
                            .admobFrame,
                    App.getAdId("native_ads"));
        } else if (adType.equals("FB_BANNER_300X250")) {
            activity.admobFrame.setVisibility(View.GONE);
            activity.nativeAdLayout.setVisibility(View.GONE);
            // Each format reads its own ad id key from App, for example "fb_banner_300x250" for
            // this FB square banner.
            AdManagerFB.loadFBSquareBannerAd(activity,
                    activity.placeholderText, activity
                            .squareBannerContainer,
                    App.getAdId("fb_banner_300x250"));
        } else if (adType.equals("FB_NATIVE")) {
            // FB native keeps only nativeAdLayout visible.
            activity.admobFrame.setVisibility(View.GONE);
            activity.squareBannerContainer.setVisibility(View.GONE);
            AdManagerFB.load_common_square_fb_nativeAd(activity,
                    activity.placeholderText, activity
                            .nativeAdLayout,
                    App.getAdId("fb_native_ads"));
        } else {
            // An empty or unrecognised value falls back to the AdMob 300x250 banner, exactly as in
            // the first branch.
            activity.admobFrame.setVisibility(View.GONE);
            activity.nativeAdLayout.setVisibility(View.GONE);
            AdManager.loadSquareBannerAd(activity,
                    activity.placeholderText, activity
                            .squareBannerContainer,
                    App.getAdId("banner_300x250"));
        }
    }
}
