/*
 * Lists ATM records in a RecyclerView, one wallet_item_layout row per entry, each showing the card
 * name beside a fixed ATM icon. Each bind attaches an AtmClickListener that carries that row's ATM
 * and uses this adapter's context to open the edit screen.
 */
package app.wallet.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.ATM;

import java.util.ArrayList;
import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class AtmAdapter extends RecyclerView.Adapter {
    @SuppressLint("StaticFieldLeak")

    public final Context context;
    /**
     * getItemCount and onBindViewHolder read this list directly, so a caller that changes or
     * replaces it must notify the adapter. An empty list shows no rows.
     */
    public List<ATM> atms;

    static {
        new ArrayList<>();
    }

    public AtmAdapter(List<ATM> atms, Context context) {
        this.atms = atms;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return atms.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates AtmViewHolder.
        AtmViewHolder userViewHolder = (AtmViewHolder) holder;
        ATM atm = atms.get(position);
        // A new listener is set on every bind, replacing the one left by the ATM this recycled row
        // showed before.
        userViewHolder.itemView.setOnClickListener(new AtmClickListener(this, atm));
        userViewHolder.title.setText(atms.get(position).cardName);//Name
        userViewHolder.image.setImageResource(R.drawable.ic_atm);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the root's layout params are not resolved against the RecyclerView;
        // that is the lint warning suppressed here.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_item_layout, null);
        return new AtmViewHolder(view);
    }

    public static class AtmViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final ImageView image;

        public AtmViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text_view_title);
            image = itemView.findViewById(R.id.image_item);
            NeumorphCardView card_view_item = itemView.findViewById(R.id.card_view_item);
        }
    }
}
