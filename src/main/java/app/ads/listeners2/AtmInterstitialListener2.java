/*
 * Picks which interstitial to preload for the ATM detail screen once a remote-config task
 * completes. The "interstitial" value is stored in fbPlacementId and logged. Null, empty or
 * "ADMOB" preloads AdMob with the "interstitial" unit, "FB" preloads Facebook with
 * "fb_interstitial", and any other value loads nothing. Each load is skipped when App.getAdUnitId
 * returns null for its key.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewAtmDetailActivity;

public class AtmInterstitialListener2 implements OnCompleteListener<Boolean> {

    private final ViewAtmDetailActivity activity;

    public AtmInterstitialListener2(ViewAtmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.fbPlacementId = App.remoteConfig.getString("interstitial");
        Log.println(7, "ViewAtmDetailActivity", activity.fbPlacementId);

        String placementId = activity.fbPlacementId;
        // The null test comes before equals, so a missing value takes the AdMob path instead of
        // throwing.
        if (placementId == null || placementId.equals("")) {
            if (App.getAdUnitId("interstitial") != null) {
                activity.loadAdmobInterstitial(App.getAdUnitId("interstitial"));
            }
        } else if (activity.fbPlacementId.equals("ADMOB")) {
            if (App.getAdUnitId("interstitial") != null) {
                activity.loadAdmobInterstitial(App.getAdUnitId("interstitial"));
            }
        } else if (activity.fbPlacementId.equals("FB")) {
            if (App.getAdUnitId("fb_interstitial") != null) {
                activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
            }
        }
    }
}
