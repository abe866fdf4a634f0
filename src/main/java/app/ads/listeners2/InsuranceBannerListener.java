/*
 * Loads the banner ad for the insurance edit screen after a settings task completes. onComplete
 * stores the "banner" setting in bannerType. It then passes placeholderView, plus either
 * bannerAdmobContainer or bannerContainer, to the AdMob or Facebook loader with the ad id for that
 * network.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditInsuranceDetailActivity;

public class InsuranceBannerListener implements OnCompleteListener<Boolean> {
    public final AddEditInsuranceDetailActivity activity;

    public InsuranceBannerListener(AddEditInsuranceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.bannerType = App.AppSettings.getString("banner");
        Log.println(7, "App.this", "banner==" + activity.bannerType);
        // Only "FB" goes to bannerContainer with fb_banner. "ADMOB" and any other value load AdMob
        // into bannerAdmobContainer, so the else branch duplicates the first.
        if (activity.bannerType.equals("ADMOB")) {
            AdManager.loadBannerAds(activity, activity.placeholderView, activity.bannerAdmobContainer, App.getAdId("banner"));
        } else if (activity.bannerType.equals("FB")) {
            AdManagerFB.simpleFacebookBanner(activity, activity.placeholderView, activity.bannerContainer, App.getAdId("fb_banner"));
        } else {
            AdManager.loadBannerAds(activity, activity.placeholderView, activity.bannerAdmobContainer, App.getAdId("banner"));
        }
    }
}
