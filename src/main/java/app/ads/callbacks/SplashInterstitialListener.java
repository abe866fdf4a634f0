/*
 * Runs after the splash screen's remote settings fetch. It reads "interstitial_splash" into
 * activity.interstitialSplashType and starts loading the splash interstitial from AdMob or
 * Facebook with the matching ad unit. It only starts a load; for AdMob, leaving the splash after
 * the ad happens in SplashAdCallback.
 */
package app.ads.callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.SplashActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class SplashInterstitialListener implements OnCompleteListener<Boolean> {
    public final SplashActivity activity;

    public SplashInterstitialListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.interstitialSplashType = App.AppSettings.getRemoteValue("interstitial_splash");
        Log.println(Log.ASSERT, "SplashActicvity", activity.interstitialSplashType);

        // Null or "" behaves like "ADMOB". A value other than "ADMOB" or "FB" loads nothing. Without
        // its ad unit, the splash goes straight on.
        if (activity.interstitialSplashType == null || activity.interstitialSplashType.equals("")) {
            if (App.getAdUnit("interstitial_splash") != null) {
                activity.loadAdmobInterstitial(App.getAdUnit("interstitial_splash"));
            } else activity.openIndexActivity();
        } else {
            // For a value other than ADMOB or FB, neither a load nor openIndexActivity() runs, so
            // nothing in this method moves the splash on.
            if (activity.interstitialSplashType.equals("ADMOB")) {
                if (App.getAdUnit("interstitial_splash") != null) {
                    activity.loadAdmobInterstitial(App.getAdUnit("interstitial_splash"));
                } else activity.openIndexActivity();
            } else if (activity.interstitialSplashType.equals("FB")) {
                // The Facebook branch reads its own key, fb_interstitial_splash, so each network
                // needs its own ad unit configured.
                if (App.getAdUnit("fb_interstitial_splash") != null) {
                    activity.loadFacebookInterstitial(activity, App.getAdUnit("fb_interstitial_splash"));
                } else activity.openIndexActivity();
            }
        }
    }
}
