/*
 * When a Boolean task completes, stores the remote "interstitial" setting in activity.adId and
 * preloads an interstitial from the network it names; the task result itself is ignored.
 * SettingInterstitialRunnable later reads adId to decide which ad to show.
 */
package app.lock.callback;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.settings.SettingActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class SettingInterstitialListener implements OnCompleteListener<Boolean> {
    public final SettingActivity activity;

    public SettingInterstitialListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.adId = App.AppSettings.getRemoteValue("interstitial");
        int i = SettingActivity.ZERO;
        Log.println(7, "SettingActivity", activity.adId);
        String str = activity.adId;
        // Without a configured network, fall back to AdMob
        if (str == null || str.equals("")) {
            // A null or empty setting and "ADMOB" use the AdMob "interstitial" unit id. "FB" uses
            // the Facebook "fb_interstitial" unit id. Any other value, or a null unit id, preloads
            // nothing.
            if (App.getAdUnitId("interstitial") != null) {
                activity.loadInterstitialAd(App.getAdUnitId("interstitial"));
            }
        } else if (activity.adId.equals("ADMOB")) {
            if (App.getAdUnitId("interstitial") != null) {
                activity.loadInterstitialAd(App.getAdUnitId("interstitial"));
            }
        } else if (activity.adId.equals("FB") && App.getAdUnitId("fb_interstitial") != null) {
            activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
        }
    }
}
