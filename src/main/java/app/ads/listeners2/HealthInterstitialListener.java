/*
 * Preloads the interstitial for the health and hygiene detail screen after a Firebase Remote
 * Config task completes, storing the "interstitial" value in activity.adMessage. Null, empty and
 * "ADMOB" all call loadAdmobInterstitial with the "interstitial" id when it exists. "FB" calls
 * loadFacebookInterstitial with the "fb_interstitial" id.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewHealthAndHygieneDetailActivity;

public class HealthInterstitialListener implements OnCompleteListener<Boolean> {
    public final ViewHealthAndHygieneDetailActivity activity;

    public HealthInterstitialListener(ViewHealthAndHygieneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.adMessage = App.remoteConfig.getString("interstitial");
        Log.println(7, "ViewHealthAndHygieneDetailActivity", activity.adMessage);
        if (activity.adMessage == null || activity.adMessage.equals("")) {
            // Each load is guarded by a non-null id lookup, so a missing id skips the preload
            // without error.
            if (App.getAdId("interstitial") != null) {
                activity.loadAdmobInterstitial(App.getAdId("interstitial"));
            }
        } else if (activity.adMessage.equals("ADMOB")) {
            if (App.getAdId("interstitial") != null) {
                activity.loadAdmobInterstitial(App.getAdId("interstitial"));
            }
        } else if (activity.adMessage.equals("FB") && App.getAdId("fb_interstitial") != null) {
            activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
        }
    }
}
