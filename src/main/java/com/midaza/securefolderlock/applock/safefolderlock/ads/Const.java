/*
 * Gathers the string keys and the mutable static slots for ad configuration in one class. The KEY_
 * constants come in two styles: upper-case network and type tags such as ADMOB or REWARD_TAG, and
 * lower-case placement names such as native_exit. The PREF_ constants name one placement per
 * network, and most of their texts equal the Ads field names. The static fields below hold unit
 * ids shared process-wide. AppOpenManager passes PREF_ADMOB_APP_OPEN when it asks for its unit id.
 */
package com.midaza.securefolderlock.applock.safefolderlock.ads;

/**
 * Only static members are declared, so nothing here depends on an instance.
 */
public class Const {
    /**
     * Tags for network and ad type; KEY_ADMOB and KEY_FB separate the two networks whose unit ids
     * are kept side by side below.
     */
    public static final String KEY_ADMOB = "ADMOB";
    public static final String KEY_ADMOB_BANNER_300X250 = "ADMOB_BANNER_300X250";
    public static final String KEY_ADMOB_BANNER_INLINE_ADAPTIVE = "ADMOB_BANNER_INLINE_ADAPTIVE";
    public static final String KEY_ADMOB_NATIVE = "ADMOB_NATIVE";
    public static final String KEY_FB = "FB";
    public static final String KEY_REWARD = "REWARD";
    public static final String KEY_REWARD_TAG = "REWARD_TAG";
    public static final String KEY_REWARD_INTERSTITIAL = "REWARD_INTERSTITIAL";
    public static final String KEY_REWARD_INTERSTITIAL_TAG = "REWARD_INTERSTITIAL_TAG";
    public static final String KEY_FB_BANNER_300X250 = "FB_BANNER_300X250";
    public static final String KEY_FB_NATIVE = "FB_NATIVE";

    // Reward Ads
    public static final String KEY_REWARD_REMOVE_TAG = "reward_remove_tag";
    /**
     * Same texts as PREF_REWARD_REMOVE_TAG, PREF_REWARD_TEMPLATE and PREF_REWARD_SOCIAL, so either
     * constant yields the same key.
     */
    public static final String KEY_REWARD_TEMPLLATES = "reward_templates";
    public static final String KEY_REWARD_SOCIAL = "reward_social";

    // STRING CONST
    public static final String KEY_ADS = "ads";
    /**
     * Several lower-case KEY_ texts equal PREF_ texts, so the two groups can address the same
     * entry; for example, KEY_BANNER and PREF_ADMOB_BANNER are both banner. The square_ads keys,
     * ads and app_data have no PREF_ counterpart.
     */
    public static final String KEY_BANNER_HOME = "banner_home";
    public static final String KEY_SQUARE_ADS = "square_ads";
    public static final String KEY_SQUARE_ADS_HOME = "square_ads_home";
    public static final String KEY_SQUARE_ADS_WELCOME = "square_ads_welcome";
    public static final String KEY_SQUARE_ADS_SCROLL = "square_ads_scroll";
    public static final String KEY_BANNER = "banner";
    public static final String KEY_NATIVE_EXIT = "native_exit";
    public static final String KEY_NATIVE_MENU = "native_menu";
    public static final String KEY_NATIVE_POPUP = "native_popup";
    public static final String KEY_NATIVE_SCROLL = "native_scroll";
    public static final String KEY_NATIVE_WELCOME = "native_welcome";
    public static final String KEY_NATIVE_WALLET = "native_wallet";
    public static final String KEY_INTERSTITIAL = "interstitial";
    public static final String KEY_INTERSTITIAL_WELCOME = "interstitial_welcome";
    public static final String KEY_INTERSTITIAL_SPLASH = "interstitial_splash";
    public static final String KEY_APP_DATA = "app_data";


    /**
     * Unprefixed PREF_ texts are the AdMob placement names. PREF_ADMOB_NATIVE is native_ads rather
     * than native, matching the Ads field of that name.
     */
    public static final String PREF_ADMOB_BANNER_HOME = "banner_home";
    public static final String PREF_ADMOB_BANNER = "banner";
    public static final String PREF_ADMOB_BANNER_300x250 = "banner_300x250";
    public static final String PREF_ADMOB_BANNER_INLINE_ADAPTIVE = "banner_inline_adaptive";
    public static final String PREF_ADMOB_NATIVE = "native_ads";
    public static final String PREF_ADMOB_NATIVE_EXIT = "native_exit";
    public static final String PREF_ADMOB_NATIVE_MENU = "native_menu";
    public static final String PREF_ADMOB_NATIVE_POPUP = "native_popup";
    public static final String PREF_ADMOB_NATIVE_SCROLL = "native_scroll";
    public static final String PREF_ADMOB_NATIVE_WELCOME = "native_welcome";
    public static final String PREF_ADMOB_NATIVE_WELCOME_SCROLL = "native_welcome_scroll";
    public static final String PREF_ADMOB_NATIVE_WALLET = "native_wallet";
    public static final String PREF_ADMOB_INTERSTITIAL = "interstitial";
    public static final String PREF_ADMOB_INTERSTITIAL_WELCOME = "interstitial_welcome";
    public static final String PREF_ADMOB_INTERSTITIAL_SPLASH = "interstitial_splash";
    /**
     * The app open key has no PREF_FB_ counterpart in this class, and neither does the inline
     * adaptive banner.
     */
    public static final String PREF_ADMOB_APP_OPEN = "app_open";

