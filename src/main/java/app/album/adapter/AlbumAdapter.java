/*
 * Shows hidden-media albums as a grid with one tile per album, in one of three modes fixed at
 * construction: photos, movies or trash. Each tile takes its row's parentDir and queries the
 * matching DAO for every record in that folder. The tile then shows that count and gets a click
 * listener built from the adapter and the row. Query results are kept in shared fields
 * (hidePhotos, hideMovies, trashList), so each bind overwrites the list left by the previous one.
 */
package app.album.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.model.HideMovie;
import com.midaza.securefolderlock.applock.safefolderlock.model.HidePhoto;
import com.midaza.securefolderlock.applock.safefolderlock.model.Trash;

import java.sql.SQLException;
import java.util.ArrayList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {

    public final RecyclerView recyclerView;
    public final Context context;
    /**
     * The constructor sets only one of photoList, movieList and trashes. onBindViewHolder picks
     * its branch by which one is non-null, and it checks movieList first.
     */
    public ArrayList<HidePhoto> photoList;
    public ArrayList<HideMovie> movieList;
    public ArrayList<Trash> trashes;
    public DatabaseHelper databaseHelper = null;
    public boolean trashMode;
    /**
     * Holds the result of the most recent per-album photo query, and hideMovies does the same for
     * movies. Each bind replaces the list.
     */
    public ArrayList<HidePhoto> hidePhotos;
    public ArrayList<HideMovie> hideMovies;
    /**
     * Starts as an empty list, so getTrashesByParentDir returns an empty list rather than null if
     * its first query fails. After that it holds the last successful result.
     */
    public ArrayList<Trash> trashList = new ArrayList<>();


    public AlbumAdapter(Context context, ArrayList<HidePhoto> photoList, ArrayList<HideMovie> movieList, ArrayList<Trash> trashes, RecyclerView recyclerView, DatabaseHelper databaseHelper, boolean trashMode) {
        this.context = context;
        this.databaseHelper = databaseHelper;
        this.trashMode = trashMode;

        // In trash mode only trashes is kept. Otherwise photoList wins when it is non-null, and
        // movieList is stored only when photoList is null, so passing both keeps just the photos.
        if (trashMode) {
            this.trashes = trashes;
        } else {
            if (photoList == null) {
                this.movieList = movieList;
            } else {
                this.photoList = photoList;
            }
        }
        this.recyclerView = recyclerView;
    }

    /**
     * Glide decodes the file at path as a bitmap, center-crops it to fill the view, and ties the
     * request to the adapter's context.
     */
    public final void loadImage(String path, ImageView imageView) {
        Glide.with(context).asBitmap().load(path).apply(new RequestOptions().centerCrop()).into(imageView);
    }

    @Override
    public int getItemCount() {
        if (!trashMode) {
            // Outside trash mode the count comes from photoList, or from movieList when photoList
            // is null, so the chosen list must be non-null.
            return (photoList == null ? movieList : photoList).size();
        }
        return trashes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumViewHolder holder, int position) {
        View view = holder.itemView;

        // Tile height is the list's measured width divided by the num_columns_albums value. For
        // example, 1080 px over 3 columns gives 360 px rows. The width is read again on every
        // bind.
        int size = recyclerView.getMeasuredWidth() / recyclerView.getResources().getInteger(R.integer.num_columns_albums);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));

        HidePhoto photo = null;
        HideMovie movie = null;
        Trash trash = null;
        // One-element array used as a mutable holder for the trashed folder's contents.
        final ArrayList<Trash>[] trashChildImages = new ArrayList[1];

        if (movieList != null) {
            movie = movieList.get(position);
        } else if (photoList != null) {
            photo = photoList.get(position);
        } else {
            trash = trashes.get(position);
        }

        if (photo != null) {

            holder.name.setText(photo.getParentDir());

            // display thumb
            loadImage(photo.getNewPathUrl(), holder.thumbnail);

            String hidePhotoLocation = photo.getParentDir();
            try {
                // Counts every hidden photo that shares this album's parentDir. The tile shows
                // that count and gets its click listener only when the field is non-null.
                hidePhotos = (ArrayList<HidePhoto>) databaseHelper.gethidePhotosDao()
                        .queryBuilder().where()
                        .eq("parentDir", hidePhotoLocation)
                        .query();
                Log.i("TAG", "gethidePhotos: " + hidePhotos.size());
            } catch (SQLException e) {
                e.printStackTrace();
            }
            if (hidePhotos != null) {
                holder.count.setText("" + hidePhotos.size());
                holder.thumbnail.setOnClickListener(new OpenPhotoListener(this, photo));
            }
            // The video badge visibility is set on every bind because holders are recycled between
            // photo tiles and movie tiles.
            holder.videoIcon.setVisibility(View.GONE);
        } else if (movie != null) {
            holder.videoIcon.setVisibility(View.VISIBLE);
            holder.name.setText(movie.getParentDir());
            loadImage(movie.getNewPathUrl(), holder.thumbnail);
            String HideMovieLocation = movie.getParentDir();
            try {
                hideMovies = (ArrayList<HideMovie>) databaseHelper.gethideMoviesDao()
                        .queryBuilder().where()
                        .eq("parentDir", HideMovieLocation)
                        .query();

            } catch (SQLException e) {
                e.printStackTrace();
            }
            if (hideMovies != null) {
                holder.count.setText("" + hideMovies.size());
                holder.thumbnail.setOnClickListener(new OpenMovieListener(this, movie));
            }

        } else {

            if (trashes != null && trash != null) {
                // Trash rows remember their source vault: "Photo" hides the video badge and any
                // other value shows it. Both paths then show how many trashed items share the
                // folder.
                if (trash.getWhichVault().equals("Photo")) {
                    holder.videoIcon.setVisibility(View.GONE);
                    holder.name.setText(trash.getParentDir());
                    // display thumb
                    loadImage(trash.getTrashPath(), holder.thumbnail);

                    trashChildImages[0] = getTrashesByParentDir(trash.getParentDir());
                    if (trashChildImages[0] != null) {
                        holder.count.setText("" + trashChildImages[0].size());
                        holder.thumbnail.setOnClickListener(new OpenTrashListener(this, trash));
                    }
                } else {
                    holder.videoIcon.setVisibility(View.VISIBLE);
                    holder.name.setText(trash.getParentDir());
                    // display thumb
                    loadImage(trash.getTrashPath(), holder.thumbnail);
                    trashChildImages[0] = getTrashesByParentDir(trash.getParentDir());
                    if (trashChildImages[0] != null) {
                        holder.count.setText("" + trashChildImages[0].size());
                        holder.thumbnail.setOnClickListener(new OpenTrashListener(this, trash));
                    }
                }
            }
        }
    }

    /**
     * Queries trash rows by parentDir and returns the shared trashList. On SQLException or
     * IllegalStateException it prints the stack trace and returns the previous list unchanged.
     */
    public final ArrayList<Trash> getTrashesByParentDir(String trashPath) {
        try {
            trashList = (ArrayList<Trash>) databaseHelper.getTrashIntegerDao()
                    .queryBuilder().where()
                    .eq("parentDir", trashPath)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return trashList;
    }

    @NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.element_album, viewGroup, false);
        return new AlbumViewHolder(view);
    }

    /**
     * Caches the four views of element_album so each bind avoids repeated lookups.
     */
    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView count;
        public final TextView name;
        public final ImageView videoIcon;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.album_thumbnail);
            count = itemView.findViewById(R.id.album_count);
            name = itemView.findViewById(R.id.album_name);
            videoIcon = itemView.findViewById(R.id.image_video_icon);
        }
    }
}
