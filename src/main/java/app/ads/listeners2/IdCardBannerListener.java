/*
 * Runs when a remote config fetch completes and loads the banner on the ID card detail screen. The
 * "banner" config string goes to bannerAdType. "FB" uses the Facebook helper with bannerContainer,
 * while "ADMOB" and any unmatched value use the AdMob loader with bannerAdmob. Both paths use
 * placeholderView.
 */
package app.ads.listeners2;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewIdCardDetailActivity;

//custom listener to load banner
public class IdCardBannerListener implements OnCompleteListener<Boolean> {

    public final ViewIdCardDetailActivity activity;

    public IdCardBannerListener(ViewIdCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        // The task result is not checked, so success and failure both lead to a banner request
        // based on the current config value.
        activity.bannerAdType = App.remoteConfig.getString("banner");
        Log.println(Log.ASSERT, "App.this", "banner==" + activity.bannerAdType);
        // The comparison is case-sensitive, so "admob" or "" lands in the final else and still
        // loads an AdMob banner.
        if (activity.bannerAdType.equals("ADMOB")) { // Admob Banner Ads
            AdManager.loadBannerAds(activity, activity.placeholderView, activity.bannerAdmob, App.getAdUnitId("banner"));
        } else if (activity.bannerAdType.equals("FB")) { // Facebook Banner Ads
            AdManagerFB.simpleFacebookBanner(activity, activity.placeholderView, activity.bannerContainer, App.getAdUnitId("fb_banner"));
        } else { // Admob ads In case of no value
            AdManager.loadBannerAds(activity, activity.placeholderView, activity.bannerAdmob, App.getAdUnitId("banner"));
        }
    }
}
