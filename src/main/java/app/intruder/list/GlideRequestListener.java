/*
 * Glide listener for intruder row images whose two callbacks both return false, so Glide keeps its
 * default handling: the error drawable when loading fails, and the loaded image when it succeeds.
 * The adapter it is given is not stored.
 */
package app.intruder.list;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class GlideRequestListener implements RequestListener<Drawable> {
    public GlideRequestListener(IntruderAdapter intruderAdapter) {
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean firstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean firstResource) {
        return false;
    }
}
