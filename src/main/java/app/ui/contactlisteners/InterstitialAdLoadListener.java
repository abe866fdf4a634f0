/*
 * When the remote config task completes, stores the "interstitial" value in the activity's
 * adUnitId field and uses it to choose which network's interstitial to preload.
 */
package app.ui.contactlisteners;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.contact.ContactListActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class InterstitialAdLoadListener implements OnCompleteListener<Boolean> {
  private final ContactListActivity activity;

  public InterstitialAdLoadListener(ContactListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onComplete(@NonNull Task<Boolean> task) {
    activity.adUnitId = App.remoteConfig.getString("interstitial");

    Log.println(7, "Contactlist", activity.adUnitId);

    // A null or empty value falls back to AdMob, as long as an AdMob unit id exists.
    if (activity.adUnitId != null && !activity.adUnitId.equals("")) {
      if (activity.adUnitId.equals("ADMOB")) {
        // Each branch checks its unit id for null first, so a missing id skips loading without
        // error.
        if (App.getAdUnitId("interstitial") != null) {
          activity.loadAdMobInterstitial(App.getAdUnitId("interstitial"));
        }
      } else if (activity.adUnitId.equals("FB")) {
        if (App.getAdUnitId("fb_interstitial") != null) {
          activity.loadFacebookInterstitial(activity, App.getAdUnitId("fb_interstitial"));
        }
      }
    } else {
      if (App.getAdUnitId("interstitial") != null) {
        activity.loadAdMobInterstitial(App.getAdUnitId("interstitial"));
      }
    }
  }
}
