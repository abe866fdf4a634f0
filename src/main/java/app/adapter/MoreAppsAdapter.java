/*
 * Shows a list of MoreApps entries as rows, each with a logo resource and a name, and turns a row
 * tap into an ACTION_VIEW intent on that entry's link. getItemCount calls apps.size() directly, so
 * the list must not be null. Whoever changes the list must also notify the adapter.
 */
package app.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.model.MoreApps;

import java.util.ArrayList;

/**
 * The "more apps" strip: icon and name per app; a tap opens the app's store link.
 */
public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.MoreAppsViewHolder> {
    public final ArrayList<MoreApps> apps;
    public final Context context;

    public MoreAppsAdapter(ArrayList<MoreApps> apps, Context context) {
        this.apps = apps;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public MoreAppsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MoreAppsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_more_apps, parent, false));
    }

    @Override
    public void onBindViewHolder(MoreAppsViewHolder holder, int position) {
        final MoreApps app = apps.get(position);
        // getLogo is used as a drawable resource id, so it must name a resource that exists.
        holder.icon.setImageResource(app.getLogo());
        holder.name.setText(app.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // When no installed app can handle the link, startActivity throws
                    // ActivityNotFoundException. The catch only prints it, so the tap does nothing
                    // visible.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getLink())));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static class MoreAppsViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public MoreAppsViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.more_app_icon);
            name = itemView.findViewById(R.id.more_app_name);
        }
    }
}
