/*
 * After a Boolean task completes, reads the remote "square_ads" setting and picks one of three ad
 * slots on the face-down screen. The slots are bannerContainer for an AdMob or Facebook 300x250
 * banner, nativeAdContainer for an AdMob native ad, and nativeAdLayout for a Facebook native ad.
 * The other two slots are hidden. The chosen slot is passed, together with nativePlaceholder and a
 * unit id looked up by key, to the matching loader in AdManager or AdManagerFB.
 */
package app.lock.callback;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.settings.FaceDownLockActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class FaceDownSquareAdListener implements OnCompleteListener<Boolean> {
    public final FaceDownLockActivity activity;

    public FaceDownSquareAdListener(FaceDownLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        String adCode = App.AppSettings.getRemoteValue("square_ads");
        Log.e("TAG---AD", adCode);
        // Hide the containers not used by the configured square ad type, then load it
        if (adCode.equals("ADMOB_BANNER_300X250")) {
            activity.nativeAdContainer.setVisibility(View.GONE);
            activity.nativeAdLayout.setVisibility(View.GONE);
            AdManager.loadSquareBannerAd(activity, activity.nativePlaceholder, activity.bannerContainer, App.getAdUnitId("banner_300x250"));
        } else if (adCode.equals("ADMOB_NATIVE")) {
            activity.bannerContainer.setVisibility(View.GONE);
            activity.nativeAdLayout.setVisibility(View.GONE);
            AdManager.loadNativeAd(activity, activity.nativePlaceholder, activity.nativeAdContainer, App.getAdUnitId("native_ads"));
        } else if (adCode.equals("FB_BANNER_300X250")) {
            activity.nativeAdContainer.setVisibility(View.GONE);
            activity.nativeAdLayout.setVisibility(View.GONE);
            AdManagerFB.loadFBSquareBannerAd(activity, activity.nativePlaceholder, activity.bannerContainer, App.getAdUnitId("fb_banner_300x250"));
        } else if (adCode.equals("FB_NATIVE")) {
            // Only this branch keeps nativeAdLayout; every other branch hides it.
            activity.nativeAdContainer.setVisibility(View.GONE);
            activity.bannerContainer.setVisibility(View.GONE);
            AdManagerFB.load_common_square_fb_nativeAd(activity, activity.nativePlaceholder, activity.nativeAdLayout, App.getAdUnitId("fb_native_ads"));
        } else {
            // Any unrecognised value behaves exactly like "ADMOB_BANNER_300X250": it hides the
            // native slots and loads the AdMob 300x250 banner.
            activity.nativeAdContainer.setVisibility(View.GONE);
            activity.nativeAdLayout.setVisibility(View.GONE);
            AdManager.loadSquareBannerAd(activity, activity.nativePlaceholder, activity.bannerContainer, App.getAdUnitId("banner_300x250"));
        }
    }
}
