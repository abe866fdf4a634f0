/*
 * Displays IdCard items in a RecyclerView, titling each row with the card name and using a fixed
 * ID-card icon. onCreateViewHolder inflates the shared wallet item layout, and onBindViewHolder
 * fills a row from the list and attaches an IdCardClickListener for it. getItemCount reads the
 * size of the same list, so that list alone decides what appears.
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
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.IdCard;

import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class IdCardAdapter extends RecyclerView.Adapter<IdCardAdapter.IdCardViewHolder> {

    /**
     * Kept as the caller passed it, not copied, and indexed directly by position.
     */
    public List<IdCard> idCardList;
    /**
     * Used by IdCardClickListener as the launching context after a cast to Activity.
     */
    public final Context context;


    public IdCardAdapter(List<IdCard> list, Context context) {
        this.idCardList = list;
        this.context = context;
    }
    @Override

    public IdCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AdUtils.inflate(parent, R.layout.wallet_item_layout, null);

        return new IdCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IdCardViewHolder holder, int position) {
        IdCard currentItem = idCardList.get(position);
        // Set anew on every bind because holders are recycled; otherwise a row could open a card
        // it no longer shows.
        holder.itemView.setOnClickListener(new IdCardClickListener(this, currentItem));

        holder.title.setText(currentItem.cardName);

        // All ID cards share this icon; only the name changes.
        holder.icon.setImageResource(R.drawable.ic_idcard);
    }

    @Override
    public int getItemCount() {
        // An empty list gives an empty view.
        return idCardList.size();
    }

    public static class IdCardViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;


        public IdCardViewHolder(View itemView) {
            super(itemView);

            // Resolved once per holder so binds skip the view search.
            title = itemView.findViewById(R.id.text_view_title);
            icon = itemView.findViewById(R.id.image_item);
            NeumorphCardView cardView = itemView.findViewById(R.id.card_view_item);

        }
    }
}
