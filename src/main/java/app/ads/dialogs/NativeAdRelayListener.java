/*
 * Relays a finished native ad load into its container: when the loaded ad is the very NativeAd
 * given to the constructor, NetworkUtils.inflateNativeAd builds the view inside layout. Clicks,
 * impressions, media downloads and errors are written to the log and nothing else.
 */
package app.ads.dialogs;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

public final class NativeAdRelayListener implements NativeAdListener {

    public final NativeAd ad;
    public final Context context;
    public final NativeAdLayout layout;

    public NativeAdRelayListener(NativeAd ad, Context context, NativeAdLayout layout) {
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
        // The comparison is by identity, so only the exact NativeAd instance passed in triggers
        // inflation; a null ad never does.
        if (ad == null || ad != loadedAd) {
            return;
        }
        // Inflate Native Ad into Container
        NetworkUtils.inflateNativeAd(context, ad, layout);
    }

    @Override
    public void onError(Ad failedAd, AdError error) {
        // Errors leave the container as it was and are not retried here.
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
