/*
 * After the remote-config fetch completes, preloads an interstitial for the secure-notes screen
 * from the network named by the "interstitial" value.
 */
package app.notes.listener;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.secureNotes.SecureNotesActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class SecureNotesInterstitialListener implements OnCompleteListener<Boolean> {
    public final SecureNotesActivity activity;

    public SecureNotesInterstitialListener(SecureNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        // The value is stored in adId, which SecureNotesAdRunnable later reads to decide which
        // network's ad to show.
        activity.adId = App.remoteConfig.getString("interstitial");

        Log.println(Log.ASSERT, "SecureNotes", activity.adId);

        // "ADMOB" or a null or empty value preloads an AdMob ad, and "FB" preloads an Audience
        // Network ad, each only when its unit id is non-null. Any other value preloads nothing.
        if (!(activity.adId == null) && !(activity.adId.equals(""))) {
            if ((activity.adId.equals("ADMOB"))) {
                if (!(App.getAdUnitId("interstitial") == null)) {
                    activity.loadInterstitialAd(App.getAdUnitId("interstitial"));
                }
            } else if ((activity.adId.equals("FB"))) {
                if (!(App.getAdUnitId("fb_interstitial") == null)) {
                    activity.loadAudienceInterstitialAd(activity, App.getAdUnitId("fb_interstitial"));
                }
            }
        } else {
            if (!(App.getAdUnitId("interstitial") == null)) {
                activity.loadInterstitialAd(App.getAdUnitId("interstitial"));
            }
        }
    }
}
