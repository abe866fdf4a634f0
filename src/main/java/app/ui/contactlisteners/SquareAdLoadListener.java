/*
 * Once the remote config task completes, reads "square_ads" and fills one of three ad slots on the
 * contact details screen. Each choice loads into one slot and hides the other two, with the
 * placeholder view passed along to the loader.
 */
package app.ui.contactlisteners;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.contact.AddEditContactDetailsActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import android.view.View;

public class SquareAdLoadListener implements OnCompleteListener<Boolean> {
  private final AddEditContactDetailsActivity activity;

  public SquareAdLoadListener(AddEditContactDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onComplete(@NonNull Task<Boolean> task) {

    String stext = App.remoteConfig.getString("square_ads");

    Log.e("TAG---AD", stext);

    // The AdMob 300x250 banner goes into squareBannerLayout; the native frame and the Facebook
    // native layout are hidden.
    if (stext.equals("ADMOB_BANNER_300X250")) {
      activity.nativeAdFrame.setVisibility(View.GONE);
      activity.nativeAdLayout.setVisibility(View.GONE);
      AdManager.loadSquareBannerAd(activity, activity.nativePlaceholder, activity.squareBannerLayout,
              App.getAdUnitId("banner_300x250"));
    } else if (stext.equals("ADMOB_NATIVE")) {
      activity.squareBannerLayout.setVisibility(View.GONE);
      activity.nativeAdLayout.setVisibility(View.GONE);
      AdManager.loadNativeAd(activity, activity.nativePlaceholder, activity.nativeAdFrame,
              App.getAdUnitId("native_ads"));
    } else if (stext.equals("FB_BANNER_300X250")) {
      activity.nativeAdFrame.setVisibility(View.GONE);
      activity.nativeAdLayout.setVisibility(View.GONE);
      AdManagerFB.loadFBSquareBannerAd(activity, activity.nativePlaceholder, activity.squareBannerLayout, App.getAdUnitId("fb_banner_300x250"));
    } else if (stext.equals("FB_NATIVE")) {
      activity.nativeAdFrame.setVisibility(View.GONE);
      activity.squareBannerLayout.setVisibility(View.GONE);
      AdManagerFB.load_common_square_fb_nativeAd(activity, activity.nativePlaceholder, activity.nativeAdLayout, App.getAdUnitId("fb_native_ads"));
    } else {
      activity.nativeAdFrame.setVisibility(View.GONE);
      activity.nativeAdLayout.setVisibility(View.GONE);
      AdManager.loadSquareBannerAd(activity, activity.nativePlaceholder, activity.squareBannerLayout,
              App.getAdUnitId("banner_300x250"));
    }

  }
}
