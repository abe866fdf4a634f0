/*
 * Shows Ecommerce entries in a RecyclerView, each row titled with the entry's card name and marked
 * with a fixed e-commerce icon. onCreateViewHolder makes rows from the shared wallet item layout,
 * and onBindViewHolder fills a row from the list at the given position. Each bind also hooks up an
 * EcommerceClickListener for that entry, and getItemCount reads the size of the same list.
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
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.Ecommerce;

import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class EcommerceAdapter  extends RecyclerView.Adapter<EcommerceAdapter.EcommerceViewHolder> {

    /**
     * The caller's list, kept by reference; rows always reflect its contents at the time of each
     * bind.
     */
    public List<Ecommerce> ecommerceCardList;
    /**
     * Handed to EcommerceClickListener, which needs it to be an Activity for its cast.
     */
    public final Context context;


    public EcommerceAdapter(List<Ecommerce> list, Context context) {
        this.ecommerceCardList = list;
        this.context = context;
    }
    @Override

    public EcommerceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AdUtils.inflate(parent, R.layout.wallet_item_layout, null);

        return new EcommerceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EcommerceViewHolder holder, int position) {
        Ecommerce currentItem = ecommerceCardList.get(position);
        // Rebinding the listener here keeps a reused row from opening the entry it showed before
        // recycling.
        holder.itemView.setOnClickListener(new EcommerceClickListener(this, currentItem));

        holder.title.setText(currentItem.cardName);

        // Each row uses the same icon; only the title varies.
        holder.icon.setImageResource(R.drawable.ic_ecommerce);
    }

    @Override
    public int getItemCount() {
        // With an empty list the RecyclerView shows nothing.
        return ecommerceCardList.size();
    }

    public static class EcommerceViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;


        public EcommerceViewHolder(View itemView) {
            super(itemView);

            // The holder caches these views once so binding does not repeat findViewById.
            title = itemView.findViewById(R.id.text_view_title);
            icon = itemView.findViewById(R.id.image_item);
            NeumorphCardView cardView = itemView.findViewById(R.id.card_view_item);

        }
    }
}
