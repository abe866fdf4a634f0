/*
 * Once the settings task completes, stores the "interstitial" setting in faq.adUnitId and preloads
 * an interstitial of that type. FaqBackCallback later reads the same field to choose what to show.
 */
package app.ads.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.NewFaq;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

/**
 * Keeps NewFaq's interstitial type and preloads that interstitial ("FB", else AdMob).
 */
public class FaqSettingsFailedCallback implements OnCompleteListener<Boolean> {
    public final NewFaq faq;

    public FaqSettingsFailedCallback(NewFaq faq) {
        this.faq = faq;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        faq.adUnitId = App.remoteConfig.getString("interstitial");
        if ("FB".equals(faq.adUnitId)) {
            // When the FB unit id is null, nothing loads, so FaqBackCallback finds no ready FB ad.
            if (App.getAdUnitId("fb_interstitial") != null) {
                faq.loadFacebookInterstitial(faq, App.getAdUnitId("fb_interstitial"));
            }
        } else {
            faq.loadAdmobInterstitial(App.getAdUnitId("interstitial"));
        }
    }
}
