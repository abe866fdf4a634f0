// Stand-in for the image picker's Picker (net.yazeed44 fork, not served): opens PickerActivity and relays its result.
package net.yazeed44.imagepicker.util;

import android.app.Activity;
import android.content.Intent;

import net.yazeed44.imagepicker.model.ImageEntry;
import net.yazeed44.imagepicker.ui.PickerActivity;

import java.util.ArrayList;

public class Picker {
    public static PickListener pickListener;
    private final Builder builder;

    public enum PickMode { MULTIPLE_IMAGES }

    public interface PickListener {
        void onPickedSuccessfully(ArrayList<ImageEntry> images);

        void onCancel();
    }

    private Picker(Builder builder) {
        this.builder = builder;
    }

    public void startActivity(boolean faceDownEnabled, int faceDownType, String faceDownString) {
        pickListener = builder.listener;
        builder.activity.startActivity(new Intent(builder.activity, PickerActivity.class)
                .putExtra(PickerActivity.EXTRA_THEME, builder.themeResId)
                .putExtra(PickerActivity.EXTRA_VIDEOS, builder.videosEnabled)
                .putExtra(PickerActivity.EXTRA_IMAGES, builder.imagesEnabled)
                .putExtra(PickerActivity.EXTRA_BACK_BUTTON, builder.backBtnInMainActivity)
                .putExtra(PickerActivity.EXTRA_FACE_DOWN, faceDownEnabled)
                .putExtra(PickerActivity.EXTRA_FACE_DOWN_TYPE, faceDownType)
                .putExtra(PickerActivity.EXTRA_FACE_DOWN_STRING, faceDownString));
    }

    public static class Builder {
        private final Activity activity;
        private final PickListener listener;
        private final int themeResId;
        private boolean videosEnabled;
        private boolean imagesEnabled = true;
        private boolean backBtnInMainActivity;

        public Builder(Activity activity, PickListener listener, int themeResId) {
            this.activity = activity;
            this.listener = listener;
            this.themeResId = themeResId;
        }

        public Builder setPickMode(PickMode pickMode) {
            return this;
        }

        public Builder setVideosEnabled(boolean videosEnabled) {
            this.videosEnabled = videosEnabled;
            return this;
        }

        public Builder setImagesEnabled(boolean imagesEnabled) {
            this.imagesEnabled = imagesEnabled;
            return this;
        }

        public Builder setBackBtnInMainActivity() {
            backBtnInMainActivity = true;
            return this;
        }

        public Picker build() {
            return new Picker(this);
        }
    }
}
