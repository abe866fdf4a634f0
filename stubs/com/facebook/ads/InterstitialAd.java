// Stand-in for the Facebook Audience Network InterstitialAd: loads when the placement id is non-empty.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() { return placementId; }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() { return new InterstitialAdLoadConfigBuilder(); }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = ((InterstitialAdLoadConfigBuilder) config).listener;
        loadAd();
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = placementId != null && !placementId.isEmpty();
            if (listener == null) return;
            if (loaded) listener.onAdLoaded(this);
            else listener.onError(this, new AdError(1001, "No fill"));
        });
    }

    public boolean isAdLoaded() { return loaded; }

    /**
     * Always false in this stub, whereas the real ad can report that a loaded ad has become
     * invalid.
     */
    public boolean isAdInvalidated() { return false; }

    @Override
    public void destroy() {
        listener = null;
        loaded = false;
    }

    /**
     * Opens no activity, unlike the real ad: it reports displayed and then dismissed at once on
     * the main thread.
     */
    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        });
        return true;
    }

    public interface InterstitialLoadAdConfig {
    }

    public static class InterstitialAdLoadConfigBuilder implements InterstitialLoadAdConfig {
        InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() { return this; }
    }
}
