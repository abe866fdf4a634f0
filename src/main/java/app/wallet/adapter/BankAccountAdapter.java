/*
 * Lists bank accounts in a RecyclerView using the shared wallet_item_layout, with each row titled
 * by its bankName and showing a fixed bank icon. Each bind attaches a BankAccountClickListener
 * holding that row's account, which uses this adapter's context to open the edit screen.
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
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.BankAccount;

import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class BankAccountAdapter extends RecyclerView.Adapter {
    @SuppressLint("StaticFieldLeak")

    public final Context context;
    /**
     * The field is public and not final, and the count and bind methods read it directly, so any
     * change must be followed by a notify call. An empty list shows nothing.
     */
    public List<BankAccount> bankAccountList;

    public BankAccountAdapter(List<BankAccount> bankAccountList, Context context) {
        this.bankAccountList = bankAccountList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return bankAccountList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates BankAccountViewHolder.
        BankAccountViewHolder userViewHolder = (BankAccountViewHolder) holder;
        BankAccount bankAccount = bankAccountList.get(position);
        // Recycled rows get a fresh listener on each bind, so a tap opens the account most
        // recently bound to that row.
        userViewHolder.itemView.setOnClickListener(new BankAccountClickListener(this, bankAccount));
        userViewHolder.title.setText(bankAccountList.get(position).bankName);//Name
        userViewHolder.icon.setImageResource(R.drawable.ic_bankaccount);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the root's layout params are not resolved against the RecyclerView;
        // the lint check for this is suppressed.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_item_layout, null);
        return new BankAccountViewHolder(view);
    }

    public static class BankAccountViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final ImageView icon;

        public BankAccountViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text_view_title);
            icon = itemView.findViewById(R.id.image_item);
            NeumorphCardView card_view_item = itemView.findViewById(R.id.card_view_item);
        }
    }
}
