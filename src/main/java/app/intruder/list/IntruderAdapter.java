/*
 * Binds stored intruder records to RecyclerView rows. Each row loads its captured image through
 * Glide, shows the record's time as separate date and time text, and gets three tap listeners that
 * receive this adapter and the row position. Those listeners read and change this adapter's public
 * fields (context, intruders, dbHelper, intruderDao, dialog) directly, so the list and DAO here
 * are the state that the detail and trash flows work on. The context must be an Activity, because
 * both binding and the trash dialog cast it.
 */
package app.intruder.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.model.Intruder;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class IntruderAdapter extends RecyclerView.Adapter {
    @SuppressLint("NotifyDataSetChanged")
    public final Context context;

    /**
     * Pixel size of the gallery_item_height dimension, used as the height that Glide decodes each
     * row image to.
     */
    public final int itemHeight;
    public final PackageManager packageManager;
    /**
     * Shared ORMLite helper; MoveToTrashListener fetches it again through OpenHelperManager if it
     * is null.
     */
    public DatabaseHelper dbHelper;
    /**
     * DAO that deletes an intruder record once its image has been moved to trash.
     */
    public final Dao<Intruder, Integer> intruderDao;
    /**
     * Row data. The constructor replaces this empty default with the caller's list, so removals
     * made here also change the caller's list.
     */
    public ArrayList<Intruder> intruders = new ArrayList<>();
    /**
     * Confirmation dialog built by MoveToTrashListener and kept here so that its OK and Close
     * handlers can dismiss it.
     */
    public AlertDialog dialog; //alert dialog

    /**
     * Takes a raw ArrayList whose elements are used as Intruder. The database helper and DAO are
     * opened right away, so building the adapter needs a working database.
     */
    public IntruderAdapter(Context context, ArrayList intruders) {
        this.context = context;
        this.intruders = intruders;
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.gallery_item_height);
        packageManager = context.getPackageManager();
        // In a new instance dbHelper has not been set yet, so this always fetches the helper.
        if (dbHelper == null) dbHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        intruderDao = dbHelper.getIntruderDao();
    }

    @NonNull
    @Override
    public IntruderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.intruder_items_layout, parent, false);
        return new IntruderViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int pos) {
        final IntruderViewHolder itemHolder = (IntruderViewHolder) holder;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(intruders.get(pos).getFilePath());
        // Glide decodes at 500 px wide by itemHeight px high instead of the view's measured size.
        RequestOptions requestOptions = new RequestOptions().override(500, itemHeight);
        // GIF animation is off, so an animated capture shows a single still frame, and a failed
        // load shows the app logo.
        requestBuilder.apply(requestOptions.set(GifOptions.DISABLE_ANIMATION, true).error(R.drawable.app_logo))
                .listener(new GlideRequestListener(this))
                .into(itemHolder.alertImage);
        // getTime() is read as epoch milliseconds, and that one instant is shown twice.
        Date date = new Date(intruders.get(pos).getTime());
        // Date part as yyyy/MM/dd and, below, time part as 24-hour HH:mm:ss, both in the device's
        // default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        itemHolder.dateText.setText(formatter.format(date));
        formatter = new SimpleDateFormat("HH:mm:ss");
        itemHolder.timeText.setText(formatter.format(date));
        // When the package is no longer installed, NameNotFoundException is only logged, so the
        // click listeners below are still set.
        try {
            ApplicationInfo info = packageManager.getApplicationInfo
                    (intruders.get(pos).getAppPackageName(), 0);
            info.loadIcon(packageManager);
            info.loadIcon(packageManager);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //click listeners
        itemHolder.intruderLayout.setOnClickListener(new IntruderItemClickListener(IntruderAdapter.this, pos));
        // The image and row taps open the detail screen, and the delete button opens the trash
        // dialog. Each listener keeps pos from bind time, so it only stays right while the rows
        // are rebound after items are removed.
        itemHolder.alertImage.setOnClickListener(new IntruderImageClickListener(IntruderAdapter.this, pos));
        itemHolder.deleteButton.setOnClickListener(new MoveToTrashListener(IntruderAdapter.this, pos));
    }

    @Override
    public int getItemCount() {
        // Row count follows the shared list, so removals made by the trash listener change it
        // directly.
        return intruders.size();
    }

    /**
     * Holds a row's views, found once per inflated layout, so binding doesn't search the view tree
     * again.
     */
    public class IntruderViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateText, timeText;
        public final ImageView alertImage, deleteButton;
        public final RelativeLayout intruderLayout;

        public IntruderViewHolder(@NonNull View itemView) {
            super(itemView);

            dateText = itemView.findViewById(R.id.text_date);
            alertImage = itemView.findViewById(R.id.alertImage);
            deleteButton = itemView.findViewById(R.id.intru_delete);
            timeText = itemView.findViewById(R.id.timeText);
            intruderLayout = itemView.findViewById(R.id.intruderLayout);
        }
    }
}
