/*
 * Reacts to an AdMob interstitial's full-screen lifecycle on the intruder detail screen, reaching
 * the activity and ad unit id through the owner callback. Both dismissal and a failed show clear
 * the activity's admobInterstitial and open the intruder list. Only dismissal then requests a
 * fresh interstitial for the same ad unit.
 */
package e.k.a.a.a.intruderads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.intruder.IntruderDetailActivity;

public class DetailFullScreenCallback extends FullScreenContentCallback {

    public final IntruderDetailActivity.IntruderDetailAdCallback owner;

    public DetailFullScreenCallback(IntruderDetailActivity.IntruderDetailAdCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.activity.admobInterstitial = null;
        Log.e("TAG", "The ad was dismissed.");
        owner.activity.openIntruderList();
        // The reload uses the owner's adUnitId, so the next ad comes from the unit just shown.
        owner.activity.loadAdmobInterstitial(owner.adUnitId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Unlike dismissal, no new ad is requested here.
        owner.activity.admobInterstitial = null;
        Log.e("TAG", "The ad failed to show.");
        owner.activity.openIntruderList();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.e("TAG", "The ad was shown.");
    }
}
