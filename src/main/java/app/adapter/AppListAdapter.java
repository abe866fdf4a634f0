/*
 * Feeds a RecyclerView with lockable apps grouped under four category headers, plus one ad row.
 * The constructor builds the headers and starts LoadAppsTask, which seeds the database and
 * arranges rows off the main thread. It then publishes them into filterData and keeps a copy in
 * complateData. filter rebuilds filterData from that copy, and toDataPosition turns adapter
 * positions into list indexes, because the ad row exists only while not filtering. Toggling a
 * row's switch writes the lock state to the database and asks AppListService to refresh.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.appLock.AppListService;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.model.AppListInfo;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_CATEGORY = 1;
    private static final int VIEW_TYPE_AD = 2;

    public final PackageManager packageManager;
    public final Context context;

    public final LayoutInflater inflater;
    public Dao<AppListInfo, Integer> dao;
    public List<AppListInfo> dbItems;
    /**
     * Adapter index of the ad row when not filtering. It is the list index at which the apps
     * header was placed during the load, so the ad occupies that slot and the header moves one
     * down.
     */
    public int appsPosition;
    /**
     * True while a non-empty query is applied. It removes the ad row from the count and switches
     * off the position shift.
     */
    public boolean filtering;
    /**
     * Snapshot of the full loaded list. filter always rebuilds filterData from it, so it must stay
     * a separate list object from filterData.
     */
    public ArrayList<AppListInfo> complateData = new ArrayList<>();
    public ArrayList<AppListInfo> filterData;
    public final ArrayList<AppListInfo> categories;

    /**
     * When true at the end of a load, it is cleared and the listener's refreshing indicator is
     * switched off.
     */
    public boolean refreshPending;

    public DatabaseHelper dbHelper = null;

    public final LoadStateListener listener;


    public AppListAdapter(Context context, LoadStateListener listener, DatabaseHelper dbHelper) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        packageManager = context.getPackageManager();
        dbItems = new ArrayList<>();
        filterData = new ArrayList<>();

        categories = new ArrayList<>();

        this.dbHelper = dbHelper;
        if (filterData != null) {
            // Header priorities are even, and LoadAppsTask places under each header the items
            // whose priority is one less. So Switch Lock (8) takes priority 7, important 5, system
            // 3 and apps 1.
            categories.add(new AppListInfo("Switch Lock", 8, false));
            categories.add(new AppListInfo(context.getString(R.string.applist_tit_important), 6, false));
            categories.add(new AppListInfo(context.getString(R.string.applist_tit_system), 4, false));
            categories.add(new AppListInfo(context.getString(R.string.applist_tit_apps), 2, false));
        }

        this.listener = listener;
        // execute runs onPreExecute on the calling thread, so the listener gets onLoadStarted
        // while the adapter is still being constructed.
        new LoadAppsTask().execute();
    }

    /**
     * Reads and arranges rows on a background thread, building them in its own field. The
     * adapter's shown list changes only in onPostExecute on the main thread.
     */
    public class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        private ArrayList<AppListInfo> loaded;
        private int loadedAppsPosition;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            listener.onLoadStarted();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                dao = dbHelper.getAppListInfoDao();
                try {
                    // Deletes every row whose package_name is setting.autosync, so it never
                    // appears in the list.
                    DeleteBuilder<AppListInfo, Integer> deleteBuilder = dao.deleteBuilder();
                    deleteBuilder.where().eq("package_name", "setting.autosync");
                    dao.delete(deleteBuilder.prepare());
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                try {
                    dao = dbHelper.getAppListInfoDao();

                    // Adds Bluetooth and Wifi entries with priority 7, which puts them under the
                    // Switch Lock header. Their setting. package names make onBindViewHolder draw
                    // built-in icons instead of asking PackageManager.
                    AppListInfo bluetooth = new AppListInfo("setting.bluetooth", "Bluetooth", false, "1", "1", 7);
                    dao.create(bluetooth);

                    AppListInfo wifi = new AppListInfo("setting.wifi", "Wifi", false, "1", "1", 7);
                    dao.create(wifi);
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                // If the DAO or this query fails, dbItems keeps its previous contents and the
                // headers are arranged around those.
                dbItems = dao.queryForAll();
            } catch (SQLException e) {
                e.printStackTrace();
            }

            loaded = new ArrayList<>();
            // Worked case: Bluetooth and Wifi at 7, none at 5 and three at 3 give Switch Lock,
            // Bluetooth, Wifi, important, system and three apps. The apps header then lands at
            // index 7, which is recorded as loadedAppsPosition.
            for (AppListInfo category : categories) {
                if (category.getAppName().equals(context.getString(R.string.applist_tit_apps))) {
                    int position = loaded.size();
                    loadedAppsPosition = position;
                }
                loaded.add(category);
                for (AppListInfo item : dbItems) {
                    if (item.getPriority() == category.getPriority() - 1) {
                        loaded.add(item);
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            filterData = loaded;
            appsPosition = loadedAppsPosition;
            // Orders the rows by AppListInfo's compareTo before the adapter redraws.
            Collections.sort(filterData);
            notifyDataSetChanged();

            if (refreshPending) {
                refreshPending = false;
                if (listener != null) {
                    listener.setRefreshing(false);
                }
            }

            // Copied after publishing, so filter can clear filterData without losing the full
            // list.
            complateData = new ArrayList<>(filterData);

            if (listener != null) {
                listener.onLoadFinished();
            }
        }
    }

    /**
     * Clears filterData in place and refills it from complateData. An empty query restores the
     * full list and the ad row. Any other text keeps the items whose package name or app name
     * contains it, ignoring case.
     */
    public void filter(String query) {

        filterData.clear();
        if (query.isEmpty()) {
            // Show all items if the query is empty
            filterData.addAll(complateData);
            filtering = false;
        } else {
            // Filter items based on the query
            filtering = true;
            String lowerCaseQuery = query.toLowerCase();
            for (AppListInfo item : complateData) {
                // Items with a null package name or app name never match, so they drop out of
                // every non-empty search.
                if ((item.getPackageName() != null && item.getAppName() != null) && (item.getPackageName().toLowerCase().contains(lowerCaseQuery) || item.getAppName().toLowerCase().contains(lowerCaseQuery))) {
                    // Check if the item is not already in the list to avoid duplicates
                    if (!filterData.contains(item)) {
                        filterData.add(item);
                    }
                }
            }
        }
        // Notify the adapter about the changes in the data set
        notifyDataSetChanged();
    }

    // Maps an adapter position to a list index, skipping the ad row when not filtering
    public final int toDataPosition(int position) {
        // Example with appsPosition 7: positions 0 to 6 map to themselves, 8 maps to 7 and 9 to 8.
        // Position 7 is the ad row, which getItemViewType checks before calling this.
        return filtering ? position : (position <= appsPosition ? position : position - 1);
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the ad row unless filtering.
        return filtering ? filterData.size() : filterData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // While filtering, every row is treated as an app item. Otherwise the ad position is
        // checked first, then isApp decides between item and header.
        return filtering ? VIEW_TYPE_ITEM : position == appsPosition ? VIEW_TYPE_AD : filterData.get(toDataPosition(position)).isApp() ? VIEW_TYPE_ITEM : VIEW_TYPE_CATEGORY;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Nothing is bound while the list is empty, which also covers the ad row before the first
        // load finishes.
        if (filterData.size() > 0) {
            int viewType = getItemViewType(position);
            try {
                if (viewType == VIEW_TYPE_ITEM) {
                    Log.v("TAG", "Position==>" + position + "Real Position==>" + toDataPosition(position));
                    AppListInfo item = filterData.get(toDataPosition(position));

                    AppViewHolder itemHolder = (AppViewHolder) holder;
                    itemHolder.nameText.setText(item.getAppName());
                    itemHolder.iconView.setVisibility(View.GONE);
                    // Detaching the listener before setChecked stops a recycled row's old listener
                    // from writing this row's state to the database.
                    itemHolder.lockSwitch.setOnCheckedChangeListener(null);
                    itemHolder.lockSwitch.setChecked(filterData.get(toDataPosition(position)).isLocked);

                    if (item.getPackageName().equals("setting.bluetooth") || item.getPackageName().equals("setting.wifi")) {
                        itemHolder.iconView.setVisibility(View.VISIBLE);
                        if (item.getPackageName().equals("setting.bluetooth")) {
                            itemHolder.iconView.setBackground(context.getDrawable(R.drawable.ic_bluetooth));
                        }
                        if (item.getPackageName().equals("setting.wifi")) {
                            itemHolder.iconView.setBackground(context.getDrawable(R.drawable.ic_wifi));
                        }
                    } else {

                        // A package that is no longer installed throws NameNotFoundException here.
                        // The outer catch swallows it, so the icon stays hidden.
                        ApplicationInfo ai = packageManager.getApplicationInfo(filterData.get(toDataPosition(position)).getPackageName(), 0);
                        Log.v("TAG", "Position LoadBackground==>" + position + "Real Position==>" + toDataPosition(position) + "\n Packagenem==>" + item.getPackageName());

                        Drawable icon = ai.loadIcon(packageManager);

                        if (icon == null) {
                            itemHolder.iconView.setVisibility(View.GONE);
                        } else {
                            itemHolder.iconView.setBackground(icon);
                            itemHolder.iconView.setVisibility(View.VISIBLE);
                        }
                    }

                    itemHolder.lockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            // isPressed limits saving to user touches, so setChecked calls from
                            // binding never reach the database.
                            if (compoundButton.isPressed()) {
                                if (b) {
                                    filterData.get(toDataPosition(position)).isLocked = true;
                                    try {
                                        // After the in-memory flag changes, every database row
                                        // with this package name gets the same islocked value.
                                        UpdateBuilder<AppListInfo, Integer> updateBuilder = dbHelper.getAppListInfoDao().updateBuilder();
                                        updateBuilder.where().eq("package_name", filterData.get(toDataPosition(position)).packageName);
                                        updateBuilder.updateColumnValue("islocked", filterData.get(toDataPosition(position)).isLocked);
                                        updateBuilder.update();
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    filterData.get(toDataPosition(position)).isLocked = false;
                                    try {
                                        UpdateBuilder<AppListInfo, Integer> updateBuilder = dbHelper.getAppListInfoDao().updateBuilder();
                                        updateBuilder.where().eq("package_name", filterData.get(toDataPosition(position)).packageName);
                                        updateBuilder.updateColumnValue("islocked", filterData.get(toDataPosition(position)).isLocked);
                                        updateBuilder.update();
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Asks AppListService to refresh after each user toggle, whichever
                                // way it went.
                                AppListService.refresh(context);
                            }
                        }
                    });
                } else if (viewType == VIEW_TYPE_CATEGORY) {
                    AppListInfo categories = filterData.get(toDataPosition(position));

                    CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
                    categoryHolder.titleText.setText(categories.appName);

                    Log.i("TAG", "onBindViewHolder: App name-->" + categories.appName);
                } else if (viewType == VIEW_TYPE_AD) {
                    AdViewHolder nativeHolder = (AdViewHolder) holder;

                    // Each bind of the ad row starts a fresh config load, and the AdLoadListener
                    // fills this holder once it completes. The cast requires the context to be an
                    // Activity.
                    App.AppSettings.getInstance().loadConfig((Activity) context, new AdLoadListener(this, nativeHolder));
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = inflater.inflate(R.layout.applist_item, parent, false);
            return new AppViewHolder(view);
        } else if (viewType == VIEW_TYPE_CATEGORY) {
            View view = inflater.inflate(R.layout.applist_item_category, parent, false);
            return new CategoryViewHolder(view);
        } else if (viewType == VIEW_TYPE_AD) {
            View view = inflater.inflate(R.layout.applist_ad, parent, false);
            return new AdViewHolder(view);
        } else {
            // getItemViewType only yields the three types above, so this branch is not reached
            // with those values.
            return null;
        }
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public SwitchCompat lockSwitch;
        public ImageView iconView;
        public TextView nameText;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            lockSwitch = itemView.findViewById(R.id.switchAppLock);
            iconView = itemView.findViewById(R.id.app_icon);
            nameText = itemView.findViewById(R.id.app_text);

        }
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.listName);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public TextView placeholderText;
        public FrameLayout admobFrame;
        public NativeAdLayout fbAdLayout;

        public LinearLayout bannerLayout;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);

            placeholderText = itemView.findViewById(R.id.tvNativePlaceholder);
            admobFrame = itemView.findViewById(R.id.frameNativeAdmob);
            fbAdLayout = itemView.findViewById(R.id.nativeAdLayoutFB);

            bannerLayout = itemView.findViewById(R.id.llSquareBanner);

        }
    }
}
