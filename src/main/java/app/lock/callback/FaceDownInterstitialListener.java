/*
 * Runs when a Boolean task completes, and the task's own result is ignored. It reads the remote
 * "interstitial" setting, stores it in activity.packageName as the chosen ad network, then
 * preloads an interstitial from that network.
 */
package app.lock.callback;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.settings.FaceDownLockActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class FaceDownInterstitialListener implements OnCompleteListener<Boolean> {
    public final FaceDownLockActivity activity;

    public FaceDownInterstitialListener(FaceDownLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.packageName = App.AppSettings.getRemoteValue("interstitial");
        // Priority 7 is Log.ASSERT, the highest log level.
        Log.println(7, "FaceDownLockActivity", activity.packageName);
        String str = activity.packageName;
        // Without a configured network, fall back to AdMob
        if (str == null || str.equals("")) {
            // An empty or missing setting and "ADMOB" both load an AdMob ad with the
            // "interstitial" unit id. "FB" loads a Facebook ad with "fb_interstitial". Any other
            // value, or a null unit id, loads nothing.
            if (App.getAdUnitId("interstitial") != null) {
                activity.loadAdmobInterstitial(App.getAdUnitId("interstitial"));
            }
        } else if (activity.packageName.equals("ADMOB")) {
            if (App.getAdUnitId("interstitial") != null) {
                activity.loadAdmobInterstitial(App.getAdUnitId("interstitial"));
            }
        } else if (activity.packageName.equals("FB") && App.getAdUnitId("fb_interstitial") != null) {
            activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
        }
    }
}
