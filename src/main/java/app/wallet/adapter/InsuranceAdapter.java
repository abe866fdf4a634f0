/*
 * Binds a list of Insurance entries to RecyclerView rows: each row shows the entry's cardName
 * beside a fixed insurance icon, and a tap goes to an InsuranceClickListener that holds that
 * entry. The list is kept by reference, so changes to it appear only after the adapter is
 * notified.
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
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.Insurance;

import java.util.List;

/**
 * Shows each insurance entry as a row of the shared wallet item layout; the context must be an Activity.
 */
public class InsuranceAdapter extends RecyclerView.Adapter<InsuranceAdapter.InsuranceViewHolder> {

    public List<Insurance> items;
    public final Context context;

    public InsuranceAdapter(List<Insurance> list, Context context) {
        this.items = list;
        this.context = context;
    }

    @Override
    public InsuranceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the row comes back unattached, and RecyclerView attaches it itself.
        return new InsuranceViewHolder(AdUtils.inflate(parent, R.layout.wallet_item_layout, null));
    }

    @Override
    public void onBindViewHolder(InsuranceViewHolder holder, int position) {
        Insurance currentItem = items.get(position);
        // A new listener on every bind ties the tap to the entry now shown, so a recycled row
        // never opens the entry it showed before.
        holder.itemView.setOnClickListener(new InsuranceClickListener(this, currentItem));
        holder.title.setText(currentItem.cardName);
        holder.icon.setImageResource(R.drawable.ic_insurance);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the title and icon views once per row, so binding does not search the view tree
     * again.
     */
    public static class InsuranceViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;

        public InsuranceViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text_view_title);
            icon = itemView.findViewById(R.id.image_item);
        }
    }
}
