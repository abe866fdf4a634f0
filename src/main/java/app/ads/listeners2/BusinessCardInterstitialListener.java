/*
 * After the remote config task completes, stores the "interstitial" value in interstitialType and
 * preloads an interstitial for that network. BusinessCardAdRunnable later reads the same field to
 * choose how to show the ad.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditBusinessCardDetailsActivity;

/**
 * OnCompleteListener for interstitial ads in the BusinessCardDetail activity.
 */
public class BusinessCardInterstitialListener implements OnCompleteListener<Boolean> {
    public final AddEditBusinessCardDetailsActivity activity;

    public BusinessCardInterstitialListener(AddEditBusinessCardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.interstitialType = App.remoteConfig.getString("interstitial");
        int request_code = AddEditBusinessCardDetailsActivity.NO_VALUE;
        Log.println(Log.ASSERT, "AddEditBusinessCardDetailsActivity", activity.interstitialType);
        // A null or empty value loads AdMob, "ADMOB" loads AdMob and "FB" loads FB. Any other
        // value loads nothing here, although the runnable later sends such values down the AdMob
        // show path.
        if(activity.interstitialType != null && !activity.interstitialType.equals("")){
            if (activity.interstitialType.equals("ADMOB")) {
                // Each load is skipped when App.getAdUnitId returns null for its key.
                if (App.getAdUnitId("interstitial") != null)
                    activity.loadInterstitialAd(App.getAdUnitId("interstitial"));
            } else if (activity.interstitialType.equals("FB")) {
                if (App.getAdUnitId("fb_interstitial") != null)
                    activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
            }
        }else{
            if (App.getAdUnitId("interstitial") != null)
                activity.loadInterstitialAd(App.getAdUnitId("interstitial"));
        }

    }
}
