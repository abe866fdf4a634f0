/*
 * Once its task completes, the listener reads the "banner" setting from App.AppSettings into the
 * activity's bannerAdType and loads a banner into the activity's views. The task's result is never
 * read, so the same banner logic runs whether the task succeeded or failed.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditPassportDetailActivity;

/**
 * Listener that loads the banner ad of the configured ad network
 */
public class AddEditPassportBannerLoadListener implements OnCompleteListener<Boolean> {
    /**
     * Supplies the placeholder text, both banner containers and the bannerAdType field that
     * onComplete writes.
     */
    public final AddEditPassportDetailActivity activity;

    public AddEditPassportBannerLoadListener(AddEditPassportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.bannerAdType = App.AppSettings.getString("banner");
        Log.println(Log.ASSERT, "App.this", "banner==" + activity.bannerAdType);

        // Only the exact value "FB" picks the Facebook banner in bannerContainer with the
        // "fb_banner" id. "ADMOB" and every other value, for example "admob" in lower case, load
        // the AdMob banner into bannerAdmob with the "banner" id.
        if (activity.bannerAdType.equals("ADMOB")) {
            AdManager.loadBannerAds(activity, activity.placeholderText, activity.bannerAdmob,
                    App.getAdId("banner"));
        } else if (activity.bannerAdType.equals("FB")) {
            AdManagerFB.simpleFacebookBanner(activity, activity.placeholderText, activity.bannerContainer,
                    App.getAdId("fb_banner"));
        } else {
            AdManager.loadBannerAds(activity, activity.placeholderText, activity.bannerAdmob,
                    App.getAdId("banner"));
        }
    }
}
