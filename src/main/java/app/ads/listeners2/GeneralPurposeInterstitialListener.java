/*
 * When a fetch task completes, saves the "interstitial" remote config value in the general purpose
 * detail screen's placementId and begins loading the interstitial it names. "ADMOB" and a null or
 * empty value load through loadAdmobInterstitial, and "FB" loads through loadFacebookInterstitial.
 * Each call is made only if App.getAdUnitId gives a non-null id for its key.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewGeneralPurposeDetailActivity;

public class GeneralPurposeInterstitialListener implements OnCompleteListener<Boolean> {
    private final ViewGeneralPurposeDetailActivity activity;

    public GeneralPurposeInterstitialListener(ViewGeneralPurposeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.placementId = App.remoteConfig.getString("interstitial");
        Log.println(Log.ASSERT,"ViewGeneralPurposeDetailActivity",activity.placementId);
        // The task's own result is never read, so a failed fetch still goes on with whatever value
        // getString returned.
        String ad_type = activity.placementId;
        if (ad_type != null && !ad_type.equals("")) {
            if (activity.placementId.equals("ADMOB")){
                if (App.getAdUnitId("interstitial")!=null){
                    activity.loadAdmobInterstitial(App.getAdUnitId("interstitial"));
                }
            } else if (activity.placementId.equals("FB")){
                if (App.getAdUnitId("fb_interstitial")!=null){
                    activity. loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                }
            }
        }else {
            //default case
            if (App.getAdUnitId("interstitial")!=null){
                activity.loadAdmobInterstitial(App.getAdUnitId("interstitial"));
            }
        }

    }
}
