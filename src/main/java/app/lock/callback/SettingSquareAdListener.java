/*
 * After a Boolean task completes, reads the remote "square_ads" setting and picks one ad slot on
 * the settings screen. The slots are squareBannerLayout for an AdMob or Facebook 300x250 banner,
 * adMobFrame for an AdMob native ad, and fbNativeAdLayout for a Facebook native ad. The other two
 * slots are hidden. The chosen slot is passed, with nativePlaceholderText and a unit id looked up
 * by key, to the matching loader in AdManager or AdManagerFB.
 */
package app.lock.callback;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.settings.SettingActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class SettingSquareAdListener implements OnCompleteListener<Boolean> {
    public final SettingActivity activity;

    public SettingSquareAdListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        String adCode = App.AppSettings.getRemoteValue("square_ads");
        Log.e("TAG---AD", adCode);
        // Hide the containers not used by the configured square ad type, then load it
        if (adCode.equals("ADMOB_BANNER_300X250")) {
            activity.adMobFrame.setVisibility(View.GONE);
            activity.fbNativeAdLayout.setVisibility(View.GONE);
            AdManager.loadSquareBannerAd(activity, activity.nativePlaceholderText, activity.squareBannerLayout, App.getAdUnitId("banner_300x250"));
        } else if (adCode.equals("ADMOB_NATIVE")) {
            activity.squareBannerLayout.setVisibility(View.GONE);
            activity.fbNativeAdLayout.setVisibility(View.GONE);
            AdManager.loadNativeAd(activity, activity.nativePlaceholderText, activity.adMobFrame, App.getAdUnitId("native_ads"));
        } else if (adCode.equals("FB_BANNER_300X250")) {
            activity.adMobFrame.setVisibility(View.GONE);
            activity.fbNativeAdLayout.setVisibility(View.GONE);
            AdManagerFB.loadFBSquareBannerAd(activity, activity.nativePlaceholderText, activity.squareBannerLayout, App.getAdUnitId("fb_banner_300x250"));
        } else if (adCode.equals("FB_NATIVE")) {
            // Only this branch keeps fbNativeAdLayout; every other branch hides it.
            activity.adMobFrame.setVisibility(View.GONE);
            activity.squareBannerLayout.setVisibility(View.GONE);
            AdManagerFB.load_common_square_fb_nativeAd(activity, activity.nativePlaceholderText, activity.fbNativeAdLayout, App.getAdUnitId("fb_native_ads"));
        } else {
            // Any unrecognised value is handled exactly like "ADMOB_BANNER_300X250".
            activity.adMobFrame.setVisibility(View.GONE);
            activity.fbNativeAdLayout.setVisibility(View.GONE);
            AdManager.loadSquareBannerAd(activity, activity.nativePlaceholderText, activity.squareBannerLayout, App.getAdUnitId("banner_300x250"));
        }
    }
}
