/*
 * Loads Audience Network banner, interstitial and native ads into views the caller supplies, and
 * shows or hides placeholder text as each request succeeds or fails. The banner entry points
 * create an AdView, add it to an empty container and pass it to a loader that attaches a listener.
 * The native loaders create a NativeAd whose onAdLoaded callback hands it to one of four inflate
 * methods, each filling a different layout and registering its own click targets. The interstitial
 * loaders store the new ad in the shared static field; the showing variant displays it as soon as
 * it loads and navigates once it is dismissed or fails. Results arrive on SDK callbacks, so each
 * method returns before any view changes.
 */
package com.midaza.securefolderlock.applock.safefolderlock.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.midaza.securefolderlock.applock.safefolderlock.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Every member is static and takes its views and placement id as arguments, so the interstitial
 * field is the only state kept between calls.
 */
public class AdManagerFB {

    /**
     * Holds only the most recently created interstitial. Each call to fbInterstitialAd or
     * fbInterstitialAdWithShowing replaces it, and the showing listener calls show() on its own
     * callback argument rather than on this field.
     */
    public static InterstitialAd interstitialAd;

    /**
     * Attaches a listener to a banner created by the caller and starts the request. On success the
     * banner becomes VISIBLE and the placeholder becomes GONE, which frees its space. On failure
     * only the placeholder changes, to INVISIBLE, so it still takes up space. Any exception thrown
     * while building or starting the request is caught and dropped, and the views stay as they
     * were.
     */
    public static void facebookNativeBannerAds(TextView tvBannerPlaceholder, AdView adView) {
        try {

            AdListener listener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                    // Message and error code are joined with no separator and logged at ASSERT,
                    // the highest priority level.
                    Log.println(Log.ASSERT, "App.this", adError.getErrorMessage() + adError.getErrorCode());
                    tvBannerPlaceholder.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    adView.setVisibility(View.VISIBLE);
                    tvBannerPlaceholder.setVisibility(View.GONE);
                    Log.println(Log.ASSERT, "App.this", new StringBuilder("====FB banner loaded").append(ad.getPlacementId()).toString());

                }

                public void onAdClicked(Ad ad) {
                }

                public void onLoggingImpression(Ad ad) {
                }
            };

