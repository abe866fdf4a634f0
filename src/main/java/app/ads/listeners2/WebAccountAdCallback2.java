/*
 * Reacts to AdMob interstitial full-screen events for the web-account edit screen, using the
 * holder's activity and ad id. On dismissal or a failed show it clears admobAd and calls
 * openViewActivity. Only dismissal also loads a replacement.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditWebAccountDetailActivity.WebAccountAdHolder;

public class WebAccountAdCallback2 extends FullScreenContentCallback {

    public final WebAccountAdHolder holder;

    public WebAccountAdCallback2(WebAccountAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The reference is cleared before navigating, so the finished ad is not kept as the ready
        // one.
        holder.activity.admobAd = null;
        Log.e("TAG", "The ad was dismissed.");
        holder.activity.openViewActivity();
        // Preload the next interstitial
        holder.activity.loadAdmobAd(holder.adId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // No reload follows a failed show, so admobAd stays null until another call loads one.
        holder.activity.admobAd = null;
        Log.e("TAG", "The ad failed to show.");
        holder.activity.openViewActivity();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Only logs; navigation waits for the dismiss or fail callback.
        Log.e("TAG", "The ad was shown.");
    }
}
