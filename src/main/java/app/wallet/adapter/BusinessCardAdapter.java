/*
 * Displays a list of BusinessCard items in a RecyclerView, one row per card, each showing the
 * card's name beside a fixed business-card icon. onCreateViewHolder builds a row from the shared
 * wallet item layout. onBindViewHolder fills that row from the list and attaches a
 * BusinessCardClickListener for the item. getItemCount takes its size from the same list, so both
 * methods must agree on it.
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
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.BusinessCard;

import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class BusinessCardAdapter extends RecyclerView.Adapter<BusinessCardAdapter.BusinessCardViewHolder> {

    /**
     * The caller's own list rather than a copy, so positions given to onBindViewHolder index
     * straight into it.
     */
    public List<BusinessCard> businessCardList;
    /**
     * Read by BusinessCardClickListener to launch the detail screen, which casts it to Activity,
     * so an Activity has to be passed here.
     */
    public final Context context;


    public BusinessCardAdapter(List<BusinessCard> list, Context context) {
        this.businessCardList = list;
        this.context = context;
    }
    @Override

    public BusinessCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AdUtils.inflate(parent, R.layout.wallet_item_layout, null);

        return new BusinessCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BusinessCardViewHolder holder, int position) {
        BusinessCard currentItem = businessCardList.get(position);
        // A new listener is set on every bind because recycled rows would otherwise keep the
        // listener, and so the item, of whatever they showed before.
        holder.itemView.setOnClickListener(new BusinessCardClickListener(this, currentItem));

        holder.title.setText(currentItem.name);

        // Every row gets the same icon; only the title text differs between rows.
        holder.icon.setImageResource(R.drawable.ic_businesscard);
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows, and a null list would throw here.
        return businessCardList.size();
    }

    public static class BusinessCardViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;


        public BusinessCardViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder, so later binds reuse these references instead
            // of searching the row again.
            title = itemView.findViewById(R.id.text_view_title);
            icon = itemView.findViewById(R.id.image_item);
            NeumorphCardView cardView = itemView.findViewById(R.id.card_view_item);

        }
    }
}
