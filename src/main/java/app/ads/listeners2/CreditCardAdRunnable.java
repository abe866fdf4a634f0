/*
 * Decides, when run, whether to show an interstitial before opening the credit-card detail view.
 * With no network it calls openViewCardDetail directly. With network it calls App.resetAdState and
 * then switches on the activity's interstitialAdType. AdMob values go through the static
 * showInterstitialAd. "FB" shows the loaded Facebook interstitial if it is usable, or otherwise
 * starts a new load and opens the detail at once.
 */
package app.ads.listeners2;

import android.util.Log;

import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditCreditCardDetailActivity;

import app.ads.dialogs.NetworkUtils;
import app.util.AdUtils;

public class CreditCardAdRunnable implements Runnable {

    public final AddEditCreditCardDetailActivity activity;

    public CreditCardAdRunnable(AddEditCreditCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // When offline, every ad path is skipped and the else branch goes straight to the detail
        // view.
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            App.resetAdState(activity);
            // Null or empty interstitialAdType is handled first, so the equals checks below never see null. It
            // takes the same path as "ADMOB".
            if (activity.interstitialAdType == null || activity.interstitialAdType.equals("")) {
                int requestCode = AddEditCreditCardDetailActivity.placeholderCode;
                Log.println(7, "AddEditCreditCardDetailActivity", "====adType NULL=====");
                AddEditCreditCardDetailActivity.showInterstitialAd(activity);
                return;
            }
            int requestCode = AddEditCreditCardDetailActivity.placeholderCode;
            AdUtils.logMessage(AdUtils.buildMessage("====adtype==="), activity.interstitialAdType, 7, "AddEditCreditCardDetailActivity");
            if (activity.interstitialAdType.equals("ADMOB")) {
                AddEditCreditCardDetailActivity.showInterstitialAd(activity);
            } else if (activity.interstitialAdType.equals("FB")) {
                // A missing or not-yet-loaded Facebook ad does not block the user: a load is
                // started and openViewCardDetail runs immediately without waiting for it.
                if (activity.facebookInterstitial == null || !activity.facebookInterstitial.isAdLoaded()) {
                    activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
                    activity.openViewCardDetail();
                } else if (activity.facebookInterstitial.isAdInvalidated()) {
                    activity.loadFacebookInterstitial(activity, App.getAdId("fb_interstitial"));
                    activity.openViewCardDetail();
                } else {
                    // Only a loaded, still-valid ad reaches this branch, and it does not call
                    // openViewCardDetail itself.
                    activity.facebookInterstitial.show();
                }
            } else {
                // Any unrecognised interstitialAdType falls back to the AdMob path.
                AddEditCreditCardDetailActivity.showInterstitialAd(activity);
            }
        } else {
            int requestCode = AddEditCreditCardDetailActivity.placeholderCode;
            activity.openViewCardDetail();
        }
    }
}
