/*
 * Picks the interstitial network that the fingerprint auth screen preloads once a remote-config
 * task completes. It stores the "interstitial" config string on the activity as adType. For a
 * blank value or "ADMOB" it asks the activity to load an AdMob ad, and for "FB" an FB ad, each
 * only when App returns an ad id for that key.
 */
package app.lock.callback;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class AuthFingerprintInterstitialListener
        implements OnCompleteListener<Boolean> {
    public final AuthByFingerPrint activity;
    public AuthFingerprintInterstitialListener(AuthByFingerPrint activityField) {
        activity = activityField;
    }
    @Override
    public void onComplete(Task<Boolean> task) {
        AuthByFingerPrint activity = this.activity;
        activity.adType = App.remoteConfig.getString("interstitial");
        int baseValue = AuthByFingerPrint.BASE_VALUE;
        Log.println(Log.ASSERT, "Authcation", activity.adType);

        // A blank value falls back to AdMob, just like "ADMOB". The match is case-sensitive, so
        // any other value, such as "fb", loads nothing.
        if (activity.adType == null || activity.adType.equals("")) {
            if (App.getAdId("interstitial") != null) {
                activity.loadAdMobAd(App.getAdId("interstitial"));
            }
            return;
        }
        if (activity.adType.equals("ADMOB")) {
            if (App.getAdId("interstitial") != null) {
                activity.loadAdMobAd(App.getAdId("interstitial"));
            }
            return;
        }
        if (activity.adType.equals("FB")) {
            if (App.getAdId("fb_interstitial") == null) {
                return;
            }
            activity.loadFacebookAd(activity
                    , App.getAdId("fb_interstitial"));
        }
    }
}
