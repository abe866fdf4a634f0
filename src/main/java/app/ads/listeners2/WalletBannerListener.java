/*
 * Loads the banner for the wallet category screen once a settings task completes. The "banner"
 * setting goes into bannerType. Then placeholderView and either bannerAdmobContainer or
 * bannerContainer go to the AdMob or Facebook banner loader with that network's ad id.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.WalletCategoryActivity;

public class WalletBannerListener implements OnCompleteListener<Boolean> {
    public final WalletCategoryActivity activity;

    public WalletBannerListener(WalletCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.bannerType = App.AppSettings.getString("banner");
        Log.println(7, "App.this", "banner==" + activity.bannerType);
        // Only "FB" picks bannerContainer with fb_banner. "ADMOB" and every other string load
        // AdMob into bannerAdmobContainer, so the last branch repeats the first.
        if (activity.bannerType.equals("ADMOB")) {
            AdManager.loadBannerAds(activity, activity.placeholderView, activity.bannerAdmobContainer, App.getAdId("banner"));
        } else if (activity.bannerType.equals("FB")) {
            AdManagerFB.simpleFacebookBanner(activity, activity.placeholderView, activity.bannerContainer, App.getAdId("fb_banner"));
        } else {
            AdManager.loadBannerAds(activity, activity.placeholderView, activity.bannerAdmobContainer, App.getAdId("banner"));
        }
    }
}
