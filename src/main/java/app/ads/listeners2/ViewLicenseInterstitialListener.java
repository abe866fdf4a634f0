/*
 * Preloads the license view's interstitial when a remote config task completes, without checking
 * whether the fetch succeeded. pendingAdId receives the "interstitial" config string and selects
 * the network. Null, empty or "ADMOB" means AdMob with the "interstitial" id, "FB" means Facebook
 * with "fb_interstitial", and any other string loads nothing. Each load runs only if App.getAdId
 * returns non-null.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewLicenseDetailActivity;

public class ViewLicenseInterstitialListener implements OnCompleteListener<Boolean> {

    private final ViewLicenseDetailActivity activity;

    public ViewLicenseInterstitialListener(ViewLicenseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // Set before branching, so pendingAdId matches the config even when no ad is loaded.
        activity.pendingAdId = App.remoteConfig.getString("interstitial");
        Log.println(7, "ViewLicenseDetailActivity", activity.pendingAdId);
        if (activity.pendingAdId == null || activity.pendingAdId.equals("")) {
            if (App.getAdId("interstitial") != null) {
                activity.loadAdMobInterstitial(App.getAdId("interstitial"));
            }
        } else if (activity.pendingAdId.equals("ADMOB")) {
            if (App.getAdId("interstitial") != null) {
                activity.loadAdMobInterstitial(App.getAdId("interstitial"));
            }
        } else if (activity.pendingAdId.equals("FB")) {
            if (App.getAdId("fb_interstitial") != null) {
                activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
            }
        }
    }
}
