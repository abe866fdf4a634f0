/*
 * Preloads an interstitial for the web-account edit screen once a settings task completes. It
 * stores the "interstitial" setting in the activity's adType, the same field the web-account ad
 * runnable later branches on. It then asks the activity to load an AdMob ad with loadAdmobAd, or a
 * Facebook one with loadFacebookAd.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditWebAccountDetailActivity;

public class WebAccountInterstitialListener implements OnCompleteListener<Boolean> {
    public final AddEditWebAccountDetailActivity activity;

    public WebAccountInterstitialListener(AddEditWebAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.adType = App.AppSettings.getString("interstitial");
        int i = AddEditWebAccountDetailActivity.DEFAULT_VALUE;
        Log.println(7, "AddEditWebAccountDetailActivity", activity.adType);
        // No configured type falls back to AdMob
        if (activity.adType == null || activity.adType.equals("")) {
            // A null AdMob id skips the load, leaving no AdMob ad requested.
            if (App.getAdId("interstitial") != null) {
                activity.loadAdmobAd(App.getAdId("interstitial"));
            }
        } else if (activity.adType.equals("ADMOB")) {
            if (App.getAdId("interstitial") != null) {
                activity.loadAdmobAd(App.getAdId("interstitial"));
            }
        } else if (activity.adType.equals("FB") && App.getAdId("fb_interstitial") != null) {
            activity.loadFacebookAd(activity, App.getAdId("fb_interstitial"));
        }
    }
}
