/*
 * Shows WebAccount entries in a RecyclerView, one row per account, titled with the website name
 * and a fixed web-account icon. onCreateViewHolder builds rows from the shared wallet item layout,
 * and onBindViewHolder fills one from the list and attaches a WebAccountClickListener for that
 * entry. getItemCount uses the size of the same list that positions index into.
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
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.WebAccount;

import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class WebAccountAdapter extends RecyclerView.Adapter<WebAccountAdapter.WebAccountViewHolder> {

    /**
     * The caller's list kept by reference; the adapter reads it directly at each bind.
     */
    public List<WebAccount> webAccountList;
    /**
     * Passed to WebAccountClickListener, which needs an Activity to launch its screen.
     */
    public final Context context;


    public WebAccountAdapter(List<WebAccount> list, Context context) {
        this.webAccountList = list;
        this.context = context;
    }
    @Override

    public WebAccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AdUtils.inflate(parent, R.layout.wallet_item_layout, null);

        return new WebAccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WebAccountViewHolder holder, int position) {
        WebAccount currentItem = webAccountList.get(position);
        // Replaced on every bind so a recycled row opens the account it currently displays.
        holder.itemView.setOnClickListener(new WebAccountClickListener(this, currentItem));

        // The title is the website name; the icon is shared by every row.
        holder.title.setText(currentItem.websiteName);

        holder.icon.setImageResource(R.drawable.ic_webaccount);
    }

    @Override
    public int getItemCount() {
        // An empty list produces no rows.
        return webAccountList.size();
    }

    public static class WebAccountViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;


        public WebAccountViewHolder(View itemView) {
            super(itemView);

            // Found once per holder and reused by every later bind.
            title = itemView.findViewById(R.id.text_view_title);
            icon = itemView.findViewById(R.id.image_item);
            NeumorphCardView cardView = itemView.findViewById(R.id.card_view_item);

        }
    }
}
