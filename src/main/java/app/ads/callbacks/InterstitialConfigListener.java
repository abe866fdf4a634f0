/*
 * After the remote settings fetch completes, stores the "interstitial" remote value in
 * activity.adIdentifier and starts preloading the main-screen interstitial from the network it
 * names. MainAdRunnable later reads the same adIdentifier to decide which preloaded ad to show, so
 * this listener must run first.
 */
package app.ads.callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class InterstitialConfigListener implements OnCompleteListener<Boolean> {
    public final MainActivity activity;

    public InterstitialConfigListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(
            Task<Boolean> task
    ) {
        activity.adIdentifier = App.AppSettings.getRemoteValue("interstitial");
        Log.println(Log.ASSERT, MainActivity.logTag, activity.adIdentifier);

        // A null or empty value falls back to AdMob, the same as "ADMOB". Any value other than
        // ADMOB or FB preloads nothing, and a missing ad unit also skips the load.
        if ((activity.adIdentifier == null) || activity.adIdentifier.equals("")) {
            if (App.getAdUnit("interstitial") != null) {
                activity.loadAdmobInterstitial(App.getAdUnit("interstitial"));
            }
        } else {
            if (activity.adIdentifier.equals("ADMOB")) {
                if (App.getAdUnit("interstitial") != null) {
                    activity.loadAdmobInterstitial(App.getAdUnit("interstitial"));
                }
            } else if (activity.adIdentifier.equals("FB")) {
                if (App.getAdUnit("fb_interstitial") != null) {
                    activity.loadFacebookInterstitial(activity, App.getAdUnit("fb_interstitial"));
                }
            }
        }
    }
}
