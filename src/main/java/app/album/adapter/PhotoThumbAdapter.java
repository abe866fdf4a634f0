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

/**
 * Grid adapter over one of three lists: photos, movies or trash items. Trash mode is chosen by
 * isTrashVault, not by which list is non-null. Each kind has its own selection list, and a
 * selected cell shows padding, an overlay tint and the check icon.
 */
public class PhotoThumbAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final RecyclerView recyclerView;
    public final Drawable checkIcon;
    public Boolean isSelectionActive = false;
    public Boolean selectAllFlag = true;
    public Boolean showCounter = false;
    public ThumbViewHolder selectedHolder;
    public int selectedPosition;
    public ArrayList<HidePhoto> selectedPhotos = new ArrayList<>();
    public ArrayList<HideMovie> selectedMovies = new ArrayList<>();
    public ArrayList<Trash> selectedTrash = new ArrayList<>();
    public ArrayList<HidePhoto> photos;
    public ArrayList<HideMovie> movies;
    public ArrayList<Trash> trashItems;
    public final boolean isTrashVault;

    /**
     * Only one of movies or photos is kept. A non-null movies list wins and photos stays null, so
     * every branch and getItemCount treat the adapter as a movie grid. trashItems is always
     * stored.
     */
    public PhotoThumbAdapter(Context context, ArrayList<HidePhoto> photos, ArrayList<HideMovie> movies, ArrayList<Trash> trashItems, RecyclerView recyclerView, boolean isTrashVault) {
        this.context = context;
        if (movies != null) {
            this.movies = movies;
        } else {
            this.photos = photos;
        }
        this.trashItems = trashItems;
        this.recyclerView = recyclerView;
        this.isTrashVault = isTrashVault;
        Resources resources = context.getResources();
        // Loaded once here and shared by every selected cell.
        Drawable drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_selected, null);
        checkIcon = drawable != null ? DrawableCompat.wrap(drawable) : null;
        Drawable unusedDrawable = context.getResources().getDrawable(R.drawable.ic_selected, null);
        if (unusedDrawable != null) {
            DrawableCompat.wrap(unusedDrawable);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.element_photo, parent, false);
        ThumbViewHolder holder = new ThumbViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ThumbViewHolder thumbViewHolder = (ThumbViewHolder) holder;
        View itemView = thumbViewHolder.itemView;
        // Cell height is the measured list width divided by the column count. For example, 1080 px
        // and 3 columns give 360 px. Before the list has been measured the width is 0, which makes
        // the cells 0 px tall.
        int screenWidth = recyclerView.getMeasuredWidth();
        int itemWidth = screenWidth / recyclerView.getResources().getInteger(R.integer.num_columns_images);
        // Item height equals one column's width
        itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemWidth));

        // Remembers the most recently bound cell, which may or may not be selected.
        // clearPendingSelection acts on this holder and position.
        selectedHolder = thumbViewHolder;
        selectedPosition = position;
        Log.d("PHOTOTHUMB12", "onBindViewHolder: ");
        if (!isTrashVault) {
            if (movies != null) {
                Log.d("PHOTOTHUMB11", "onBindViewHolder: ");
                loadThumbnail(thumbViewHolder, movies.get(position).getNewPathUrl());
                thumbViewHolder.videoIcon.setImageDrawable(thumbViewHolder.videoIcon.getContext().getDrawable(R.drawable.ic_playvideo));
                thumbViewHolder.videoIcon.setVisibility(View.VISIBLE);
            } else if (photos != null) {
                loadThumbnail(thumbViewHolder, photos.get(position).getNewPathUrl());
                thumbViewHolder.videoIcon.setVisibility(View.GONE);
            }
        } else {
            loadThumbnail(thumbViewHolder, trashItems.get(position).getTrashPath());
            // In trash mode the video badge for the whole grid follows the first trash item's
            // vault. "Photo" hides it, and any other value shows the play icon.
            if (trashItems.size() > 0) {
                String whichVault = trashItems.get(0).getWhichVault();
                boolean connected = NetworkUtils.isConnected;
                if (whichVault.equals("Photo")) {
                    thumbViewHolder.videoIcon.setVisibility(View.GONE);
                } else {
                    thumbViewHolder.videoIcon.setImageDrawable(thumbViewHolder.videoIcon.getContext().getDrawable(R.drawable.ic_playvideo));
                    thumbViewHolder.videoIcon.setVisibility(View.VISIBLE);
                }
            }
        }
        // The selection look is set again on every bind because a recycled holder keeps the
        // previous cell's padding, tint and check.
        if (!isTrashVault) {
            if (movies != null) {
                Log.d("PHOTOTHUMB13", "onBindViewHolder: ");
                if (selectedMovies.contains(movies.get(position))) {
                    selectItem(thumbViewHolder);
                } else {
                    deselectItem(thumbViewHolder);
                }
            } else if (photos != null) {
                if (selectedPhotos.contains(photos.get(position))) {
                    selectItem(thumbViewHolder);
                } else {
                    deselectItem(thumbViewHolder);
                }
            }
        } else {
            if (trashItems != null) {
                Log.d("PHOTOTHUMB13", "onBindViewHolder: ");
                if (selectedTrash.contains(trashItems.get(position))) {
                    selectItem(thumbViewHolder);
                } else {
                    deselectItem(thumbViewHolder);
                }
            }
        }
        // deselectItem clears selectAllFlag. So if this cell is unselected, the block above has
        // already switched this branch off.
        if (selectAllFlag) {
            if (!isTrashVault) {
                if (movies != null) {
                    Log.d("PHOTOTHUMB14", "onBindViewHolder: ");
                    if (selectedMovies.contains(movies.get(position))) {
                        selectItem(thumbViewHolder);
                        thumbViewHolder.checkImage.setImageDrawable(checkIcon);
                    }
                } else if (photos != null) {
                    if (selectedPhotos.contains(photos.get(position))) {
                        selectItem(thumbViewHolder);
                        thumbViewHolder.checkImage.setImageDrawable(checkIcon);
                    }
                }
            } else {
                if (trashItems != null) {
                    Log.d("PHOTOTHUMB14", "onBindViewHolder: ");
                    if (selectedTrash.contains(trashItems.get(position))) {
                        selectItem(thumbViewHolder);
                        thumbViewHolder.checkImage.setImageDrawable(checkIcon);
                    }
                }
            }
        }
        // New listeners are made on each bind so they carry this bind's position and holder.
        thumbViewHolder.thumbnail.setOnClickListener(new ItemClickListener(this, position, thumbViewHolder));
        thumbViewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this,thumbViewHolder,position));
    }

    /**
     * isChecked records whether selectItem or deselectItem ran last on this cell.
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

    public final void loadThumbnail(ThumbViewHolder holder, String imageUrl) {
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .apply(new RequestOptions().centerCrop())
                .into(holder.thumbnail);
    }
    /**
     * Toggles the item at position, based on holder.isChecked. When the item is unchecked and
     * selectAllFlag is set, the whole list is copied into the selection instead of one item being
     * added. Positions out of range are ignored. Adding one movie repaints only this holder, with
     * no full refresh.
     */
    public final void updateSelection(ThumbViewHolder holder, int position) {
        if (!holder.isChecked) {
            if (!isTrashVault) {
                if (photos != null) {
                    if (selectAllFlag) {
                        // This is a copy, so later removals from the selection leave the shown
                        // list untouched.
                        selectedPhotos = new ArrayList<>(photos);
                    } else {
                        try {
                            selectedPhotos.add(photos.get(position));
                            selectItem(holder);
                        } catch (IndexOutOfBoundsException ignored) {
                        }
                    }
                    notifyDataSetChanged();
                } else {
                    if (selectAllFlag) {
                        selectedMovies = new ArrayList<>(movies);
                    } else {
                        try {
                            selectedMovies.add(movies.get(position));
                            selectItem(holder);
                        } catch (IndexOutOfBoundsException ignored) {
                        }
                    }
                }
            } else {
                if (selectAllFlag) {
                    selectedTrash = new ArrayList<>(trashItems);
                } else {
                    try {
                        selectedTrash.add(trashItems.get(position));
                        selectItem(holder);
                    } catch (IndexOutOfBoundsException ignored) {
                    }
                }
                notifyDataSetChanged();
            }
        } else {
            // A stale position throws IndexOutOfBoundsException, which is swallowed and leaves the
            // selection unchanged. remove(Object) drops the first element equal to the item.
            try {
                if (!isTrashVault) {
                    if (photos != null) {
                        if (position >= 0 || position < photos.size()) {
                            selectedPhotos.remove(photos.get(position));
                        }
                    } else {
                        if (position >= 0 || position < movies.size()) {
                            selectedMovies.remove(movies.get(position));
                        }
                    }
                    notifyDataSetChanged();
                } else {
                    if (position >= 0 || position < trashItems.size()) {
                        selectedTrash.remove(trashItems.get(position));
                    }
                    notifyDataSetChanged();
                }
            } catch (IndexOutOfBoundsException ignored) {
            }
        }
        if (!isTrashVault) {
            if (selectedPhotos != null && selectedPhotos.size() != 0) {
                if (photos != null && photos.size() != 0 && selectedPhotos.size() == photos.size()) {
                    selectAllFlag = true;
                }
            }
            if (selectedMovies != null && selectedMovies.size() != 0 && movies.size() != 0 && movies != null && selectedMovies.size() == movies.size()) {
                selectAllFlag = true;
            } else {
                selectAllFlag = false;
            }
        } else {
            // In trash mode the flag is true only when every trash item is selected and the list
            // is not empty.
            if (selectedTrash != null && selectedTrash.size() != 0 && trashItems.size() != 0 && trashItems != null && selectedTrash.size() == trashItems.size()) {
                selectAllFlag = true;
            } else {
                selectAllFlag = false;
            }
        }
    }
    /**
     * Counts the selection of the first non-null list, checked in the order photos, movies, trash.
     * Returns 0 when none is set.
     */
    public int countItems() {
        if (photos != null) {
            return selectedPhotos.size();
        } else if (movies != null) {
            return selectedMovies.size();
        } else if (trashItems != null) {
            return selectedTrash.size();
        }
        return 0;
    }
    /**
     * Acts only while selectAllFlag is set. Marking the last bound holder unchecked makes
     * updateSelection take its removal branch for that position.
     */
    public void clearPendingSelection() {
        if (selectAllFlag) {
            if (selectedHolder != null) {
                selectedHolder.isChecked = false;
                updateSelection(selectedHolder, selectedPosition);
                updateBottomBar();
            }
        }
    }

    /**
     * This always clears selectAllFlag, even when called during a bind.
     */
    public final void deselectItem(ThumbViewHolder holder) {
        holder.itemView.setPadding(0, 0, 0, 0);
        holder.thumbnail.setColorFilter(0);
        holder.checkImage.setImageDrawable(null);
        if (showCounter) {
            ((PhotoActivity) context).selectionBar.setVisibility(View.GONE);
        }
        holder.isChecked = false;
        selectAllFlag = false;
        updateBottomBar();
    }
    public final void selectItem(ThumbViewHolder holder) {
        // Get the padding size from resources
        int paddingSize = recyclerView.getContext().getResources().getDimensionPixelSize(net.yazeed44.imagepicker.library.R.dimen.image_checked_padding);
        // Set padding to the holder
        holder.itemView.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        // Set the check icon
        holder.checkImage.setImageDrawable(checkIcon);
        if (showCounter) {
            ((PhotoActivity) context).selectionBar.setVisibility(View.VISIBLE);
        }
        // The overlay tint goes on top of the thumbnail. deselectItem removes it by passing color
        // 0.
        holder.thumbnail.setColorFilter(ResourcesCompat.getColor(context.getResources(), R.color.color_overlay, null));
        holder.isChecked = true;
        updateBottomBar();
    }



    /**
     * Photo and movie grids show selectionBar when something is selected. Trash grids show
     * trashBar instead. Both are hidden when nothing is selected. This needs context to be a
     * PhotoActivity, or the cast throws.
     */
    public final void updateBottomBar() {
        if (!isTrashVault) {
            if (photos != null) {
                if (selectedPhotos.size() <= 0) {
                    ((PhotoActivity) context).selectionBar.setVisibility(View.GONE);
                    ((PhotoActivity) context).trashBar.setVisibility(View.GONE);
                } else {
                    ((PhotoActivity) context).selectionBar.setVisibility(View.VISIBLE);
                    ((PhotoActivity) context).trashBar.setVisibility(View.GONE);
                }
            } else {
                if (selectedMovies.size() <= 0) {
                    ((PhotoActivity) context).selectionBar.setVisibility(View.GONE);
                    ((PhotoActivity) context).trashBar.setVisibility(View.GONE);
                } else {
                    ((PhotoActivity) context).selectionBar.setVisibility(View.VISIBLE);
                    ((PhotoActivity) context).trashBar.setVisibility(View.GONE);
                }
            }
        } else {
            if (selectedTrash.size() <= 0) {
                ((PhotoActivity) context).selectionBar.setVisibility(View.GONE);
                ((PhotoActivity) context).trashBar.setVisibility(View.GONE);
            } else {
                ((PhotoActivity) context).selectionBar.setVisibility(View.GONE);
                ((PhotoActivity) context).trashBar.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Uses the same precedence as countItems: photos, then movies, then trash.
     */
    @Override
    public int getItemCount() {
        return photos != null ? photos.size() : movies != null ? movies.size() : trashItems != null ? trashItems.size() : 0;
    }
}
