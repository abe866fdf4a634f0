/*
 * Preloads the interstitial for the social-network detail screen after a Firebase Remote Config
 * task completes. The "interstitial" value goes into activity.facebookAdUnitId, which
 * SocialNetworkAdRunnable later reads to decide how to show the ad. Null, empty and "ADMOB" load
 * AdMob with the "interstitial" id, and "FB" loads the Facebook ad with "fb_interstitial".
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewSocialNetworkDetailActivity;

public class SocialNetworkInterstitialListener implements OnCompleteListener<Boolean> {

    public final ViewSocialNetworkDetailActivity activity;

    public SocialNetworkInterstitialListener(ViewSocialNetworkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.facebookAdUnitId = App.remoteConfig.getString("interstitial");
        Log.println(7, "ViewSocialNetworkDetailActivity", activity.facebookAdUnitId);
        // The null and empty case is checked first and behaves exactly like "ADMOB", so equals
        // never runs on null.
        if (activity.facebookAdUnitId == null || activity.facebookAdUnitId.equals("")) {
            if (App.getAdId("interstitial") != null) {
                activity.loadAdMobInterstitial(App.getAdId("interstitial"));
            }
        } else if (activity.facebookAdUnitId.equals("ADMOB")) {
            if (App.getAdId("interstitial") != null) {
                activity.loadAdMobInterstitial(App.getAdId("interstitial"));
            }
        } else if (activity.facebookAdUnitId.equals("FB") && App.getAdId("fb_interstitial") != null) {
            activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
        }
    }
}
