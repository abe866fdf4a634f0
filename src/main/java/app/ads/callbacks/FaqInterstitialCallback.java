package app.ads.callbacks;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.NewFaq;

/**
 * Full-screen callbacks for NewFaq's AdMob interstitial: whether it closes or fails to show, the
 * user goes back to the FAQ list.
 */
public class FaqInterstitialCallback extends FullScreenContentCallback {
    public final NewFaq faq;
    public final String adUnitId;

    public FaqInterstitialCallback(NewFaq faq, String adUnitId) {
        this.faq = faq;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        faq.admobInterstitial = null;
        Log.e("TAG", "The ad was dismissed.");
        faq.proceedToFaq();
        faq.loadAdmobInterstitial(adUnitId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        faq.admobInterstitial = null;
        Log.e("TAG", "The ad failed to show.");
        faq.proceedToFaq();
    }
}
