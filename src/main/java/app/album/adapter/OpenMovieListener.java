/*
 * Opens PhotoActivity for the folder of the clicked movie. The extras carry a true video_file_path
 * flag, the adapter's trashMode and the movie's parent directory. The intent starts from the
 * adapter's context with FLAG_ACTIVITY_NO_USER_ACTION, which keeps the leaving activity's
 * onUserLeaveHint from firing.
 */
package app.album.adapter;

import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.model.HideMovie;
import com.midaza.securefolderlock.applock.safefolderlock.photoVallet.PhotoActivity;

public class OpenMovieListener implements View.OnClickListener {
    public final HideMovie movie;
    public final AlbumAdapter adapter;
    public OpenMovieListener(AlbumAdapter adapter, HideMovie movie) {
        this.adapter=adapter;
        this.movie = movie;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, PhotoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("video_file_path", true);
        intent.putExtra("datatrash", adapter.trashMode);
        intent.putExtra("parent_dir", movie.getParentDir());
        adapter.context.startActivity(intent);

    }
}
