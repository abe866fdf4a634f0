/*
 * Receives Audience Network callbacks for one NativeAd. When that same ad finishes loading, it
 * passes the ad, context and layout to NetworkUtils.inflateNativeAd to fill the container; the
 * other events are only logged.
 */
package app.ads.dialogs;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

public final class NativeAdLoadListener implements NativeAdListener {

    public final NativeAd ad;
    public final Context context;
    public final NativeAdLayout layout;

    public NativeAdLoadListener(NativeAd ad, Context context, NativeAdLayout layout) {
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
        // Ignores loads of any other ad object, and every load when the listener was built with a
        // null ad, so a stray callback cannot fill this layout.
        if (ad == null || ad != loadedAd) {
            return;
        }
        // Inflate Native Ad into Container
        NetworkUtils.inflateNativeAd(context, ad, layout);
    }

    @Override
    public void onError(Ad failedAd, AdError error) {
        // A failed load is only logged; nothing here retries or clears the layout.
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
