/*
 * Handles an AdMob interstitial's full-screen events for IntruderActivity through the owner
 * callback's activity and adUnitId. Dismissal and a failed show both clear admobInterstitial and
 * call openMainAndFinish. Only dismissal reloads an interstitial for the same ad unit, and showing
 * just logs.
 */
package e.k.a.a.a.intruderads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.securefolderlock.applock.safefolderlock.intruder.IntruderActivity;

public class IntruderFullScreenCallback extends FullScreenContentCallback {public final IntruderActivity.IntruderAdCallback owner;public IntruderFullScreenCallback(IntruderActivity.IntruderAdCallback owner) {super();this.owner = owner;}@Override public void onAdDismissedFullScreenContent() {owner.activity.admobInterstitial = null;Log.e("TAG", "The ad was dismissed.");owner.activity.openMainAndFinish();owner.activity.loadAdmobInterstitial(owner.adUnitId);}@Override public void onAdFailedToShowFullScreenContent(AdError adError) {owner.activity.admobInterstitial = null;Log.e("TAG", "The ad failed to show.");owner.activity.openMainAndFinish();}@Override public void onAdShowedFullScreenContent() {Log.e("TAG", "The ad was shown.");}}
