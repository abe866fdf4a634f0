/*
 * Fills the navigation drawer list from NavDrawerItem titles and icons. Each bind sets the title,
 * the icon and this app's versionName. It shows the description only on row 2 and the version text
 * on the row titled "Version Info". For rows 0 and 3 it starts a remote settings fetch whose
 * NativeMenuAdListener loads an ad into that row. Clicks are dispatched by position: 0 shares a
 * store link as text, 1 opens this app's store page and 2 opens a developer page. Each of these
 * actions first closes MainActivity's drawer if it is open.
 */
package app.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.model.NavDrawerItem;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import java.util.ArrayList;

public class NavDrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final LayoutInflater inflater;
    public final ArrayList<NavDrawerItem> navItems;
    /**
     * Re-read from the package manager on every bind; stays null if the lookup fails before it is
     * first set.
     */
    public String versionName;

    /**
     * Every row uses the same layout, so each holder also carries the two ad views that
     * NativeMenuAdListener switches between.
     */
    public class NavViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public final ImageView iconView;
        public TextView descriptionView;
        public TextView versionInfoView;
        public FrameLayout adContainer;
        public NativeAdLayout nativeAdLayout;

        public NavViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.txt_title);
            descriptionView = view.findViewById(R.id.txt);
            iconView = view.findViewById(R.id.img_icon);
            RelativeLayout layout_drawer_item = view.findViewById(R.id.layout_drawer_item);
            versionInfoView = view.findViewById(R.id.txt_version_info);
            adContainer = view.findViewById(R.id.framcommon5);
            nativeAdLayout = view.findViewById(R.id.native_ad_container);
        }
    }

    public NavDrawerAdapter(ArrayList<NavDrawerItem> arrayList, Context context) {
        navItems = arrayList;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return navItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new NavViewHolder(this.inflater.inflate(R.layout.nav_drawer_row, viewGroup, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the list size for every position, so all rows share one view type and one pool
        // of recycled holders.
        return navItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Exact, case-sensitive match on the title text.
        if (navItems.get(position).getTitle().equals("Version Info")) {
            ((NavViewHolder) holder).versionInfoView.setVisibility(View.VISIBLE);
        }
        Log.e("TAG:Pos:", "onBindViewHolder: " + position);
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Binding is skipped when navItems is empty.
        if (this.navItems.size() > 0) {
            // Every bind of row 0 or 3 starts a new fetch, so a row scrolled back into view loads
            // a fresh ad. The cast requires an Activity context.
            if (position == 0 || position == 3) {
                App.AppSettings.getInstance().fetchConfig(((Activity) context), new NativeMenuAdListener(this, holder));
            }
            // An error while setting the title, icon or version text is logged and leaves the row
            // partly bound.
            try {
                ((NavViewHolder) holder).titleView.setText(this.navItems.get(position).getTitle());
                ((NavViewHolder) holder).iconView.setImageResource(this.navItems.get(position).getImg());
                ((NavViewHolder) holder).versionInfoView.setText(versionName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (this.navItems.size() > 0) {
            // Only row 2 shows the description; the else branch hides it again on recycled
            // holders.
            if (position == 2) {
                ((NavViewHolder) holder).descriptionView.setVisibility(View.VISIBLE);
            } else {
                ((NavViewHolder) holder).descriptionView.setVisibility(View.GONE);
            }
        }
        Log.i("TAG", "onClick: " + position);

        // The listener captures the bind-time position, so the action depends on the row's index,
        // not on its title.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("TAG", "onClick: " + position);
                switch (position) {
                    case 0:
                        DrawerLayout drawerLayout = MainActivity.drawerLayout;
                        // MainActivity.drawerLayout is a static field that may be null; the drawer
                        // is closed only when it exists and is open.
                        if (drawerLayout != null && drawerLayout.isDrawerOpen(8388611)) {
                            MainActivity.drawerLayout.closeDrawer(8388611);
                        }
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.SEND");
                        // The shared text ends with a store URL built from the runtime package
                        // name.
                        intent.putExtra("android.intent.extra.TEXT", "Secure folder\nAn absolutely amazing app.\nPerfect to hide your private photos ,Videos ,add contact and notes.\nMust try! Download it from here:\n" + Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()));
                        intent.setType("text/plain");
                        context.startActivity(intent);
                        return;
                    case 1:
                        DrawerLayout drawerLayout2 = MainActivity.drawerLayout;
                        if (drawerLayout2 != null && drawerLayout2.isDrawerOpen(8388611)) {
                            MainActivity.drawerLayout.closeDrawer(8388611);
                        }
                        // Tries the market: scheme first; if no app handles it, the catch opens
                        // the same page over http.
                        Uri parse = Uri.parse("market://details?id=" + context.getPackageName());
                        Intent intent2 = new Intent("android.intent.action.VIEW", parse);
                        // The page opens in a new document task that is not kept in the back-stack
                        // history.
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            context.startActivity(intent2);
                            return;
                        } catch (ActivityNotFoundException unused) {
                            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                            return;
                        }
                    case 2:
                        DrawerLayout drawerLayout3 = MainActivity.drawerLayout;
                        if (drawerLayout3 != null && drawerLayout3.isDrawerOpen(8388611)) {
                            MainActivity.drawerLayout.closeDrawer(8388611);
                        }
                        // Same pattern as case 1, but the first attempt and the fallback use the
                        // same https URL.
                        Uri parse2 = Uri.parse("https://play.google.com/store/apps/developer?id=Example-Developer");
                        Intent intent3 = new Intent("android.intent.action.VIEW", parse2);
                        intent3.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            context.startActivity(intent3);
                            return;
                        } catch (ActivityNotFoundException unused2) {
                            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Example-Developer")));
                            return;
                        }
                    // Any other position has no click action.
                    default:
                        return;
                }
            }
        });
    }
}
