/*
 * Binds a list of Passport entries to RecyclerView rows: each row shows passportCardNumber beside
 * a fixed passport icon, and a tap goes to a PassportClickListener that holds that entry. The list
 * is kept by reference, so changes to it appear only after the adapter is notified.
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
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.Passport;

import java.util.List;

/**
 * Shows each passport as a row of the shared wallet item layout; the context must be an Activity.
 */
public class PassportAdapter extends RecyclerView.Adapter<PassportAdapter.PassportViewHolder> {

    public List<Passport> passports;
    public final Context context;

    public PassportAdapter(List<Passport> list, Context context) {
        this.passports = list;
        this.context = context;
    }

    @Override
    public PassportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the row is returned unattached, and RecyclerView attaches it itself.
        return new PassportViewHolder(AdUtils.inflate(parent, R.layout.wallet_item_layout, null));
    }

    @Override
    public void onBindViewHolder(PassportViewHolder holder, int position) {
        Passport currentItem = passports.get(position);
        // A fresh listener per bind means a recycled row's tap opens the passport it currently
        // shows, not an earlier one.
        holder.itemView.setOnClickListener(new PassportClickListener(this, currentItem));
        holder.title.setText(currentItem.passportCardNumber);
        holder.icon.setImageResource(R.drawable.ic_passportcard);
    }

    @Override
    public int getItemCount() {
        return passports.size();
    }

    /**
     * Holds the title and icon views found once per row, so binding does not search for them
     * again.
     */
    public static class PassportViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;

        public PassportViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text_view_title);
            icon = itemView.findViewById(R.id.image_item);
        }
    }
}
