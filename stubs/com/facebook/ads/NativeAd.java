// Stand-in for the Facebook Audience Network NativeAd: registered views report clicks to the listener.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeAd extends NativeAdBase {
    private final List<View> clickables = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    /**
     * Logs the impression at once, while the real SDK waits until the ad shows on screen.
     */
    public void registerViewForInteraction(View adView, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        unregisterView();
        for (View v : clickableViews) {
            if (v == null) continue;
            clickables.add(v);
            v.setOnClickListener(c -> { if (listener != null) listener.onAdClicked(this); });
        }
        if (listener != null) listener.onLoggingImpression(this);
    }

    @Override
    public void unregisterView() {
        for (View v : clickables) v.setOnClickListener(null);
        clickables.clear();
    }
}
