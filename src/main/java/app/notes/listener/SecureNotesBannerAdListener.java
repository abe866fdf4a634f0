/*
 * Once the remote-config fetch completes, whatever its outcome, loads the secure-notes banner from
 * the network named by the "banner" value.
 */
package app.notes.listener;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.secureNotes.SecureNotesActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class SecureNotesBannerAdListener implements OnCompleteListener<Boolean> {
    public final SecureNotesActivity activity;

    public SecureNotesBannerAdListener(SecureNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        // The value is stored in the activity's searchQuery field, overwriting whatever that field
        // held.
        activity.searchQuery = App.remoteConfig.getString("banner");
        Log.println(Log.ASSERT, "App.this", "banner==" + activity.searchQuery);

        // "FB" loads an Audience Network banner into bannerContainer with the fb_banner unit.
        // "ADMOB" and all other values load an AdMob banner into bannerAdmob with the banner unit.
        if (!(activity.searchQuery.equals("ADMOB"))) {
            if (!(activity.searchQuery.equals("FB"))) {
                AdManager.loadBannerAds(activity, activity.placeholderText, activity.bannerAdmob, App.getAdUnitId("banner"));
            } else AdManagerFB.simpleFacebookBanner(activity, activity.placeholderText, activity.bannerContainer, App.getAdUnitId("fb_banner"));
        } else AdManager.loadBannerAds(activity, activity.placeholderText, activity.bannerAdmob, App.getAdUnitId("banner"));


    }
}
