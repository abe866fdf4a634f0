/*
 * ViewPager adapter that builds one zoomable SubsamplingScaleImageView per HidePhoto, from its new
 * path, and adds it full size to the container. The page view is itself the key object, so
 * isViewFromObject compares by identity and destroyItem removes that same view. Tapping a page
 * shows the host's action layout and posts hideActionsRunnable to run 3 seconds later, so the
 * context must be a PhotosPagerActivity.
 */
package app.album.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.midaza.securefolderlock.applock.safefolderlock.model.HidePhoto;
import com.midaza.securefolderlock.applock.safefolderlock.photoVallet.PhotosPagerActivity;

import java.util.ArrayList;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.davemorrissey.labs.subscaleview.ImageSource;

public class ImagePagerAdapter extends PagerAdapter {
    public final Context context;
    public final ArrayList<HidePhoto> photos;

    public ImagePagerAdapter(Context context, ArrayList<HidePhoto> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        // photos is final and set once, so it must not be null; the page count follows any changes
        // made to that list.
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        SubsamplingScaleImageView zoomView = new SubsamplingScaleImageView(context);
        String imagePath = photos.get(position).getNewPathUrl();
        zoomView.setImage(ImageSource.uri(imagePath));
        zoomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PhotosPagerActivity) context).actionLayout.setVisibility(View.VISIBLE);
                if (((PhotosPagerActivity) context).actionLayout.getVisibility() == View.VISIBLE) {
                    ((PhotosPagerActivity) context).handler.postDelayed(((PhotosPagerActivity) context).hideActionsRunnable, 3000); // 3000ms = 3 seconds
                }
            }
        });
        // Example: the page at position 2 is tagged "view_tag2", so a page's view can be found by
        // its tag.
        zoomView.setTag("view_tag" + position);
        container.addView(zoomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return zoomView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((SubsamplingScaleImageView) object));
    }
}
