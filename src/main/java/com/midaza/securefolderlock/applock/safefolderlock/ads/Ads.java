/*
 * Holds one ad unit id string per ad placement, as a plain bean with no logic of its own.
 * Placements come in pairs: an unprefixed field for the AdMob unit and an fb_-prefixed field for
 * the same placement on the other network. Most field names equal the text of a PREF_ constant in
 * Const, such as banner_300x250_home. Nothing is validated or defaulted, so every value is null
 * until a setter or a direct field write fills it, and readers must handle that null.
 */
package com.midaza.securefolderlock.applock.safefolderlock.ads;

/**
 * Most fields are public as well as having accessors, so code can read or write them directly. A
 * setter is therefore not the only write path, though both routes touch the same field.
 */
public class Ads {
    /**
     * Banner placements: banner is the generic unit, the 300x250 names carry that size, and the
     * _home and _welcome suffixes give separate units that sit beside the generic one rather than
     * replacing it.
     */
    public String banner;
    public String banner_300x250;
    public String banner_300x250_home;
    public String banner_300x250_welcome;
    public String banner_inline_adaptive;
    /**
     * Native placements; the text of Const.PREF_ADMOB_NATIVE is native_ads, matching this field,
     * while the suffixed fields hold separate units for each placement name.
     */
    public String native_ads;
    public String native_exit;
    public String native_menu;
    public String native_popup;
    public String native_scroll;
    public String native_wallet;
    public String native_welcome;
    public String native_welcome_scroll;
    /**
     * Interstitial units, then app_open, whose name equals Const.PREF_ADMOB_APP_OPEN, the key
     * AppOpenManager passes when it asks for its unit id.
     */
    public String interstitial;
    public String interstitial_splash;
    public String interstitial_welcome;
    public String app_open;
    /**
     * fb_ counterparts of the placements above, in the same banner, native, interstitial order.
     * Among them fb_native is the one whose name differs from its Const key, PREF_FB_NATIVE, whose
     * text is fb_native_ads.
     */
    public String fb_banner;
    public String fb_banner_300x250;
    public String fb_banner_300x250_home;
    public String fb_banner_300x250_welcome;
    public String fb_native;
    public String fb_native_exit;
    public String fb_native_menu;
    public String fb_native_popup;
    public String fb_native_scroll;
    public String fb_native_wallet;
    public String fb_native_welcome;
    public String fb_native_welcome_scroll;
    public String fb_interstitial;
    public String fb_interstitial_splash;
    public String fb_interstitial_welcome;
    /**
     * Separate banner and native units under a _home suffix for both networks; they follow the
     * same null-until-set rule as the other fields.
     */
    public String banner_home;
    public String fb_banner_home;
    public String native_home;
    public String fb_native_home;

    // Reward Ads
    private String reward_interstitial_social;
    /**
     * Unlike the fields above, the reward fields are private, so the getReward_ and setReward_
     * accessors are the only way in or out. The interstitial_ variants and the plain ones are
     * distinct units for the same three names: social, remove_tag and templates.
     */
    private String reward_interstitial_remove_tag;
    private String reward_interstitial_templates;
    private String reward_social;
    private String reward_remove_tag;
    private String reward_templates;

    /**
     * Getters return the field as stored, with no fallback from one network to the other. A
     * missing fb_ value does not borrow the unprefixed one, nor the reverse.
     */
    public String getApp_open() {
        return app_open;
    }

    public String getBanner_home() {
        return banner_home;
    }

    public String getFb_banner_home() {
        return fb_banner_home;
    }

    public String getNative_home() {
        return native_home;
    }

    public String getFb_native_home() {
        return fb_native_home;
    }

    /**
     * Returns null when this reward unit was never set, since the field has no initializer.
     */
    public String getReward_interstitial_social() {
        return reward_interstitial_social;
    }

    public String getReward_interstitial_remove_tag() {
        return reward_interstitial_remove_tag;
    }

