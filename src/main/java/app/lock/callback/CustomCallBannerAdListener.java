/*
 * Shows one square ad on the custom call tutorial screen once a remote-config task completes,
 * chosen by the "square_ads" string. The screen holds three ad containers: admobFrame,
 * squareBannerContainer and nativeAdLayout. Each branch hides the two it does not use and hands
 * the third, with the shared placeholderText view, to AdManager or AdManagerFB along with the ad
 * id for that format.
 */
package app.lock.callback;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.settings.CustomCallTutorialActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class CustomCallBannerAdListener implements OnCompleteListener<Boolean> {
    public final CustomCallTutorialActivity activity;
    public CustomCallBannerAdListener(CustomCallTutorialActivity activityField) {
        activity = activityField;
    }
    @Override
    public void onComplete(Task<Boolean> task) {
        // The task's result is not checked, so this runs after a failed fetch too and uses
        // whatever value remote config holds at that point.
        String adType = App.remoteConfig.getString("square_ads");
        Log.e("TAG---AD", adType);

        CustomCallTutorialActivity activity = this.activity;
        // Matching is exact and case-sensitive, so a value such as "admob_native" falls through to
        // the else branch.
        if (adType.equals("ADMOB_BANNER_300X250")) {
            activity.admobFrame.setVisibility(View.GONE);
            activity.nativeAdLayout.setVisibility(View.GONE);
            AdManager.loadSquareBannerAd(
                    activity, activity.placeholderText,
                    activity.squareBannerContainer,
                    App.getAdId("banner_300x250"));
        } else if (adType.equals("ADMOB_NATIVE")) {
            // AdMob native ads go into admobFrame, so that is the one container left visible here;
            // the banner branches hide it instead.
            activity.squareBannerContainer.setVisibility(View.GONE);
            activity.nativeAdLayout.setVisibility(View.GONE);
            AdManager.loadNativeAd(
                    activity, activity.placeholderText,
                    activity.admobFrame,
                    App.getAdId("native_ads"));
        } else if (adType.equals("FB_BANNER_300X250")) {
            activity.admobFrame.setVisibility(View.GONE);
            activity.nativeAdLayout.setVisibility(View.GONE);
            AdManagerFB.loadFBSquareBannerAd(
                    activity, activity.placeholderText,
                    activity.squareBannerContainer, App.getAdId("fb_banner_300x250"));
        } else if (adType.equals("FB_NATIVE")) {
            activity.admobFrame.setVisibility(View.GONE);
            activity.squareBannerContainer.setVisibility(View.GONE);
            // FB native ads need nativeAdLayout, so this branch hides the two containers the other
            // branches use.
            AdManagerFB.load_common_square_fb_nativeAd(
                    activity, activity.placeholderText,
                    activity.nativeAdLayout, App.getAdId("fb_native_ads"));
        } else {
            // An empty or unknown value gets the same AdMob 300x250 banner as the first branch,
            // with the same visibility changes.
            activity.admobFrame.setVisibility(View.GONE);
            activity.nativeAdLayout.setVisibility(View.GONE);
            AdManager.loadSquareBannerAd(
                    activity, activity.placeholderText,
                    activity.squareBannerContainer,
                    App.getAdId("banner_300x250"));
        }
    }
}
