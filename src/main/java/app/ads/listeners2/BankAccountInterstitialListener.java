/*
 * Preloads an interstitial for the bank-account edit screen after a settings task completes. The
 * "interstitial" setting is stored in the activity's interstitialType. The activity is then asked
 * to load an AdMob or Facebook interstitial, so that one may be ready before a later show step.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditBankAccountDetailActivity;

public class BankAccountInterstitialListener implements OnCompleteListener<Boolean> {
    public final AddEditBankAccountDetailActivity activity;

    public BankAccountInterstitialListener(AddEditBankAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.interstitialType = App.AppSettings.getString("interstitial");
        int i = AddEditBankAccountDetailActivity.DEFAULT_INT;
        Log.println(7, "AddEditBankAccountDetailActivity", activity.interstitialType);
        // No configured type falls back to AdMob
        if (activity.interstitialType == null || activity.interstitialType.equals("")) {
            // A null AdMob ad id skips loading entirely, and the activity is left with no
            // interstitial requested.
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
