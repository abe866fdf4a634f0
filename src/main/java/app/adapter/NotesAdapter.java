/*
 * Lists Notepad notes with their title and date; the selection lives in a static list that every
 * instance and other classes can reach. The constructor registers a data observer, so each
 * notifyDataSetChanged rebuilds that selection from isSelectAll and then refreshes the menu. The
 * check card toggles one note, and the rest of the row opens AddNote for a result. refresh casts
 * the context to SecureNotesActivity, so the adapter only works inside that screen.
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

import com.j256.ormlite.dao.Dao;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.model.Notepad;
import com.midaza.securefolderlock.applock.safefolderlock.secureNotes.AddNote;
import com.midaza.securefolderlock.applock.safefolderlock.secureNotes.SecureNotesActivity;

import java.util.ArrayList;
import java.util.List;

import soup.neumorphism.NeumorphCardView;

/**
 * Secure notes list. A row opens the note in AddNote; its check card toggles the selection, which
 * is static and shared. Every data-set change resets the selection to all (isSelectAll) or none.
 */
public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.NotesViewHolder> {
    /**
     * Being static, it outlives each adapter and carries over to the next one; only a full data
     * change clears it.
     */
    public static ArrayList<Notepad> selectedItems = new ArrayList<>();
    public static List<Notepad> items = selectedItems;
    public final Context context;
    public final Dao<Notepad, Integer> notepadDao;
    public List<Notepad> notes;
    public RecyclerView recyclerView;
    /**
     * The observer reads this at each onChanged, so set it before calling notifyDataSetChanged for
     * select-all to take effect.
     */
    public boolean isSelectAll = false;

    public NotesAdapter(Context context, List<Notepad> notes, Dao<Notepad, Integer> notepadDao, RecyclerView recyclerView) {
        this.context = context;
        this.notes = notes;
        this.notepadDao = notepadDao;
        this.recyclerView = recyclerView;
        // onChanged fires for notifyDataSetChanged but not for item-range notifications, so only
        // full refreshes reset the selection.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                selectedItems.clear();
                // If notes is null, select-all leaves the selection empty.
                if (isSelectAll && NotesAdapter.this.notes != null) {
                    selectedItems.addAll(NotesAdapter.this.notes);
                }
                refresh();
            }
        });
    }

    /** Rebuilds the screen's menu, which shows the actions for the current selection, only while not searching. */
    public void refresh() {
        // The cast throws ClassCastException if the context is any other activity. While
        // searching, the menu is left as it is.
        if (!((SecureNotesActivity) context).isSearching) ((Activity) context).invalidateOptionsMenu();
    }

    @Override
    public int getItemCount() {
        return notes != null ? notes.size() : 0;
    }

    @Override
    public NotesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotesViewHolder(LayoutInflater.from(context).inflate(R.layout.secure_notes_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final NotesViewHolder holder, int position) {
        final Notepad note = notes.get(position);
        holder.title.setText(note.getTitle());
        holder.date.setText(note.getDate());
        // Both the image and its visibility are reset on every bind, because holders are recycled.
        holder.checkImage.setImageResource(R.drawable.ic_selected);
        holder.checkImage.setVisibility(selectedItems.contains(note) ? View.VISIBLE : View.GONE);
        holder.checkCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same add-or-remove by equals as a toggle; the mark is then set from the
                // list, so it matches the selection.
                if (!selectedItems.remove(note)) {
                    selectedItems.add(note);
                }
                holder.checkImage.setVisibility(selectedItems.contains(note) ? View.VISIBLE : View.GONE);
                refresh();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddNote.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                // The Notepad object itself travels as the "id" extra. AddNote's result comes back
                // to the activity under request code 1802.
                intent.putExtra("id", note);
                ((Activity) context).startActivityForResult(intent, 1802);
            }
        });
    }

    /**
     * Taps on checkCard change the selection, while taps elsewhere on the row open the note.
     */
    public static class NotesViewHolder extends RecyclerView.ViewHolder {
        public final NeumorphCardView checkCard;
        public final TextView title;
        public final TextView date;
        public final ImageView checkImage;

        public NotesViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txt_name);
            date = view.findViewById(R.id.txt_date);
            checkImage = view.findViewById(R.id.image_check);
            checkCard = view.findViewById(R.id.check);
        }
    }
}
