/*
 * Runs once a remote-config fetch task completes and chooses the banner network. It stores the
 * "banner" value in the activity's title field and makes the ad layout visible. For "FB" it loads
 * a Facebook banner into bannerContainer; for every other value it loads an AdMob banner into
 * admobBanner, both using placeholderView. The task result is never read, so a failed fetch still
 * goes ahead with whatever value remote config currently holds.
 */
package app.album.adapter;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.photoVallet.PhotoVideoActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class BannerConfigListener implements OnCompleteListener<Boolean> {
    public final PhotoVideoActivity activity;

    public BannerConfigListener(PhotoVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.title = App.remoteConfig.getString("banner");
        FirebaseRemoteConfig remoteConfig = App.remoteConfig;
        Log.println(7, "App.this", "banner==" + activity.title);
        // The layout is made visible before any load is requested, whichever network is chosen.
        activity.findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
        if (activity.title.equals("ADMOB")) {
            AdManager.loadBannerAds(activity, activity.placeholderView, activity.admobBanner, App.getAdUnitId("banner"));
        } else if (activity.title.equals("FB")) {
            AdManagerFB.simpleFacebookBanner(activity, activity.placeholderView, activity.bannerContainer, App.getAdUnitId("fb_banner"));
        } else {
            AdManager.loadBannerAds(activity, activity.placeholderView, activity.admobBanner, App.getAdUnitId("banner"));
        }
    }
}
