/*
 * Decides, when run, whether an interstitial comes before the credit-card view screen moves on.
 * Offline, openNextScreen is called at once. Online, App.prepareAds runs first, and then the
 * activity's adMessage selects the path. "FB" uses the activity's facebookInterstitial. Every
 * other value, including null or empty, goes through ViewCreditCardDetailActivity.showAd.
 */
package app.ads.listeners2;

import android.util.Log;

import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewCreditCardDetailActivity;

import app.ads.dialogs.NetworkUtils;

public class CreditCardAdRunnable2 implements Runnable {
    public final ViewCreditCardDetailActivity activity;

    public CreditCardAdRunnable2(ViewCreditCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NetworkUtils.isConnected(activity.getApplicationContext())) {
            // prepareAds runs before any branch, so it happens on each online run, whichever
            // network is picked.
            App.prepareAds(activity);
            // A null or empty adMessage takes the same path as ADMOB.
            if (activity.adMessage == null || activity.adMessage.equals("")) {
                Log.println(7, "ViewCreditCardDetailActivity", "====adType NULL=====");
                ViewCreditCardDetailActivity.showAd(activity);
                return;
            }
            Log.println(7, "ViewCreditCardDetailActivity", "====adtype===" + activity.adMessage);
            if (activity.adMessage.equals("ADMOB")) {
                ViewCreditCardDetailActivity.showAd(activity);
            } else if (activity.adMessage.equals("FB")) {
                // A missing or expired Facebook ad is reloaded and the next screen opens without it
                if (activity.facebookInterstitial == null || !activity.facebookInterstitial.isAdLoaded()) {
                    activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
                    activity.openNextScreen();
                } else if (activity.facebookInterstitial.isAdInvalidated()) {
                    activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
                    activity.openNextScreen();
                } else {
                    // openNextScreen is not called after show(), so moving on after the Facebook
                    // ad depends on that ad's own listener.
                    activity.facebookInterstitial.show();
                }
            } else {
                // Any string other than "ADMOB" or "FB" takes the same AdMob path as ADMOB.
                ViewCreditCardDetailActivity.showAd(activity);
            }
        } else {
            // Offline, no ad is loaded or shown and the next screen opens immediately.
            ViewCreditCardDetailActivity activity2 = activity;
            activity2.openNextScreen();
        }
    }
}
