/*
 * Loads the banner ad for the bank-account edit screen once a settings task completes. onComplete
 * reads the "banner" setting into the activity's bannerType, then hands the activity's
 * placeholderView and the container that matches the network to the AdMob or Facebook banner
 * loader, along with that network's ad id.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditBankAccountDetailActivity;

public class BankAccountBannerListener implements OnCompleteListener<Boolean> {
    public final AddEditBankAccountDetailActivity activity;

    public BankAccountBannerListener(AddEditBankAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.bannerType = App.AppSettings.getString("banner");
        Log.println(7, "App.this", "banner==" + activity.bannerType);
        // Only "FB" selects bannerContainer and the fb_banner id. "ADMOB" and every other string
        // load AdMob into admobBannerFrame, so the last branch repeats the first.
        if (activity.bannerType.equals("ADMOB")) {
            AdManager.loadBannerAds(activity, activity.placeholderView, activity.admobBannerFrame, App.getAdId("banner"));
        } else if (activity.bannerType.equals("FB")) {
            AdManagerFB.simpleFacebookBanner(activity, activity.placeholderView, activity.bannerContainer, App.getAdId("fb_banner"));
        } else {
            AdManager.loadBannerAds(activity, activity.placeholderView, activity.admobBannerFrame, App.getAdId("banner"));
        }
    }
}
