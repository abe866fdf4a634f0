/*
 * Shows FAQActivity's interstitial when the device is online, and otherwise lets the activity go
 * straight on through continueAfterAd. The network comes from the interstitialType field: AdMob
 * for null, empty, "ADMOB" or any unknown value, and the Facebook ad only for "FB".
 */
package app.ads.callbacks;

import android.util.Log;

import com.midaza.securefolderlock.applock.safefolderlock.FAQActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import app.ads.dialogs.NetworkUtils;

public class FAQInterstitialRunnable implements Runnable {
    public final FAQActivity activity;

    public FAQInterstitialRunnable(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NetworkUtils.isConnected(this.activity.getApplicationContext())) {
            App.prepareInterstitial(this.activity);
            String str = this.activity.interstitialType;
            if (str == null || str.equals("")) {
                Log.println(7, "FAQActivity", "====adType NULL=====");
                FAQActivity.showAdmobInterstitial(this.activity);
                return;
            }
            Log.println(7, "FAQActivity", "====adtype===" + this.activity.interstitialType);
            if (this.activity.interstitialType.equals("ADMOB")) {
                FAQActivity.showAdmobInterstitial(this.activity);
            } else if (!this.activity.interstitialType.equals("FB")) {
                FAQActivity.showAdmobInterstitial(this.activity);
            } else if (this.activity.fbInterstitialAd == null || !this.activity.fbInterstitialAd.isAdLoaded()) {
                FAQActivity faqActivity = this.activity;
                faqActivity.loadFbInterstitial(faqActivity, App.getAdUnitId("fb_interstitial"));
                this.activity.continueAfterAd();
            } else if (this.activity.fbInterstitialAd.isAdInvalidated()) {
                FAQActivity faqActivity = this.activity;
                faqActivity.loadFbInterstitial(faqActivity, App.getAdUnitId("fb_interstitial"));
                this.activity.continueAfterAd();
            } else {
                // Only a loaded, still-valid Facebook ad reaches show(), and this path does not
                // call continueAfterAd itself.
                this.activity.fbInterstitialAd.show();
            }
        } else {
            // With no connection, the ad is skipped and the activity continues at once.
            this.activity.continueAfterAd();
        }
    }
}
