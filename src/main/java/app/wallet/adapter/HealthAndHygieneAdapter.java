/*
 * Shows HealthandHygiene records in a RecyclerView, one row per record, each titled with its card
 * title and a fixed health icon. onCreateViewHolder builds each row from the shared wallet item
 * layout. onBindViewHolder fills the row at a position from the list and attaches a
 * HealthAndHygieneClickListener for that record. getItemCount uses the size of the same list, so
 * the count and the bound positions always refer to one list.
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
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.HealthandHygiene;

import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class HealthAndHygieneAdapter extends RecyclerView.Adapter<HealthAndHygieneAdapter.HealthAndHygieneViewHolder> {

    /**
     * The caller's list held by reference; positions index into it directly with no copy or
     * filtering.
     */
    public List<HealthandHygiene> healthandHygieneList;
    /**
     * Given to HealthAndHygieneClickListener, which casts it to Activity to start the detail
     * screen.
     */
    public final Context context;


    public HealthAndHygieneAdapter(List<HealthandHygiene> list, Context context) {
        this.healthandHygieneList = list;
        this.context = context;
    }
    @Override

    public HealthAndHygieneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AdUtils.inflate(parent, R.layout.wallet_item_layout, null);

        return new HealthAndHygieneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HealthAndHygieneViewHolder holder, int position) {
        HealthandHygiene currentItem = healthandHygieneList.get(position);
        // The listener is replaced on every bind so that a reused holder opens the record it now
        // shows, not an earlier one.
        holder.itemView.setOnClickListener(new HealthAndHygieneClickListener(this, currentItem));

        // The row title is the record's cardTitle; the icon does not vary between records.
        holder.title.setText(currentItem.cardTitle);

        holder.icon.setImageResource(R.drawable.ic_healthpurpose);
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return healthandHygieneList.size();
    }

    public static class HealthAndHygieneViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;


        public HealthAndHygieneViewHolder(View itemView) {
            super(itemView);

            // Views are found once per holder, and binding only updates their contents.
            title = itemView.findViewById(R.id.text_view_title);
            icon = itemView.findViewById(R.id.image_item);
            NeumorphCardView cardView = itemView.findViewById(R.id.card_view_item);

        }
    }
}
