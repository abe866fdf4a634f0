/*
 * Preloads the interstitial for the email account edit screen after remote config completes. The
 * "interstitial" value is kept in interstitialAdType and logged. Null, empty or "ADMOB" call
 * loadInterstitialAd with the "interstitial" unit, while "FB" calls loadFacebookInterstitial with
 * "fb_interstitial". Any other string requests no ad.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditEmailAccountDetailActivity;

public class EmailInterstitialListener implements OnCompleteListener<Boolean> {

    private final AddEditEmailAccountDetailActivity activity;

    public EmailInterstitialListener(AddEditEmailAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.interstitialAdType = App.remoteConfig.getString("interstitial");
        Log.println(7, "AddEditEmailAccountDetailActivity", activity.interstitialAdType);

        String str = activity.interstitialAdType;
        // Checking null before equals keeps a missing value on the AdMob path.
        if (str == null || str.equals("")) {
            if (App.getAdUnitId("interstitial") != null) {
                activity.loadInterstitialAd(App.getAdUnitId("interstitial"));
            }
        } else if (activity.interstitialAdType.equals("ADMOB")) {
            if (App.getAdUnitId("interstitial") != null) {
                activity.loadInterstitialAd(App.getAdUnitId("interstitial"));
            }
        } else if (activity.interstitialAdType.equals("FB")) {
            // A null "fb_interstitial" unit id skips the Facebook load, and "FB" has no AdMob
            // fallback.
            if (App.getAdUnitId("fb_interstitial") != null) {
                activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
            }
        }
    }
}
