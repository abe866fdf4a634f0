// Stand-in for the image picker's screen (net.yazeed44 fork, not served): a grid of MediaStore images/videos, tap to select, Done returns them.
package net.yazeed44.imagepicker.ui;

import android.content.Intent;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import net.yazeed44.imagepicker.library.R;
import net.yazeed44.imagepicker.model.ImageEntry;
import net.yazeed44.imagepicker.util.Picker;

import java.io.File;
import java.util.ArrayList;

public class PickerActivity extends BaseActivity implements SensorEventListener {
    public static final String EXTRA_THEME = "picker_theme", EXTRA_VIDEOS = "picker_videos", EXTRA_IMAGES = "picker_images",
            EXTRA_BACK_BUTTON = "picker_back_button", EXTRA_FACE_DOWN = "picker_face_down",
            EXTRA_FACE_DOWN_TYPE = "picker_face_down_type", EXTRA_FACE_DOWN_STRING = "picker_face_down_string";
    private final ArrayList<ImageEntry> entries = new ArrayList<>();
    private final ArrayList<ImageEntry> picked = new ArrayList<>();
    private Button doneButton;
    private SensorManager sensorManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity);
        Button back = findViewById(R.id.picker_back);
        back.setVisibility(getIntent().getBooleanExtra(EXTRA_BACK_BUTTON, false) ? View.VISIBLE : View.GONE);
        back.setOnClickListener(v -> onBackPressed());
        doneButton = findViewById(R.id.picker_done);
        doneButton.setOnClickListener(v -> {
            Picker.PickListener listener = Picker.pickListener;
            Picker.pickListener = null;
            finish();
            if (listener != null) listener.onPickedSuccessfully(new ArrayList<>(picked));
        });
        if (getIntent().getBooleanExtra(EXTRA_IMAGES, true)) load(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false);
        if (getIntent().getBooleanExtra(EXTRA_VIDEOS, false)) load(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true);
        RecyclerView grid = findViewById(R.id.picker_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = getLayoutInflater().inflate(R.layout.picker_item, parent, false);
                if (parent.getWidth() > 0) item.getLayoutParams().height = parent.getWidth() / 3;
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ImageEntry entry = entries.get(position);
                ImageView image = holder.itemView.findViewById(R.id.picker_image);
                holder.itemView.findViewById(R.id.picker_video).setVisibility(entry.isVideo ? View.VISIBLE : View.GONE);
                boolean checked = picked.contains(entry);
                int padding = getResources().getDimensionPixelSize(checked ? R.dimen.image_checked_padding : R.dimen.image_unChecked_padding);
                image.setPadding(padding, padding, padding, padding);
                image.setBackgroundColor(checked ? 0xFF3F51B5 : 0xFFDDDDDD);
                Glide.with(PickerActivity.this).load(new File(entry.path)).centerCrop().into(image);
                holder.itemView.setOnClickListener(v -> {
                    if (!picked.remove(entry)) picked.add(entry);
                    notifyItemChanged(holder.getAdapterPosition());
                    doneButton.setText("Done (" + picked.size() + ")");
                });
            }

            @Override
            public int getItemCount() {
                return entries.size();
            }
        });
    }

    private void load(Uri uri, boolean isVideo) {
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA};
        try (Cursor cursor = getContentResolver().query(uri, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                if (cursor.getString(1) != null) entries.add(new ImageEntry(cursor.getLong(0), cursor.getString(1), isVideo));
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        Picker.PickListener listener = Picker.pickListener;
        Picker.pickListener = null;
        super.onBackPressed();
        if (listener != null) listener.onCancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent().getBooleanExtra(EXTRA_FACE_DOWN, false)) {
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            if (sensorManager != null) sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sensorManager != null) sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.values[2] >= -5) return;
        int type = getIntent().getIntExtra(EXTRA_FACE_DOWN_TYPE, -1);
        String target = getIntent().getStringExtra(EXTRA_FACE_DOWN_STRING);
        Intent intent = null;
        if (type == 1 && target != null) {
            intent = getPackageManager().getLaunchIntentForPackage(target);
        } else if (type == 2 && target != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target.startsWith("http://") || target.startsWith("https://") ? target : "http://" + target));
        }
        if (intent != null) startActivity(intent);
        finishAffinity();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
