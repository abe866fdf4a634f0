/*
 * Shows trashed contacts in a RecyclerView and lets the user pick several of them. Taps, long
 * presses and taps on a row's card all go through toggleSelection, which adds or removes the row's
 * contact in the static selectedItems list and redraws its check mark, then asks the hosting
 * TrashContactListActivity to rebuild its options menu. Binding reapplies that state, so recycled
 * rows show the right mark, and selection mode marks every contact at once.
 */
package app.ui.contactlisteners;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.model.ContactTrash;
import com.midaza.securefolderlock.applock.safefolderlock.trash.TrashContactListActivity;
import com.j256.ormlite.dao.Dao;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import soup.neumorphism.NeumorphCardView;
import androidx.core.graphics.drawable.DrawableCompat;

public class ContactTrashAdapter extends RecyclerView.Adapter {

    public final Context context;
    public List<ContactTrash> trashList;
    public final Dao<ContactTrash, Integer> dao;
    public RecyclerView recyclerView;
    /**
     * Static, so the selection is shared by every adapter instance and outlives any one of them;
     * membership tests use ContactTrash equality.
     */
    public static ArrayList<ContactTrash> selectedItems = new ArrayList<>();
    /**
     * When true, each bind replaces the selection with the whole list; nothing in this class ever
     * sets it to true.
     */
    public boolean selectionMode = false;

    public ContactTrashAdapter(Context context, List<ContactTrash> trashList, Dao<ContactTrash, Integer> dao, RecyclerView recyclerView) {
        new Random();
        this.trashList = trashList;
        this.recyclerView = recyclerView;
        this.context = context;
        this.dao = dao;
        Drawable selectedIcon = ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.ic_selected);
        if (selectedIcon != null) {
            DrawableCompat.wrap(selectedIcon);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(context).inflate(R.layout.contact_item, parent, false));
    }

    /**
     * Takes the adapter explicitly; i is the position captured at bind time, so an index past the
     * list end is caught and ignored, yet the menu is still refreshed. Example: with an empty
     * selection, the first call for row 2 adds trashList.get(2) and shows its check, a second call
     * removes it and hides the check.
     */
    public static void toggleSelection(ContactTrashAdapter listView, ContactViewHolder holder, int i) {
        if (listView.trashList != null) {
            try {
                if (!selectedItems.contains(listView.trashList.get(i))) {
                    selectedItems.add(listView.trashList.get(i));
                    listView.selectItem(holder);
                } else {
                    selectedItems.remove(listView.trashList.get(i));
                    listView.deselectItem(holder);
                }
            } catch (IndexOutOfBoundsException ignored) {
            }
        }
        listView.updateOptionsMenu();
    }

    /**
     * Resets a row to the unchecked look: clear background, uniform padding from the image picker
     * library dimension, and hidden check icon.
     */
    public final void deselectItem(ContactViewHolder holder) {
        holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        int padding = recyclerView.getContext().getResources().getDimensionPixelSize(net.yazeed44.imagepicker.library.R.dimen.image_unChecked_padding);
        holder.itemView.setPadding(padding, padding, padding, padding);
        holder.checkView.setVisibility(View.GONE);

    }

    /**
     * Uses the same padding as the unchecked state, so only the check icon's visibility changes
     * between the two; the background is left as is.
     */
    public final void selectItem(ContactViewHolder holder) {
        int padding = recyclerView.getContext().getResources().getDimensionPixelSize(net.yazeed44.imagepicker.library.R.dimen.image_unChecked_padding);
        holder.itemView.setPadding(padding, padding, padding, padding);
        holder.checkView.setVisibility(View.VISIBLE);
    }

    public void updateOptionsMenu() {
        if (!(trashList == null || selectedItems.size() <= 0)) {
            selectedItems.size();
        }
        // The context must be a TrashContactListActivity or this cast throws; while that activity
        // is searching, the menu is not rebuilt.
        if (!((TrashContactListActivity) context).isSearching) {
            ((TrashContactListActivity) context).invalidateOptionsMenu();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return trashList != null ? trashList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final ContactTrash contact = trashList.get(position);
        ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
        // Keeps selection mode only if it was already on and the list exists; otherwise it is
        // turned off.
        this.selectionMode = selectionMode && trashList != null ? selectionMode : false;

        // In selection mode every item is selected; otherwise the row shows its current selection
        if (selectionMode) {
            if (trashList != null) {
                // Every bound row in selection mode rebuilds the selection from the full list, so
                // earlier deselections are lost on the next bind.
                ContactTrashAdapter.selectedItems.clear();
                ContactTrashAdapter.selectedItems.addAll(trashList);
            }
            selectItem(contactViewHolder);
        } else if (ContactTrashAdapter.selectedItems.contains(contact)) {
            selectItem(contactViewHolder);
        } else {
            deselectItem(contactViewHolder);
        }
        // Called on every bind, so the options menu may be invalidated once per visible row.
        updateOptionsMenu();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelection(ContactTrashAdapter.this, contactViewHolder, position);
            }
        });
        try {
            // The initial is set only when both name and number are non-null. Otherwise the row
            // shows whatever name or number is present and no initial.
            if (contact.getTrashCName() != null && contact.getTrashCNum() != null) {
                contactViewHolder.nameView.setText(contact.getTrashCName());
                contactViewHolder.phoneView.setText(contact.getTrashCNum());

                // An empty name makes charAt(0) throw; the catch below prints it, leaving the name
                // and number already set and the initial view unchanged from its last use.
                String caps = contact.getTrashCName().charAt(0) + "";
                contactViewHolder.capsView.setText(caps);
            } else {
                contactViewHolder.nameView.setText(contact.getTrashCName());
                contactViewHolder.phoneView.setText(contact.getTrashCNum());
                contactViewHolder.capsView.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                toggleSelection(ContactTrashAdapter.this, contactViewHolder, position);
                // Returning true consumes the long press so it does not also fire the row's click
                // listener.
                return true;
            }
        });
        contactViewHolder.neuCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelection(ContactTrashAdapter.this, contactViewHolder, position);
            }
        });
    }


    /**
     * Caches the row's views once at creation; onBindViewHolder fills them and attaches the
     * listeners.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView phoneView;
        public final ImageView checkView;
        public final TextView capsView;
        public NeumorphCardView neuCardView;

        public ContactViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.text_view_name);
            phoneView = view.findViewById(R.id.text_view_phone);
            checkView = view.findViewById(R.id.image_check);
            capsView = view.findViewById(R.id.text_caps);
            RelativeLayout relCapsLayout = (RelativeLayout) view.findViewById(R.id.rel_caps);
            neuCardView = view.findViewById(R.id.image_neu);
            ImageView callView = view.findViewById(R.id.image_call);
            SwipeHorizontalMenuLayout swipeLayout = view.findViewById(R.id.swipeMenuLayout);

        }
    }
}
