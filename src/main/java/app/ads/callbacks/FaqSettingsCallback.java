/*
 * Once the settings task completes, whether or not it succeeded, stores the "banner" setting in
 * faq.faqTitle. It then loads a banner into NewFaq from the matching network, passing the
 * placeholder view and that network's own container.
 */
package app.ads.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.NewFaq;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

/**
 * Loads NewFaq's banner from the network the settings name ("FB", else AdMob).
 */
public class FaqSettingsCallback implements OnCompleteListener<Boolean> {
    public final NewFaq faq;

    public FaqSettingsCallback(NewFaq faq) {
        this.faq = faq;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // Here faqTitle holds the banner type, which is compared with "FB" below.
        faq.faqTitle = App.remoteConfig.getString("banner");
        if ("FB".equals(faq.faqTitle)) {
            AdManagerFB.simpleFacebookBanner(faq, faq.placeholderView, faq.bannerContainer, App.getAdUnitId("fb_banner"));
        } else {
            // Any other value, including a missing key, uses AdMob with the "banner" unit id.
            AdManager.loadBannerAds(faq, faq.placeholderView, faq.admobBanner, App.getAdUnitId("banner"));
        }
    }
}
