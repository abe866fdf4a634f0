/*
 * Full-screen callback for FAQActivity's AdMob interstitial, reached through the
 * InterstitialLoadHandler that holds the activity and the ad unit id. Whether the ad is dismissed
 * or fails to show, the activity's ad reference is cleared and its flow resumes through
 * continueAfterAd. Only a dismissal also starts loading a fresh ad with the same unit id.
 */
package app.ads.callbacks;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.FAQActivity;

public class FAQInterstitialAdCallback extends FullScreenContentCallback {
    public final FAQActivity.InterstitialLoadHandler owner;

    public FAQInterstitialAdCallback(FAQActivity.InterstitialLoadHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.faqActivity.admobInterstitialAd = null;
        Log.e("TAG", "The ad was dismissed.");
        owner.faqActivity.continueAfterAd();
        owner.faqActivity.loadAdmobInterstitial(owner.adUnitId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.faqActivity.admobInterstitialAd = null;
        Log.e("TAG", "The ad failed to show.");
        owner.faqActivity.continueAfterAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.e("TAG", "The ad was shown.");
    }
}
