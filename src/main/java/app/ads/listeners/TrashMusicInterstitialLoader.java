/*
 * Completion listener for the remote config fetch that stores the "interstitial" value in
 * activity.adType and preloads an ad for TrashMusicAdTask to show. "ADMOB", or a null or empty
 * value, calls loadInterstitial with the "interstitial" unit id. "FB" calls loadFacebookAd with
 * the "fb_interstitial" unit id.
 */
package app.ads.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.music.TrashMusicActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class TrashMusicInterstitialLoader implements OnCompleteListener<Boolean> {
    public final TrashMusicActivity activity;

    public TrashMusicInterstitialLoader(TrashMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.adType = App.remoteConfig.getString("interstitial");
        Log.println(7, "TrashMusicActivity", activity.adType);
        if (activity.adType != null && !activity.adType.equals("")) {
            if (activity.adType.equals("ADMOB")) {
                // Loading is attempted only when that unit id is not null.
                if (App.getAdUnitId("interstitial") != null) {
                    activity.loadInterstitial(App.getAdUnitId("interstitial"));
                }
            } else if (activity.adType.equals("FB") && App.getAdUnitId("fb_interstitial") != null) {
                activity.loadFacebookAd(activity, App.getAdUnitId("fb_interstitial"));
            }
        } else if (App.getAdUnitId("interstitial") != null) {
            activity.loadInterstitial(App.getAdUnitId("interstitial"));
        }
    }
}
