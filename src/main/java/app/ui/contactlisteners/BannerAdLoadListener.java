/*
 * Runs when a remote config task completes, reads the "banner" value into the activity's title
 * field and loads a banner from the network it names into that activity's views.
 */
package app.ui.contactlisteners;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.contact.ContactListActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import android.util.Log;

public class BannerAdLoadListener implements OnCompleteListener<Boolean> {
  private final ContactListActivity activity;

  public BannerAdLoadListener(ContactListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onComplete(@NonNull Task<Boolean> task) {

    activity.title = App.remoteConfig.getString("banner");

    Log.println(7, "App.this", "banner==" + activity.title);

    // Comparison is exact and case-sensitive: "ADMOB" loads into the AdMob banner view, "FB" into
    // the banner container with the Facebook unit id.
    if (activity.title.equals("ADMOB")) {
      AdManager.loadBannerAds(activity, activity.placeholderView,activity.admobBannerView , App.getAdUnitId("banner"));
    } else if (activity.title.equals("FB")) {
      AdManagerFB.simpleFacebookBanner(activity, activity.placeholderView , activity.bannerContainer, App.getAdUnitId("fb_banner"));
    } else {
      // Any other value, including an empty one, falls back to the same AdMob banner as the
      // "ADMOB" case.
      AdManager.loadBannerAds(activity, activity.placeholderView, activity.admobBannerView, App.getAdUnitId("banner"));
    }

  }
}
