/*
 * Runs the interstitial step for AppLockSettingActivity. With a network it prepares ad display and
 * always takes the AdMob path through showInterstitialAd, with no remote choice of network.
 * Without one it calls proceed so the user is not held up.
 */
package app.lock.listeners;

import android.util.Log;

import app.ads.dialogs.NetworkUtils;

import com.midaza.securefolderlock.applock.safefolderlock.appLock.AppLockSettingActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

/**
 * Shows the interstitial ad for AppLockSettingActivity when online, otherwise continues
 */
public class AppLockAdRunnable implements Runnable {
    public final AppLockSettingActivity activity;

    public AppLockAdRunnable(AppLockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            App.prepareAdDisplay(activity);
            Log.println(Log.ASSERT, "SecureNotes", "====adType NULL=====");
            AppLockSettingActivity.showInterstitialAd(activity);
        } else {
            activity.proceed();
        }
    }
}
