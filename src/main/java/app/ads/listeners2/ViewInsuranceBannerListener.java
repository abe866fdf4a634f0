/*
 * Loads the banner ad for the insurance view screen once a settings task completes. onComplete
 * stores the "banner" setting in the activity's pendingTitle field. It then passes placeholderText
 * and one container, fl_admob or ly_Banner, to the AdMob or Facebook banner loader with the
 * matching ad id.
 */
package app.ads.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewInsuranceDetailActivity;

public class ViewInsuranceBannerListener implements OnCompleteListener<Boolean> {
    public final ViewInsuranceDetailActivity activity;

    public ViewInsuranceBannerListener(ViewInsuranceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // pendingTitle holds the banner network string here, and the branch below compares against
        // it.
        activity.pendingTitle = App.AppSettings.getString("banner");
        Log.println(7, "App.this", "banner==" + activity.pendingTitle);
        // Only "FB" uses ly_Banner with fb_banner. ADMOB and any other value use
        // fl_admob with the "banner" id.
        if (activity.pendingTitle.equals("ADMOB")) {
            // The placeholder is passed along with the container so the loader can manage both
            // views.
            AdManager.loadBannerAds(activity, activity.placeholderText, activity.fl_admob, App.getAdId("banner"));
        } else if (activity.pendingTitle.equals("FB")) {
            AdManagerFB.simpleFacebookBanner(activity, activity.placeholderText, activity.ly_Banner, App.getAdId("fb_banner"));
        } else {
            AdManager.loadBannerAds(activity, activity.placeholderText, activity.fl_admob, App.getAdId("banner"));
        }
    }
}
