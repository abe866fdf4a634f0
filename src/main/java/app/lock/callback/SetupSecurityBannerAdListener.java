/*
 * Runs when a remote-config task completes. It stores the "banner" string in activity.action and
 * loads an AdMob or FB banner on the security question setup screen. AdMob banners go into
 * admobBannerFrame and FB banners into bannerContainer, and both share placeholderText.
 */
package app.lock.callback;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.settings.SetupSecurityQuestionActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import app.util.AdUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Loads the banner ad of the type set in remote config.
 */
public class SetupSecurityBannerAdListener implements OnCompleteListener<Boolean> {
    public final SetupSecurityQuestionActivity activity;
    public SetupSecurityBannerAdListener(
            SetupSecurityQuestionActivity activityField) {
        activity = activityField;
    }
    @Override
    public void onComplete(Task<Boolean> task) {
        SetupSecurityQuestionActivity activity = this.activity;
        // FirebaseRemoteConfig.getString returns an empty string rather than null for a missing
        // key, so the equals calls below need no null check.
        activity.action = App.remoteConfig.getString("banner");
        FirebaseRemoteConfig val = App.remoteConfig;
        AdUtils.logWithTag(AdUtils.startMessage("banner=="),
                activity.action, Log.ASSERT, "App.this");

        // The match is exact: only "FB" selects FB. "ADMOB", an empty value or any other value
        // loads the AdMob banner.
        if (activity.action.equals("ADMOB")) {
            AdManager.loadBannerAds(activity, activity.placeholderText,
                    activity.admobBannerFrame,
                    App.getAdId("banner"));
        } else if (activity.action.equals("FB")) {
            AdManagerFB.simpleFacebookBanner(activity, activity.placeholderText,
                    activity.bannerContainer, App.getAdId("fb_banner"));
        } else {
            AdManager.loadBannerAds(activity, activity.placeholderText,
                    activity.admobBannerFrame, App.getAdId("banner"));
        }
    }
}