            // The listener is carried inside the load config built from this same AdView, so its
            // callbacks report on this banner.
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(listener).build());
            adView.loadAd();

        } catch (Exception ignore) {
        }

    }

    /**
     * Preloads an interstitial into the shared field without showing it; its callbacks only log.
     * Only null is rejected, so an empty id still reaches the constructor. The intent and the two
     * flags are not read here. Displaying it is left to other code, such as
     * showFacebookInterstitialModule, which shows an ad only once isAdLoaded is true.
     */
    public static void fbInterstitialAd(final Activity activity, final Intent intent,
                                        final boolean isFinish, final boolean isOnlyFinish, String fbInterAd) {


        if (fbInterAd != null) {

            // Replaces whatever the field held before; the earlier instance is not destroyed here.
            interstitialAd = new InterstitialAd(activity, fbInterAd);
            InterstitialAdListener adListener = new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                    Log.e("TAG-inter error", new StringBuilder("Interstitial ad failed to load: ").append(adError.getErrorMessage()).toString());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    Log.d("TAG", "FB Interstitial ad is loaded");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Interstitial ad clicked
                    Log.d("TAG", "Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Interstitial ad impression logged
                    Log.d("TAG", "Interstitial ad impression logged!");
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e("TAG", "Interstitial ad displayed.");
                    // Interstitial ad displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.e("TAG", "Interstitial ad dismissed.");
                    // Interstitial dismissed callback

                }
            };
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
        }
    }

    /**
     * Loads an interstitial and shows it as soon as it arrives, then navigates when the ad is
     * dismissed or fails to load. Both paths follow the same rule. If isOnlyFinish is true, the
     * activity just finishes and the intent and isFinish are ignored. Otherwise the intent is
     * started, and the activity also finishes when isFinish is true. For example,
     * isOnlyFinish=false with isFinish=true gives startActivity followed by finish. With a null id
     * no request is made, so no callback fires and this method performs no navigation.
     */
    public static void fbInterstitialAdWithShowing(final Activity activity, final Intent intentActivity,
                                                   final boolean isFinish, final boolean isOnlyFinish, String fbInterAd) {


        if (fbInterAd != null) {

            interstitialAd = new InterstitialAd(activity, fbInterAd);
            InterstitialAdListener adListener = new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                    Log.e("TAG-inter error", new StringBuilder("Interstitial ad failed to load: ").append(adError.getErrorMessage()).toString());

                    // A load failure takes the same route as a dismissal, so the user moves on
                    // without seeing an ad.
                    if (isOnlyFinish) {
                        activity.finish();
                    } else {
                        activity.startActivity(intentActivity);
                        if (isFinish) {
                            activity.finish();
                        }
                    }
                }

                // Showing the callback's own ad instead of the static field keeps this display
                // tied to this request even if a later call has since replaced the field.
                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    Log.d("TAG", "FB Interstitial ad is loaded");

                    ((InterstitialAd) ad).show();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Interstitial ad clicked
                    Log.d("TAG", "Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Interstitial ad impression logged
                    Log.d("TAG", "Interstitial ad impression logged!");
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e("TAG", "Interstitial ad displayed.");
                    // Interstitial ad displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.e("TAG", "Interstitial ad dismissed.");
                    // Interstitial dismissed callback
                    ad.destroy();
                    // The field is cleared only while it still refers to this ad. A newer call may
                    // already have stored a different interstitial there, and clearing it would
                    // drop that newer ad.
                    if (interstitialAd == ad) {
                        interstitialAd = null;
                    }
                    // Navigation runs only after the ad is destroyed and the field updated, so the
                    // next screen starts with no reference to the finished ad.
                    if (isOnlyFinish) {
                        activity.finish();
                    } else {
                        activity.startActivity(intentActivity);
                        if (isFinish) {
                            activity.finish();
                        }

                    }

                }
            };
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
        }
    }

    /**
     * Binds a loaded native ad into the container using facebook_native_ads_layout. If the
     * container already has children, the ad views are looked up in the container itself instead
     * of being inflated again, so repeated calls reuse the same views. Every binding step depends
     * on ad_choices_container being found; without it the ad is unregistered and nothing is set or
     * registered. The whole ad view is the only click target.
     */
    public static void inflateAd(
            Activity activity,
            NativeAd adObj,
            NativeAdLayout nativeAdLayout) {

        // Unregister last ad
        adObj.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Add the Ad view into the ad container.
        NativeAdLayout nativeAdLayout1 = nativeAdLayout;
        View adView;

        // First call: the container has 0 children, so the layout is inflated with attachToRoot
        // false and added once through addView. Second call: it has 1 child, so the container is
        // reused and nothing is inflated.
        if (nativeAdLayout.getChildCount() > 0) {
            adView = nativeAdLayout; // already populated, so use the container itself
        } else {
            adView = inflater.inflate(R.layout.facebook_native_ads_layout, nativeAdLayout1, false);
            nativeAdLayout.addView(adView);
        }

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        if (adChoicesContainer != null) {
            // The options view is built against the container. Clearing the slot before adding it
            // keeps exactly one options view when the method runs again on the same container.
            AdOptionsView adOptionsView = new AdOptionsView(activity, adObj, nativeAdLayout);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            // Create native UI using the ad metadata.
            MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
            TextView nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            nativeAdTitle.setText(adObj.getAdvertiserName());
            nativeAdBody.setText(adObj.getAdBodyText());
            nativeAdSocialContext.setText(adObj.getAdSocialContext());
            // INVISIBLE keeps the button's space in the layout; its text is set whether or not it
            // is shown.
            nativeAdCallToAction.setVisibility(adObj.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(adObj.getAdCallToAction());
            sponsoredLabel.setText(adObj.getSponsoredTranslation());

            // Create a list of clickable views
            List<View> clickableViews = new ArrayList<>();
            // Registering the root view makes a tap anywhere on the ad count as a click.
            clickableViews.add(adView);

            // Register the whole ad view to listen for clicks.
            adObj.registerViewForInteraction(
                    adView,
                    nativeAdMedia,
                    nativeAdIcon,
                    clickableViews);
        }
    }


    /**
     * Follows the same flow as inflateAd but takes a plain Context. It treats the call-to-action
     * as a Button and registers only the title and that button as click targets, so taps elsewhere
     * on the ad are not clicks. loadFbNativeAdSquare2 uses it.
     */
    public static void inflateAd2(
            Context activity,
            NativeAd adObj,
            NativeAdLayout nativeAdLayout) {

        // Unregister last ad
        adObj.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Add the Ad view into the ad container.
        NativeAdLayout nativeAdLayout1 = nativeAdLayout;
        View adView;

        if (nativeAdLayout.getChildCount() > 0) {
            adView = nativeAdLayout; // already populated, so use the container itself
        } else {
            adView = inflater.inflate(R.layout.facebook_native_ads_layout, nativeAdLayout1, false);
            nativeAdLayout.addView(adView);
        }

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        if (adChoicesContainer != null) {
            AdOptionsView adOptionsView = new AdOptionsView(activity, adObj, nativeAdLayout);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            // Create native UI using the ad metadata.
            MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
            // The generic findViewById result is cast to Button, so the view with this id must be
            // a Button or a ClassCastException is thrown.
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            nativeAdTitle.setText(adObj.getAdvertiserName());
            nativeAdBody.setText(adObj.getAdBodyText());
            nativeAdSocialContext.setText(adObj.getAdSocialContext());
            nativeAdCallToAction.setVisibility(adObj.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(adObj.getAdCallToAction());
            sponsoredLabel.setText(adObj.getSponsoredTranslation());

            // Create a list of clickable views
            List<View> clickableViews = new ArrayList<>();
            // Only these two views are clickable; the media and body areas are not registered as
            // click targets.
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            // Register the Title and CTA button to listen for clicks.
            adObj.registerViewForInteraction(
                    adView,
                    nativeAdMedia,
                    nativeAdIcon,
                    clickableViews);
        }
    }


    /**
     * Binds a native ad into layout_fb_ads_menu, with the same reuse-or-inflate step as inflateAd.
     * Only the advertiser name is set. There is no ad_choices lookup or null guard, so the layout
     * must contain a native_ad_title view, or setText throws a NullPointerException.
     */
    public static void inflateAdMenu(
            Activity activity,
            NativeAd adObj,
            NativeAdLayout nativeAdLayout) {
        adObj.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Add the Ad view into the ad container.
        NativeAdLayout nativeAdLayout1 = nativeAdLayout;
        View adView;

        if (nativeAdLayout.getChildCount() > 0) {
            adView = nativeAdLayout; // already populated, so use the container itself
        } else {
            adView = inflater.inflate(R.layout.layout_fb_ads_menu, nativeAdLayout1, false);
            nativeAdLayout.addView(adView);
        }


        AdOptionsView adOptionsView = new AdOptionsView(activity, adObj, nativeAdLayout);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);


        // Set the Text.
        nativeAdTitle.setText(adObj.getAdvertiserName());


        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // The whole menu item is the click target, as in inflateAd.
        clickableViews.add(adView);

        // Register the whole ad view to listen for clicks.
        adObj.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Binds a native ad into layout_fb_ads_small and sets the advertiser name only when a title
     * view exists. No media view is registered, so the icon is the only image bound. The wallet
     * loader calls it.
     */
    public static void inflateAdsmallquare(
            Context activity,
            NativeAd adObj,
            NativeAdLayout nativeAdLayout) {
        adObj.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Add the Ad view into the ad container.
        NativeAdLayout nativeAdLayout1 = nativeAdLayout;
        View adView;

        if (nativeAdLayout.getChildCount() > 0) {
            adView = nativeAdLayout; // already populated, so use the container itself
        } else {
            adView = inflater.inflate(R.layout.layout_fb_ads_small, nativeAdLayout1, false);
            // The inflated view is added through the alias, which refers to the same container as
            // nativeAdLayout.
            nativeAdLayout1.addView(adView);
        }

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);

        // Set the Text.
        if (nativeAdTitle != null) {
            nativeAdTitle.setText(adObj.getAdvertiserName());
        }


        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);


        // Passing null for the media view binds the icon alone, with no main media.
        adObj.registerViewForInteraction(
                adView,
                null,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Starts a banner request whose listener sets the placeholder to GONE on both success and
     * error. Unlike facebookNativeBannerAds, it never changes the AdView's visibility and has no
     * try/catch, so exceptions reach the caller. loadFBSquareBannerAd calls it.
     */
    public static void loadFBAds(final TextView tvBannerPlaceholder, final AdView adView) {

        AdListener listener = new AdListener() {
            public void onAdLoaded(Ad ad) {
                tvBannerPlaceholder.setVisibility(View.GONE);
                // Logs the current time followed directly by the placement id.
                Log.e("TAG-FB-Banner-STOP", Calendar.getInstance().getTime() + "" + ad.getPlacementId());
            }

            public void onError(Ad ad, AdError adError) {

                tvBannerPlaceholder.setVisibility(View.GONE);
                Log.e("TAG-FB banner error", adError.getErrorMessage());
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        };

        adView.loadAd(adView.buildLoadAdConfig().withAdListener(listener).build());
        adView.loadAd();
    }


    /**
     * Initializes the SDK on every call, then builds a 250-high rectangle banner for a non-null,
     * non-empty id and loads it through loadFBAds. The new view is added only when the container
     * has no children, so this method never stacks a second view into a filled container. A null
     * or empty id makes no request and sets the placeholder to GONE.
     */
    public static void loadFBSquareBannerAd(Context mContext, TextView placeholder, LinearLayout bannerContainer, String adId) {


        AudienceNetworkAds.initialize(mContext);
        if (adId != null && !adId.equalsIgnoreCase("")) {
            AdView adView = new AdView(mContext, adId, AdSize.RECTANGLE_HEIGHT_250);
            if (bannerContainer.getChildCount() <= 0) {
                bannerContainer.addView(adView);
            }
            AdManagerFB.loadFBAds(placeholder, adView);
        } else {
            placeholder.setVisibility(View.GONE);
        }


    }

    /**
     * Starts loading an interstitial built elsewhere with the no-argument overload, so callbacks
     * depend on how that ad was set up. Any exception, including one from a null ad, is logged and
     * swallowed. The activity parameter is not read.
     */
    public static void loadFacebookInterstitial(Activity activity, InterstitialAd fb_module_interstitial_ad) {

        try {
            fb_module_interstitial_ad.loadAd();
        } catch (Exception e) {
            Log.e("TAG", new StringBuilder("Failed To Load Interstial Ads").append(e.getMessage()).toString());
        }

    }

    /**
     * A null or empty id makes both views GONE and no request is made. On success the placeholder
     * becomes GONE, the container becomes VISIBLE and inflateAd2 binds the ad. On error only the
     * placeholder is hidden, so the container keeps its current visibility. Unlike the two
     * load_common loaders, this request sets no media cache flag.
     */
    public static void loadFbNativeAdSquare2(final Context context, final NativeAdLayout nativeAdLayout, final TextView tv_placeholder, String fbSquareNativeAd) {


        if (fbSquareNativeAd != null && !fbSquareNativeAd.equalsIgnoreCase("")) {
            final NativeAd nativeAd = new NativeAd(context, fbSquareNativeAd);

            NativeAdListener adListener = new NativeAdListener() {

                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                    Log.e("TAG", "Native ad finished downloading all assets.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("TAG", new StringBuilder("Native ad failed to load: ").append(adError.getErrorMessage()).toString());
                    tv_placeholder.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad is loaded and ready to be displayed
                    Log.d("TAG", "Native ad is loaded and ready to be displayed!");
                    // The identity test makes sure only the ad this call created is bound; a
                    // callback for any other ad object returns without touching the views.
                    if (nativeAd == null || nativeAd != ad) {
                        return;
                    }
                    // Inflate Native Ad into Container
                    tv_placeholder.setVisibility(View.GONE);
                    nativeAdLayout.setVisibility(View.VISIBLE);
                    inflateAd2(context, nativeAd, nativeAdLayout);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                    Log.d("TAG", "Native ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                    Log.d("TAG", "Native ad impression logged!");
                }
            };

            // Request an ad
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(adListener).build());

        } else {
            nativeAdLayout.setVisibility(View.GONE);
            tv_placeholder.setVisibility(View.GONE);
        }
    }

    /**
     * Only null is rejected here, so an empty id still makes a request. A null id hides the
     * container but leaves the placeholder as it is, while a load error hides both. On success the
     * ad is bound through inflateAdMenu.
     */
    public static void load_common_square_fb_nativeAdMenu(final Activity context, final TextView tvNativePlaceholder, final NativeAdLayout nativeAdLayout, String fb_square_native_ad) {

        if (fb_square_native_ad != null) {
            final NativeAd nativeAd = new NativeAd(context, fb_square_native_ad);

            NativeAdListener adListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                    Log.e("TAG", "Native ad finished downloading all assets.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    Log.e("TAG-", new StringBuilder("Native ad failed to load: ").append(adError.getErrorMessage()).toString());
                    nativeAdLayout.setVisibility(View.GONE);
                    tvNativePlaceholder.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad is loaded and ready to be displayed
                    Log.d("TAG", "Native ad is loaded and ready to be displayed!");
                    // Same identity guard as the other native loaders; the callback binds only its
                    // own ad.
                    if (nativeAd == null || nativeAd != ad) {
                        return;
                    }
                    // Inflate Native Ad into Container
                    tvNativePlaceholder.setVisibility(View.GONE);
                    nativeAdLayout.setVisibility(View.VISIBLE);

                    // Views are made visible before binding, so the container shows the layout as
                    // soon as inflateAdMenu fills it.
                    inflateAdMenu(context, nativeAd, nativeAdLayout);

                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                    Log.d("TAG", "Native ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                    Log.d("TAG", "Native ad impression logged!");
                }
            };

            // Request an ad
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(adListener).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build());

        } else {
            nativeAdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Works like the menu loader, but it also rejects empty ids and binds through inflateAd into
     * facebook_native_ads_layout. A null or empty id hides only the container and leaves the
     * placeholder unchanged.
     */
    public static void load_common_square_fb_nativeAd(final Activity context, final TextView tvNativePlaceholder, final NativeAdLayout nativeAdLayout, String fb_square_native_ad) {

        if (fb_square_native_ad != null && !fb_square_native_ad.equalsIgnoreCase("")) {
            final NativeAd nativeAd = new NativeAd(context, fb_square_native_ad);

            NativeAdListener adListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                    Log.e("TAG", "Native ad finished downloading all assets.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    Log.e("TAG-", new StringBuilder("Native ad failed to load: ").append(adError.getErrorMessage()).toString());
                    nativeAdLayout.setVisibility(View.GONE);
                    tvNativePlaceholder.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad is loaded and ready to be displayed
                    Log.d("TAG", "Native ad is loaded and ready to be displayed!");
                    if (nativeAd == null || nativeAd != ad) {
                        return;
                    }
                    // Inflate Native Ad into Container
                    tvNativePlaceholder.setVisibility(View.GONE);
                    nativeAdLayout.setVisibility(View.VISIBLE);

                    // Binding runs only after both views have been switched, so the placeholder is
                    // gone when the ad appears.
                    inflateAd(context, nativeAd, nativeAdLayout);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                    Log.d("TAG", "Native ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                    Log.d("TAG", "Native ad impression logged!");
                }
            };

            // Request an ad
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(adListener).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build());


        } else {
            nativeAdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the given interstitial only if the SDK reports it loaded. Otherwise it does nothing
     * and makes no retry or new request. A null ad throws here, because nothing catches the
     * exception.
     */
    public static void showFacebookInterstitialModule(final Activity activity, InterstitialAd fb_module_interstitial_ad) {

        if (fb_module_interstitial_ad.isAdLoaded()) {
            fb_module_interstitial_ad.show();

        }
    }

    /**
     * Loads a native ad and binds it through inflateAdsmallquare. There is no id check and no
     * placeholder or visibility handling, so the container's visibility is left to the caller, and
     * a load error is only logged.
     */
    public static void load_common_square_fb_walletads(Context context, String fbAdId, NativeAdLayout nativeAdLayout) {

        // Instantiate a NativeAd object.
        final NativeAd nativeAd = new NativeAd(context, fbAdId);

        NativeAdListener adListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("TAG", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("TAG", new StringBuilder("Native ad failed to load: ").append(adError.getErrorMessage()).toString());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d("TAG", "Native ad is loaded and ready to be displayed!");
                // The identity guard keeps a callback for another ad from being bound into this
                // container.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAdsmallquare(context, nativeAd, nativeAdLayout);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("TAG", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("TAG", "Native ad impression logged!");
            }
        };

        // Request an ad
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /**
     * For a non-empty id, initializes the SDK and builds a 50-high banner. If the container is
     * empty, it shows the placeholder, adds the banner and makes the container visible. It then
     * hands the banner to facebookNativeBannerAds, which removes the placeholder on load or makes
     * it INVISIBLE on error. A null or empty id only makes the placeholder INVISIBLE. Any
     * exception is swallowed.
     */
    public static void simpleFacebookBanner(Context mContext, TextView tvBannerPlaceholder,
                                            LinearLayout bannerContainer, String fbBannerId) {
        try {
            Log.println(Log.ASSERT, "App.this", "fb banner==" + fbBannerId);
            if (fbBannerId != null && !fbBannerId.equalsIgnoreCase("")) {
                AudienceNetworkAds.initialize(mContext);
                AdView adView = new AdView(mContext, fbBannerId,
                        AdSize.BANNER_HEIGHT_50);
                // Logs the error text of the banner's accessibility node for diagnostics only;
                // nothing else reads the value.
                Log.println(Log.ASSERT, "App.this", "--" + adView.createAccessibilityNodeInfo().getError());
                // The placeholder is shown only when a new banner is added; with an existing
                // child, its state is left to facebookNativeBannerAds' callbacks.
                if (bannerContainer.getChildCount() <= 0) {
                    tvBannerPlaceholder.setVisibility(View.VISIBLE);
                    bannerContainer.addView(adView);
                    bannerContainer.setVisibility(View.VISIBLE);
                }
                AdManagerFB.facebookNativeBannerAds(tvBannerPlaceholder, adView);
            } else {
                tvBannerPlaceholder.setVisibility(View.INVISIBLE);
            }
        } catch (Exception ignore) {
        }
    }
}
