/*
 * When the remote config task completes, stores the "banner" value in the activity's pendingTitle
 * field and uses it only to choose the banner network for the license detail screen.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewLicenseDetailActivity;

/**
 * Listener that loads banner ads in ViewLicenseDetailActivity.
 */
public class LicenseDetailBannerListener implements OnCompleteListener<Boolean> {
    public final ViewLicenseDetailActivity activity;

    public LicenseDetailBannerListener(ViewLicenseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // The task's success is not checked, so a failed fetch still reads the current value.
        // Firebase Remote Config's getString returns an empty string instead of null for a missing
        // key, so the equals calls below do not throw, and that case loads AdMob.
        activity.pendingTitle = App.remoteConfig.getString("banner");
        Log.println(Log.ASSERT, "App.this", "banner==" + activity.pendingTitle);

        // "FB" loads into ly_Banner with the "fb_banner" unit id; "ADMOB" and any other
        // value load AdMob into fl_admob, both under placeholderText.
        if (activity.pendingTitle.equals("ADMOB")) {
            AdManager.loadBannerAds(activity, activity.placeholderText, activity.fl_admob, App.getAdUnitId("banner"));
        } else if (activity.pendingTitle.equals("FB")) {
            AdManagerFB.simpleFacebookBanner(activity, activity.placeholderText,
                    activity.ly_Banner, App.getAdUnitId("fb_banner"));
        } else {
            AdManager.loadBannerAds(activity, activity.placeholderText, activity.fl_admob, App.getAdUnitId("banner"));
        }
    }
}
