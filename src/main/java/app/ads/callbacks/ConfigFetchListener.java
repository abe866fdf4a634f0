/*
 * Runs when the settings task completes, reads the "interstitial" setting from App.remoteConfig
 * into activity.adUnitId, and preloads an interstitial of that type. DelayedStartRunnable reads
 * the same field later to decide which ad to show.
 */
package app.ads.callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.IndexActivity3;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

/**
 * Keeps IndexActivity3's interstitial type (in adUnitId) and preloads that interstitial once the
 * settings task completes.
 */
public class ConfigFetchListener implements OnCompleteListener<Boolean> {
    public final IndexActivity3 activity;

    public ConfigFetchListener(IndexActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // The task's result is not checked, so this reads whatever value remoteConfig holds at
        // that point.
        activity.adUnitId = App.remoteConfig.getString("interstitial");
        Log.println(7, "IndexActivity3", "" + activity.adUnitId);
        // Only the exact string "FB" picks the FB path; any other value loads the AdMob
        // "interstitial" unit.
        if ("FB".equals(activity.adUnitId)) {
            // When no FB unit id is configured, nothing is preloaded.
            if (App.getAdUnitId("fb_interstitial") != null) {
                activity.loadFbInterstitial(activity, App.getAdUnitId("fb_interstitial"));
            }
        } else {
            activity.loadAdmobInterstitial(App.getAdUnitId("interstitial"));
        }
    }
}
