// Stand-in for the Google Mobile Ads NativeAdView: a FrameLayout that keeps its asset views.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headlineView, bodyView, callToActionView, iconView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeadlineView(View v) { headlineView = v; }

    public View getHeadlineView() { return headlineView; }

    public void setBodyView(View v) { bodyView = v; }

    public View getBodyView() { return bodyView; }

    public void setCallToActionView(View v) { callToActionView = v; }

    public View getCallToActionView() { return callToActionView; }

    public void setIconView(View v) { iconView = v; }

    public View getIconView() { return iconView; }

    /**
     * Only stores the ad in this stub, so unlike the real view it tracks no clicks or impressions
     * on the asset views.
     */
    public void setNativeAd(NativeAd ad) { nativeAd = ad; }
}
