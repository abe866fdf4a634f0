/*
 * Completion listener for the remote config fetch that writes the "interstitial" value into
 * activity.adUnitId and preloads an ad of that network for MusicPlayerAdTask. "ADMOB", or a null
 * or empty value, loads AdMob with the "interstitial" unit id. "FB" loads Facebook with the
 * "fb_interstitial" unit id.
 */
package app.ads.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.music.MusicPlayerActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class MusicPlayerInterstitialLoader implements OnCompleteListener<Boolean> {
    public final MusicPlayerActivity activity;

    public MusicPlayerInterstitialLoader(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activity.adUnitId = App.remoteConfig.getString("interstitial");
        Log.println(7, "MusicplayerActivity", activity.adUnitId);
        if (activity.adUnitId != null && !activity.adUnitId.equals("")) {
            if (activity.adUnitId.equals("ADMOB")) {
                // Each load runs only when the configured unit id for that network is not null.
                if (App.getAdUnitId("interstitial") != null) {
                    activity.loadAdmobInterstitial(App.getAdUnitId("interstitial"));
                }
            } else if (activity.adUnitId.equals("FB") && App.getAdUnitId("fb_interstitial") != null) {
                activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
            }
        } else if (App.getAdUnitId("interstitial") != null) {
            activity.loadAdmobInterstitial(App.getAdUnitId("interstitial"));
        }
    }
}
