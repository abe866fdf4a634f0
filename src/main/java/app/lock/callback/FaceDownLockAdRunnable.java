/*
 * Decides what follows the face-down lock screen. With a network, it initialises ads and shows an
 * interstitial chosen by the string in activity.packageName. Without one, it goes straight to the
 * main activity.
 */
package app.lock.callback;

import android.util.Log;

import com.facebook.ads.InterstitialAd;
import com.midaza.securefolderlock.applock.safefolderlock.settings.FaceDownLockActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import app.ads.dialogs.NetworkUtils;
import app.util.AdUtils;

public class FaceDownLockAdRunnable implements Runnable {
    public final FaceDownLockActivity activity;
    public FaceDownLockAdRunnable(FaceDownLockActivity activityField) {
        activity = activityField;
    }
    @Override
    public void run() {
        FaceDownLockActivity activity = this.activity;
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            App.initAds(activity);
            String adType;
            // Null, empty and any value other than "ADMOB" or "FB" all end in showInterstitial. A
            // null or empty value is logged separately first.
            if ((adType = activity.packageName) != null
                    && !adType.equals("")) {
                AdUtils.logWithTag(AdUtils.startMessage("====adtype==="),
                        activity.packageName, Log.ASSERT,
                        "FaceDownLockActivity");
                if (activity.packageName.equals("ADMOB")) {
                    FaceDownLockActivity.showInterstitial(activity);
                } else if (activity.packageName.equals("FB")) {
                    InterstitialAd facebookInterstitial = activity.facebookInterstitial;
                    // When the FB ad is missing, not yet loaded or invalidated, a new load is
                    // started for later and the user moves on to the main activity without waiting
                    // for it.
                    if (facebookInterstitial == null
                            || !facebookInterstitial.isAdLoaded()) {
                        activity.loadFacebookInterstitial(activity,
                                App.getAdId("fb_interstitial"));
                        activity.goToMainActivity();
                    } else {
                        if (activity.facebookInterstitial.isAdInvalidated()) {
                            activity.loadFacebookInterstitial(activity,
                                    App.getAdId("fb_interstitial"));
                            activity.goToMainActivity();
                        } else {
                            // This is the only FB branch that does not call goToMainActivity here.
                            activity.facebookInterstitial.show();
                        }
                    }
                } else {
                    FaceDownLockActivity.showInterstitial(activity);
                }
                return;
            }
            Log.println(Log.ASSERT, "FaceDownLockActivity"
                    , "====adType NULL=====");
            FaceDownLockActivity.showInterstitial(activity);
            return;
        }
        activity.goToMainActivity();
    }
}
