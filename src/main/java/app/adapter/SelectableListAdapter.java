/*
 * Shows image URLs as cells, loading each with Glide center-cropped, and keeps the selected URLs
 * in selectedItems. Each cell's height is a third of the RecyclerView's measured width, read when
 * the holder is created. Taps and long taps go to ItemClickListener and ItemLongClickListener
 * objects, which get this adapter, the holder and the bound position. toggleSelection is the
 * static step that flips one URL and redraws its check.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midaza.securefolderlock.applock.safefolderlock.R;

import java.util.ArrayList;

/**
 * Grid of web images by URL. A long tap starts selection mode; then taps toggle images in
 * selectedItems.
 */
public class SelectableListAdapter extends RecyclerView.Adapter<SelectableListAdapter.SelectableViewHolder> {
    public final Context context;
    public ArrayList<String> imageUrls;
    public RecyclerView recyclerView;
    /**
     * This stores URLs rather than positions, so two cells with the same URL share one entry and
     * show the same state.
     */
    public ArrayList<String> selectedItems = new ArrayList<>();
    public boolean selectionMode = false;
    public boolean allSelected = false;

    public SelectableListAdapter(Context context, ArrayList<String> imageUrls, RecyclerView recyclerView) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.recyclerView = recyclerView;
    }

    /**
     * The adapter is passed in explicitly, and position must be a current index into imageUrls.
     * For example, with [u1] selected, toggling u2 gives [u1, u2] and shows its check; toggling u1
     * then gives [u2].
     */
    public static void toggleSelection(SelectableListAdapter adapter, SelectableViewHolder holder, int position) {
        String url = adapter.imageUrls.get(position);
        if (!adapter.selectedItems.remove(url)) {
            adapter.selectedItems.add(url);
        }
        holder.showSelected(adapter.selectedItems.contains(url));
    }

    @Override
    public int getItemCount() {
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public SelectableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.element_photo, parent, false);
        // The measured width is 0 before the first layout pass; side is then 0 and the inflated
        // layout keeps its own size. A width of 1080 px gives 360 px cells.
        int side = recyclerView.getMeasuredWidth() / 3;
        if (side > 0) {
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, side));
        }
        return new SelectableViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectableViewHolder holder, int position) {
        String url = imageUrls.get(position);
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop()).into(holder.image);
        holder.showSelected(selectedItems.contains(url));
        // The position is captured at bind time, so the listeners act on that index until the row
        // is bound again.
        holder.itemView.setOnClickListener(new ItemClickListener(this, holder, position));
        holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder, position));
    }

    public static class SelectableViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView check;

        public SelectableViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_thumbnail);
            check = itemView.findViewById(R.id.image_check);
            // The shared photo layout may carry a video badge; it is hidden because nothing here
            // marks an item as a video.
            View videoIcon = itemView.findViewById(R.id.image_video_icon);
            if (videoIcon != null) {
                videoIcon.setVisibility(View.GONE);
            }
        }

        /**
         * An unselected cell keeps its check view but with no image, rather than hiding the view.
         */
        public void showSelected(boolean selected) {
            if (selected) {
                check.setImageResource(R.drawable.ic_selected);
            } else {
                check.setImageDrawable(null);
            }
        }
    }
}
