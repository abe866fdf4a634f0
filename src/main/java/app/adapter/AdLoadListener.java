/*
 * Picks and starts the square ad for the app list's ad row once a settings load task completes.
 * AppListAdapter creates one of these each time it binds the ad row, passing itself and that row's
 * holder. onComplete reads the "square_ads" setting, hides the holder containers the chosen format
 * doesn't use, and hands the remaining container and the placeholder text to the matching loader.
 */
package app.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class AdLoadListener implements OnCompleteListener<Boolean> {
    public final AppListAdapter adapter;
    public final AppListAdapter.AdViewHolder holder;

    public AdLoadListener(AppListAdapter adapter, AppListAdapter.AdViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * The task's Boolean result is never read; only the stored "square_ads" string decides the
     * format.
     */
    @Override
    public void onComplete(Task<Boolean> task) {
        String adType = App.AppSettings.getString("square_ads");
        Log.e("TAG---AD", adType);

        // Each branch hides the two containers its format doesn't fill. Both banner formats draw
        // into bannerLayout, AdMob native uses admobFrame and FB native uses fbAdLayout.
        if (adType.equals("ADMOB_BANNER_300X250")) {
            holder.admobFrame.setVisibility(View.GONE);
            holder.fbAdLayout.setVisibility(View.GONE);
            // The cast requires the adapter's context to be an Activity. The FB banner branch is
            // the only one that passes the plain Context.
            AdManager.loadSquareBannerAd((Activity) adapter.context, holder.placeholderText, holder.bannerLayout, App.getAdUnitId("banner_300x250"));
        } else if (adType.equals("ADMOB_NATIVE")) {
            holder.bannerLayout.setVisibility(View.GONE);
            holder.fbAdLayout.setVisibility(View.GONE);
            AdManager.loadNativeAd((Activity) adapter.context, holder.placeholderText, holder.admobFrame, App.getAdUnitId("native_ads"));
        } else if (adType.equals("FB_BANNER_300X250")) {
            holder.admobFrame.setVisibility(View.GONE);
            holder.fbAdLayout.setVisibility(View.GONE);
            AdManagerFB.loadFBSquareBannerAd(adapter.context, holder.placeholderText, holder.bannerLayout, App.getAdUnitId("fb_banner_300x250"));
        } else if (adType.equals("FB_NATIVE")) {
            holder.admobFrame.setVisibility(View.GONE);
            holder.bannerLayout.setVisibility(View.GONE);
            AdManagerFB.load_common_square_fb_nativeAd((Activity) adapter.context, holder.placeholderText, holder.fbAdLayout, App.getAdUnitId("fb_native_ads"));
        } else {
            // Any other setting value gets the same AdMob 300x250 banner as the first branch.
            holder.admobFrame.setVisibility(View.GONE);
            holder.fbAdLayout.setVisibility(View.GONE);
            AdManager.loadSquareBannerAd((Activity) adapter.context, holder.placeholderText, holder.bannerLayout, App.getAdUnitId("banner_300x250"));
        }
    }
}
