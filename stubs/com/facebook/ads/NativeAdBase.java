// Stand-in for the Facebook Audience Network NativeAdBase: loads when the placement id is non-empty; serves no ad text.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class NativeAdBase implements Ad {
    private final String placementId;
    NativeAdListener listener;

    NativeAdBase(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() { return placementId; }

    public String getAdvertiserName() { return ""; }

    public String getAdBodyText() { return ""; }

    public String getAdCallToAction() { return ""; }

    public String getAdSocialContext() { return ""; }

    public String getSponsoredTranslation() { return ""; }

    public boolean hasCallToAction() { return false; }

    public abstract void unregisterView();

    @Override
    public void destroy() { listener = null; }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() { return new NativeAdLoadConfigBuilder(); }

    /**
     * Fetches nothing, unlike the real ad: for a non-empty placement id it reports media
     * downloaded and then loaded on the main thread, else error 1001.
     */
    public void loadAd(NativeLoadAdConfig config) {
        listener = ((NativeAdLoadConfigBuilder) config).listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (placementId != null && !placementId.isEmpty()) {
                listener.onMediaDownloaded(this);
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError(1001, "No fill"));
            }
        });
    }

    public enum MediaCacheFlag { NONE, ALL }

    public interface NativeLoadAdConfig {
    }

    public static class NativeAdLoadConfigBuilder implements NativeLoadAdConfig {
        NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The flag is ignored here, as no media is ever cached.
         */
        public NativeAdLoadConfigBuilder withMediaCacheFlag(MediaCacheFlag flag) { return this; }

        public NativeLoadAdConfig build() { return this; }
    }
}
