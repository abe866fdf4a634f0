/*
 * When a remote config task completes, saves the "interstitial" network name on the fake lock
 * cover activity and preloads that network's interstitial, so LockInterstitialShowRunnable later
 * reads the same type and finds an ad loaded.
 */
package app.lock.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.appLock.FakeLockCoverPagerActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class LockInterstitialLoadListener implements OnCompleteListener<Boolean> {
    public final FakeLockCoverPagerActivity activity;

    public LockInterstitialLoadListener(FakeLockCoverPagerActivity activity){
        this.activity = activity;
    }
    @Override
    public void onComplete(Task<Boolean> task) {

        activity.interstitialAdType = App.remoteConfig.getString("interstitial");
        Log.println(Log.ASSERT, "FakeLockCoverPagerActivity", activity.interstitialAdType);

        // An empty or null type is handled exactly like "ADMOB"; a null "interstitial" unit id
        // means no load is started.
        if (activity.interstitialAdType == null || activity.interstitialAdType.equals("")) {
            if (App.getAdUnitId("interstitial") != null) {
                activity.loadAdMobInterstitial(App.getAdUnitId("interstitial"));
            }
        }else{

            if (activity.interstitialAdType.equals("ADMOB")) {
                if (App.getAdUnitId("interstitial") != null) {
                    activity.loadAdMobInterstitial(App.getAdUnitId("interstitial"));
                }
            } else {
                // Only "FB" with a non-null "fb_interstitial" id loads a Facebook ad; any other
                // value leaves both ad fields as they were.
                if (activity.interstitialAdType.equals("FB") && App.getAdUnitId("fb_interstitial") != null) {
                    activity.loadFbInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                }
            }
        }

    }
}
