/*
 * Click handler created for each thumbnail, holding that item's position and view holder. In
 * selection mode it toggles the item, but only when the position is within range of at least one
 * non-null list. Outside selection mode, in any vault other than trash, it opens the full-screen
 * pager for photos or the movie player for movies. Each is started for a result from the
 * PhotoActivity context with request code 1250 or 5550.
 */
package app.album.adapter;

import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.photoVallet.PhotoActivity;
import com.midaza.securefolderlock.applock.safefolderlock.photoVallet.PhotosPagerActivity;
import com.midaza.securefolderlock.applock.safefolderlock.photoVallet.moviePlayerHelper.MoviePlayerActivity;

public class ItemClickListener implements View.OnClickListener {
    public final PhotoThumbAdapter adapter;
    public final int position;
    public final PhotoThumbAdapter.ThumbViewHolder holder;

    public ItemClickListener(PhotoThumbAdapter adapter, int position, PhotoThumbAdapter.ThumbViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.isSelectionMode) {
            // The range check passes if any one list is long enough. Example: photoList null and
            // movieList size 3 accept position 2 and reject position 3, unless trashList has more
            // than 3 items.
            if (position >= 0
                    && ((adapter.photoList != null && position < adapter.photoList.size())
                    || (adapter.movieList != null && position < adapter.movieList.size())
                    || (adapter.trashList != null && position < adapter.trashList.size()))) {
                adapter.updateSelection(holder, position);
            }
        } else if (!adapter.isTrashVault) {
            if (adapter.photoList != null) {
                Intent intent = new Intent(adapter.context, PhotosPagerActivity.class);
                // This flag tells Android the launch is not a user action, so the current activity
                // does not get onUserLeaveHint.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                // The pager gets the photo's parent directory and the index, not the file path
                // itself.
                intent.putExtra("image_file_path",
                        adapter.photoList.get(position).getParentDir());
                intent.putExtra("position", position);
                ((PhotoActivity) adapter.context)
                        .startActivityForResult(intent, 1250);
            } else {
                // Reached whenever photoList is null, so movieList must be non-null here.
                Intent intent = new Intent(adapter.context, MoviePlayerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("position", position);
                intent.putExtra("video_file_path",
                        adapter.movieList.get(position).getParentDir());
                // The movie item itself is passed as an extra, so its type must fit one of
                // Intent's putExtra overloads, such as Parcelable or Serializable.
                intent.putExtra("uri", adapter.movieList.get(position));
                ((PhotoActivity) adapter.context)
                        .startActivityForResult(intent, 5550);
            }
        }
    }
}
