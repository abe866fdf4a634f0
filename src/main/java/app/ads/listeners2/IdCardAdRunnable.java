/*
 * Decides, when run, whether an interstitial precedes the ID-card view screen's next step. Offline
 * it calls openNextScreen directly. Online it calls App.prepareAds and then branches on adMessage.
 * "FB" uses the activity's facebookInterstitial. Null, empty, "ADMOB" and any other value go
 * through ViewIdCardDetailActivity.showAdThenNext.
 */
package app.ads.listeners2;

import android.util.Log;

import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewIdCardDetailActivity;

import app.ads.dialogs.NetworkUtils;

public class IdCardAdRunnable implements Runnable {
    public final ViewIdCardDetailActivity activity;

    public IdCardAdRunnable(ViewIdCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NetworkUtils.isConnected(activity.getApplicationContext())) {
            // prepareAds runs on every online run, before the network is chosen.
            App.prepareAds(activity);
            if (activity.adMessage == null || activity.adMessage.equals("")) {
                Log.println(7, "ViewIdCardDetailActivity", "====adType NULL=====");
                ViewIdCardDetailActivity.showAdThenNext(activity);
                // Returning here keeps the null adMessage from reaching the equals calls below.
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("====adtype===");
            sb.append(activity.adMessage);
            Log.println(7, "ViewIdCardDetailActivity", sb.toString());
            if (activity.adMessage.equals("ADMOB")) {
                ViewIdCardDetailActivity.showAdThenNext(activity);
            } else if (activity.adMessage.equals("FB")) {
                // A missing or expired Facebook ad is reloaded and the next screen opens without it
                if (activity.facebookInterstitial == null || !activity.facebookInterstitial.isAdLoaded()) {
                    activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
                    activity.openNextScreen();
                } else if (activity.facebookInterstitial.isAdInvalidated()) {
                    activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
                    activity.openNextScreen();
                } else {
                    // No openNextScreen call follows show(), so continuing after the Facebook ad
                    // is left to that ad's listener.
                    activity.facebookInterstitial.show();
                }
            } else {
                // Unrecognised strings fall back to showAdThenNext, the same as ADMOB.
                ViewIdCardDetailActivity.showAdThenNext(activity);
            }
        } else {
            ViewIdCardDetailActivity activity2 = activity;
            // Offline, the screen advances without loading or showing any ad.
            activity2.openNextScreen();
        }
    }
}
