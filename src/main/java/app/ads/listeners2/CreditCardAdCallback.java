/*
 * Reacts to the AdMob interstitial's full-screen events for the credit-card view screen, reaching
 * the activity and ad id through the holder. On dismissal or on a failed show it clears the
 * activity's admobInterstitial and calls openNextScreen. Only dismissal also starts loading a
 * replacement ad.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewCreditCardDetailActivity.CreditCardAdHolder;

public class CreditCardAdCallback extends FullScreenContentCallback {

    public final CreditCardAdHolder holder;

    public CreditCardAdCallback(CreditCardAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The reference is dropped before moving on, so the dismissed ad is not kept as the ready
        // interstitial.
        holder.activity.admobInterstitial = null;
        Log.e("TAG", "The ad was dismissed.");
        holder.activity.openNextScreen();
        // Preload the next interstitial
        holder.activity.loadAdmobInterstitial(holder.adId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Nothing is reloaded on this path, so the activity holds no AdMob interstitial until some
        // other call loads one.
        holder.activity.admobInterstitial = null;
        Log.e("TAG", "The ad failed to show.");
        holder.activity.openNextScreen();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Only logs; navigation waits for the dismiss or fail callback.
        Log.e("TAG", "The ad was shown.");
    }
}
