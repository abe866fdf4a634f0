/*
 * Once a settings task completes, reads the "interstitial" setting into the activity's fbAdUnitId
 * and preloads the matching interstitial. That field is the one DetailInterstitialRunnable later
 * branches on. A null or empty setting and "ADMOB" both load AdMob with the "interstitial" config,
 * while "FB" loads Facebook with "fb_interstitial".
 */
package e.k.a.a.a.intruderads;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.intruder.IntruderDetailActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class DetailInterstitialListener implements OnCompleteListener<Boolean> {
    public final IntruderDetailActivity activity;

    public DetailInterstitialListener(IntruderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.fbAdUnitId = App.AppSettings.getString("interstitial");
        Log.println(Log.ASSERT, "IntruderDetails", activity.fbAdUnitId);
        // An unset value is treated like "ADMOB", and each load is skipped when its config is
        // null.
        if (activity.fbAdUnitId == null || activity.fbAdUnitId.equals("")) {
            if (App.getAdConfig("interstitial") != null) {
                activity.loadAdmobInterstitial(App.getAdConfig("interstitial"));
                return;
            }
            return;
        }
        if (activity.fbAdUnitId.equals("ADMOB")) {
            if (App.getAdConfig("interstitial") != null) {
                activity.loadAdmobInterstitial(App.getAdConfig("interstitial"));
            }
        } else if (activity.fbAdUnitId.equals("FB") && App.getAdConfig("fb_interstitial") != null) {
            activity.loadFacebookInterstitial(activity, App.getAdConfig("fb_interstitial"));
        }
    }
}
