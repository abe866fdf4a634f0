/*
 * Once its task completes, this listener copies the "interstitial" setting into the activity's
 * facebookAdUnitId and starts loading an interstitial from the network that value names. The field
 * holds a network name such as "ADMOB" or "FB", not an ad unit id.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewPassportDetailActivity;

/**
 * Listener that loads the interstitial ad of the configured ad network
 */
public class PassportInterstitialLoadListener implements OnCompleteListener<Boolean> {
    public final ViewPassportDetailActivity activity;

    public PassportInterstitialLoadListener(ViewPassportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.facebookAdUnitId = App.AppSettings.getString("interstitial");
        Log.println(Log.ASSERT, "ViewPassportDetailActivity", activity.facebookAdUnitId);

        // A null or empty setting and "ADMOB" both load AdMob with the "interstitial" id, and "FB"
        // loads Facebook with "fb_interstitial". Any other value, for example "fb", starts no
        // load. Each load is skipped when App.getAdId returns null for its key.
        if (activity.facebookAdUnitId == null || activity.facebookAdUnitId.equals("")) {
            if (App.getAdId("interstitial") != null) {
                activity.loadAdMobInterstitial(App.getAdId("interstitial"));
            }
        } else if (activity.facebookAdUnitId.equals("ADMOB")) {
            if (App.getAdId("interstitial") != null) {
                activity.loadAdMobInterstitial(App.getAdId("interstitial"));
            }
        } else if (activity.facebookAdUnitId.equals("FB")) {
            if (App.getAdId("fb_interstitial") != null) {
                activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
            }
        }
    }
}
