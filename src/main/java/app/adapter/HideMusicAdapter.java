/*
 * Binds HideMusic items to song rows and keeps one selection list that toggle, setItems and the
 * row listeners all change, and that decides what a tap does. When the selection is empty, a tap
 * starts MusicPlayerActivity with the whole list and the tapped position. Otherwise both kinds of
 * tap go through toggle, which flips the song's membership, redraws that row's check mark and
 * calls refresh so the options menu matches the selection. setItems swaps in a new list and
 * rebuilds the selection from selectAll before redrawing.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.model.HideMusic;
import com.midaza.securefolderlock.applock.safefolderlock.music.MusicPlayerActivity;

import java.util.ArrayList;

import soup.neumorphism.NeumorphCardView;

/**
 * Hidden-music list. A tap plays the song (or, while something is selected, toggles it); a long
 * tap selects. The context must be an Activity.
 */
public class HideMusicAdapter extends RecyclerView.Adapter<HideMusicAdapter.MusicViewHolder> {
    public final Context context;
    public ArrayList<HideMusic> items;
    /**
     * Membership uses equals, through ArrayList.remove and contains; as soon as the list is
     * non-empty, plain taps stop playing and start toggling.
     */
    public ArrayList<HideMusic> selectedItems = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * Only setItems reads this; when it is true, the next setItems starts with every new item
     * selected.
     */
    public boolean selectAll = false;

    public HideMusicAdapter(Context context, ArrayList<HideMusic> items, RecyclerView recyclerView) {
        this.context = context;
        this.items = items;
        this.recyclerView = recyclerView;
    }

    /**
     * Replaces the list; the selection becomes a new list, everything when selectAll is set, else
     * nothing (callers may still be walking the old one).
     */
    public void setItems(ArrayList<HideMusic> items) {
        this.items = items;
        selectedItems = new ArrayList<>();
        // A null list leaves the selection empty, and getItemCount then reports 0.
        if (selectAll && items != null) {
            selectedItems.addAll(items);
        }
        // The rows are redrawn first, then the menu is rebuilt, so both reflect the fresh
        // selection.
        notifyDataSetChanged();
        refresh();
    }

    /** Rebuilds the screen's menu, which shows the actions for the current selection. */
    public void refresh() {
        ((Activity) context).invalidateOptionsMenu();
    }

    /**
     * remove returns false when the song was not selected, so one call either adds or removes it.
     * For example, [a] toggled with b gives [a, b], and toggling a again gives [b]. The check mark
     * is then set from the list, not flipped, so it cannot drift out of step.
     */
    public final void toggle(HideMusic music, MusicViewHolder holder) {
        if (!selectedItems.remove(music)) {
            selectedItems.add(music);
        }
        holder.checkView.setVisibility(selectedItems.contains(music) ? View.VISIBLE : View.GONE);
        refresh();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public MusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MusicViewHolder(LayoutInflater.from(context).inflate(R.layout.song_row_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final MusicViewHolder holder, int position) {
        final HideMusic music = items.get(position);
        holder.titleView.setText(music.getTitle());
        // Holders are recycled and keep their last state, so both the icon and its visibility are
        // set on every bind.
        holder.checkView.setImageResource(R.drawable.ic_selected);
        holder.checkView.setVisibility(selectedItems.contains(music) ? View.VISIBLE : View.GONE);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any selection at all turns a plain tap into the same toggle as a long tap,
                // instead of playing.
                if (!selectedItems.isEmpty()) {
                    toggle(music, holder);
                    return;
                }
                Intent intent = new Intent(context, MusicPlayerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                // The whole current list is passed, not only this song. getAdapterPosition is read
                // at tap time, so it follows moves made after binding; it is
                // RecyclerView.NO_POSITION (-1) if the row is being removed.
                intent.putExtra("path", items);
                intent.putExtra("position", holder.getAdapterPosition());
                context.startActivity(intent);
            }
        });
        holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                toggle(music, holder);
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
    }

    /**
     * Looks up the row's views once per inflated row, so later binds reuse them.
     */
    public static class MusicViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView checkView;
        public final NeumorphCardView cardView;

        public MusicViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text_view_songs);
            checkView = itemView.findViewById(R.id.image_check);
            cardView = itemView.findViewById(R.id.image_neu);
        }
    }
}
