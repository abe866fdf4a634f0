// Stand-in for the Facebook Audience Network banner AdView: an empty view that reports loaded when the placement id is non-empty.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setMinimumHeight(Math.round(adSize.heightDp * context.getResources().getDisplayMetrics().density));
    }

    @Override
    public String getPlacementId() { return placementId; }

    @Override
    public void destroy() { listener = null; }

    public AdViewLoadConfigBuilder buildLoadAdConfig() { return new AdViewLoadConfigBuilder(); }

    public void loadAd(AdViewLoadConfig config) {
        listener = ((AdViewLoadConfigBuilder) config).listener;
        loadAd();
    }

    /**
     * Unlike the real banner, this fetches and shows nothing: it only reports loaded on the main
     * thread for a non-empty placement id, else error 1001.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (placementId != null && !placementId.isEmpty()) listener.onAdLoaded(this);
            else listener.onError(this, new AdError(1001, "No fill"));
        });
    }

    public interface AdViewLoadConfig {
    }

    public static class AdViewLoadConfigBuilder implements AdViewLoadConfig {
        AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() { return this; }
    }
}
