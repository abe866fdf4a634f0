/*
 * Decides, when run, whether to show an interstitial before the contact list moves on. It reads
 * the network choice left in the activity's adUnitId field and either shows the AdMob ad through
 * ContactListActivity or handles the Facebook ad itself; without a network connection it goes
 * straight to the next screen.
 */
package app.ui.contactlisteners;

import android.util.Log;

import com.midaza.securefolderlock.applock.safefolderlock.contact.ContactListActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import app.ads.dialogs.NetworkUtils;

public class InterstitialShowRunnable implements Runnable {
    private final ContactListActivity activity;

    public InterstitialShowRunnable(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {

            App.prepareInterstitial(activity);

            if (activity.adUnitId != null && !activity.adUnitId.equals("")) {

                Log.println(7, "Contactlist", "====adtype===" + activity.adUnitId);

                if (activity.adUnitId.equals("ADMOB")) {
                    ContactListActivity.showInterstitialAd(activity);
                } else if (activity.adUnitId.equals("FB")) {

                    // A Facebook ad that is missing, not loaded or invalidated is requested again
                    // and the screen advances at once, so the user never waits for it.
                    if (activity.facebookInterstitial != null  && activity.facebookInterstitial.isAdLoaded()) {

                        if (activity.facebookInterstitial.isAdInvalidated()) {
                            activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                            activity.openNextScreen();
                        } else {
                            // Unlike the other Facebook paths, this one does not call
                            // openNextScreen itself.
                            activity.facebookInterstitial.show();
                        }
                    } else {
                        activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
                        activity.openNextScreen();
                    }
                } else {
                    ContactListActivity.showInterstitialAd(activity);
                }
            } else {
                Log.println(7, "Contactlist", "====adType NULL=====");
                ContactListActivity.showInterstitialAd(activity);
            }
        } else {
            activity.openNextScreen();
        }
    }
}
