/*
 * Lists installed packages for an adapter-backed list view, showing each package's label and icon
 * as loaded through the PackageManager.
 */
package app.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midaza.securefolderlock.applock.safefolderlock.R;

import java.util.List;

public class SelectAppAdapter extends ArrayAdapter<PackageInfo> {

    public SelectAppAdapter(Context context, List<PackageInfo> apps) {
        super(context, R.layout.select_applist_item, apps);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh view is inflated on every call; convertView is not reused.
        View view = inflater.inflate(R.layout.select_applist_item, parent, false);

        TextView label = view.findViewById(R.id.text_app_name);
        // The label and icon come from each PackageInfo's applicationInfo, so that field must be
        // set for every entry.
        label.setText(getItem(position).applicationInfo.loadLabel(getContext().getPackageManager()).toString());

        Drawable icon = getItem(position).applicationInfo.loadIcon(getContext().getPackageManager());
        ImageView icon_place = view.findViewById(R.id.image_app_icon);
        icon_place.setImageDrawable(icon);

        // Set the drawable padding
        int drawablePadding = 12;
        // Converts 12 dp to pixels for this screen (24 px at density 2.0, for example) and uses
        // the result as the label's compound drawable padding.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, drawablePadding, getContext().getResources().getDisplayMetrics());
        label.setCompoundDrawablePadding(px);

        return view;
    }
}
