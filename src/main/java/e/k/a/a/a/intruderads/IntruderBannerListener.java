/*
 * Picks the banner network for IntruderActivity when a settings task completes, storing the
 * "banner" setting in adId. "FB" shows a Facebook banner in bannerContainer with the "fb_banner"
 * config. "ADMOB" and any other value load an AdMob banner into admobBannerContainer with the
 * "banner" config. The log priority 7 is Log.ASSERT, matching the detail screen's listener.
 */
package e.k.a.a.a.intruderads;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.intruder.IntruderActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import app.util.AdUtils;

/**
 * The task's result is not checked; the setting is read regardless.
 */
public class IntruderBannerListener implements OnCompleteListener<Boolean> {public final IntruderActivity activity;public IntruderBannerListener(IntruderActivity activity) { this.activity = activity; }@Override public void onComplete(Task<Boolean> task) { activity.adId = App.AppSettings.getString("banner"); AdUtils.logMessage(AdUtils.newMessage("banner=="), activity.adId, 7, "App.this"); if (activity.adId.equals("ADMOB")) { AdManager.loadBannerAds(activity, activity.placeholderView, activity.admobBannerContainer, App.getAdConfig("banner")); } else if (activity.adId.equals("FB")) { AdManagerFB.simpleFacebookBanner(activity, activity.placeholderView, activity.bannerContainer, App.getAdConfig("fb_banner")); } else {AdManager.loadBannerAds(activity, activity.placeholderView, activity.admobBannerContainer, App.getAdConfig("banner")); }}}
