/*
 * Backs a grid of square thumbnails for one of three lists: hidden photos, hidden movies, or trash
 * items when isTrashVault is set. Binding loads each thumbnail with Glide, shows a play icon for
 * movies and non-photo trash, and paints each cell selected or not depending on whether its item
 * is in the matching selected list. Each cell gets an ItemClickListener and an
 * ItemLongClickListener. selectItem and deselectItem repaint one cell and call updateBottomBar,
 * which shows the activity's unlock or restore button. updateSelection changes the lists and
 * recomputes isSelectAll. Every cast in this class needs context to be a PhotoActivity.
 */
package app.album.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.model.HideMovie;
import com.midaza.securefolderlock.applock.safefolderlock.model.HidePhoto;
import com.midaza.securefolderlock.applock.safefolderlock.model.Trash;
import com.midaza.securefolderlock.applock.safefolderlock.photoVallet.PhotoActivity;

import app.ads.dialogs.NetworkUtils;

import java.util.ArrayList;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.content.res.ResourcesCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class PhotoThumbAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final RecyclerView recyclerView;
    /**
     * Wrapped ic_selected drawable, or null if the resource fails to load; a null value clears the
     * check image instead of showing a mark.
     */
    public final Drawable checkIcon;
    public boolean isSelectionMode = false;
    /**
     * Starts true, but the first bind of an unselected cell clears it through deselectItem; while
     * it is true, an unchecked tap in updateSelection selects the whole list.
     */
    public boolean isSelectAll = true;
    /**
     * When set, selectItem and deselectItem also show or hide the activity's unlockFab.
     */
    public boolean isCheckMode = false;
    /**
     * Set on every bind, so it tracks the most recently bound cell, not the last tapped one;
     * clearPendingSelection acts on this pair.
     */
    public ThumbViewHolder selectedHolder;
    public int selectedPosition;
    /**
     * Hold the same objects as the item lists; contains and remove match by the model classes'
     * equals.
     */
    public ArrayList<HidePhoto> selectedPhotos = new ArrayList<>();
    public ArrayList<HideMovie> selectedMovies = new ArrayList<>();
    public ArrayList<Trash> selectedTrash = new ArrayList<>();
    /**
     * Only one of photoList and movieList is set by the constructor, and the null one tells each
     * method which mode it is in.
     */
    public ArrayList<HidePhoto> photoList;
    public ArrayList<HideMovie> movieList;
    public ArrayList<Trash> trashList;
    /**
     * Makes binding, updateSelection and updateBottomBar use the trash list and its selection,
     * even though a photo or movie list is also stored.
     */
    public final boolean isTrashVault;

    /**
     * Only one of movies or photos is kept. A non-null movies list wins and photos stays null, so
     * every branch and getItemCount treat the adapter as a movie grid. trashList is always
     * stored.
     */
    public PhotoThumbAdapter(Context context, ArrayList<HidePhoto> photoList, ArrayList<HideMovie> movieList, ArrayList<Trash> trashList, RecyclerView recyclerView, boolean isTrashVault) {
        this.context = context;
        if (movieList != null) {
            this.movieList = movieList;
        } else {
            this.photoList = photoList;
        }
        this.trashList = trashList;
        this.recyclerView = recyclerView;
        this.isTrashVault = isTrashVault;
        // If the drawable is missing, checkIcon stays null, so selected cells show no check mark
        // but still get padding and tint.
        Resources resources = context.getResources();
        Drawable drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_selected, null);
        checkIcon = drawable != null ? DrawableCompat.wrap(drawable) : null;
        Drawable unusedDrawable = context.getResources().getDrawable(R.drawable.ic_selected, null);
        if (unusedDrawable != null) {
            DrawableCompat.wrap(unusedDrawable);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same element_photo layout, using the RecyclerView's
        // context.
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.element_photo, parent, false);
        ThumbViewHolder holder = new ThumbViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ThumbViewHolder thumbViewHolder = (ThumbViewHolder) holder;
        View itemView = thumbViewHolder.itemView;
        // The measured width is 0 before the grid is laid out, which gives zero-height cells. For
        // example, 1080 px across 3 columns makes every cell 360 px high.
        int screenWidth = recyclerView.getMeasuredWidth();
        int itemWidth = screenWidth / recyclerView.getResources().getInteger(R.integer.num_columns_images);
        // Item height equals one column's width
        itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemWidth));

        selectedHolder = thumbViewHolder;
        selectedPosition = position;
        Log.d("PHOTOTHUMB12", "onBindViewHolder: ");
        // First pass picks the image source and the play-icon state.
        if (!isTrashVault) {
            if (movieList != null) {
                Log.d("PHOTOTHUMB11", "onBindViewHolder: ");
                loadThumbnail(thumbViewHolder, movieList.get(position).getNewPathUrl());
                thumbViewHolder.videoIcon.setImageDrawable(thumbViewHolder.videoIcon.getContext().getDrawable(R.drawable.ic_playvideo));
                thumbViewHolder.videoIcon.setVisibility(View.VISIBLE);
            } else if (photoList != null) {
                loadThumbnail(thumbViewHolder, photoList.get(position).getNewPathUrl());
                thumbViewHolder.videoIcon.setVisibility(View.GONE);
            }
        } else {
            // Trash thumbnails load from getTrashPath. The play icon follows the first trash
            // item's vault, so every cell in a trash grid shows the same icon state.
            loadThumbnail(thumbViewHolder, trashList.get(position).getTrashPath());
            if (trashList.size() > 0) {
                String whichVault = trashList.get(0).getWhichVault();
                if (whichVault.equals("Photo")) {
                    thumbViewHolder.videoIcon.setVisibility(View.GONE);
                } else {
                    thumbViewHolder.videoIcon.setImageDrawable(thumbViewHolder.videoIcon.getContext().getDrawable(R.drawable.ic_playvideo));
                    thumbViewHolder.videoIcon.setVisibility(View.VISIBLE);
                }
            }
        }
        // Second pass paints the selection from the selected lists, so a recycled holder never
        // keeps the look of the item it showed before.
        if (!isTrashVault) {
            if (movieList != null) {
                Log.d("PHOTOTHUMB13", "onBindViewHolder: ");
                if (selectedMovies.contains(movieList.get(position))) {
                    selectItem(thumbViewHolder);
                } else {
                    deselectItem(thumbViewHolder);
                }
            } else if (photoList != null) {
                if (selectedPhotos.contains(photoList.get(position))) {
                    selectItem(thumbViewHolder);
                } else {
                    deselectItem(thumbViewHolder);
                }
            }
        } else {
            if (trashList != null) {
                Log.d("PHOTOTHUMB13", "onBindViewHolder: ");
                if (selectedTrash.contains(trashList.get(position))) {
                    selectItem(thumbViewHolder);
                } else {
                    deselectItem(thumbViewHolder);
                }
            }
        }
        // deselectItem clears isSelectAll. So if this cell is unselected, the block above has
        // already switched this branch off.
        if (isSelectAll) {
            if (!isTrashVault) {
                if (movieList != null) {
                    Log.d("PHOTOTHUMB14", "onBindViewHolder: ");
                    if (selectedMovies.contains(movieList.get(position))) {
                        selectItem(thumbViewHolder);
                        thumbViewHolder.checkImage.setImageDrawable(checkIcon);
                    }
                } else if (photoList != null) {
                    if (selectedPhotos.contains(photoList.get(position))) {
                        selectItem(thumbViewHolder);
                        thumbViewHolder.checkImage.setImageDrawable(checkIcon);
                    }
                }
            } else {
                if (trashList != null) {
                    Log.d("PHOTOTHUMB14", "onBindViewHolder: ");
                    if (selectedTrash.contains(trashList.get(position))) {
                        selectItem(thumbViewHolder);
                        thumbViewHolder.checkImage.setImageDrawable(checkIcon);
                    }
                }
            }
        }
        // Both listeners are recreated on every bind so they capture this cell's current position
        // and holder.
        thumbViewHolder.thumbnail.setOnClickListener(new ItemClickListener(this, position, thumbViewHolder));
        thumbViewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this,thumbViewHolder,position));
    }

    /**
     * isChecked mirrors the painted state: selectItem sets it, deselectItem clears it, and
     * updateSelection reads it to choose between adding and removing.
     */
    public class ThumbViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final ImageView checkImage;
        public final ImageView videoIcon;
        public Boolean isChecked = false;

        public ThumbViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.image_thumbnail);
            checkImage = (ImageView) itemView.findViewById(R.id.image_check);
            videoIcon = (ImageView) itemView.findViewById(R.id.image_video_icon);
        }
    }

    /**
     * The image is loaded as a bitmap and centre-cropped to fill the square cell.
     */
    public final void loadThumbnail(ThumbViewHolder holder, String imageUrl) {
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .apply(new RequestOptions().centerCrop())
                .into(holder.thumbnail);
    }
    /**
     * Toggles the item at position, based on holder.isChecked. When the item is unchecked and
     * isSelectAll is set, the whole list is copied into the selection instead of one item being
     * added. Positions out of range are ignored. Adding one movie repaints only this holder, with
     * no full refresh.
     */
    public final void updateSelection(ThumbViewHolder holder, int position) {
        // An unchecked holder takes the add path; a checked holder takes the removal path further
        // down.
        if (!holder.isChecked) {
            if (!isTrashVault) {
                if (photoList != null) {
                    if (isSelectAll) {
                        // Replaces the selection with a copy of the whole list. For example, 5
                        // photos with 2 selected become 5 of 5 selected, and the recount below
                        // keeps isSelectAll true.
                        selectedPhotos = new ArrayList<>(photoList);
                    } else {
                        // If get throws, the add and selectItem are both skipped, so the list and
                        // the cell stay in step.
                        try {
                            selectedPhotos.add(photoList.get(position));
                            selectItem(holder);
                        } catch (IndexOutOfBoundsException ignored) {
                        }
                    }
                    // Photo grids are refreshed after either kind of add, so every cell repaints
                    // from selectedPhotos.
                    notifyDataSetChanged();
                } else {
                    if (isSelectAll) {
                        selectedMovies = new ArrayList<>(movieList);
                        notifyDataSetChanged();
                    } else {
                        try {
                            selectedMovies.add(movieList.get(position));
                            selectItem(holder);
                        } catch (IndexOutOfBoundsException ignored) {
                        }
                    }
                }
            } else {
                if (isSelectAll) {
                    // Trash follows the photo pattern: copy everything or add one item, then
                    // refresh the whole grid.
                    selectedTrash = new ArrayList<>(trashList);
                } else {
                    try {
                        selectedTrash.add(trashList.get(position));
                        selectItem(holder);
                    } catch (IndexOutOfBoundsException ignored) {
                    }
                }
                notifyDataSetChanged();
            }
        } else {
            // Removes the item at position from the matching selection and refreshes the grid. If
            // position is outside the list, get throws, the catch below ends the step, and the
            // selection stays as it was.
            try {
                if (!isTrashVault) {
                    if (photoList != null) {
                        if (position >= 0 || position < photoList.size()) {
                            selectedPhotos.remove(photoList.get(position));
                        }
                    } else {
                        if (position >= 0 || position < movieList.size()) {
                            selectedMovies.remove(movieList.get(position));
                        }
                    }
                    notifyDataSetChanged();
                } else {
                    if (position >= 0 || position < trashList.size()) {
                        selectedTrash.remove(trashList.get(position));
                    }
                    notifyDataSetChanged();
                }
            } catch (IndexOutOfBoundsException ignored) {
            }
        }
        // Recount: isSelectAll becomes true only when the selection is non-empty and the same size
        // as the list. For example, 3 of 3 gives true, 2 of 3 gives false, and 0 of 0 gives false,
        // so an empty grid never counts as fully selected.
        if (!isTrashVault) {
            if (photoList != null) {
                isSelectAll = selectedPhotos != null && selectedPhotos.size() != 0 && photoList.size() != 0 && selectedPhotos.size() == photoList.size();
            } else if (selectedMovies != null && selectedMovies.size() != 0 && movieList.size() != 0 && movieList != null && selectedMovies.size() == movieList.size()) {
                isSelectAll = true;
            } else {
                isSelectAll = false;
            }
        } else {
            if (selectedTrash != null && selectedTrash.size() != 0 && trashList.size() != 0 && trashList != null && selectedTrash.size() == trashList.size()) {
                isSelectAll = true;
            } else {
                isSelectAll = false;
            }
        }
    }
    /**
     * Does not look at isTrashVault, so the trash count is returned only when both photoList and
     * movieList are null.
     */
    public int getCheckedCount() {
        if (photoList != null) {
            return selectedPhotos.size();
        } else if (movieList != null) {
            return selectedMovies.size();
        } else if (trashList != null) {
            return selectedTrash.size();
        }
        return 0;
    }

    /** Selects every item of the shown list; the caller refreshes the grid. */
    public void selectAll() {
        if (isTrashVault) {
            selectedTrash = new ArrayList<>(trashList);
        } else if (photoList != null) {
            selectedPhotos = new ArrayList<>(photoList);
        } else if (movieList != null) {
            selectedMovies = new ArrayList<>(movieList);
        }
    }
    /**
     * Acts only while isSelectAll is set. Marking the last bound holder unchecked makes
     * updateSelection take its removal branch for that position.
     */
    public void clearPendingSelection() {
        if (isSelectAll) {
            if (selectedHolder != null) {
                selectedHolder.isChecked = false;
                // Because selectedHolder is the last bound cell, the item removed is the one at
                // that cell's position, not necessarily one the user picked. The recount then
                // clears isSelectAll, since one item is now missing.
                updateSelection(selectedHolder, selectedPosition);
                updateBottomBar();
            }
        }
    }

    /**
     * This always clears isSelectAll, even when called during a bind.
     */
    public final void deselectItem(ThumbViewHolder holder) {
        // Undoes each visual change that selectItem makes: padding, overlay tint and check mark.
        holder.itemView.setPadding(0, 0, 0, 0);
        // A colour of 0 is fully transparent, so the overlay tint disappears.
        holder.thumbnail.setColorFilter(0);
        holder.checkImage.setImageDrawable(null);
        if (isCheckMode) {
            ((PhotoActivity) context).unlockFab.setVisibility(View.GONE);
        }
        holder.isChecked = false;
        isSelectAll = false;
        // During a bind this runs once for every unselected cell, so the buttons stay in step with
        // the selected list as cells are drawn.
        updateBottomBar();
    }
    /**
     * Insets the image by the image picker library's checked padding, tints it with color_overlay,
     * shows the check mark and marks the holder checked. It never changes a selected list; callers
     * keep the list and the look in step.
     */
    public final void selectItem(ThumbViewHolder holder) {
        // Get the padding size from resources
        int paddingSize = recyclerView.getContext().getResources().getDimensionPixelSize(net.yazeed44.imagepicker.library.R.dimen.image_checked_padding);
        // Set padding to the holder
        holder.itemView.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        // Set the check icon
        holder.checkImage.setImageDrawable(checkIcon);
        if (isCheckMode) {
            ((PhotoActivity) context).unlockFab.setVisibility(View.VISIBLE);
        }
        holder.thumbnail.setColorFilter(ResourcesCompat.getColor(context.getResources(), R.color.color_overlay, null));
        holder.isChecked = true;
        updateBottomBar();
    }



    /**
     * Photo and movie grids show unlockFab when something is selected. Trash grids show
     * restoreFab instead. Both are hidden when nothing is selected. This needs context to be a
     * PhotoActivity, or the cast throws.
     */
    public final void updateBottomBar() {
        // Only the size of the matching selected list counts here, not the state of any holder.
        if (!isTrashVault) {
            if (photoList != null) {
                if (selectedPhotos.size() <= 0) {
                    ((PhotoActivity) context).unlockFab.setVisibility(View.GONE);
                    ((PhotoActivity) context).restoreFab.setVisibility(View.GONE);
                } else {
                    ((PhotoActivity) context).unlockFab.setVisibility(View.VISIBLE);
                    ((PhotoActivity) context).restoreFab.setVisibility(View.GONE);
                }
            } else {
                if (selectedMovies.size() <= 0) {
                    ((PhotoActivity) context).unlockFab.setVisibility(View.GONE);
                    ((PhotoActivity) context).restoreFab.setVisibility(View.GONE);
                } else {
                    ((PhotoActivity) context).unlockFab.setVisibility(View.VISIBLE);
                    ((PhotoActivity) context).restoreFab.setVisibility(View.GONE);
                }
            }
        } else {
            if (selectedTrash.size() <= 0) {
                ((PhotoActivity) context).unlockFab.setVisibility(View.GONE);
                ((PhotoActivity) context).restoreFab.setVisibility(View.GONE);
            } else {
                ((PhotoActivity) context).unlockFab.setVisibility(View.GONE);
                ((PhotoActivity) context).restoreFab.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Uses the same precedence as getCheckedCount: photos, then movies, then trash.
     */
    @Override
    public int getItemCount() {
        // Returns 0 when all three lists are null, so an adapter built without data shows an empty
        // grid.
        return photoList != null ? photoList.size() : movieList != null ? movieList.size() : trashList != null ? trashList.size() : 0;
    }
}
