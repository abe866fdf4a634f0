/*
 * Preloads the interstitial for IntruderActivity after a settings task completes, storing the
 * "interstitial" setting in fbAdUnitId for IntruderInterstitialRunnable. A null or empty value and
 * "ADMOB" load AdMob with the "interstitial" config, and "FB" loads Facebook with
 * "fb_interstitial". Each load happens only when its config is non-null, and any other value loads
 * nothing.
 */
package e.k.a.a.a.intruderads;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.intruder.IntruderActivity;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class IntruderInterstitialListener implements OnCompleteListener<Boolean> {public final IntruderActivity activity;public IntruderInterstitialListener(IntruderActivity activity) { this.activity = activity; }@Override public void onComplete(Task<Boolean> task) { activity.fbAdUnitId = App.AppSettings.getString("interstitial"); Log.println(Log.ASSERT, "intruderActivity", activity.fbAdUnitId); if (activity.fbAdUnitId != null && !activity.fbAdUnitId.equals("")) { if (activity.fbAdUnitId.equals("ADMOB")) { if (App.getAdConfig("interstitial") != null) { activity.loadAdmobInterstitial(App.getAdConfig("interstitial")); } } else if (activity.fbAdUnitId.equals("FB")) { if (App.getAdConfig("fb_interstitial") != null) { activity.loadFacebookInterstitial(activity, App.getAdConfig("fb_interstitial")); } } } else { if (App.getAdConfig("interstitial") != null) { activity.loadAdmobInterstitial(App.getAdConfig("interstitial")); } }}}
