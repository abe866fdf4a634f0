/*
 * Opens PhotoActivity for the folder of the clicked trash item, passing its parent directory and
 * the adapter's trashMode. Unlike the photo and movie listeners, image_file_path here carries the
 * string "trash" rather than a boolean. FLAG_ACTIVITY_NO_USER_ACTION keeps onUserLeaveHint from
 * firing.
 */
package app.album.adapter;

import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.model.Trash;
import com.midaza.securefolderlock.applock.safefolderlock.photoVallet.PhotoActivity;

public class OpenTrashListener implements View.OnClickListener {
    public final Trash trash;
    public final AlbumAdapter adapter;
    public OpenTrashListener(AlbumAdapter adapter, Trash trash) {
        this.adapter=adapter;
        this.trash = trash;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, PhotoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("image_file_path", "trash");
        intent.putExtra("parent_dir", trash.getParentDir());
        intent.putExtra("datatrash", adapter.trashMode);
        adapter.context.startActivity(intent);
    }
}
