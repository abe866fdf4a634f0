package app.ads.listeners2;

import android.util.Log;

import app.util.AdUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewCreditCardDetailActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Runs when the settings fetch task completes and loads a banner into placeholderText from the
 * network named by the "banner" setting.
 */
public class CreditCardBannerLoader implements OnCompleteListener<Boolean> {

    public final ViewCreditCardDetailActivity activity;

    public CreditCardBannerLoader(ViewCreditCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.bannerAdMessage = App.remoteConfig.getString("banner");
        FirebaseRemoteConfig remoteConfig = App.remoteConfig;
        AdUtils.logMessage(AdUtils.newMessage("banner=="), activity.bannerAdMessage, Log.ASSERT, "App.this");
        // Any value other than "FB" uses AdMob with the "banner" unit id. Facebook uses
        // "fb_banner" and also fills bannerContainer.
        if (activity.bannerAdMessage.equals("ADMOB")) {
            AdManager.loadBannerAds(activity, activity.placeholderText, activity.admobBanner, App.getAdUnitId("banner"));
        } else if (activity.bannerAdMessage.equals("FB")) {
            AdManagerFB.simpleFacebookBanner(activity, activity.placeholderText, activity.bannerContainer, App.getAdUnitId("fb_banner"));
        } else {
            AdManager.loadBannerAds(activity, activity.placeholderText, activity.admobBanner, App.getAdUnitId("banner"));
        }
    }

}
