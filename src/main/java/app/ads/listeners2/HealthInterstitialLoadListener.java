/*
 * After remote config completes, stores the interstitial network name in
 * activity.interstitialAdType and preloads an interstitial for the health and hygiene edit screen.
 * "ADMOB", or a null or empty name, loads the AdMob unit through loadAdMobInterstitial. "FB" loads
 * the Facebook unit, and any other name leaves nothing loading.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditHealthAndHygieneDetailActivity;

public class HealthInterstitialLoadListener implements OnCompleteListener<Boolean> {
    private final AddEditHealthAndHygieneDetailActivity activity;

    public HealthInterstitialLoadListener(AddEditHealthAndHygieneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.interstitialAdType = App.remoteConfig.getString("interstitial");
        Log.println(7, "AddEditHealthAndHygieneDetailActivity", activity.interstitialAdType);
        String adType = activity.interstitialAdType;
        // Testing for null before calling equals keeps a missing config value on the AdMob path
        // instead of throwing.
        if (adType == null || adType.equals("")) {
            // Each load is skipped when App.getAdId returns null for its key, so no request is
            // sent without a unit id.
            if (App.getAdId("interstitial") != null) {
                activity.loadAdMobInterstitial(App.getAdId("interstitial"));
            }
        } else if (activity.interstitialAdType.equals("ADMOB")) {
            if (App.getAdId("interstitial") != null) {
                activity.loadAdMobInterstitial(App.getAdId("interstitial"));
            }
        } else {
            if (activity.interstitialAdType.equals("FB")) {
                if (App.getAdId("fb_interstitial") != null) {
                    activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
                }
            }
        }
    }
}
