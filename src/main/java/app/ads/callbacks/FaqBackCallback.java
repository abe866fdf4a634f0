/*
 * Does for NewFaq what DelayedStartRunnable does for IndexActivity3. Offline, it goes straight to
 * proceedToFaq; otherwise faq.adUnitId picks between the AdMob show and the FB ad.
 */
package app.ads.callbacks;

import com.midaza.securefolderlock.applock.safefolderlock.NewFaq;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import app.ads.dialogs.NetworkUtils;

/**
 * NewFaq's delayed Back: shows the interstitial of the configured type when online, otherwise
 * goes straight back to the FAQ list.
 */
public class FaqBackCallback implements Runnable {
    public final NewFaq faq;

    public FaqBackCallback(NewFaq faq) {
        this.faq = faq;
    }

    @Override
    public void run() {
        if (!NetworkUtils.isConnected(faq.getApplicationContext())) {
            faq.proceedToFaq();
            return;
        }
        App.prepareInterstitial(faq);
        // faq.adUnitId holds the interstitial type stored by FaqSettingsFailedCallback, not a unit
        // id.
        if (!"FB".equals(faq.adUnitId)) {
            NewFaq.showInterstitial(faq);
        } else if (faq.facebookInterstitial == null || !faq.facebookInterstitial.isAdLoaded()
                || faq.facebookInterstitial.isAdInvalidated()) {
            // No usable FB ad is ready, so a fresh load starts for next time and the user proceeds
            // without waiting.
            faq.loadFacebookInterstitial(faq, App.getAdUnitId("fb_interstitial"));
            faq.proceedToFaq();
        } else {
            faq.facebookInterstitial.show();
        }
    }
}
