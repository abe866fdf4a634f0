/*
 * When a fetch task completes, writes the "interstitial" remote config value to the passport edit
 * screen's adType and starts loading that network's interstitial. "FB" calls
 * loadFacebookInterstitial with the "fb_interstitial" unit, while "ADMOB" and a null or empty
 * value call loadAdMobInterstitial with the "interstitial" unit. A null unit id skips the call.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditPassportDetailActivity;

public class PassportInterstitialListener implements OnCompleteListener<Boolean> {
    private final AddEditPassportDetailActivity activity;

    public PassportInterstitialListener(AddEditPassportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.adType = App.remoteConfig.getString("interstitial");
        Log.println(Log.ASSERT,"AddEditPassportDetailActivity",activity.adType);
        String ad_type = activity.adType;
        // Any other non-empty value, such as "NONE", loads nothing, unlike the empty case, which
        // falls back to AdMob.
        if (ad_type != null && !ad_type.equals("")) {
            if (activity.adType.equals("ADMOB")){
                if (App.getAdUnitId("interstitial")!=null){
                    activity.loadAdMobInterstitial(App.getAdUnitId("interstitial"));
                }
            } else if (activity.adType.equals("FB")){
                if (App.getAdUnitId("fb_interstitial")!=null){
                    activity. loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                }
            }
        }else {
            //default case
            if (App.getAdUnitId("interstitial")!=null){
                activity.loadAdMobInterstitial(App.getAdUnitId("interstitial"));
            }
        }
    }
}
