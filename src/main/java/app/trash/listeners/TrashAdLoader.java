/*
 * Single-slot version of the square-ad chooser for the trash screen. After the remote config task
 * completes, it reads "square_ads" and loads one ad into nativeAdPlaceholder, hiding the two
 * containers the chosen format does not use. ADMOB_* values go through AdManager and FB_* values
 * through AdManagerFB. Any other value, including an empty one, gets the 300x250 banner.
 */
package app.trash.listeners;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.trash.TrashActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class TrashAdLoader implements OnCompleteListener<Boolean> {

    /**
     * nativeAdFrame, nativeAdBanner, nativeAdLayout and nativeAdPlaceholder on this activity must
     * be set before the task completes.
     */
    private final TrashActivity activity;

    public TrashAdLoader(TrashActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onComplete(Task<Boolean> task) {
        String adType = App.remoteConfig.getString("square_ads");

        Log.e("TAG---AD", adType);
        // Matching is exact, so each completion makes exactly one loader call.
        if (adType.equals("ADMOB_BANNER_300X250")) {
            activity.nativeAdFrame.setVisibility(View.GONE);
            activity.nativeAdLayout.setVisibility(View.GONE);
            AdManager.loadSquareBannerAd(activity, activity.nativeAdPlaceholder, activity.nativeAdBanner, App.getAdUnitId("banner_300x250"));

        } else if (adType.equals("ADMOB_NATIVE")) {
            // The native format draws into nativeAdFrame, so the banner and layout are hidden
            // here.
            activity.nativeAdBanner.setVisibility(View.GONE);
            activity.nativeAdLayout.setVisibility(View.GONE);
            AdManager.loadNativeAd(activity, activity.nativeAdPlaceholder, activity.nativeAdFrame, App.getAdUnitId("native_ads"));

        } else if (adType.equals("FB_BANNER_300X250")) {
            activity.nativeAdFrame.setVisibility(View.GONE);
            activity.nativeAdLayout.setVisibility(View.GONE);
            AdManagerFB.loadFBSquareBannerAd(activity, activity.nativeAdPlaceholder, activity.nativeAdBanner, App.getAdUnitId("fb_banner_300x250"));

        } else if (adType.equals("FB_NATIVE")) {
            // This is the only branch that fills nativeAdLayout.
            activity.nativeAdFrame.setVisibility(View.GONE);
            activity.nativeAdBanner.setVisibility(View.GONE);
            AdManagerFB.load_common_square_fb_nativeAd(activity, activity.nativeAdPlaceholder, activity.nativeAdLayout, App.getAdUnitId("fb_native_ads"));
        }else {
            // The fallback is the same call as ADMOB_BANNER_300X250, so a missing config value
            // still shows a banner.
            activity.nativeAdFrame.setVisibility(View.GONE);
            activity.nativeAdLayout.setVisibility(View.GONE);
            AdManager.loadSquareBannerAd(activity, activity.nativeAdPlaceholder, activity.nativeAdBanner, App.getAdUnitId("banner_300x250"));
        }
    }
}
