/*
 * Preloads an interstitial for the business-info detail screen after a Firebase Remote Config task
 * completes. The "interstitial" value is stored in activity.lastAdId and picks the network. Null,
 * empty or "ADMOB" load AdMob with the "interstitial" id, and "FB" loads the Facebook interstitial
 * with "fb_interstitial".
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewBusinessInfoDetailActivity;

public class BusinessInfoInterstitialListener implements OnCompleteListener<Boolean> {

    public final ViewBusinessInfoDetailActivity activity;

    public BusinessInfoInterstitialListener(ViewBusinessInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.lastAdId = App.remoteConfig.getString("interstitial");
        Log.println(7, "ViewBusinessInfoDetailActivity", activity.lastAdId);
        // The null and empty check comes first so the equals calls below never run on null.
        if (activity.lastAdId == null || activity.lastAdId.equals("")) {
            if (App.getAdId("interstitial") != null) {
                activity.loadAdmobInterstitial(App.getAdId("interstitial"));
            }
        } else if (activity.lastAdId.equals("ADMOB")) {
            if (App.getAdId("interstitial") != null) {
                activity.loadAdmobInterstitial(App.getAdId("interstitial"));
            }
        } else if (activity.lastAdId.equals("FB") && App.getAdId("fb_interstitial") != null) {
            activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
        }
    }
}
