/*
 * Runs when a remote settings task completes and fills the two home-screen square ad slots of
 * MainActivity with one ad format, chosen by the remote value "square_ads_home". Each slot has
 * three containers (an AdMob square banner, an AdMob native frame and a Facebook native layout)
 * plus a placeholder text. Each branch hides the two containers it does not use in both slots and
 * asks AdManager or AdManagerFB to load into the third. The task's own result is not read, so the
 * choice follows whatever getRemoteValue returns at this moment.
 */
package app.ads.callbacks;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class HomeBannerAdLoader implements OnCompleteListener<Boolean> {
    public final MainActivity activity;

    public HomeBannerAdLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // Each equals check below calls a method on adId, so a null value would end this method
        // with a NullPointerException before any slot is filled.
        String adId = App.AppSettings.getRemoteValue("square_ads_home");
        Log.e("TAG---AD", adId);

        // Both slots always get the same format and the same ad unit key, so the two slots show
        // ads of one network and type.
        if (adId.equals("ADMOB_BANNER_300X250")) {
            activity.admobFrame.setVisibility(View.GONE);
            activity.fbNativeAdLayout.setVisibility(View.GONE);
            AdManager.loadSquareBannerAd(activity, activity.placeholderText, activity.squareBanner,
                    App.getAdUnit("banner_300x250_home"));

            activity.admobFrame2.setVisibility(View.GONE);
            activity.fbNativeAdLayout2.setVisibility(View.GONE);
            AdManager.loadSquareBannerAd(activity, activity.placeholderText2, activity.squareBanner2,
                    App.getAdUnit("banner_300x250_home"));

        } else if (adId.equals("ADMOB_NATIVE")) {
            // For ADMOB_NATIVE only the admobFrame containers stay; square banners and Facebook
            // layouts are hidden in both slots.
            activity.squareBanner.setVisibility(View.GONE);
            activity.fbNativeAdLayout.setVisibility(View.GONE);
            AdManager.loadNativeAd(activity, activity.placeholderText, activity.admobFrame,
                    App.getAdUnit("native_home"));

            activity.squareBanner2.setVisibility(View.GONE);
            activity.fbNativeAdLayout2.setVisibility(View.GONE);
            AdManager.loadNativeAd(activity, activity.placeholderText2, activity.admobFrame2,
                    App.getAdUnit("native_home"));

        } else if (adId.equals("FB_BANNER_300X250")) {
            // The Facebook banner reuses the squareBanner views as targets, as in the AdMob banner
            // case, but loads through AdManagerFB with the fb_ ad unit key.
            activity.admobFrame.setVisibility(View.GONE);
            activity.fbNativeAdLayout.setVisibility(View.GONE);
            AdManagerFB.loadFBSquareBannerAd(activity, activity.placeholderText, activity.squareBanner,
                    App.getAdUnit("fb_banner_300x250_home"));

            activity.admobFrame2.setVisibility(View.GONE);
            activity.fbNativeAdLayout2.setVisibility(View.GONE);
            AdManagerFB.loadFBSquareBannerAd(activity, activity.placeholderText2, activity.squareBanner2,
                    App.getAdUnit("fb_banner_300x250_home"));
        } else if (adId.equals("FB_NATIVE")) {
            // For FB_NATIVE the Facebook native layouts are the targets, so the AdMob frame and
            // the square banner are both hidden.
            activity.admobFrame.setVisibility(View.GONE);
            activity.squareBanner.setVisibility(View.GONE);
            AdManagerFB.load_common_square_fb_nativeAd(activity, activity.placeholderText, activity.fbNativeAdLayout,
                    App.getAdUnit("fb_native_home"));

            activity.admobFrame2.setVisibility(View.GONE);
            activity.squareBanner2.setVisibility(View.GONE);
            AdManagerFB.load_common_square_fb_nativeAd(activity, activity.placeholderText2, activity.fbNativeAdLayout2,
                    App.getAdUnit("fb_native_home"));

        } else {
            // Any other value, including an empty string, falls back to the AdMob 300x250 banner,
            // exactly as the first branch does.
            activity.admobFrame.setVisibility(View.GONE);
            activity.fbNativeAdLayout.setVisibility(View.GONE);
            AdManager.loadSquareBannerAd(activity, activity.placeholderText, activity.squareBanner,
                    App.getAdUnit("banner_300x250_home"));

            activity.admobFrame2.setVisibility(View.GONE);
            activity.fbNativeAdLayout2.setVisibility(View.GONE);
            AdManager.loadSquareBannerAd(activity, activity.placeholderText2, activity.squareBanner2,
                    App.getAdUnit("banner_300x250_home"));

        }
    }
}
