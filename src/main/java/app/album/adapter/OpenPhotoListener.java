/*
 * Opens PhotoActivity for the folder of the clicked photo. The extras carry a true image_file_path
 * flag, the adapter's trashMode and the photo's parent directory. It starts from the adapter's
 * context with FLAG_ACTIVITY_NO_USER_ACTION, so the leaving activity's onUserLeaveHint is not
 * called.
 */
package app.album.adapter;

import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.model.HidePhoto;
import com.midaza.securefolderlock.applock.safefolderlock.photoVallet.PhotoActivity;

public class OpenPhotoListener implements View.OnClickListener {
    public final HidePhoto photo;
    public final AlbumAdapter adapter;

    public OpenPhotoListener(AlbumAdapter adapter, HidePhoto photo) {
        this.adapter=adapter;
        this.photo = photo;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(adapter.context, PhotoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("image_file_path", true);
        intent.putExtra("datatrash", adapter.trashMode);
        intent.putExtra("parent_dir", photo.getParentDir());
        adapter.context.startActivity(intent);

    }
}
