/*
 * Once the remote config task completes, reads the "banner" value and loads a banner for the
 * business card screen. The value is stored in the activity's bannerType before use, and
 * placeholderView is passed to both loaders.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditBusinessCardDetailsActivity;

/**
 * OnCompleteListener for banner ad display in the BusinessCardDetail activity.
 */
public class BusinessCardBannerListener implements OnCompleteListener<Boolean> {
    public final AddEditBusinessCardDetailsActivity activity;

    public BusinessCardBannerListener(AddEditBusinessCardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // task.isSuccessful() is not checked, so a failed fetch still reaches this read. Firebase
        // Remote Config's getString returns an empty string rather than null for a missing key, so
        // the equals calls below do not throw, and that case falls to the AdMob branch.
        activity.bannerType = App.remoteConfig.getString("banner");
        Log.println(Log.ASSERT, "App.this", "banner==" + activity.bannerType);
        // "ADMOB" and any unrecognised value both load the AdMob banner into bannerAdmob;
        // only "FB" uses bannerContainer with the "fb_banner" unit id.
        if (activity.bannerType.equals("ADMOB")) {
            AdManager.loadBannerAds(activity, activity.placeholderView, activity.bannerAdmob, App.getAdUnitId("banner"));
        } else if (activity.bannerType.equals("FB")) {
            AdManagerFB.simpleFacebookBanner(activity, activity.placeholderView,
                    activity.bannerContainer, App.getAdUnitId("fb_banner"));
        } else {
            AdManager.loadBannerAds(activity, activity.placeholderView, activity.bannerAdmob, App.getAdUnitId("banner"));
        }
    }
}
