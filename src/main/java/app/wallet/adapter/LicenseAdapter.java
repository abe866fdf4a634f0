/*
 * Binds a list of License entries to RecyclerView rows: each row shows licenseName beside a fixed
 * license icon, and a tap goes to a LicenseClickListener that holds that entry. The list is held
 * by reference, so changes to it appear only after the adapter is notified.
 */
package app.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AdUtils;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.License;

import java.util.List;

/**
 * Shows each licence as a row of the shared wallet item layout; the context must be an Activity.
 */
public class LicenseAdapter extends RecyclerView.Adapter<LicenseAdapter.LicenseViewHolder> {

    public List<License> items;
    public final Context context;

    public LicenseAdapter(List<License> list, Context context) {
        this.items = list;
        this.context = context;
    }

    @Override
    public LicenseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null root returns the row unattached, and RecyclerView attaches it itself.
        return new LicenseViewHolder(AdUtils.inflate(parent, R.layout.wallet_item_layout, null));
    }

    @Override
    public void onBindViewHolder(LicenseViewHolder holder, int position) {
        License currentItem = items.get(position);
        // The listener is rebuilt on every bind, so after recycling, a tap opens the license the
        // row now shows.
        holder.itemView.setOnClickListener(new LicenseClickListener(this, currentItem));
        holder.title.setText(currentItem.licenseName);
        holder.icon.setImageResource(R.drawable.ic_license);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the title and icon lookups once per row instead of repeating them on every bind.
     */
    public static class LicenseViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;

        public LicenseViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text_view_title);
            icon = itemView.findViewById(R.id.image_item);
        }
    }
}
