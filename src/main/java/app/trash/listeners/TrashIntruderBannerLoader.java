/*
 * Chooses the banner source for the trash intruder screen once a remote config task completes. The
 * "banner" value is stored in activity.bannerType and compared exactly. "FB" loads through
 * AdManagerFB into bannerContainer. "ADMOB" or any other value loads through AdManager into
 * bannerAdmob. Both paths are given placeholderText.
 */
package app.trash.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.trash.TrashIntruderActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class TrashIntruderBannerLoader implements OnCompleteListener<Boolean> {

    private final TrashIntruderActivity activity;

    public TrashIntruderBannerLoader(TrashIntruderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // Overwrites bannerType each time the task completes, so the field always reflects the
        // latest config read.
        activity.bannerType = App.remoteConfig.getString("banner");
        Log.println(Log.ASSERT, "App.this", "banner==" + activity.bannerType);

        // Comparison is case-sensitive; for example "fb" falls through to the AdManager call.
        if (activity.bannerType.equals("ADMOB")) {
            AdManager.loadBannerAds(activity, activity.placeholderText, activity.bannerAdmob, App.getAdUnitId("banner"));
        } else if (activity.bannerType.equals("FB")) {
            AdManagerFB.simpleFacebookBanner(activity, activity.placeholderText, activity.bannerContainer, App.getAdUnitId("fb_banner"));
        } else {
            // An unknown or empty value repeats the ADMOB call, so a banner is always requested.
            AdManager.loadBannerAds(activity, activity.placeholderText, activity.bannerAdmob, App.getAdUnitId("banner"));
        }
    }
}
