/*
 * Preloads an interstitial for the wallet category screen after a settings task completes. It
 * saves the "interstitial" setting in interstitialType. It then asks the activity to load an AdMob
 * interstitial through loadAdMobInterstitial, or a Facebook one, so an ad may be ready before it
 * is needed.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.WalletCategoryActivity;

public class WalletInterstitialListener implements OnCompleteListener<Boolean> {
    public final WalletCategoryActivity activity;

    public WalletInterstitialListener(WalletCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.interstitialType = App.AppSettings.getString("interstitial");
        int i = WalletCategoryActivity.defaultIndex;
        Log.println(7, "walletcategory", activity.interstitialType);
        // No configured type falls back to AdMob
        if (activity.interstitialType == null || activity.interstitialType.equals("")) {
            // With a null AdMob id, the load is skipped and nothing is requested.
            if (App.getAdId("interstitial") != null) {
                activity.loadAdMobInterstitial(App.getAdId("interstitial"));
            }
        } else if (activity.interstitialType.equals("ADMOB")) {
            if (App.getAdId("interstitial") != null) {
                activity.loadAdMobInterstitial(App.getAdId("interstitial"));
            }
        } else if (activity.interstitialType.equals("FB") && App.getAdId("fb_interstitial") != null) {
            activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
        }
    }
}
