/*
 * Chooses the banner source for the trash notes screen once a remote config task completes. The
 * "banner" value is stored in activity.savedTitle and compared exactly. "FB" loads through
 * AdManagerFB into bannerContainer. "ADMOB" or any other value loads through AdManager into
 * bannerAdmob. Both paths are given placeholderView.
 */
package app.trash.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.trash.TrashSecureNotesActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class TrashNotesBannerLoader implements OnCompleteListener<Boolean> {

    private final TrashSecureNotesActivity activity;

    public TrashNotesBannerLoader(TrashSecureNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // Overwrites savedTitle with the config value, replacing whatever that field held before.
        activity.savedTitle = App.remoteConfig.getString("banner");
        Log.println(Log.ASSERT, "App.this", "banner==" + activity.savedTitle);
        // Comparison is case-sensitive; for example "Admob" falls through to the else branch,
        // which performs the same call.
        if (activity.savedTitle.equals("ADMOB")) {
            AdManager.loadBannerAds(activity, activity.placeholderView, activity.bannerAdmob, App.getAdUnitId("banner"));
        } else if (activity.savedTitle.equals("FB")) {
            AdManagerFB.simpleFacebookBanner(activity, activity.placeholderView, activity.bannerContainer, App.getAdUnitId("fb_banner"));
        } else {
            // An unknown or empty value repeats the ADMOB call, so a banner is always requested.
            AdManager.loadBannerAds(activity, activity.placeholderView, activity.bannerAdmob, App.getAdUnitId("banner"));
        }
    }
}
