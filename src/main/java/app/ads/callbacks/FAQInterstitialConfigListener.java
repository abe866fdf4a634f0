/*
 * After a remote-config fetch, reads the "interstitial" value into FAQActivity.interstitialType
 * and preloads an interstitial from the named network. FAQInterstitialRunnable reads the same
 * field to pick which one to show.
 */
package app.ads.callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.FAQActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class FAQInterstitialConfigListener implements OnCompleteListener<Boolean> {
    public final FAQActivity activity;

    public FAQInterstitialConfigListener(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.interstitialType = App.remoteConfig.getString("interstitial");
        Log.println(7, "FAQActivity", activity.interstitialType);
        String type = activity.interstitialType;
        // A null or empty value goes to the AdMob fallback below, but a non-empty value other than
        // "ADMOB" or "FB" loads nothing at all.
        if (type != null && !type.equals("")) {
            if (activity.interstitialType.equals("ADMOB")) {
                // Each branch loads only when App.getAdUnitId returns a non-null id for its key.
                if (App.getAdUnitId("interstitial") != null) {
                    activity.loadAdmobInterstitial(App.getAdUnitId("interstitial"));
                }
            } else if (activity.interstitialType.equals("FB") && App.getAdUnitId("fb_interstitial") != null) {
                activity.loadFbInterstitial(activity, App.getAdUnitId("fb_interstitial"));
            }
        } else if (App.getAdUnitId("interstitial") != null) {
            // No ad network configured: fall back to AdMob
            activity.loadAdmobInterstitial(App.getAdUnitId("interstitial"));
        }
    }
}
