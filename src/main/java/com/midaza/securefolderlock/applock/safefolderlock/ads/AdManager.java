/*
 * Loads AdMob banner and native ads into caller-supplied containers and hides a placeholder view
 * once the load settles. The two banner entry points pass a fixed AdSize to loadBanner, and
 * nativeNewAds2 forwards to loadNativeAd; both attach hidingListener(placeholder), which hides the
 * placeholder whether the ad loads or fails. refreshAdMenu and refreshAdWallet load native ads
 * with no placeholder and no listener. NativeAdSmallLoader or NativeAdMenuLoader receive the
 * loaded native ad together with the container. populateNativeAdView binds a native ad's assets
 * into a NativeAdView laid out with the R.id.native_ad_* views.
 */
package com.midaza.securefolderlock.applock.safefolderlock.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.midaza.securefolderlock.applock.safefolderlock.R;

import app.ads.dialogs.NativeAdMenuLoader;
import app.ads.dialogs.NativeAdSmallLoader;

/**
 * The AdMob side of AdManagerFB. A null or empty ad unit id only hides the placeholder; otherwise the
 * placeholder is hidden once the ad loads or fails.
 */
public class AdManager {

    public static void loadBannerAds(Activity activity, View placeholder, ViewGroup container, String adUnitId) {
        // AdSize.BANNER is the standard strip size. The square variant below differs only in
        // passing MEDIUM_RECTANGLE.
        loadBanner(activity, placeholder, container, adUnitId, AdSize.BANNER);
    }

    public static void loadSquareBannerAd(Activity activity, View placeholder, ViewGroup container, String adUnitId) {
        loadBanner(activity, placeholder, container, adUnitId, AdSize.MEDIUM_RECTANGLE);
    }

    /**
     * A new AdView is built on every call, so calling this again replaces the earlier banner
     * instead of reusing it.
     */
    public static void loadBanner(Activity activity, View placeholder, ViewGroup container, String adUnitId, AdSize size) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            placeholder.setVisibility(View.GONE);
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(size);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(hidingListener(placeholder));
        // Clearing the container first keeps exactly one ad view in it after repeated calls.
        container.removeAllViews();
        container.addView(adView);
        // loadAd returns at once; the placeholder stays visible until the listener reports a load
        // or a failure.
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void loadNativeAd(Activity activity, View placeholder, FrameLayout container, String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            placeholder.setVisibility(View.GONE);
            return;
        }
        // The loaded ad goes to NativeAdSmallLoader with the container; the listener here only
        // hides the placeholder.
        new AdLoader.Builder(activity, adUnitId).forNativeAd(new NativeAdSmallLoader(activity, container))
                .withAdListener(hidingListener(placeholder)).build().loadAd(new AdRequest.Builder().build());
    }

    public static void nativeNewAds2(Activity activity, FrameLayout container, TextView placeholder, String adUnitId) {
        // The parameters arrive in a different order (container before placeholder) and are
        // reordered for loadNativeAd.
        loadNativeAd(activity, placeholder, container, adUnitId);
    }

    public static void refreshAdMenu(Activity activity, String adUnitId, FrameLayout container) {
        // Nothing is hidden here, so a null or empty id does nothing at all.
        if (adUnitId != null && !adUnitId.isEmpty())
            new AdLoader.Builder(activity, adUnitId).forNativeAd(new NativeAdMenuLoader(activity, container)).build()
                    .loadAd(new AdRequest.Builder().build());
    }

    public static void refreshAdWallet(Activity activity, String adUnitId, FrameLayout container) {
        if (adUnitId != null && !adUnitId.isEmpty())
            new AdLoader.Builder(activity, adUnitId).forNativeAd(new NativeAdSmallLoader(activity, container)).build()
                    .loadAd(new AdRequest.Builder().build());
    }

    /** Binds the ad's headline, body, call to action and icon to the views of the native layout. */
    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        TextView headline = adView.findViewById(R.id.native_ad_title);
        TextView body = adView.findViewById(R.id.native_ad_body);
        TextView callToAction = adView.findViewById(R.id.native_ad_call_to_action);
        ImageView icon = adView.findViewById(R.id.native_ad_icon);
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        adView.setIconView(icon);
        headline.setText(nativeAd.getHeadline());
        // INVISIBLE keeps the body's space in the layout, while a missing icon below uses GONE and
        // collapses its space.
        body.setVisibility(nativeAd.getBody() == null ? View.INVISIBLE : View.VISIBLE);
        body.setText(nativeAd.getBody());
        callToAction.setVisibility(nativeAd.getCallToAction() == null ? View.INVISIBLE : View.VISIBLE);
        callToAction.setText(nativeAd.getCallToAction());
        if (nativeAd.getIcon() == null) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageDrawable(nativeAd.getIcon().getDrawable());
            icon.setVisibility(View.VISIBLE);
        }
        // Called after the asset views are registered and filled, so the SDK ties clicks and
        // impressions to those views.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Load and failure take the same action, so the placeholder never stays up once the request
     * ends either way.
     */
    public static AdListener hidingListener(final View placeholder) {
        return new AdListener() {
            @Override
            public void onAdLoaded() {
                placeholder.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                placeholder.setVisibility(View.GONE);
            }
        };
    }
}
