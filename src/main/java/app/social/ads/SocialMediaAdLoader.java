/*
 * Picks which square ad the social media screen shows once a remote config task completes, using
 * the "square_ads" string, and loads the same format into both of the activity's ad slots. Each
 * slot has three alternative containers: a frame, a banner and a layout. The chosen branch hides
 * the two containers that format does not use and passes the placeholder and the remaining
 * container to AdManager or AdManagerFB, with a unit id from App.getAdUnitId. The branch runs on
 * whatever App.remoteConfig returns for the key, whatever the task's outcome.
 */
package app.social.ads;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.socialMedia.SocialMediaActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class SocialMediaAdLoader implements OnCompleteListener<Boolean> {

    /**
     * Screen whose public ad views this loader writes to; all eight containers and both
     * placeholders must already be assigned when onComplete runs.
     */
    private final SocialMediaActivity activity;

    public SocialMediaAdLoader(SocialMediaActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onComplete(Task<Boolean> task) {
        String adType = App.remoteConfig.getString("square_ads");

        Log.e("TAG---AD", adType);
        // Matching is exact and case-sensitive, so "admob_native" matches no branch and falls
        // through to the default square banner.
        if (adType.equals("ADMOB_BANNER_300X250")) {
            activity.nativeAdFrame.setVisibility(View.GONE);
            activity.nativeAdLayout.setVisibility(View.GONE);
            AdManager.loadSquareBannerAd(activity, activity.nativeAdPlaceholder, activity.nativeAdBanner, App.getAdUnitId("banner_300x250"));

            activity.nativeAdFrame2.setVisibility(View.GONE);
            activity.nativeAdLayout2.setVisibility(View.GONE);
            AdManager.loadSquareBannerAd(activity, activity.nativeAdPlaceholder2, activity.nativeAdBanner2, App.getAdUnitId("banner_300x250"));

        } else if (adType.equals("ADMOB_NATIVE")) {
            // Native ads draw into nativeAdFrame, so in this branch the banner and layout views
            // are the ones hidden.
            activity.nativeAdBanner.setVisibility(View.GONE);
            activity.nativeAdLayout.setVisibility(View.GONE);
            AdManager.loadNativeAd(activity, activity.nativeAdPlaceholder, activity.nativeAdFrame, App.getAdUnitId("native_ads"));

            activity.nativeAdBanner2.setVisibility(View.GONE);
            activity.nativeAdLayout2.setVisibility(View.GONE);
            AdManager.loadNativeAd(activity, activity.nativeAdPlaceholder2, activity.nativeAdFrame2, App.getAdUnitId("native_ads"));

        } else if (adType.equals("FB_BANNER_300X250")) {
            activity.nativeAdFrame.setVisibility(View.GONE);
            activity.nativeAdLayout.setVisibility(View.GONE);
            AdManagerFB.loadFBSquareBannerAd(activity, activity.nativeAdPlaceholder, activity.nativeAdBanner, App.getAdUnitId("fb_banner_300x250"));

            activity.nativeAdFrame2.setVisibility(View.GONE);
            activity.nativeAdLayout2.setVisibility(View.GONE);
            AdManagerFB.loadFBSquareBannerAd(activity, activity.nativeAdPlaceholder2, activity.nativeAdBanner2, App.getAdUnitId("fb_banner_300x250"));

        } else if (adType.equals("FB_NATIVE")) {
            // Only FB_NATIVE fills nativeAdLayout; the frame and banner are hidden instead.
            activity.nativeAdFrame.setVisibility(View.GONE);
            activity.nativeAdBanner.setVisibility(View.GONE);
            AdManagerFB.load_common_square_fb_nativeAd(activity, activity.nativeAdPlaceholder, activity.nativeAdLayout, App.getAdUnitId("fb_native_ads"));

            activity.nativeAdFrame2.setVisibility(View.GONE);
            activity.nativeAdBanner2.setVisibility(View.GONE);
            AdManagerFB.load_common_square_fb_nativeAd(activity, activity.nativeAdPlaceholder2, activity.nativeAdLayout2, App.getAdUnitId("fb_native_ads"));
        }else {
            // An unrecognised or empty value is handled exactly like ADMOB_BANNER_300X250, so both
            // slots still get a square banner.
            activity.nativeAdFrame.setVisibility(View.GONE);
            activity.nativeAdLayout.setVisibility(View.GONE);
            AdManager.loadSquareBannerAd(activity, activity.nativeAdPlaceholder, activity.nativeAdBanner, App.getAdUnitId("banner_300x250"));

            activity.nativeAdFrame2.setVisibility(View.GONE);
            activity.nativeAdLayout2.setVisibility(View.GONE);
            AdManager.loadSquareBannerAd(activity, activity.nativeAdPlaceholder2, activity.nativeAdBanner2, App.getAdUnitId("banner_300x250"));
        }
    }
}