    // NATIVE HOME
    public static final String PREF_ADMOB_NATIVE_HOME = "native_home";
    public static final String PREF_FB_NATIVE_HOME = "fb_native_home";

    // BANNER HOME
    public static final String PREF_FB_BANNER_HOME = "fb_banner_home";

    // Facebook Ads
    public static final String PREF_FB_INTERSTITIAL = "fb_interstitial";
    /**
     * fb_ texts are the AdMob texts with an fb_ prefix. PREF_FB_NATIVE follows that rule as
     * fb_native_ads, though the Ads field for that placement is named fb_native.
     */
    public static final String PREF_FB_INTERSTITIAL_WELCOME = "fb_interstitial_welcome";
    public static final String PREF_FB_INTERSTITIAL_SPLASH = "fb_interstitial_splash";
    public static final String PREF_FB_NATIVE = "fb_native_ads";
    public static final String PREF_FB_NATIVE_EXIT = "fb_native_exit";
    public static final String PREF_FB_NATIVE_MENU = "fb_native_menu";
    public static final String PREF_FB_NATIVE_POPUP = "fb_native_popup";
    public static final String PREF_FB_NATIVE_SCROLL = "fb_native_scroll";
    public static final String PREF_FB_NATIVE_WELCOME = "fb_native_welcome";
    public static final String PREF_FB_NATIVE_WELCOME_SCROLL = "fb_native_welcome_scroll";
    public static final String PREF_FB_NATIVE_WALLET = "fb_native_wallet";
    public static final String PREF_FB_BANNER = "fb_banner";
    public static final String PREF_FB_BANNER_300x250 = "fb_banner_300x250";

    // Reward Ads
    public static final String PREF_REWARD_INTERSTITIAL_TEMPLATE = "reward_interstitial_templates";
    /**
     * Reward keys come in an interstitial_ form and a plain form for each of templates, remove_tag
     * and social. The plain texts equal the lower-case KEY_REWARD_ values above.
     */
    public static final String PREF_REWARD_INTERSTITIAL_REMOVE_TAG = "reward_interstitial_remove_tag";
    public static final String PREF_REWARD_INTERSTITIAL_SOCIAL = "reward_interstitial_social";
    public static final String PREF_REWARD_TEMPLATE = "reward_templates";
    public static final String PREF_REWARD_REMOVE_TAG = "reward_remove_tag";
    public static final String PREF_REWARD_SOCIAL = "reward_social";


    // Banner 300x250
    public static final String PREF_ADMOB_BANNER_300x250_HOME = "banner_300x250_home";
    /**
     * 300x250 keys with _home and _welcome suffixes for both networks; their texts equal the Ads
     * fields of the same names.
     */
    public static final String PREF_FB_BANNER_300x250_HOME = "fb_banner_300x250_home";
    public static final String PREF_ADMOB_BANNER_300x250_WELCOME = "banner_300x250_welcome";
    public static final String PREF_FB_BANNER_300x250_WELCOME = "fb_banner_300x250_welcome";

    // Ad Unit Ids
    public static String admob_banner;
    /**
     * Mutable static slots that stay null until assigned, since none has an initializer. Because
     * they are shared by the whole process, a write from one place is seen by every reader.
     */
    public static String admob_banner_300x250;
    public static String admob_banner_300x250_home;
    public static String admob_banner_300x250_welcome;
    public static String admob_native;
    public static String admob_interstitial;
    public static String admob_interstitial_welcome;
    public static String admob_interstitial_splash;
    public static String admob_native_exit;
    public static String admob_native_menu;
    public static String admob_native_popup;
    public static String admob_native_wallet;
    public static String admob_banner_inline_adaptive;
    public static String admob_native_scroll;
    public static String admob_native_welcome;
    public static String admob_native_welcome_scroll;
    public static String admob_app_open;
    public static String admob_banner_home;
    public static String admob_native_home;

    // Unit Ids
    public static String fb_banner;
    /**
     * fb_ unit id slots; like the admob_ ones, they start null and have no setter, so callers
     * assign the fields directly.
     */
    public static String fb_native;
    public static String fb_interstitial;
    public static String fb_interstitial_welcome;
    public static String fb_interstitial_splash;
    public static String fb_native_exit;
    public static String fb_native_menu;
    public static String fb_native_popup;
    public static String fb_native_wallet;
    public static String fb_native_scroll;
    public static String fb_native_welcome;
    public static String fb_native_welcome_scroll;
    public static String fb_banner_300x250;
    public static String fb_banner_home;
    public static String fb_native_home;
    public static String fb_banner_300x250_home;
    public static String fb_banner_300x250_welcome;

    /**
     * Reward unit id slots, named like the Ads reward fields.
     */
    public static String reward_interstitial_social;
    public static String reward_interstitial_templates;
    public static String reward_interstitial_remove_tag;
    public static String reward_social;
    public static String reward_templates;
    public static String reward_remove_tag;
    /**
     * The keys url and user stand apart from the ad groups and match no field of Ads.
     */
    public static final String PREF_URL = "url";

    public static final String KEY_USER = "user";
}
