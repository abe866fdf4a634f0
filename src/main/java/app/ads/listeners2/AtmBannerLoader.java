/*
 * Picks the banner network for the ATM detail screen once a remote-config task completes. The
 * "banner" string is stored in the activity's adUnitId field and logged through AdUtils. Only "FB"
 * sends the Facebook banner into bannerContainer; "ADMOB" and any other value load AdMob into
 * admobBannerFrame. The task result is not checked, so the value in effect at completion drives
 * the choice.
 */
package app.ads.listeners2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewAtmDetailActivity;
import app.util.AdUtils;

public class AtmBannerLoader implements OnCompleteListener<Boolean> {
    private final ViewAtmDetailActivity activity;

    public AtmBannerLoader(ViewAtmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.adUnitId = App.remoteConfig.getString("banner");
        AdUtils.appendAndLog(AdUtils.newMessage("banner=="), activity.adUnitId, 7, "App.this");
        // equals is called directly on the fetched value, so it must be non-null here.
        if (activity.adUnitId.equals("ADMOB")) {
            AdManager.loadBannerAds(activity, activity.placeholderText, activity.admobBannerFrame, App.getAdUnitId("banner"));
        } else if (activity.adUnitId.equals("FB")) {
            AdManagerFB.simpleFacebookBanner(activity, activity.placeholderText, activity.bannerContainer, App.getAdUnitId("fb_banner"));
        } else {
            // Empty or unknown values land here and behave exactly like "ADMOB".
            AdManager.loadBannerAds(activity, activity.placeholderText, activity.admobBannerFrame, App.getAdUnitId("banner"));
        }
    }
}
