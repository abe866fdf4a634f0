// Stand-in for Firebase's FirebaseApp: the default app, holding the application context.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Creates the default app on first use from the running Application found by reflection, and
     * reads no Firebase options.
     */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            try {
                instance = new FirebaseApp((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
            } catch (ReflectiveOperationException | NullPointerException e) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process", e);
            }
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
