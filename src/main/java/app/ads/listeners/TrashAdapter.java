/*
 * Shows Trash items as single-line, scrolling-title rows in a RecyclerView and lets the user
 * multi-select them by tapping. The selection lives in selectedTrashes. Each bind trims it to
 * items still in trashList, or refills it with the whole list in select-all mode, and then draws
 * the row's check state to match. Every tap and every bind calls refreshToolbar, which reaches
 * into the hosting activity, so the adapter only works inside a TrashMusicActivity. setTrashList
 * swaps the data and starts an empty selection before posting a full refresh.
 */
package app.ads.listeners;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.dialogs.AppPrefs;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.model.Trash;
import com.midaza.securefolderlock.applock.safefolderlock.music.TrashMusicActivity;

import java.util.ArrayList;
import java.util.List;

import soup.neumorphism.NeumorphCardView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.content.ContextCompat;

public class TrashAdapter extends RecyclerView.Adapter {

    public final Context context;
    public List<Trash> trashList;
    public ArrayList<Trash> selectedTrashes = new ArrayList<>();
    public RecyclerView recyclerView;
    public boolean selectAllMode = false;
    /**
     * Static, so all adapter instances share it; each constructor call overwrites it with the icon
     * it loads.
     */
    public static Drawable checkedDrawable;
    public AppPrefs prefs;

    public static class TrashViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView checkView;
        public NeumorphCardView cardView;

        public TrashViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text_view_songs);
            checkView = itemView.findViewById(R.id.image_check);
            cardView = itemView.findViewById(R.id.image_neu);

        }
    }

    public TrashAdapter(Context context, List<Trash> trashList, RecyclerView recyclerView) {
        this.trashList = trashList;
        this.context = context;
        this.recyclerView = recyclerView;
        // Loaded through the RecyclerView's context; wrap returns a drawable that DrawableCompat
        // tint calls can act on.
        Drawable vectorDrawable = ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.ic_selected);
        if (vectorDrawable != null) {
            checkedDrawable = DrawableCompat.wrap(vectorDrawable);
        } else {
            // A missing resource leaves this null, so setImageDrawable in showSelectedItem then
            // shows no check image.
            checkedDrawable = vectorDrawable;
        }
        prefs = new AppPrefs(context);
        String uri = prefs.getString(R.string.uri);
        if (uri != null) {
            Uri.parse(uri);
        }

    }

    /**
     * context must be an Activity or the cast throws; runOnUiThread runs the refresh at once when
     * already on the UI thread, otherwise it queues it. The selection starts again in a new list,
     * not cleared in place, as the restore loop in TrashMusicActivity may still walk the old one.
     */
    public void setTrashList(List<Trash> trashList) {
        this.trashList = trashList;
        selectedTrashes = new ArrayList<>();
        ((Activity) context).runOnUiThread(new NotifyRunnable(this));
    }

    /**
     * Sets the background to colour 0 (fully transparent), applies the unchecked padding on all
     * four sides and hides the check icon.
     */
    public final void resetItemView(TrashViewHolder holder) {
        holder.itemView.setBackgroundColor(0);
        int anInt = recyclerView.getContext().getResources().getDimensionPixelSize(net.yazeed44.imagepicker.library.R.dimen.image_unChecked_padding);
        holder.itemView.setPadding(anInt, anInt, anInt, anInt);
        holder.checkView.setVisibility(View.GONE);
    }

    /**
     * Uses the same unchecked padding as resetItemView, so a selected row differs only by its
     * visible check icon and by keeping its background.
     */
    public final void showSelectedItem(TrashViewHolder holder) {
        int aaPadding = recyclerView.getContext().getResources().getDimensionPixelSize(net.yazeed44.imagepicker.library.R.dimen.image_unChecked_padding);
        holder.itemView.setPadding(aaPadding, aaPadding, aaPadding, aaPadding);
        holder.checkView.setImageDrawable(checkedDrawable);
        holder.checkView.setVisibility(View.VISIBLE);
    }

    /**
     * context must be a TrashMusicActivity; the hide button ends up GONE for any selection
     * count, and the menu is rebuilt so it can reflect selectedTrashes.
     */
    public void refreshToolbar() {
        if (trashList != null) {
            if (selectedTrashes.size() > 0) {
                ((TrashMusicActivity) context).hideButton.setVisibility(View.GONE);
            } else {
                ((TrashMusicActivity) context).hideButton.setVisibility(View.GONE);
            }
        } else {
            ((TrashMusicActivity) context).hideButton.setVisibility(View.GONE);
        }
        ((TrashMusicActivity) context).invalidateOptionsMenu();
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound until setTrashList supplies data.
        return trashList != null ? trashList.size() : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Trash trash = trashList.get(position);
        final TrashViewHolder holderView = (TrashViewHolder) holder;
        // A TextView's marquee only scrolls while the view is selected, so this flag is set along
        // with single-line and horizontal scrolling.
        holderView.titleView.setSelected(true);
        holderView.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        holderView.titleView.setMarqueeRepeatLimit(-1);  // Use -1 to repeat indefinitely
        holderView.titleView.setFocusable(true);
        holderView.titleView.setFocusableInTouchMode(true);
        holderView.titleView.setHorizontallyScrolling(true);
        holderView.titleView.setFreezesText(true);
        holderView.titleView.setSingleLine(true);
        try {
            // A null title skips setText, so a recycled holder keeps the title from its previous
            // binding.
            if (trash.getTitle() != null) {
                holderView.titleView.setText(trash.getTitle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The click reads trashList at the position captured in this bind. contains and remove
        // match through Trash.equals, so a tap toggles whatever equal item sits at that index when
        // tapped.
        holderView.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (trashList != null) {
                    if (selectedTrashes.contains(trashList.get(position))) {
                        selectedTrashes.remove(trashList.get(position));
                        resetItemView(holderView);
                    } else {
                        selectedTrashes.add(trashList.get(position));
                        showSelectedItem(holderView);

                    }
                }
                // Runs even when trashList is null, so the toolbar and menu still refresh.
                refreshToolbar();

            }
        });
        // In select-all mode selectedTrashes is refilled with the whole list; otherwise it keeps
        // only rows still in the list, and the row shows whether it is in selectedTrashes.
        boolean selectAll = selectAllMode;
        selectAllMode = false;
        holderView.checkView.setVisibility(View.GONE);
        selectedTrashes.retainAll(trashList);
        // restore the select-all state after resetting this row
        selectAllMode = selectAll;
        // Example: with 5 items in select-all mode, every bind clears the list and refills it with
        // all 5, so the count stays at 5 and no duplicates pile up.
        if (selectAllMode) {
            if (trashList != null) {
                selectedTrashes.clear();
                selectedTrashes.addAll(trashList);
            }
            showSelectedItem(holderView);
        } else if (selectedTrashes.contains(trash)) {
            showSelectedItem(holderView);
        } else {
            resetItemView(holderView);
        }
        // Called on every bind, so the options menu is invalidated once for each row drawn.
        refreshToolbar();


    }


    @Override
    public TrashViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Passing the parent with false applies its layout params without attaching the view;
        // RecyclerView attaches the view itself.
        View view = inflater.inflate(R.layout.song_row_list, parent, false);
        return new TrashViewHolder(view);
    }

}
