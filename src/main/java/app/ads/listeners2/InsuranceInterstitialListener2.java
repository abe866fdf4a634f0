/*
 * Preloads the interstitial for the insurance view screen once a remote-config task completes. The
 * fetched "interstitial" value is written to pendingAdId and logged. Null, empty and "ADMOB" call
 * loadAdMobInterstitial with the "interstitial" unit, "FB" calls loadFacebookInterstitial with
 * "fb_interstitial", and every other value loads nothing. A null unit id for the chosen key also
 * means no load.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewInsuranceDetailActivity;

public class InsuranceInterstitialListener2 implements OnCompleteListener<Boolean> {
    private final ViewInsuranceDetailActivity activity;

    public InsuranceInterstitialListener2(ViewInsuranceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.pendingAdId = App.remoteConfig.getString("interstitial");
        Log.println(7, "ViewInsuranceDetailActivity", activity.pendingAdId);
        // Null is tested before equals, so an absent value falls to AdMob rather than throwing.
        String str = activity.pendingAdId;
        if (str == null || str.equals("")) {
            if (App.getAdUnitId("interstitial") != null) {
                activity.loadAdMobInterstitial(App.getAdUnitId("interstitial"));
            }
        } else if (activity.pendingAdId.equals("ADMOB")) {
            if (App.getAdUnitId("interstitial") != null) {
                activity.loadAdMobInterstitial(App.getAdUnitId("interstitial"));
            }
        } else if (activity.pendingAdId.equals("FB")) {
            if (App.getAdUnitId("fb_interstitial") != null) {
                // The activity is both the receiver and the first argument of the Facebook load.
                ViewInsuranceDetailActivity viewInsuranceDetailActivity = activity;
                viewInsuranceDetailActivity.loadFacebookInterstitial(viewInsuranceDetailActivity, App.getAdUnitId("fb_interstitial"));
            }
        }
    }
}
