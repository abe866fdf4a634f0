/*
 * Reacts to the end of the settings fetch by preloading an interstitial for the credit card view
 * screen. The fetched "interstitial" value is kept in adMessage on the activity and selects AdMob
 * or Facebook loading with the matching unit id.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewCreditCardDetailActivity;

public class CreditCardInterstitialCheck implements OnCompleteListener<Boolean> {
    public final ViewCreditCardDetailActivity activity;

    public CreditCardInterstitialCheck(ViewCreditCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.adMessage = App.remoteConfig.getString("interstitial");
        Log.println(Log.ASSERT, "ViewCreditCardDetailActivity", activity.adMessage);
        // A non-empty value other than "ADMOB" or "FB" loads nothing, and a null unit id also
        // skips loading.
        if (activity.adMessage != null && !activity.adMessage.equals("")) {
            if (activity.adMessage.equals("ADMOB")) {
                if (App.getAdUnitId("interstitial") != null) {
                    activity.loadAdmobInterstitial(App.getAdUnitId("interstitial"));
                }
            } else if (activity.adMessage.equals("FB")) {
                if (App.getAdUnitId("fb_interstitial") != null) {
                    activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                }
            }
        } else if (App.getAdUnitId("interstitial") != null) {
            activity.loadAdmobInterstitial(App.getAdUnitId("interstitial"));
        }
    }
}
