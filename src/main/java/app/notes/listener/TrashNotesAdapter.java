/*
 * Lists trashed notes by title and date, and lets the user toggle each row's selection by tapping
 * its check card. Selection is kept in the static selectedTrashes list, which every instance
 * shares. Each bind and each toggle asks the hosting TrashSecureNotesActivity to rebuild its
 * options menu. In select mode every bind refills the selection with all entries; otherwise a row
 * reflects whether it is in selectedTrashes.
 */
package app.notes.listener;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.model.NotesTrash;
import com.midaza.securefolderlock.applock.safefolderlock.trash.TrashSecureNotesActivity;
import com.j256.ormlite.dao.Dao;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

import java.util.ArrayList;
import java.util.List;

import soup.neumorphism.NeumorphCardView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.content.ContextCompat;

public class TrashNotesAdapter extends RecyclerView.Adapter<TrashNotesAdapter.TrashNotesViewHolder> {

    public boolean selectMode = false;
    public final Context context;
    public final Dao<NotesTrash, Integer> trashDao;
    public List<NotesTrash> trashes;
    /**
     * Static, so selections persist across adapter instances until something clears them.
     */
    public static ArrayList<NotesTrash> selectedTrashes = new ArrayList<NotesTrash>();
    public RecyclerView recyclerView;
    /**
     * Shared check drawable, reloaded by each constructor and wrapped with DrawableCompat so it
     * can be tinted.
     */
    public static Drawable checkedIcon;

    public TrashNotesAdapter(final Context context, List<NotesTrash> trashes, Dao<NotesTrash, Integer> trashDao, RecyclerView recyclerView) {
        this.trashes = trashes;
        this.context = context;
        this.recyclerView = recyclerView;
        this.trashDao = trashDao;
        checkedIcon = ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.ic_selected);
        if (checkedIcon != null) checkedIcon = DrawableCompat.wrap(checkedIcon);
    }

    /**
     * An unchecked row gets a transparent background, the image picker library's unchecked padding
     * on all four sides, and a hidden check icon.
     */
    public final void markUnchecked(final TrashNotesViewHolder holder) {
        holder.itemView.setBackgroundColor(Color.TRANSPARENT);

        int resId = recyclerView.getContext().getResources().getDimensionPixelSize(net.yazeed44.imagepicker.library.R.dimen.image_unChecked_padding);

        holder.itemView.setPadding(resId, resId, resId, resId);

        holder.checkImage.setVisibility(View.GONE);

    }

    /**
     * Uses the same padding as the unchecked state, so only the check icon changes between the two
     * states.
     */
    public final void markChecked(final TrashNotesViewHolder holder) {

        int resId = recyclerView.getContext().getResources().getDimensionPixelSize(net.yazeed44.imagepicker.library.R.dimen.image_unChecked_padding);

        holder.itemView.setPadding(resId, resId, resId, resId);

        holder.checkImage.setImageDrawable(checkedIcon);

        holder.checkImage.setVisibility(View.VISIBLE);
    }

    /**
     * This method refreshes the options Menu
     */
    public void refreshMenu() {
        if (trashes != null && selectedTrashes.size() > 0) {
            selectedTrashes.size();
        }
        // The context must be a TrashSecureNotesActivity or the cast throws. The menu is left
        // alone while the activity is searching.
        if (!((TrashSecureNotesActivity) context).isSearching) ((TrashSecureNotesActivity) context).invalidateOptionsMenu();
    }


    @Override
    public int getItemCount() {
        // A null list shows as empty, so no bind happens in that case.
        return trashes != null ? trashes.size() : 0;
    }

    @Override
    public TrashNotesViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.secure_notes_item_list, viewGroup, false);
        return new TrashNotesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TrashNotesViewHolder holder, final int position) {
        final NotesTrash trash = trashes.get(position);
        selectMode = selectMode ? selectMode : false;
        // Each bind in select mode rebuilds selectedTrashes to hold every entry; otherwise the row
        // is shown checked only if it is already in selectedTrashes.
        if (selectMode) {
            if (trashes != null) {
                selectedTrashes.clear();
                selectedTrashes.addAll(trashes);
            }
            markChecked(holder);
        } else if (selectedTrashes.contains(trash)) {
            markChecked(holder);
        } else {
            markUnchecked(holder);
        }

        refreshMenu();

        // The listener captures the position at bind time. If the list has shrunk since then,
        // trashes.get throws, and catching that exception makes the tap a no-op, though the menu
        // still refreshes.
        holder.checkCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trashes != null) {
                    try {
                        // contains and remove rely on NotesTrash equality to find the stored
                        // entry.
                        if (selectedTrashes.contains(trashes.get(position))) {
                            selectedTrashes.remove(trashes.get(position));
                            markUnchecked(holder);

                        } else {
                            selectedTrashes.add(trashes.get(position));
                            markChecked(holder);
                        }
                    } catch (IndexOutOfBoundsException ex) {
                        // nothing to do
                    }
                }
                refreshMenu();
            }
        });


        holder.title.setText(trash.getTitle());

        holder.date.setText(trash.getDate());
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift whenever items are inserted or removed.
        return position;
    }

    /**
     * Holds the row views from secure_notes_item_list. checkCard is the tap target for selection.
     */
    public static class TrashNotesViewHolder extends RecyclerView.ViewHolder {
        public NeumorphCardView checkCard;
        public final TextView title;
        public final TextView date;
        public ImageView checkImage;

        public TrashNotesViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txt_name);
            date = view.findViewById(R.id.txt_date);
            checkImage = view.findViewById(R.id.image_check);

            checkCard = view.findViewById(R.id.check);
            SwipeHorizontalMenuLayout horizontalMenuLayout = view.findViewById(R.id.swipeMenuLayout);
        }

    }
}
