/*
 * Shows stored contacts in a RecyclerView and tracks a multi-selection in the static
 * selectedContacts list, which every instance shares. Tapping a row's card toggles its contact in
 * that list and redraws the check mark. Tapping the row itself opens AddEditContactDetailsActivity
 * for editing. After each bind or toggle, updateActionBar adjusts ContactListActivity's hide
 * button and options menu, so the context must be that activity.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.contact.AddEditContactDetailsActivity;
import com.midaza.securefolderlock.applock.safefolderlock.contact.ContactListActivity;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.model.Contacts;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import soup.neumorphism.NeumorphCardView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.content.ContextCompat;

public class ContactListAdapter extends RecyclerView.Adapter {

    public final Context context;
    public RecyclerView recyclerView;
    public List<Contacts> contacts;

    public Dao<Contacts, Integer> contactDao;

    public DatabaseHelper dbHelper = null;

    /**
     * When true, binding any row puts every contact into the selection.
     */
    public boolean selectAllMode = false;
    /**
     * Static, so the selection persists across adapter instances until something clears it.
     */
    public static ArrayList<Contacts> selectedContacts = new ArrayList<>();

    //constructor
    public ContactListAdapter(Context context, List<Contacts> contacts, Dao<Contacts, Integer> contactpremium, RecyclerView recyclerView) {
        new Random();
        this.contacts = contacts;
        this.recyclerView = recyclerView;
        this.context = context;
        contactDao = contactpremium;

        Drawable placeHolderDrawable = ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.ic_selected);
        if (placeHolderDrawable != null) {
            DrawableCompat.wrap(placeHolderDrawable);
        }

        // The field starts null, so this always fetches the DatabaseHelper from OpenHelperManager.
        if (dbHelper == null) {
            dbHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }

        dbHelper.getContactsDao();
    }

    /**
     * Clears the background colour and hides the check mark, returning the row to its unselected
     * look. The padding matches applySelectedView and comes from the image picker library's
     * unchecked-padding dimension.
     */
    public final void resetItemView(ContactViewHolder viewHolder) {
        viewHolder.itemView.setBackgroundColor(0);
        final Resources res = recyclerView.getContext().getResources();

        final int usePlaceHolderPadding = res.getDimensionPixelSize(net.yazeed44.imagepicker.library.R.dimen.image_unChecked_padding);
        viewHolder.itemView.setPadding(usePlaceHolderPadding, usePlaceHolderPadding, usePlaceHolderPadding, usePlaceHolderPadding);
        viewHolder.checkImage.setVisibility(View.GONE);
    }

    /**
     * Marks a row as selected by showing the check mark. Unlike resetItemView, it leaves the
     * background colour as it is.
     */
    public final void applySelectedView(ContactViewHolder viewHolder) {
        final Resources res = recyclerView.getContext().getResources();
        final int usePlaceHolderPadding = res.getDimensionPixelSize(net.yazeed44.imagepicker.library.R.dimen.image_unChecked_padding);
        viewHolder.itemView.setPadding(usePlaceHolderPadding, usePlaceHolderPadding, usePlaceHolderPadding, usePlaceHolderPadding);
        viewHolder.checkImage.setVisibility(View.VISIBLE);
    }

    public void updateActionBar() {
        // Counts the shared selection; a null contacts list counts as nothing selected.
        int size = (contacts != null && selectedContacts.size() > 0) ? selectedContacts.size() : 0;
        // The hide button shows only while nothing is selected, and the options menu is rebuilt
        // unless the activity is searching.
        if (size > 0) {
            ((ContactListActivity) context).fabHideContact.setVisibility(View.GONE);
        } else {
            ((ContactListActivity) context).fabHideContact.setVisibility(View.VISIBLE);
        }
        if (!((ContactListActivity) context).searching) {
            ((ContactListActivity) context).invalidateOptionsMenu();
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return contacts != null ? contacts.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Contacts contact = contacts.get(position);
        final ContactViewHolder viewHolder = (ContactViewHolder) holder;
        selectAllMode = selectAllMode ? selectAllMode : false;
        // In select-all mode each bind fills the shared selection with every contact; otherwise
        // the row shows whether its contact is in the shared selection.
        if (selectAllMode) {
            if (contacts != null) {
                // Clearing before addAll keeps duplicates out, even though this runs on every
                // bind.
                selectedContacts.clear();
                selectedContacts.addAll(contacts);
            }
            applySelectedView(viewHolder);
        } else if (selectedContacts.contains(contact)) {
            applySelectedView(viewHolder);
        } else {
            resetItemView(viewHolder);
        }
        updateActionBar();
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int contactId = contact.getContactId();
                String name = contact.getContactName();
                String phone = contact.getContactNumber();

                // Opens the editor with the edit marker, contact id, name and phone as extras. The
                // result returns to the hosting activity under request code 1602.
                Intent sharingIntent = new Intent(v.getContext(), AddEditContactDetailsActivity.class);
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                sharingIntent.putExtra("action_edit_contact", "edit");
                sharingIntent.putExtra("action_get_contact_id", contactId);
                sharingIntent.putExtra("action_get_contact_name", name);
                sharingIntent.putExtra("action_get_contact_phone", phone);
                ((Activity) context).startActivityForResult(sharingIntent, 1602);
            }
        });

        viewHolder.nameText.setText(contact.getContactName());
        viewHolder.phoneText.setText(contact.getContactNumber());

        // Only the first character of the contact name goes into capsText.
        String showCharName = String.valueOf(contact.getContactName().charAt(0));

        Log.d("DATACAPS", "onBindViewHolder: " + contact.getContactName().charAt(0));
        viewHolder.capsText.setText(showCharName);

        viewHolder.neuCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contacts != null) {
                    try {
                        // Looks the contact up again through the bound position rather than the
                        // captured contact. If the list shrank since binding, the
                        // IndexOutOfBoundsException is ignored and only updateActionBar runs.
                        if (selectedContacts.contains(contacts.get(position))) {
                            selectedContacts.remove(contacts.get(position));
                            resetItemView(viewHolder);
                        } else {
                            selectedContacts.add(contacts.get(position));
                            applySelectedView(viewHolder);
                        }
                    } catch (IndexOutOfBoundsException ex) {
                    }
                }
                updateActionBar();
            }
        });

    }


    /**
     * Every row uses the contact_item layout; viewType is not consulted.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.contact_item, parent, false);

        return new ContactViewHolder(view);
    }

    /**
     * Holds the row's views, looked up once per inflated layout.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView phoneText;
        public final TextView capsText;
        public ImageView checkImage;
        public NeumorphCardView neuCard;

        public ContactViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.text_view_name);
            phoneText = itemView.findViewById(R.id.text_view_phone);
            checkImage = itemView.findViewById(R.id.image_check);
            neuCard = itemView.findViewById(R.id.image_neu);
            capsText = itemView.findViewById(R.id.text_caps);

            RelativeLayout llName12 = itemView.findViewById(R.id.rel_caps);
        }
    }

}
