/*
 * Runs when the remote settings fetch started by NavDrawerAdapter completes, and fills that drawer
 * row's ad area. The native_menu setting picks the ad source. "FB" loads a com.facebook.ads
 * NativeAd into the row's NativeAdLayout. "ADMOB" or any other value shows the FrameLayout
 * container and has AdManager refresh an ad into it. In every branch exactly one of the two ad
 * views is left visible.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import app.ads.dialogs.NativeAdViewListener;
import app.ads.dialogs.NetworkUtils;

public class NativeMenuAdListener implements OnCompleteListener<Boolean> {
  public final NavDrawerAdapter owner;
  public final RecyclerView.ViewHolder holder;

  public NativeMenuAdListener(NavDrawerAdapter navDrawerAdapter, RecyclerView.ViewHolder viewHolder) {
    this.owner = navDrawerAdapter;
    this.holder = viewHolder;
  }

  @Override
  public void onComplete(Task<Boolean> task) {
    // Read whenever the fetch completes; the task's Boolean result is never inspected.
    final String nativeAd = App.AppSettings.getString("native_menu");
    Log.e("TAG---AD111::", nativeAd);
    // Case-sensitive comparison. Values other than "ADMOB" and "FB" take the same path as "ADMOB".
    if (nativeAd.equals("ADMOB")) {
      ((NavDrawerAdapter.NavViewHolder) this.holder).adContainer.setVisibility(View.VISIBLE);
      ((NavDrawerAdapter.NavViewHolder) this.holder).nativeAdLayout.setVisibility(View.GONE);
      // The cast requires the adapter's context to be an Activity.
      AdManager.refreshAdMenu((Activity) owner.context, App.getAdUnitId("native_menu"), ((NavDrawerAdapter.NavViewHolder) this.holder).adContainer);
    } else if (nativeAd.equals("FB")) {
      ((NavDrawerAdapter.NavViewHolder) this.holder).adContainer.setVisibility(View.GONE);
      ((NavDrawerAdapter.NavViewHolder) this.holder).nativeAdLayout.setVisibility(View.VISIBLE);
      Context context = owner.context;
      NativeAdLayout adLayout = ((NavDrawerAdapter.NavViewHolder) this.holder).nativeAdLayout;
      String placementId = App.getAdUnitId("fb_native_menu");
      NativeAd ad = new NativeAd(context, placementId);
      // The listener receives the ad, the context and the target layout it works with.
      NativeAdViewListener adListener = new NativeAdViewListener(ad, context, adLayout);
      // Loading is asynchronous; results go to the listener set in the load config.
      ad.loadAd(ad.buildLoadAdConfig().withAdListener(adListener).build());
    } else {
      ((NavDrawerAdapter.NavViewHolder) this.holder).adContainer.setVisibility(View.VISIBLE);
      ((NavDrawerAdapter.NavViewHolder) this.holder).nativeAdLayout.setVisibility(View.GONE);
      AdManager.refreshAdMenu((Activity) owner.context, App.getAdUnitId("native_menu"), ((NavDrawerAdapter.NavViewHolder) this.holder).adContainer);
    }
  }
}
