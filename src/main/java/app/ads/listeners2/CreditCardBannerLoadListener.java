/*
 * After a remote config fetch task completes, picks the banner ad network for the credit card edit
 * screen and loads a banner into that activity's views. The chosen network name is stored in
 * activity.bannerAdType before any loading, so the activity can read it later. The outcome of the
 * task itself is not inspected.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditCreditCardDetailActivity;

public class CreditCardBannerLoadListener implements OnCompleteListener<Boolean> {
    private final AddEditCreditCardDetailActivity activity;

    public CreditCardBannerLoadListener(AddEditCreditCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.bannerAdType = App.remoteConfig.getString("banner");
        // Priority 7 is Log.ASSERT, the highest Android log level.
        Log.println(7, "App.this", "banner==" + activity.bannerAdType);
        // Only the exact strings "ADMOB" and "FB" are matched; any other value, such as "admob" in
        // lower case, falls back to the AdMob banner. The AdMob calls fill bannerAdmob and the FB
        // call fills bannerContainer, both with placeholderText.
        if (activity.bannerAdType.equals("ADMOB")) {
            AdManager.loadBannerAds(activity, activity.placeholderText, activity.bannerAdmob, App.getAdId("banner"));
            return;
        } else if (activity.bannerAdType.equals("FB")) {
            AdManagerFB.simpleFacebookBanner(activity, activity.placeholderText, activity.bannerContainer, App.getAdId("fb_banner"));
        } else {
            AdManager.loadBannerAds(activity, activity.placeholderText, activity.bannerAdmob, App.getAdId("banner"));
        }
    }
}
