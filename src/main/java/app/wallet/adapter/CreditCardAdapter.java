/*
 * Lists CreditCard items in a RecyclerView, one row per card, titled with the card name and shown
 * with a fixed credit-card icon. onCreateViewHolder inflates the shared wallet item layout and
 * onBindViewHolder fills it from the list. Each bind attaches a CreditCardClickListener that
 * launches that card's detail screen. The same list backs both the row count and each bound
 * position.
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
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.CreditCard;

import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class CreditCardAdapter extends RecyclerView.Adapter<CreditCardAdapter.CreditCardViewHolder> {

    /**
     * Assigned directly from the constructor argument, so the adapter reads whatever the caller's
     * list holds at bind time.
     */
    public List<CreditCard> creditCardList;
    /**
     * Used by CreditCardClickListener as the launching context and cast to Activity there.
     */
    public final Context context;


    public CreditCardAdapter(List<CreditCard> list, Context context) {
        this.creditCardList = list;
        this.context = context;
    }
    @Override

    public CreditCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AdUtils.inflate(parent, R.layout.wallet_item_layout, null);

        return new CreditCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CreditCardViewHolder holder, int position) {
        CreditCard currentItem = creditCardList.get(position);
        // Set again on every bind so a recycled row always opens the card it currently shows.
        holder.itemView.setOnClickListener(new CreditCardClickListener(this, currentItem));

        // The title is the card's name; the icon below is the same for every card.
        holder.title.setText(currentItem.cardName);

        holder.icon.setImageResource(R.drawable.ic_creditcard);
    }

    @Override
    public int getItemCount() {
        // Returns zero for an empty list, giving no rows.
        return creditCardList.size();
    }

    public static class CreditCardViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;


        public CreditCardViewHolder(View itemView) {
            super(itemView);

            // These lookups run once per created holder, not on each bind.
            title = itemView.findViewById(R.id.text_view_title);
            icon = itemView.findViewById(R.id.image_item);
            NeumorphCardView cardView = itemView.findViewById(R.id.card_view_item);

        }
    }
}
