/*
 * Runs when a remote config task completes and preloads the license edit screen's interstitial.
 * The "interstitial" config value is kept in adType. Null, empty or "ADMOB" preload AdMob with the
 * "interstitial" id, "FB" preloads Facebook with "fb_interstitial", and any other value preloads
 * nothing.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditLicenseDetailActivity;

public class AddEditLicenseInterstitialListener implements OnCompleteListener<Boolean> {

    private final AddEditLicenseDetailActivity activity;

    public AddEditLicenseInterstitialListener(AddEditLicenseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // Assigned before any branch, so adType holds the config value even when no ad id exists
        // and nothing loads.
        activity.adType = App.remoteConfig.getString("interstitial");
        Log.println(7, "AddEditLicenseDetailActivity", activity.adType);
        if (activity.adType == null || activity.adType.equals("")) {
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
