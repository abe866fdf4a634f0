/*
 * Decides how the health and hygiene detail screen moves on, showing an interstitial first when it
 * can. With no network it opens the next screen at once. When online, it calls
 * App.prepareInterstitial and then uses the activity's adMessage to pick AdMob or Facebook. On the
 * AdMob path, moving on is left to showAdThenNext. On the Facebook path, openNextScreen is called
 * here only when no usable ad is loaded.
 */
package app.ads.listeners2;

import android.util.Log;

import app.ads.dialogs.NetworkUtils;

import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewHealthAndHygieneDetailActivity;

public class HealthInterstitialRunnable implements Runnable {

    public final ViewHealthAndHygieneDetailActivity activity;

    public HealthInterstitialRunnable(ViewHealthAndHygieneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The network check comes first, so offline users never wait on ad preparation.
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            App.prepareInterstitial(activity);
            // A null or empty adMessage skips the type checks and takes the AdMob path in the
            // final else.
            if (activity.adMessage != null && !activity.adMessage.equals("")) {
                Log.println(Log.ASSERT, "ViewHealthAndHygieneDetailActivity", "====adtype===" + activity.adMessage);
                if (activity.adMessage.equals("ADMOB")) { // Admob Ads
                    ViewHealthAndHygieneDetailActivity.showAdThenNext(activity);
                } else if (activity.adMessage.equals("FB")) { // Facebook Ads
                    // There are three Facebook outcomes. When the ad is null or not loaded, a new
                    // load starts and the user moves on. When it is loaded but invalidated, the
                    // same happens. When it is loaded and valid, the ad is shown.
                    if (activity.facebookInterstitial != null && activity.facebookInterstitial.isAdLoaded()) {
                        if (activity.facebookInterstitial.isAdInvalidated()) {
                            // An invalidated ad is not shown, so a fresh load is started and the
                            // user is not held on this screen.
                            activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                            activity.openNextScreen();
                        } else {
                            // This runnable does not call openNextScreen on this path.
                            activity.facebookInterstitial.show();
                        }
                    } else {
                        activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                        activity.openNextScreen();
                    }
                } else { // Admob Ads by default
                    // Any other value, for example lower-case "fb", also gets the AdMob treatment.
                    ViewHealthAndHygieneDetailActivity.showAdThenNext(activity);
                }
            } else { // Admob Ads In case of error in getting remote Value
                Log.println(Log.ASSERT, "ViewHealthAndHygieneDetailActivity", "====adType NULL=====");
                ViewHealthAndHygieneDetailActivity.showAdThenNext(activity);
            }
        } else {
            // NO NETWORK CONNECTION GO NEXT
            // Offline, no ad is loaded or shown.
            activity.openNextScreen();
        }
    }
}
