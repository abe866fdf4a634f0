/*
 * Supplies one ViewPager page per intruder record. Each page inflates its layout, loads the
 * captured image through Glide as a still frame with the app logo on error, and shows date and
 * time on a single line. The inflated view is itself the page key that instantiateItem returns,
 * and isViewFromObject and destroyItem both depend on that.
 */
package app.intruder.list;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.model.Intruder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class IntruderPagerAdapter extends PagerAdapter {

    public final Context context;
    public final PackageManager packageManager;
    public final ArrayList<Intruder> intruders;

    public IntruderPagerAdapter(Context context, ArrayList<Intruder> intruders) {
        this.context = context;
        this.intruders = intruders;
        packageManager = context.getPackageManager();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.intruder_item, container, false);
        // No size override is set here, unlike the list rows, so Glide sizes the image to the
        // page's ImageView.
        Glide.with(context).load(intruders.get(position).getFilePath())
                .apply(new RequestOptions().set(GifOptions.DISABLE_ANIMATION, true).error(R.drawable.app_logo))
                .into((ImageView) view.findViewById(R.id.alertImage));
        Date date = new Date(intruders.get(position).getTime());
        // Date and time in one string, yyyy/MM/dd HH:mm:ss in the default time zone, where the
        // list splits them in two.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        ((TextView) view.findViewById(R.id.timeText)).setText(formatter.format(date));
        // A missing package is only logged, and the page is still added and returned.
        try {
            ApplicationInfo info = packageManager.getApplicationInfo
                    (intruders.get(position).getAppPackageName(), 0);
            info.loadIcon(packageManager);
            info.loadIcon(packageManager);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // PagerAdapter expects instantiateItem to add the page to the container itself.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because the key returned above is the view itself.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the page view when the pager drops it, so pages that leave the kept range don't
        // pile up in the container.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return intruders.size();
    }
}
