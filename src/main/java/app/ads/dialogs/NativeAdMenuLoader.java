/*
 * Handles a loaded native ad by inflating layout_native_ads_menu into a NativeAdView and filling
 * it with AdManager.populateNativeAdView. The filled view then becomes the container's only child.
 * If the activity is destroyed, finishing or changing configuration, the ad is destroyed instead
 * of shown.
 */
package app.ads.dialogs;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;

public final class NativeAdMenuLoader implements NativeAd.OnNativeAdLoadedListener {

    public final Activity activity;
    public final FrameLayout container;

    public NativeAdMenuLoader(Activity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // An activity in any of these states will not show the view, so the ad is released rather
        // than attached to a dying window.
        if (!activity.isDestroyed() && !activity.isFinishing() && !activity.isChangingConfigurations()) {
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.layout_native_ads_menu, null);
            AdManager.populateNativeAdView(nativeAd, adView);
            // Clearing first means a later load replaces the previous ad instead of stacking below
            // it.
            container.removeAllViews();
            container.addView(adView);
        } else {
            nativeAd.destroy();
        }
    }
}