    public String getReward_interstitial_templates() {
        return reward_interstitial_templates;
    }

    public String getReward_social() {
        return reward_social;
    }

    public String getReward_remove_tag() {
        return reward_remove_tag;
    }

    public String getReward_templates() {
        return reward_templates;
    }

    /**
     * The inline adaptive banner has no fb_ counterpart field in this class, and neither does
     * app_open.
     */
    public String getBanner_inline_adaptive() {
        return banner_inline_adaptive;
    }

    public String getFb_banner_300x250_welcome() {
        return fb_banner_300x250_welcome;
    }

    public String getNative_ads() {
        return native_ads;
    }

    public String getNative_exit() {
        return native_exit;
    }

    public String getNative_menu() {
        return native_menu;
    }

    public String getNative_popup() {
        return native_popup;
    }

    public String getNative_scroll() {
        return native_scroll;
    }

    public String getNative_welcome_scroll() {
        return native_welcome_scroll;
    }

    public String getNative_wallet() {
        return native_wallet;
    }

    public String getNative_welcome() {
        return native_welcome;
    }

    public String getInterstitial() {
        return interstitial;
    }

    public String getInterstitial_splash() {
        return interstitial_splash;
    }

    public String getInterstitial_welcome() {
        return interstitial_welcome;
    }

    public String getFb_banner() {
        return fb_banner;
    }

    public String getFb_native() {
        return fb_native;
    }

    public String getFb_native_exit() {
        return fb_native_exit;
    }

    public String getFb_native_menu() {
        return fb_native_menu;
    }

    public String getFb_native_popup() {
        return fb_native_popup;
    }

    public String getFb_native_scroll() {
        return fb_native_scroll;
    }

    public String getFb_native_welcome_scroll() {
        return fb_native_welcome_scroll;
    }

    public String getFb_native_wallet() {
        return fb_native_wallet;
    }

    public String getFb_native_welcome() {
        return fb_native_welcome;
    }

    public String getFb_interstitial() {
        return fb_interstitial;
    }

    public String getFb_interstitial_splash() {
        return fb_interstitial_splash;
    }

    public String getFb_interstitial_welcome() {
        return fb_interstitial_welcome;
    }

    public String getBanner() {
        return banner;
    }

    public String getBanner_300x250() {
        return banner_300x250;
    }

    public String getFb_banner_300x250() {
        return fb_banner_300x250;
    }

    public String getBanner_300x250_home() {
        return banner_300x250_home;
    }

    public String getBanner_300x250_welcome() {
        return banner_300x250_welcome;
    }

    public String getFb_banner_300x250_home() {
        return fb_banner_300x250_home;
    }

    /**
     * Setters store the argument as given, including null or an empty string, and overwrite any
     * earlier value; no trimming or checking is done.
     */
    public void setApp_open(String app_open) {
        this.app_open = app_open;
    }

    public void setBanner_home(String banner_home) {
        this.banner_home = banner_home;
    }

    public void setFb_banner_home(String fb_banner_home) {
        this.fb_banner_home = fb_banner_home;
    }

    public void setNative_home(String native_home) {
        this.native_home = native_home;
    }

    public void setFb_native_home(String fb_native_home) {
        this.fb_native_home = fb_native_home;
    }

    /**
     * For the private reward fields, setting through these methods is the only way to fill them
     * from outside the class.
     */
    public void setReward_interstitial_social(String reward_interstitial_social) {
        this.reward_interstitial_social = reward_interstitial_social;
    }

    public void setReward_interstitial_remove_tag(String reward_interstitial_remove_tag) {
        this.reward_interstitial_remove_tag = reward_interstitial_remove_tag;
    }

    public void setReward_interstitial_templates(String reward_interstitial_templates) {
        this.reward_interstitial_templates = reward_interstitial_templates;
    }

