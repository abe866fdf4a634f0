/*
 * Shows the interstitial, or moves straight to the intruder list, when the detail screen runs this
 * runnable. With no network it only opens the list. Otherwise it prepares ads and branches on
 * fbAdUnitId: null, empty, "ADMOB" and any unknown value go to showInterstitialAd. For "FB", a
 * loaded Facebook interstitial is shown.
 */
package e.k.a.a.a.intruderads;

import android.util.Log;

import com.midaza.securefolderlock.applock.safefolderlock.intruder.IntruderDetailActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import app.util.AdUtils;
import app.ads.dialogs.NetworkUtils;

public class DetailInterstitialRunnable implements Runnable {

    public final IntruderDetailActivity activity;

    public DetailInterstitialRunnable(IntruderDetailActivity activity) { this.activity = activity;}

    @Override
    public void run() {
        if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            activity.openIntruderList();
            return;
        }
        // Called before any branch, even when the Facebook path ends up only reloading and
        // navigating.
        App.prepareAds(activity);
        if (activity.fbAdUnitId == null || activity.fbAdUnitId.equals("")) {
            Log.println(Log.ASSERT, "IntruderDetails", "====adType NULL=====");
            IntruderDetailActivity.showInterstitialAd(activity);
            return;
        }
        AdUtils.logMessage(AdUtils.newMessage("====adtype==="), activity.fbAdUnitId, Log.ASSERT, "IntruderDetails");
        if (activity.fbAdUnitId.equals("ADMOB")) {
            IntruderDetailActivity.showInterstitialAd(activity);
            return;
        }
        if (activity.fbAdUnitId.equals("FB")) {
            // Without a usable Facebook ad, a new one is requested and the screen moves on
            if (activity.facebookInterstitial == null || !activity.facebookInterstitial.isAdLoaded()) {
                activity.loadFacebookInterstitial(activity, App.getAdConfig("fb_interstitial"));
                activity.openIntruderList();
            } else if (activity.facebookInterstitial.isAdInvalidated()) {
                activity.loadFacebookInterstitial(activity, App.getAdConfig("fb_interstitial"));
                activity.openIntruderList();
            } else {
                activity.facebookInterstitial.show();
            }
        } else {
            IntruderDetailActivity.showInterstitialAd(activity);
        }
    }
}
