/*
 * After a remote-config fetch, reads "native_menu" and fills MainActivity's menu ad. "FB" loads a
 * Facebook native ad into nativeAdContainer; any other value, empty included, uses
 * AdManager.refreshAdMenu to fill squareAdContainer.
 */
package app.ads.callbacks;

import android.util.Log;

import com.facebook.ads.NativeAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import app.ads.dialogs.NativeAdRelayListener;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;

public class MainNativeAdListener implements OnCompleteListener<Boolean> {
    public final MainActivity activity;

    public MainNativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        String s = App.remoteConfig.getString("native_menu");
        Log.e("TAG---AD111::", s);
        if (s.equals("ADMOB")) {
            AdManager.refreshAdMenu(activity, App.getAdUnitId("native_menu"), activity.squareAdContainer);
        } else if (s.equals("FB")) {
            // The Facebook load is posted to nativeAdContainer's message queue, so it runs on the
            // main thread after work already queued for that view.
            activity.nativeAdContainer.post(new Runnable() {
                @Override
                public void run() {
                    NativeAd nativeAd = new NativeAd(activity, App.getAdUnitId("fb_native_menu"));
                    // NativeAdRelayListener receives the load callbacks together with the ad and
                    // the container it should fill.
                    NativeAdRelayListener listener = new NativeAdRelayListener(nativeAd, activity, activity.nativeAdContainer);
                    nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(listener).build());
                }
            });
        } else {
            AdManager.refreshAdMenu(activity, App.getAdUnitId("native_menu"), activity.squareAdContainer);
        }
    }
}
