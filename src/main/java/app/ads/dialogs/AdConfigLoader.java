/*
 * Receives a Firebase Realtime Database snapshot of ad settings, copies each child's Ads values
 * into the static fields of Const, saves those fields through App.setPref under string keys, then
 * reads them back with App.getPref to log two summaries. The listener keeps no state of its own:
 * Const and the preference store are the shared state, and AdCountdownTimer, for one, reads the
 * "reward_interstitial_social" key written here. Values reach the preferences only after
 * onDataChange has run, and a cancelled read writes nothing.
 */
package app.ads.dialogs;

import android.util.Log;

import com.midaza.securefolderlock.applock.safefolderlock.ads.Ads;
import com.midaza.securefolderlock.applock.safefolderlock.ads.Const;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Database value listener whose only effect is on Const and the app preferences. It is meant to be
 * attached to the node holding the ad-unit configuration.
 */
public class AdConfigLoader implements ValueEventListener {
  public AdConfigLoader(App app) {
  }

  /**
   * Only logs the database error. Const and the stored preferences keep whatever values they had,
   * so earlier settings stay in use.
   */
  @Override public void onCancelled(DatabaseError error) {
    Log.e("TAG-", error.getMessage());
  }

  /**
   * Runs in three phases in a fixed order. It copies the snapshot into Const, then persists Const,
   * then logs what the preferences now return. Persisting after the loop means only the last
   * child's values are saved.
   */
  @Override public void onDataChange(DataSnapshot snapshot) {
    // Logs the raw snapshot at ASSERT priority, the highest Log level, before any parsing. A
    // malformed child can then be matched against the received data.
    Log.println(Log.ASSERT, "App.this", "ads::" + snapshot.toString());
    // Each child holds an ad-unit configuration; the last one wins.
    for (DataSnapshot child : snapshot.getChildren()) {
      // Firebase maps the child's fields onto an Ads object by its bean getters and setters. Each
      // getter below then feeds one Const field of the same ad slot.
      Ads ads = child.getValue(Ads.class);
      Const.admob_interstitial = ads.getInterstitial();
      Const.admob_interstitial_splash = ads.getInterstitial_splash();
      Const.admob_interstitial_welcome = ads.getInterstitial_welcome();
      Const.admob_native = ads.getNative_ads();
      Const.admob_native_home = ads.getNative_home();
      Const.admob_native_welcome = ads.getNative_welcome();
      Const.admob_native_exit = ads.getNative_exit();
      Const.admob_native_menu = ads.getNative_menu();
      Const.admob_native_wallet = ads.getNative_wallet();
      Const.admob_native_popup = ads.getNative_popup();
      Const.admob_native_scroll = ads.getNative_scroll();
      Const.admob_native_menu = ads.getNative_menu();
      Const.admob_native_wallet = ads.getNative_wallet();
      Const.admob_native_welcome_scroll = ads.getNative_welcome_scroll();
      Const.admob_banner = ads.getBanner();
      Const.admob_banner_300x250 = ads.getBanner_300x250();
      Const.admob_banner_300x250_home = ads.getBanner_300x250_home();
      Const.admob_banner_300x250_welcome = ads.getBanner_300x250_welcome();
      Const.admob_banner_home = ads.getBanner_home();
      Const.admob_app_open = ads.getApp_open();
      Const.admob_banner_inline_adaptive = ads.getBanner_inline_adaptive();
      Const.reward_remove_tag = ads.getReward_remove_tag();
      Const.reward_interstitial_remove_tag = ads.getReward_interstitial_remove_tag();
      Const.reward_templates = ads.getReward_templates();
      Const.reward_interstitial_templates = ads.getReward_interstitial_templates();
      Const.reward_social = ads.getReward_social();
      Const.reward_interstitial_social = ads.getReward_interstitial_social();
      // The fb_ fields follow the same pattern as the admob_ fields above. Each one is copied from
      // the getter with the matching fb_ name.
      Const.fb_interstitial = ads.getFb_interstitial();
      Const.fb_interstitial_splash = ads.getFb_interstitial_splash();
      Const.fb_interstitial_welcome = ads.getFb_interstitial_welcome();
      Const.fb_native = ads.getFb_native();
      Const.fb_native_menu = ads.getFb_native_menu();
      Const.fb_native_wallet = ads.getFb_native_wallet();
      Const.fb_native_home = ads.getFb_native_home();
      Const.fb_native_welcome = ads.getFb_native_welcome();
      Const.fb_native_exit = ads.getFb_native_exit();
      Const.fb_native_popup = ads.getFb_native_popup();
      Const.fb_native_scroll = ads.getFb_native_scroll();
      Const.fb_native_welcome_scroll = ads.getFb_native_welcome_scroll();
      Const.fb_banner = ads.getFb_banner();
      Const.fb_banner_300x250 = ads.getFb_banner_300x250();
      Const.fb_banner_300x250_home = ads.getFb_banner_300x250_home();
      Const.fb_banner_300x250_welcome = ads.getFb_banner_300x250_welcome();
      Const.fb_banner_home = ads.getFb_banner_home();
    }

    // Saves the Const values collected above. With an empty snapshot the loop never runs, and the
    // Const values already in memory are written back unchanged. With three children, only the
    // third child's values end up here.
    App.setPref("interstitial", Const.admob_interstitial);
    App.setPref("interstitial_splash", Const.admob_interstitial_splash);
    App.setPref("interstitial_welcome", Const.admob_interstitial_welcome);
    // The key is "native_ads" while the field is admob_native, so key names do not always match
    // field names. Readers must use the exact key string written here.
    App.setPref("native_ads", Const.admob_native);
    App.setPref("native_home", Const.admob_native_home);
    App.setPref("native_welcome", Const.admob_native_welcome);
    App.setPref("native_exit", Const.admob_native_exit);
    App.setPref("native_popup", Const.admob_native_popup);
    App.setPref("native_scroll", Const.admob_native_scroll);
    App.setPref("native_menu", Const.admob_native_menu);
    App.setPref("native_wallet", Const.admob_native_wallet);
    App.setPref("native_welcome_scroll", Const.admob_native_welcome_scroll);
    App.setPref("banner", Const.admob_banner);
    App.setPref("banner_300x250", Const.admob_banner_300x250);
    App.setPref("banner_300x250_home", Const.admob_banner_300x250_home);
    App.setPref("banner_300x250_welcome", Const.admob_banner_300x250_welcome);
    App.setPref("banner_home", Const.admob_banner_home);
    App.setPref("banner_inline_adaptive", Const.admob_banner_inline_adaptive);
    App.setPref("app_open", Const.admob_app_open);
    App.setPref("reward_remove_tag", Const.reward_remove_tag);
    App.setPref("reward_interstitial_remove_tag", Const.reward_interstitial_remove_tag);
    App.setPref("reward_templates", Const.reward_templates);
    App.setPref("reward_interstitial_templates", Const.reward_interstitial_templates);
    App.setPref("fb_interstitial", Const.fb_interstitial);
    App.setPref("fb_interstitial_splash", Const.fb_interstitial_splash);
    App.setPref("fb_interstitial_welcome", Const.fb_interstitial_welcome);
    // Another key that differs from its field: fb_native is stored under "fb_native_ads". The
    // getPref call in the second log uses this same key.
    App.setPref("fb_native_ads", Const.fb_native);
    App.setPref("fb_native_home", Const.fb_native_home);
    App.setPref("fb_native_welcome", Const.fb_native_welcome);
    App.setPref("fb_native_exit", Const.fb_native_exit);
    App.setPref("fb_native_popup", Const.fb_native_popup);
    App.setPref("fb_native_scroll", Const.fb_native_scroll);
    App.setPref("fb_native_menu", Const.fb_native_menu);
    App.setPref("fb_native_wallet", Const.fb_native_wallet);
    App.setPref("fb_native_welcome_scroll", Const.fb_native_welcome_scroll);
    App.setPref("fb_banner", Const.fb_banner);
    App.setPref("fb_banner_300x250", Const.fb_banner_300x250);
    App.setPref("fb_banner_300x250_home", Const.fb_banner_300x250_home);
    App.setPref("fb_banner_300x250_welcome", Const.fb_banner_300x250_welcome);
    App.setPref("fb_banner_home", Const.fb_banner_home);
    App.setPref("reward_remove_tag", Const.reward_remove_tag);
    App.setPref("reward_interstitial_remove_tag", Const.reward_interstitial_remove_tag);
    App.setPref("reward_templates", Const.reward_templates);
    App.setPref("reward_interstitial_templates", Const.reward_interstitial_templates);
    // These two social reward keys are written only in this block. Neither of the two logs below
    // reads them back.
    App.setPref("reward_social", Const.reward_social);
    App.setPref("reward_interstitial_social", Const.reward_interstitial_social);

    // Reads every value back through App.getPref rather than from Const. The log therefore shows
    // what the preference store actually returns after the writes above. This first summary covers
    // the keys without the fb_ prefix plus the reward keys.
    Log.println(Log.ASSERT, "App.this", "==ADMOB=== \n interst : "
        + App.getPref("interstitial")
        + "\n interst_splash : "
        + App.getPref("interstitial_splash")
        + "\n interst_WELCOME : "
        + App.getPref("interstitial_welcome")
        + "\n native : "
        + App.getPref("native_ads")
        + "\n native_home : "
        + App.getPref("native_home")
        + "\n native_welcome : "
        + App.getPref("native_welcome")
        + "\n native_exit : "
        + App.getPref("native_exit")
        + "\n native_popup : "
        + App.getPref("native_popup")
        + "\n native_scroll : "
        + App.getPref("native_scroll")
        + "\n native_menu : "
        + App.getPref("native_menu")
        + "\n native_wallet : "
        + App.getPref("native_wallet")
        + "\n native_WELCOME_SCROLL : "
        + App.getPref("native_welcome_scroll")
        + "\n banner_ : "
        + App.getPref("banner")
        + "\n banner_300x250 : "
        + App.getPref("banner_300x250")
        + "\n banner_home : "
        + App.getPref("banner_home")
        + "\n banner_300x250_home : "
        + App.getPref("banner_300x250_home")
        + "\n banner_300x250_welcome : "
        + App.getPref("banner_300x250_welcome")
        + "\n banner_inline_adaptive : "
        + App.getPref("banner_inline_adaptive")
        + "\n app_open : "
        + App.getPref("app_open")
        + "\n reward_remove_tag : "
        + App.getPref("reward_remove_tag")
        + "\n reward_interstitial_remove_tag : "
        + App.getPref("reward_interstitial_remove_tag")
        + "\n reward_templates : "
        + App.getPref("reward_templates")
        + "\n reward_interstitial_templates : "
        + App.getPref("reward_interstitial_templates"));
    // Second summary, limited to the fb_-prefixed keys. Each label mirrors one in the first log so
    // the two outputs can be compared line by line.
    Log.println(Log.ASSERT, "App.this", "==FB=== \n interst : "
        + App.getPref("fb_interstitial")
        + "\n interst_splash : "
        + App.getPref("fb_interstitial_splash")
        + "\n interst_WELCOME : "
        + App.getPref("fb_interstitial_welcome")
        + "\n native : "
        + App.getPref("fb_native_ads")
        + "\n native_home : "
        + App.getPref("fb_native_home")
        + "\n native_welcome : "
        + App.getPref("fb_native_welcome")
        + "\n native_exit : "
        + App.getPref("fb_native_exit")
        + "\n native_popup : "
        + App.getPref("fb_native_popup")
        + "\n native_scroll : "
        + App.getPref("fb_native_scroll")
        + "\n native_wallet : "
        + App.getPref("fb_native_wallet")
        + "\n native_menu : "
        + App.getPref("fb_native_menu")
        + "\n native_WELCOME_SCROLL : "
        + App.getPref("fb_native_welcome_scroll")
        + "\n banner_ : "
        + App.getPref("fb_banner")
        + "\n banner_300x250 : "
        + App.getPref("fb_banner_300x250")
        + "\n banner_home : "
        + App.getPref("fb_banner_home")
        + "\n banner_300x250_home : "
        + App.getPref("fb_banner_300x250_home")
        + "\n banner_300x250_welcome : "
        + App.getPref("fb_banner_300x250_welcome"));
  }
}
