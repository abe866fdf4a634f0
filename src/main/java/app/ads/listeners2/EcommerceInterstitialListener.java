/*
 * Preloads an interstitial for the e-commerce detail screen once remote config has completed. The
 * "interstitial" value is saved in interstitialAdType and logged. Null, empty and "ADMOB" all call
 * loadAdmobInterstitial with the "interstitial" unit, and "FB" calls loadFacebookInterstitial with
 * "fb_interstitial". Unlike the banner loader, an unrecognised value loads nothing.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewEcommerceDetailActivity;

public class EcommerceInterstitialListener implements OnCompleteListener<Boolean> {

    private final ViewEcommerceDetailActivity activity;

    public EcommerceInterstitialListener(ViewEcommerceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.interstitialAdType = App.remoteConfig.getString("interstitial");
        Log.println(7, "ViewEcommerceDetailActivity", activity.interstitialAdType);

        String str = activity.interstitialAdType;
        // Null is tested before equals, so a null value takes the AdMob path instead of throwing.
        if (str == null || str.equals("")) {
            // fallback to AdMob if empty
            if (App.getAdUnitId("interstitial") != null) {
                activity.loadAdmobInterstitial(App.getAdUnitId("interstitial"));
            }
        } else {
            if (activity.interstitialAdType.equals("ADMOB")) {
                // Each load is guarded against a null unit id from App.getAdUnitId; without one,
                // no ad is requested.
                if (App.getAdUnitId("interstitial") != null) {
                    activity.loadAdmobInterstitial(App.getAdUnitId("interstitial"));
                }
            } else if (activity.interstitialAdType.equals("FB")) {
                if (App.getAdUnitId("fb_interstitial") != null) {
                    activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                }
            }
        }
    }
}
