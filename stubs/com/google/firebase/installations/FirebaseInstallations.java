// Stand-in for Firebase Installations: a random installation id, made once and kept in SharedPreferences.
package com.google.firebase.installations;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstallations {
    private final FirebaseApp app;

    private FirebaseInstallations(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseInstallations getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static FirebaseInstallations getInstance(FirebaseApp app) {
        return new FirebaseInstallations(app);
    }

    public Task<String> getId() {
        synchronized (FirebaseInstallations.class) {
            SharedPreferences prefs = app.getApplicationContext().getSharedPreferences("firebase_installations", 0);
            String id = prefs.getString("fid", null);
            if (id == null) {
                // Gives 32 hex digits here, while Firebase installation ids are 22 characters and
                // get registered with Firebase.
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("fid", id).apply();
            }
            return Tasks.forResult(id);
        }
    }
}
