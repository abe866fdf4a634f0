/*
 * When the remote config task completes, reads the "banner" value into the activity's bannerType
 * and loads a banner on the license edit screen. placeholderText is passed to whichever loader
 * runs.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditLicenseDetailActivity;

/**
 * Listener that loads banner ads in AddEditLicenseDetailActivity.
 */
public class LicenseBannerListener implements OnCompleteListener<Boolean> {
    public final AddEditLicenseDetailActivity activity;

    public LicenseBannerListener(AddEditLicenseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // The task's success is not checked, so a failed fetch still reads the current value.
        // Firebase Remote Config's getString returns an empty string instead of null for a missing
        // key, so the equals calls below do not throw, and that case gets the AdMob banner.
        activity.bannerType = App.remoteConfig.getString("banner");
        Log.println(Log.ASSERT, "App.this", "banner==" + activity.bannerType);

        // Only "FB" loads the FB banner into bannerContainer; "ADMOB" and every other value load the
        // AdMob banner into bannerAdmob.
        if (activity.bannerType.equals("ADMOB")) {
            AdManager.loadBannerAds(activity, activity.placeholderText, activity.bannerAdmob, App.getAdUnitId("banner"));
        } else if (activity.bannerType.equals("FB")) {
            AdManagerFB.simpleFacebookBanner(activity, activity.placeholderText,
                    activity.bannerContainer, App.getAdUnitId("fb_banner"));
        } else {
            AdManager.loadBannerAds(activity, activity.placeholderText, activity.bannerAdmob, App.getAdUnitId("banner"));
        }
    }
}
