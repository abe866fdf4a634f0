/*
 * Chooses and loads the welcome square ad for IndexActivity2 from the "square_ads_welcome" config
 * value once a remote-config fetch completes. Each format leaves one container visible, hides the
 * other two, and passes that container with nativePlaceholder and the format's unit id to the
 * AdMob or Facebook loader.
 */
package app.ads.callbacks;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.IndexActivity2;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class IndexTwoSquareAdListener implements OnCompleteListener<Boolean> {
    public final IndexActivity2 activity;

    public IndexTwoSquareAdListener(IndexActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        String s = App.remoteConfig.getString("square_ads_welcome");
        Log.e("TAG---AD", s);
        if (s.equals("ADMOB_BANNER_300X250")) {
            // With "ADMOB_BANNER_300X250", the AdMob banner goes into squareBannerContainer.
            activity.admobContainer.setVisibility(View.GONE);
            activity.facebookAdLayout.setVisibility(View.GONE);
            AdManager.loadSquareBannerAd(activity, activity.nativePlaceholder, activity.squareBannerContainer, App.getAdUnitId("banner_300x250_welcome"));

        } else if (s.equals("ADMOB_NATIVE")) {
            // With "ADMOB_NATIVE", admobContainer is the only container left visible.
            activity.squareBannerContainer.setVisibility(View.GONE);
            activity.facebookAdLayout.setVisibility(View.GONE);
            AdManager.loadNativeAd(activity, activity.nativePlaceholder, activity.admobContainer, App.getAdUnitId("native_welcome"));
        } else if (s.equals("FB_BANNER_300X250")) {
            // "FB_BANNER_300X250" shares squareBannerContainer with the AdMob banner and differs
            // only in loader and unit id key.
            activity.admobContainer.setVisibility(View.GONE);
            activity.facebookAdLayout.setVisibility(View.GONE);
            AdManagerFB.loadFBSquareBannerAd(activity, activity.nativePlaceholder, activity.squareBannerContainer, App.getAdUnitId("fb_banner_300x250_welcome"));

        } else if (s.equals("FB_NATIVE")) {
            // With "FB_NATIVE", the native ad fills facebookAdLayout and both other containers are
            // hidden.
            activity.admobContainer.setVisibility(View.GONE);
            activity.squareBannerContainer.setVisibility(View.GONE);
            AdManagerFB.load_common_square_fb_nativeAd(activity, activity.nativePlaceholder, activity.facebookAdLayout, App.getAdUnitId("fb_native_welcome"));
        } else {
            // Unrecognised or empty values take the AdMob 300x250 banner path, so a bad config
            // still shows an ad.
            activity.admobContainer.setVisibility(View.GONE);
            activity.facebookAdLayout.setVisibility(View.GONE);
            AdManager.loadSquareBannerAd(activity, activity.nativePlaceholder, activity.squareBannerContainer, App.getAdUnitId("banner_300x250_welcome"));
        }
    }
}
