/*
 * Displays a list of BusinessInfo entries in a RecyclerView, labelling each row with the entry's
 * company name and a fixed business-info icon. Rows are built from the shared wallet item layout
 * in onCreateViewHolder and filled in onBindViewHolder. Each bind also attaches a
 * BusinessInfoClickListener that opens that entry's detail screen. The row count and every bound
 * position come from the one list held by the adapter.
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
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.BusinessInfo;

import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class BusinessInfoAdapter extends RecyclerView.Adapter<BusinessInfoAdapter.BusinessInfoViewHolder> {

    /**
     * Kept by reference from the constructor; the adapter keeps no other copy, so this list alone
     * decides what is shown.
     */
    public List<BusinessInfo> businessInfoList;
    /**
     * Passed on to BusinessInfoClickListener, which casts it to Activity before starting the
     * detail screen.
     */
    public final Context context;


    public BusinessInfoAdapter(List<BusinessInfo> list, Context context) {
        this.businessInfoList = list;
        this.context = context;
    }
    @Override

    public BusinessInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AdUtils.inflate(parent, R.layout.wallet_item_layout, null);

        return new BusinessInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BusinessInfoViewHolder holder, int position) {
        BusinessInfo currentItem = businessInfoList.get(position);
        // Replaced on each bind because RecyclerView reuses holders; a stale listener would open
        // the wrong entry.
        holder.itemView.setOnClickListener(new BusinessInfoClickListener(this, currentItem));

        // The row title is the company name, not any other field of the entry.
        holder.title.setText(currentItem.companyName);

        holder.icon.setImageResource(R.drawable.ic_businessinfo);
    }

    @Override
    public int getItemCount() {
        // Zero entries give an empty list view; there is no placeholder row.
        return businessInfoList.size();
    }

    public static class BusinessInfoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;

        public BusinessInfoViewHolder(View itemView) {
            super(itemView);

            // Ids are resolved once here, and the holder's final fields let every bind reach them
            // directly.
            title = itemView.findViewById(R.id.text_view_title);
            icon = itemView.findViewById(R.id.image_item);
            NeumorphCardView cardView = itemView.findViewById(R.id.card_view_item);

        }
    }
}
