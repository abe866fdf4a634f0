/*
 * onCreate reads the photo list and start index from the Intent, clamps the index and posts
 * nextSlide, which shows one photo and reposts itself every SLIDE_MILLIS. onBackPressed is reached
 * by a tap, by Back, or from nextSlide once animationCount reaches the list size; it cancels the
 * pending run and returns the current index. onDestroy cancels the run too.
 */
package com.midaza.securefolderlock.applock.safefolderlock.photoVallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.model.HidePhoto;

import java.util.ArrayList;

import app.album.adapter.SlideShowAnimationListener;
import app.lock.callback.FaceDownBaseActivity;

/**
 * Full-screen slideshow of the hidden photos from "position" on. Each photo fades in and stays a
 * while; after every photo has been shown once, or on a tap or Back, it returns the position it
 * reached.
 */
public class PhotoSlideShowActivity extends FaceDownBaseActivity {
    public static final long SLIDE_MILLIS = 3000, FADE_MILLIS = 700;
    public int animationCount = 0;
    public int position;
    public ArrayList<HidePhoto> photos;
    public ImageView slideImage;
    public final Handler handler = new Handler();
    public final Runnable nextSlide = new Runnable() {
        @Override
        public void run() {
            if (animationCount >= photos.size()) {
                onBackPressed();
                return;
            }
            // While animationCount is 0, the start photo is shown without advancing; later runs
            // wrap by modulo, so with 4 photos starting at index 3 the order is 3, 0, 1, 2.
            if (animationCount > 0) {
                position = (position + 1) % photos.size();
            }
            showSlide();
            handler.postDelayed(this, SLIDE_MILLIS);
        }
    };

    public final void showSlide() {
        Glide.with(this).load(photos.get(position).getNewPathUrl()).into(slideImage);
        // Reset to transparent before each fade, so every photo fades in from 0 even if the last
        // fade was cut short.
        slideImage.setAlpha(0f);
        slideImage.animate().alpha(1f).setDuration(FADE_MILLIS).setListener(new SlideShowAnimationListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_slide_show);
        photos = (ArrayList<HidePhoto>) getIntent().getSerializableExtra("lock_photo_array");
        position = getIntent().getIntExtra("position", 0);
        slideImage = findViewById(R.id.slide_image);
        slideImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Checked before clamping: with an empty list the upper bound would be -1 and get would
        // throw.
        if (photos == null || photos.isEmpty()) {
            finish();
            return;
        }
        // With 5 photos, a start of 7 becomes 4 and a start of -2 becomes 0.
        position = Math.max(0, Math.min(position, photos.size() - 1));
        handler.post(nextSlide);
    }

    @Override
    public void onBackPressed() {
        // Cancels the pending slide first, so no run fires while the activity finishes.
        handler.removeCallbacks(nextSlide);
        Intent data = new Intent();
        data.putExtra("position", position);
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(nextSlide);
        super.onDestroy();
    }
}
