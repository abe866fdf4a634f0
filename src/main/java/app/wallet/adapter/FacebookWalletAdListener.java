/*
 * Loads the ad for the separate ad row of the category grid once the remote settings fetch
 * finishes. CategoryAdapter creates one of these on each bind of position 14, passing its
 * AdViewHolder and Activity context. On completion, the "native_wallet" value decides which ad
 * view is shown and how it is filled. On the "FB" path, this listener builds the NativeAd itself
 * and attaches a NativeAdLoadListener that is given the container to fill.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import app.ads.dialogs.NativeAdLoadListener;
import app.ads.dialogs.NetworkUtils;

public class FacebookWalletAdListener implements OnCompleteListener<Boolean> {

    public final Context context;
    public final RecyclerView.ViewHolder holder;

    public FacebookWalletAdListener(CategoryAdapter categoryAdapter, RecyclerView.ViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        String ads_type = App.AppSettings.getString("native_wallet");
        Log.e("TAG---AD111::", ads_type);
        // Any value other than "ADMOB" or "FB" takes the final branch, which does the same as
        // "ADMOB".
        if (ads_type.equals("ADMOB")) {
            ((CategoryAdapter.AdViewHolder) holder).adFrame.setVisibility(View.VISIBLE);
            ((CategoryAdapter.AdViewHolder) holder).adContainer.setVisibility(View.GONE);
            AdManager.refreshAdWallet((Activity) context, App.getAdUnitId("native_wallet"), ((CategoryAdapter.AdViewHolder) holder).adFrame);
        } else if (ads_type.equals("FB")) {
            ((CategoryAdapter.AdViewHolder) holder).adFrame.setVisibility(View.GONE);
            ((CategoryAdapter.AdViewHolder) holder).adContainer.setVisibility(View.VISIBLE);
            NativeAdLayout adContainer = ((CategoryAdapter.AdViewHolder) holder).adContainer;
            String placementId = App.getAdUnitId("fb_native_wallet");
            // A new NativeAd is created on each completion, so every bind of the ad row starts its
            // own load.
            NativeAd nativeAd = new NativeAd(context, placementId);
            NativeAdLoadListener listener = new NativeAdLoadListener(nativeAd, context, adContainer);
            // The listener is attached through the load config before loadAd, so it receives this
            // ad's callbacks.
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(listener).build());
        } else {
            ((CategoryAdapter.AdViewHolder) holder).adFrame.setVisibility(View.VISIBLE);
            ((CategoryAdapter.AdViewHolder) holder).adContainer.setVisibility(View.GONE);
            AdManager.refreshAdWallet((Activity) context, App.getAdUnitId("native_wallet"), ((CategoryAdapter.AdViewHolder) holder).adFrame);
        }
    }
}
