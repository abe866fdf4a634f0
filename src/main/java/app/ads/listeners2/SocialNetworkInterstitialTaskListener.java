/*
 * Preloads the interstitial for the social-network add/edit screen once a Firebase Remote Config
 * task completes. The "interstitial" value is stored in activity.interstitialType and chooses the
 * network. Null, empty or "ADMOB" call loadAdmobInterstitial with the "interstitial" id when one
 * exists, and "FB" calls loadFacebookInterstitial with the "fb_interstitial" id when one exists.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditSocialNetworkDetailActivity;

public class SocialNetworkInterstitialTaskListener implements OnCompleteListener<Boolean> {
    public final AddEditSocialNetworkDetailActivity activity;

    public SocialNetworkInterstitialTaskListener(AddEditSocialNetworkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.interstitialType = App.remoteConfig.getString("interstitial");
        int requestCode = AddEditSocialNetworkDetailActivity.DEFAULT_ID;
        Log.println(7, "AddEditSocialNetworkDetailActivity", activity.interstitialType);
        // This first check keeps the equals calls below from running on null.
        if (activity.interstitialType == null || activity.interstitialType.equals("")) {
            if (App.getAdId("interstitial") != null) {
                activity.loadAdmobInterstitial(App.getAdId("interstitial"));
            }
        } else if (activity.interstitialType.equals("ADMOB")) {
            if (App.getAdId("interstitial") != null) {
                activity.loadAdmobInterstitial(App.getAdId("interstitial"));
            }
        } else if (activity.interstitialType.equals("FB") && App.getAdId("fb_interstitial") != null) {
            activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
        }
    }
}
