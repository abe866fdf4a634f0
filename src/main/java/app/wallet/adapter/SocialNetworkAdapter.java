/*
 * Lists social network entries in a RecyclerView using the shared wallet_item_layout, with each
 * row showing the entry's title beside a fixed social network icon. Each bind attaches a
 * SocialNetworkClickListener holding that row's entry, which opens the edit screen through this
 * adapter's context.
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
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.SocialNetwork;

import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class SocialNetworkAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * The count and bind methods read this field directly, so a caller that mutates or replaces
     * the list must notify the adapter. An empty list shows no rows.
     */
    public List<SocialNetwork> socialNetworkList;

    public SocialNetworkAdapter(List<SocialNetwork> socialNetworkList, Context context) {
        this.socialNetworkList = socialNetworkList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return socialNetworkList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates SocialNetworkViewHolder.
        SocialNetworkViewHolder userViewHolder = (SocialNetworkViewHolder) holder;
        SocialNetwork socialNetwork = socialNetworkList.get(position);
        // A new listener replaces the previous one on each bind, so a recycled row opens the entry
        // it currently shows.
        userViewHolder.itemView.setOnClickListener(new SocialNetworkClickListener(this, socialNetwork));
        userViewHolder.title.setText(socialNetworkList.get(position).title);
        userViewHolder.image.setImageResource(R.drawable.ic_socialnetwork);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the root's layout params are not resolved against the RecyclerView;
        // the matching lint warning is suppressed.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_item_layout, null);
        return new SocialNetworkViewHolder(view);
    }

    public static class SocialNetworkViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final ImageView image;

        public SocialNetworkViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text_view_title);
            image = itemView.findViewById(R.id.image_item);
            NeumorphCardView card_view_item = itemView.findViewById(R.id.card_view_item);
        }
    }
}
