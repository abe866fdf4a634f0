/*
 * Runs when a remote config fetch completes and chooses which interstitial network the add/edit
 * ATM screen preloads. The "interstitial" config string is stored in the activity's
 * interstitialAdType, so the activity's later show logic can read the same choice. An AdMob or
 * Facebook load is then started with the matching ad unit id.
 */
package app.ads.listeners2;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditAtmDetailsActivity;

//custom listener to check which interstitial to load
public class AtmInterstitialListener implements OnCompleteListener<Boolean> {

    /**
     * Screen whose interstitialAdType field this listener writes and whose load methods it calls.
     */
    public final AddEditAtmDetailsActivity activity;

    public AtmInterstitialListener(AddEditAtmDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        // The task result is never read, so this runs the same way whether the fetch succeeded or
        // failed, using whatever value the config returns at that moment.
        activity.interstitialAdType = App.remoteConfig.getString("interstitial");

        int requestCode = AddEditAtmDetailsActivity.defaultIndex;
        Log.println(Log.ASSERT, "AddEditAtmDetailsActivity", activity.interstitialAdType);
        // A null or empty type falls back to AdMob, and the early return keeps the equals calls
        // below from running on a null value.
        if (activity.interstitialAdType == null || activity.interstitialAdType.equals("")) { //admob by default

            // When the ad unit id lookup gives null, no load starts and no interstitial is
            // prepared.
            if (App.getAdUnitId("interstitial") != null) {
                activity.loadAdmobInterstitial(App.getAdUnitId("interstitial"));
            }
            return;
        }
        // The comparisons are case-sensitive, so a value such as "admob" matches neither branch
        // and nothing is loaded.
        if (activity.interstitialAdType.equals("ADMOB")) {
            if (App.getAdUnitId("interstitial") != null) {
                activity.loadAdmobInterstitial(App.getAdUnitId("interstitial"));
            }
        } else if (activity.interstitialAdType.equals("FB")) { // Load facebook interstitial
            if (App.getAdUnitId("fb_interstitial") != null) {
                activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
            }
        }
    }
}