    public void setReward_social(String reward_social) {
        this.reward_social = reward_social;
    }

    public void setReward_remove_tag(String reward_remove_tag) {
        this.reward_remove_tag = reward_remove_tag;
    }

    public void setReward_templates(String reward_templates) {
        this.reward_templates = reward_templates;
    }

    public void setBanner_inline_adaptive(String banner_inline_adaptive) {
        this.banner_inline_adaptive = banner_inline_adaptive;
    }

    public void setFb_banner_300x250_welcome(String fb_banner_300x250_welcome) {
        this.fb_banner_300x250_welcome = fb_banner_300x250_welcome;
    }

    public void setNative_ads(String native_ads) {
        this.native_ads = native_ads;
    }

    public void setNative_exit(String native_exit) {
        this.native_exit = native_exit;
    }

    public void setNative_menu(String native_menu) {
        this.native_menu = native_menu;
    }

    public void setNative_popup(String native_popup) {
        this.native_popup = native_popup;
    }

    public void setNative_scroll(String native_scroll) {
        this.native_scroll = native_scroll;
    }

    public void setNative_welcome_scroll(String native_welcome_scroll) {
        this.native_welcome_scroll = native_welcome_scroll;
    }

    public void setNative_wallet(String native_wallet) {
        this.native_wallet = native_wallet;
    }

    public void setNative_welcome(String native_welcome) {
        this.native_welcome = native_welcome;
    }

    public void setInterstitial(String interstitial) {
        this.interstitial = interstitial;
    }

    public void setInterstitial_splash(String interstitial_splash) {
        this.interstitial_splash = interstitial_splash;
    }

    public void setInterstitial_welcome(String interstitial_welcome) {
        this.interstitial_welcome = interstitial_welcome;
    }

    public void setFb_banner(String fb_banner) {
        this.fb_banner = fb_banner;
    }

    public void setFb_native(String fb_native) {
        this.fb_native = fb_native;
    }

    public void setFb_native_exit(String fb_native_exit) {
        this.fb_native_exit = fb_native_exit;
    }

    public void setFb_native_menu(String fb_native_menu) {
        this.fb_native_menu = fb_native_menu;
    }

    public void setFb_native_popup(String fb_native_popup) {
        this.fb_native_popup = fb_native_popup;
    }

    public void setFb_native_scroll(String fb_native_scroll) {
        this.fb_native_scroll = fb_native_scroll;
    }

    public void setFb_native_wallet(String fb_native_wallet) {
        this.fb_native_wallet = fb_native_wallet;
    }

    public void setFb_native_welcome(String fb_native_welcome) {
        this.fb_native_welcome = fb_native_welcome;
    }

    public void setFb_native_welcome_scroll(String fb_native_welcome_scroll) {
        this.fb_native_welcome_scroll = fb_native_welcome_scroll;
    }

    public void setFb_interstitial(String fb_interstitial) {
        this.fb_interstitial = fb_interstitial;
    }

    public void setFb_interstitial_splash(String fb_interstitial_splash) {
        this.fb_interstitial_splash = fb_interstitial_splash;
    }

    public void setFb_interstitial_welcome(String fb_interstitial_welcome) {
        this.fb_interstitial_welcome = fb_interstitial_welcome;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setBanner_300x250(String banner_300x250) {
        this.banner_300x250 = banner_300x250;
    }

    public void setFb_banner_300x250(String fb_banner_300x250) {
        this.fb_banner_300x250 = fb_banner_300x250;
    }

    public void setBanner_300x250_home(String banner_300x250_home) {
        this.banner_300x250_home = banner_300x250_home;
    }

    public void setBanner_300x250_welcome(String banner_300x250_welcome) {
        this.banner_300x250_welcome = banner_300x250_welcome;
    }

    public void setFb_banner_300x250_home(String fb_banner_300x250_home) {
        this.fb_banner_300x250_home = fb_banner_300x250_home;
    }
}
