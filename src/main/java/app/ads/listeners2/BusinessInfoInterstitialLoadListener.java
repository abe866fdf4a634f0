/*
 * Once its task completes, this listener copies the "interstitial" setting into the activity's
 * adType and starts loading an interstitial from the network it names. BusinessInfoAdRunnable
 * later reads the same adType field to choose how to show the ad.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditBusinessInfoDetailActivity;

/**
 * Listener that loads the interstitial ad of the configured ad network
 */
public class BusinessInfoInterstitialLoadListener implements OnCompleteListener<Boolean> {
    public final AddEditBusinessInfoDetailActivity activity;

    public BusinessInfoInterstitialLoadListener(AddEditBusinessInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.adType = App.AppSettings.getString("interstitial");
        Log.println(Log.ASSERT, "AddEditBusinessInfoDetailActivity", activity.adType);
        String id = activity.adType;
        // A null or empty setting and "ADMOB" both load AdMob with the "interstitial" id, and "FB"
        // loads Facebook with "fb_interstitial". Any other value, for example "admob", starts no
        // load. Each load is skipped when App.getAdId returns null for its key.
        if (id == null || id.equals("")) {
            if (App.getAdId("interstitial") != null) {
                activity.loadAdmobInterstitial(App.getAdId("interstitial"));
            }
        } else if (activity.adType.equals("ADMOB")) {
            if (App.getAdId("interstitial") != null) {
                activity.loadAdmobInterstitial(App.getAdId("interstitial"));
            }
        } else if (activity.adType.equals("FB")) {
            if (App.getAdId("fb_interstitial") != null) {
                activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
            }
        }
    }
}
