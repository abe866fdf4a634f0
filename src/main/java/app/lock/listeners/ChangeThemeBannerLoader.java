/*
 * Picks and loads the square ad for ChangeThemeActivity once the remote settings task completes,
 * using the "square_ads" value. Each known value keeps one of bannerAdView, nativeAdView and
 * fbNativeAdView for the ad and hides the other two. AdMob and Facebook 300x250 banners share
 * bannerAdView, and each native type uses its own view. Values not listed behave as
 * "ADMOB_BANNER_300X250".
 */
package app.lock.listeners;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.appLock.ChangeThemeActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

/**
 * Loads the square ad chosen by remote config for ChangeThemeActivity
 */
public class ChangeThemeBannerLoader implements OnCompleteListener<Boolean> {
    public final ChangeThemeActivity activity;

    public ChangeThemeBannerLoader(ChangeThemeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        // Read whether or not the fetch succeeded; a null value would throw at the first equals.
        String adType = App.AppSettings.getString("square_ads");
        Log.e("TAG---AD", adType);
        if (adType.equals("ADMOB_BANNER_300X250")) {
            activity.nativeAdView.setVisibility(View.GONE);
            activity.fbNativeAdView.setVisibility(View.GONE);
            AdManager.loadSquareBannerAd(activity, activity.adContainer, activity.bannerAdView, App.getAdUnitId("banner_300x250"));
        } else if (adType.equals("ADMOB_NATIVE")) {
            // Unlike the banner branches, the native case hides bannerAdView, since the ad lands
            // in nativeAdView.
            activity.bannerAdView.setVisibility(View.GONE);
            activity.fbNativeAdView.setVisibility(View.GONE);
            AdManager.loadNativeAd(activity, activity.adContainer, activity.nativeAdView, App.getAdUnitId("native_ads"));
        } else if (adType.equals("FB_BANNER_300X250")) {
            activity.nativeAdView.setVisibility(View.GONE);
            activity.fbNativeAdView.setVisibility(View.GONE);
            AdManagerFB.loadFBSquareBannerAd(activity, activity.adContainer, activity.bannerAdView, App.getAdUnitId("fb_banner_300x250"));
        } else if (adType.equals("FB_NATIVE")) {
            activity.nativeAdView.setVisibility(View.GONE);
            activity.bannerAdView.setVisibility(View.GONE);
            AdManagerFB.load_common_square_fb_nativeAd(activity, activity.adContainer, activity.fbNativeAdView, App.getAdUnitId("fb_native_ads"));
        } else {
            // The fallback repeats the AdMob 300x250 branch, so a missing or unknown setting still
            // requests an ad.
            activity.nativeAdView.setVisibility(View.GONE);
            activity.fbNativeAdView.setVisibility(View.GONE);
            AdManager.loadSquareBannerAd(activity, activity.adContainer, activity.bannerAdView, App.getAdUnitId("banner_300x250"));
        }
    }
}
