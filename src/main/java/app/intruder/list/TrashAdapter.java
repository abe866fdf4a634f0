/*
 * Lists trashed intruder images in a RecyclerView and keeps a selection set that
 * TrashSelectListener changes on each tap. Each row shows a center-cropped thumbnail of the trash
 * file and either a time of day or a date, depending on whether the record's time falls on today.
 * Every bind also sets the static TrashIntruderActivity.intruderFab from the selection, and with
 * selectionMode on, binding selects every item.
 */
package app.intruder.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.model.Trash;
import com.midaza.securefolderlock.applock.safefolderlock.trash.TrashIntruderActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import soup.neumorphism.NeumorphCardView;

public class TrashAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Its context is used to inflate the rows.
     */
    public final RecyclerView recyclerView;
    /**
     * While true, each bind fills selectedItems with every item, acting as select-all.
     */
    public boolean selectionMode = false;
    public ArrayList<Trash> trashItems;
    /**
     * Selection that lasts across rebinds; contains and remove match items with Trash.equals.
     */
    public ArrayList<Trash> selectedItems = new ArrayList<>();

    public TrashAdapter(Context context, ArrayList<Trash> trashItems, RecyclerView recyclerView) {
        this.context = context;
        this.trashItems = trashItems;
        this.recyclerView = recyclerView;
    }

    @Override
    public TrashViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(recyclerView.getContext())
                .inflate(R.layout.intruder_items_layout_trash, parent, false);

        return new TrashViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final TrashViewHolder itemViewHolder = (TrashViewHolder) holder;

        String name = trashItems.get(position).getTrashPath();

        // Loads the file at trashPath as a bitmap, so a GIF shows one frame, cropped to fill the
        // thumbnail.
        Glide.with(context)
                .asBitmap()
                .load(name)
                .apply(new RequestOptions().centerCrop())
                .into(itemViewHolder.thumbnail);
        // The record's time is the original capture time copied into the Trash row, not the move
        // date.
        Date date = new Date(trashItems.get(position).getTime());
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        Date d = Calendar.getInstance().getTime();
        // Compares today and the item as yyyy/MM/dd strings in the default time zone: a same-day
        // item shows HH:mm:ss, and any other item shows its date.
        if (formatter.format(d).equals(formatter.format(date))) {
            formatter = new SimpleDateFormat("HH:mm:ss");
            itemViewHolder.dateText.setText(formatter.format(date));
        } else {
            itemViewHolder.dateText.setText(formatter.format(date));
        }
        if (selectionMode) {
            selectionMode = true;
        } else {
            selectionMode = false;
        }

        // With selectionMode on, every bind selects all items. With it off, each row shows whether
        // it is in the selection made by taps.
        if (selectionMode) {
            // A null list leaves the selection as it is while the row is still marked.
            if (trashItems != null) {
                selectedItems.clear();
                selectedItems.addAll(trashItems);
            }
            itemViewHolder.selectionIcon.setVisibility(View.VISIBLE);
            // Relies on TrashIntruderActivity having set its static intruderFab before the first
            // bind.
            TrashIntruderActivity.intruderFab.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.selectionIcon.setVisibility(selectedItems.contains(trashItems.get(position)) ? View.VISIBLE : View.GONE);
            // The fab is reset from the whole selection on every bind, so it stays visible while
            // any item is selected.
            TrashIntruderActivity.intruderFab.setVisibility(selectedItems.isEmpty() ? View.GONE : View.VISIBLE);
        }

        // Click abilities
        itemViewHolder.deleteCard.setOnClickListener(new TrashSelectListener(TrashAdapter.this, itemViewHolder, position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (trashItems != null) {
            return trashItems.size();
        } else {
            return 0;
        }
    }

    /**
     * Number of items selected now; with selectionMode on, after a bind it equals the full list
     * size.
     */
    public int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * The intru_delete view serves as the selection mark, and the del_neu card takes the tap.
     */
    public class TrashViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail, selectionIcon;
        public final TextView dateText;
        public final NeumorphCardView deleteCard;

        public TrashViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.alertImage);
            selectionIcon = itemView.findViewById(R.id.intru_delete);
            deleteCard = itemView.findViewById(R.id.del_neu);
            dateText = itemView.findViewById(R.id.text_date);
            RelativeLayout intruderLayout = itemView.findViewById(R.id.intruderLayout);
        }
    }
}
