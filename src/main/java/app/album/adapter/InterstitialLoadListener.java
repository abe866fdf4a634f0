/*
 * Runs when a task finishes, reads the "interstitial" remote-config value into adType and preloads
 * an ad to match. Null, empty or "ADMOB" loads an AdMob interstitial, but only if an
 * "interstitial" unit id exists. "FB" calls showFbInterstitial, but only if an "fb_interstitial"
 * id exists. Any other value loads nothing.
 */
package app.album.adapter;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.photoVallet.PhotoActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class InterstitialLoadListener implements OnCompleteListener<Boolean> {
    public final PhotoActivity activity;
    public InterstitialLoadListener(PhotoActivity p) { activity = p; }
    @Override
    public void onComplete(Task<Boolean> t) {
        activity.adType = App.remoteConfig.getString("interstitial");
        Log.println(Log.ASSERT, "PhotoActivity", activity.adType);
        String at = activity.adType;
        // Null is checked before equals so that a missing value takes the AdMob path and does not
        // throw.
        if (at == null || at.equals("")) {
            if (App.getAdUnitId("interstitial") != null)
                activity.loadAdMobInterstitial(App.getAdUnitId("interstitial"));
        } else if (activity.adType.equals("ADMOB")) {
            if (App.getAdUnitId("interstitial") != null)
                activity.loadAdMobInterstitial(App.getAdUnitId("interstitial"));
        } else if (activity.adType.equals("FB") && App.getAdUnitId("fb_interstitial") != null) {
            activity.showFbInterstitial(activity, App.getAdUnitId("fb_interstitial"));
        }
    }
}
