package com.midaza.securefolderlock.applock.safefolderlock;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Reports the end of AdsInMiddleActivity's remote-config fetch; the activated values are read
 * later through the config itself.
 */
public class ConfigListener implements OnCompleteListener<Boolean> {
    public final AdsInMiddleActivity activity;

    public ConfigListener(AdsInMiddleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        Log.d("AdsInMiddleActivity", task.isSuccessful() ? "Config params updated: " + task.getResult() : "Config fetch failed");
    }
}
