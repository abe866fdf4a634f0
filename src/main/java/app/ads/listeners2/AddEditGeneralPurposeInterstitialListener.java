/*
 * After a remote config task completes, picks which interstitial network to preload from the
 * "interstitial" config value. Null, empty and "ADMOB" all load an AdMob interstitial with the
 * "interstitial" id. "FB" loads a Facebook one with "fb_interstitial", and any other value loads
 * nothing. Each load is skipped when App.getAdId returns null for its key.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditGeneralPurposeDetailActivity;

public class AddEditGeneralPurposeInterstitialListener implements OnCompleteListener<Boolean> {

    private final AddEditGeneralPurposeDetailActivity activity;

    public AddEditGeneralPurposeInterstitialListener(AddEditGeneralPurposeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // Stored in adType before branching, so the field is set even when no ad loads.
        activity.adType = App.remoteConfig.getString("interstitial");
        Log.println(7, "AddEditGeneralPurposeDetailActivity", activity.adType);
        // Null is checked before equals, so a null config value cannot throw here.
        if (activity.adType == null || activity.adType.equals("")) {
            if (App.getAdId("interstitial") != null) {
                activity.loadAdMobInterstitial(App.getAdId("interstitial"));
            }
        } else if (activity.adType.equals("ADMOB")) {
            if (App.getAdId("interstitial") != null) {
                activity.loadAdMobInterstitial(App.getAdId("interstitial"));
            }
        } else if (activity.adType.equals("FB")) {
            if (App.getAdId("fb_interstitial") != null) {
                activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
            }
        }
    }
}
