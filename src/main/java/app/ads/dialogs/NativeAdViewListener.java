/*
 * Fills a NativeAdLayout once its native ad loads. On the matching load callback it drops the ad's
 * earlier view binding, inflates the menu ad layout if the container is empty, shows the
 * advertiser name, and registers the views so the ad library can track clicks and impressions.
 * Every other callback only writes to the log.
 */
package app.ads.dialogs;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.midaza.securefolderlock.applock.safefolderlock.R;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdViewListener implements NativeAdListener {

    public final NativeAd ad;
    public final Context context;
    public final NativeAdLayout layout;

    public NativeAdViewListener(NativeAd ad, Context context, NativeAdLayout layout) {
        this.ad = ad;
        this.context = context;
        this.layout = layout;
    }

    @Override
    public void onAdClicked(Ad clickedAd) {
        Log.d("TAG", "Native ad clicked!");
    }

    @Override
    public void onAdLoaded(Ad loadedAd) {
        Log.d("TAG", "Native ad is loaded and ready to be displayed!");
        // Identity check: a callback for another ad object, or a listener built with a null ad,
        // leaves the layout untouched.
        if (ad == null || ad != loadedAd) {
            return;
        }
        Context context = this.context;
        NativeAdLayout layout = this.layout;
        // Starts as the container itself; when the container already has children, the lookups
        // below search those existing views instead of a fresh inflation.
        View adView = layout;
        // Unregister last ad
        ad.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating only into an empty container keeps repeated loads from stacking copies;
        // attachToRoot is false because addView attaches the view on the next line.
        if (layout.getChildCount() <= 0) {
            adView = inflater.inflate(R.layout.layout_fb_ads_menu, layout, false);
            layout.addView(adView);
        }

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        // The inflated layout may lack a title view, so its text is set only when one is found.
        if (nativeAdTitle != null) {
            nativeAdTitle.setText(ad.getAdvertiserName());
        }

        // Register the title to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        // No main media view is passed and the icon goes in as the ad icon view; only the title is
        // listed as clickable.
        ad.registerViewForInteraction(adView, null, nativeAdIcon, clickableViews);
    }

    @Override
    public void onError(Ad failedAd, AdError error) {
        Log.e("TAG", "Native ad failed to load: " + error.getErrorMessage());
    }

    @Override
    public void onLoggingImpression(Ad loggedAd) {
        Log.d("TAG", "Native ad impression logged!");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("TAG", "Native ad finished downloading all assets.");
    }
}
