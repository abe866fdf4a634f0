/*
 * Chooses and loads a native ad inside an ordinary category row once the remote settings fetch
 * finishes. CategoryAdapter registers one instance for each bind of the rows at positions 10 and
 * 11, passing the row's holder and its Activity context. When the task completes, the
 * "native_wallet" setting picks which of the row's two ad views is shown and which loader fills
 * it.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManager;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AdManagerFB;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class AdMobWalletAdListener implements OnCompleteListener<Boolean> {
    public final Context context;
    public final RecyclerView.ViewHolder holder;

    public AdMobWalletAdListener(CategoryAdapter categoryAdapter, RecyclerView.ViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        String ads_type = App.AppSettings.getString("native_wallet");
        Log.e("TAG---AD111::", ads_type);
        // Only "ADMOB" and "FB" are matched. Any other value falls to the else branch, which does
        // exactly what the "ADMOB" branch does.
        if (ads_type.equals("ADMOB")) {
            ((CategoryAdapter.CategoryViewHolder) holder).adFrame.setVisibility(View.VISIBLE);
            ((CategoryAdapter.CategoryViewHolder) holder).adContainer.setVisibility(View.GONE);
            // The casts require the holder to be a CategoryViewHolder and the context to be an
            // Activity, which is what CategoryAdapter supplies.
            AdManager.refreshAdWallet((Activity) context, App.getAdUnitId("native_wallet"), ((CategoryAdapter.CategoryViewHolder) holder).adFrame);
        } else if (ads_type.equals("FB")) {
            ((CategoryAdapter.CategoryViewHolder) holder).adFrame.setVisibility(View.GONE);
            ((CategoryAdapter.CategoryViewHolder) holder).adContainer.setVisibility(View.VISIBLE);
            AdManagerFB.load_common_square_fb_walletads(context, App.getAdUnitId("fb_native_wallet"), ((CategoryAdapter.CategoryViewHolder) holder).adContainer);
        } else {
            ((CategoryAdapter.CategoryViewHolder) holder).adFrame.setVisibility(View.VISIBLE);
            ((CategoryAdapter.CategoryViewHolder) holder).adContainer.setVisibility(View.GONE);
            AdManager.refreshAdWallet((Activity) context, App.getAdUnitId("native_wallet"), ((CategoryAdapter.CategoryViewHolder) holder).adFrame);
        }
    }
}
