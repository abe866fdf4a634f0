/*
 * Renders EmailAccount items in a RecyclerView, titling each row with the account's title and
 * giving it a fixed email icon. onCreateViewHolder inflates the shared wallet item layout, and
 * onBindViewHolder fills that row for one position and attaches an EmailAccountClickListener for
 * it. getItemCount and onBindViewHolder both read the single list passed in, so that list is the
 * adapter's only data.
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
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.EmailAccount;

import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class EmailAccountAdapter extends RecyclerView.Adapter<EmailAccountAdapter.EmailAccountViewHolder> {


    /**
     * Stored as given, not copied; indexes from onBindViewHolder go straight into it.
     */
    public List<EmailAccount> emailAccountList;
    /**
     * Forwarded to EmailAccountClickListener, where it is cast to Activity to launch the detail
     * screen.
     */
    public final Context context;

    public EmailAccountAdapter(List<EmailAccount> list, Context context) {
        this.emailAccountList = list;
        this.context = context;
    }
    @Override

    public EmailAccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AdUtils.inflate(parent, R.layout.wallet_item_layout, null);

        return new EmailAccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EmailAccountViewHolder holder, int position) {
        EmailAccount currentItem = emailAccountList.get(position);
        // The listener is reset on every bind because holders are reused across positions, and a
        // stale one would open the wrong account.
        holder.itemView.setOnClickListener(new EmailAccountClickListener(this, currentItem));

        // The row shows the account's title field; the icon is the same for all accounts.
        holder.title.setText(currentItem.title);

        holder.icon.setImageResource(R.drawable.ic_emailaccount);
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return emailAccountList.size();
    }

    public static class EmailAccountViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;


        public EmailAccountViewHolder(View itemView) {
            super(itemView);

            // Looked up once per holder so later binds only set text and image.
            title = itemView.findViewById(R.id.text_view_title);
            icon = itemView.findViewById(R.id.image_item);
            NeumorphCardView cardView = itemView.findViewById(R.id.card_view_item);

        }
    }
}
