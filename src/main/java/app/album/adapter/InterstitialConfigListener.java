/*
 * Runs after a remote-config fetch completes. It preloads an interstitial for the network named by
 * the "interstitial" value and stores that value in the activity's savedLabel, which
 * AdShowRunnable reads later. "ADMOB", or a null or empty value, loads an AdMob ad; "FB" loads a
 * Facebook ad; any other value loads nothing. Each load is skipped when App.getAdUnitId returns
 * null for the needed key.
 */
package app.album.adapter;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.photoVallet.PhotoVideoActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class InterstitialConfigListener implements OnCompleteListener<Boolean> {
    public final PhotoVideoActivity activity;

    public InterstitialConfigListener(PhotoVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.savedLabel = App.remoteConfig.getString("interstitial");
        Log.println(Log.ASSERT, "PhotoVideoActivity", activity.savedLabel);
        if (activity.savedLabel != null && !activity.savedLabel.equals("")) {
            if (activity.savedLabel.equals("ADMOB")) {
                if (App.getAdUnitId("interstitial") != null) {
                    activity.loadAdmobInterstitial(App.getAdUnitId("interstitial"));
                }
            } else {
                // An unrecognised label falls through both checks, leaving no interstitial
                // preloaded.
                if (activity.savedLabel.equals("FB")) {
                    if (App.getAdUnitId("fb_interstitial") != null) {
                        activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                    }
                }
            }
        } else {
            if (App.getAdUnitId("interstitial") != null) {
                activity.loadAdmobInterstitial(App.getAdUnitId("interstitial"));
            }
        }
    }
}
