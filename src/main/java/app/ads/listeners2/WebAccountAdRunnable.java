/*
 * Decides, when run, whether an interstitial comes before openViewActivity on the web-account edit
 * screen. Offline it opens the view screen directly. Online it calls App.prepareAds and then
 * branches on the activity's adType. "FB" uses the activity's facebookAd. Null, empty, "ADMOB" and
 * any other string go through AddEditWebAccountDetailActivity.showInterstitial, which handles the
 * AdMob path.
 */
package app.ads.listeners2;

import android.util.Log;

import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditWebAccountDetailActivity;

import app.ads.dialogs.NetworkUtils;

public class WebAccountAdRunnable implements Runnable {
    public final AddEditWebAccountDetailActivity activity;

    public WebAccountAdRunnable(AddEditWebAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NetworkUtils.isConnected(activity.getApplicationContext())) {
            // prepareAds runs on every online run, before adType is examined.
            App.prepareAds(activity);
            // The null check comes first so that equals is never called on a null adType.
            if (activity.adType == null || activity.adType.equals("")) {
                int code = AddEditWebAccountDetailActivity.DEFAULT_VALUE;
                Log.println(7, "AddEditWebAccountDetailActivity", "====adType NULL=====");
                AddEditWebAccountDetailActivity.showInterstitial(activity);
                // Returning here keeps the null or empty case away from the equals calls below.
                return;
            }
            int code = AddEditWebAccountDetailActivity.DEFAULT_VALUE;
            StringBuilder sb = new StringBuilder();
            sb.append("====adtype===");
            sb.append(activity.adType);
            Log.println(7, "AddEditWebAccountDetailActivity", sb.toString());
            if (activity.adType.equals("ADMOB")) {
                AddEditWebAccountDetailActivity.showInterstitial(activity);
            } else if (activity.adType.equals("FB")) {
                // A missing or expired Facebook ad is reloaded and the next screen opens without it
                if (activity.facebookAd == null || !activity.facebookAd.isAdLoaded()) {
                    // The reload starts before openViewActivity, so a new Facebook ad can be
                    // fetched while the user moves on. Its result is stored for the next run.
                    activity.loadFacebookAd(activity, App.getAdId("fb_interstitial"));
                    activity.openViewActivity();
                } else if (activity.facebookAd.isAdInvalidated()) {
                    activity.loadFacebookAd(activity, App.getAdId("fb_interstitial"));
                    activity.openViewActivity();
                } else {
                    // openViewActivity is not called here when the Facebook ad shows. Continuing
                    // afterwards is left to that ad's listener.
                    activity.facebookAd.show();
                }
            } else {
                // Any string other than "ADMOB" or "FB" takes the same AdMob path as ADMOB.
                AddEditWebAccountDetailActivity.showInterstitial(activity);
            }
        } else {
            AddEditWebAccountDetailActivity activity2 = activity;
            int code = AddEditWebAccountDetailActivity.DEFAULT_VALUE;
            // Offline, no ad is loaded or shown, and the view screen opens at once.
            activity2.openViewActivity();
        }
    }
}
