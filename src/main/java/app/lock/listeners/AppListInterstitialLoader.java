/*
 * After the remote settings task completes, stores the "interstitial" setting in the activity and
 * requests an interstitial for it. It requests AdMob for null, empty or "ADMOB" and Facebook for
 * "FB", each only when its ad unit id is non-null. Any other value requests nothing, although
 * AppListAdRunnable later treats such values as AdMob and calls showInterstitialAd.
 */
package app.lock.listeners;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.appLock.ApplicationListActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class AppListInterstitialLoader implements OnCompleteListener<Boolean> {
    public final ApplicationListActivity activity;

    public AppListInterstitialLoader(ApplicationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        activity.interstitialType = App.AppSettings.getString("interstitial");
        Log.println(Log.ASSERT, "ApplicationLits", activity.interstitialType);
        // Null and empty are checked before equals, so a missing setting falls back to AdMob
        // without throwing.
        if (activity.interstitialType == null) {
            if (App.getAdUnitId("interstitial") != null) {
                activity.loadInterstitialAd(App.getAdUnitId("interstitial"));
            }
        } else if (activity.interstitialType.equals("")) {
            if (App.getAdUnitId("interstitial") != null) {
                activity.loadInterstitialAd(App.getAdUnitId("interstitial"));
            }
        } else {
            if (activity.interstitialType.equals("ADMOB")) {
                if (App.getAdUnitId("interstitial") != null) {
                    activity.loadInterstitialAd(App.getAdUnitId("interstitial"));
                }
            } else if (activity.interstitialType.equals("FB")) {
                if (App.getAdUnitId("fb_interstitial") != null) {
                    activity.loadFbInterstitialAd(activity, App.getAdUnitId("fb_interstitial"));
                }
            }
        }
    }
}
