/*
 * Chooses and preloads the bank account view's interstitial network when a remote config task
 * completes. fbPlacementId receives the "interstitial" config string, which is compared with
 * "ADMOB" and "FB"; the actual ad ids come from App.getAdId. Null, empty or "ADMOB" preload AdMob,
 * "FB" preloads Facebook, and anything else preloads nothing. Each load needs a non-null id.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewBankAccountDetailActivity;

public class ViewBankAccountInterstitialListener implements OnCompleteListener<Boolean> {

    private final ViewBankAccountDetailActivity activity;

    public ViewBankAccountInterstitialListener(ViewBankAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // Stored in fbPlacementId before branching, so the field is set even when no ad loads.
        activity.fbPlacementId = App.remoteConfig.getString("interstitial");
        Log.println(7, "ViewBankAccountDetailActivity", activity.fbPlacementId);
        // Example: a config value of "OTHER" matches no branch, so no interstitial is preloaded.
        if (activity.fbPlacementId == null || activity.fbPlacementId.equals("")) {
            if (App.getAdId("interstitial") != null) {
                activity.loadAdmobInterstitial(App.getAdId("interstitial"));
            }
        } else if (activity.fbPlacementId.equals("ADMOB")) {
            if (App.getAdId("interstitial") != null) {
                activity.loadAdmobInterstitial(App.getAdId("interstitial"));
            }
        } else if (activity.fbPlacementId.equals("FB")) {
            if (App.getAdId("fb_interstitial") != null) {
                activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
            }
        }
    }
}
