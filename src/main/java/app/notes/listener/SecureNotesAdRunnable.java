/*
 * When run, decides whether to show an interstitial before leaving the secure-notes screen. The
 * choice depends on network availability and on the ad network stored in the activity's adId.
 */
package app.notes.listener;

import android.util.Log;

import com.midaza.securefolderlock.applock.safefolderlock.secureNotes.SecureNotesActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import app.ads.dialogs.NetworkUtils;

public class SecureNotesAdRunnable implements Runnable {
    public final SecureNotesActivity activity;

    public SecureNotesAdRunnable(SecureNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // if internet is on...
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {

            // App.prepareAd runs on every online pass, before adId is examined.
            App.prepareAd(activity);

            // A null or empty adId, "ADMOB" and any unrecognised value all go through
            // showInterstitialAd. Only "FB" takes the Audience Network path.
            if (!(activity.adId == null) && !(activity.adId.equals(""))) {
                Log.println(Log.ASSERT, "SecureNotes", "====adtype===" + activity.adId);
                if ((activity.adId.equals("ADMOB"))) {
                    SecureNotesActivity.showInterstitialAd(activity);
                } else if ((activity.adId.equals("FB"))) {
                    // A loaded and still-valid Audience ad is shown. An invalidated or missing one
                    // starts a fresh load, and the next screen opens without waiting for that
                    // load.
                    if (!(activity.audienceInterstitial == null) && activity.audienceInterstitial.isAdLoaded()) {
                        if (activity.audienceInterstitial.isAdInvalidated()) {
                            activity.loadAudienceInterstitialAd(activity, App.getAdUnitId("fb_interstitial"));
                            activity.openNextScreen();
                        } else activity.audienceInterstitial.show();
                    } else {
                        activity.loadAudienceInterstitialAd(activity, App.getAdUnitId("fb_interstitial"));
                        activity.openNextScreen();
                    }
                } else {
                    SecureNotesActivity.showInterstitialAd(activity);
                }
            } else {
                Log.println(Log.ASSERT, "SecureNotes", "====adType NULL=====");
                SecureNotesActivity.showInterstitialAd(activity);
            }


        } else {
            // When offline, no ad is attempted and the next screen opens at once.
            activity.openNextScreen();
        }
    }
}
