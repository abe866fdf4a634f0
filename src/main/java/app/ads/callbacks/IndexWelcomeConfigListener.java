/*
 * Firebase Realtime Database value listener for IndexActivity. It writes the activity's
 * consentFlag and never reads it.
 */
package app.ads.callbacks;

import android.util.Log;

import com.midaza.securefolderlock.applock.safefolderlock.IndexActivity;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AppData;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.Iterator;

/**
 * Parses each entry that getChildren() yields as AppData and copies its welcome flag into consentFlag.
 */
public class IndexWelcomeConfigListener implements ValueEventListener {
    public final IndexActivity activity;

    public IndexWelcomeConfigListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // A missing node leaves consentFlag unchanged.
        if (dataSnapshot.exists()) {
            for (Iterator<DataSnapshot> it = dataSnapshot.getChildren().iterator(); it.hasNext(); ) {
                DataSnapshot notification = it.next();
                try {
                    AppData appData = notification.getValue(AppData.class);
                    Log.println(7, "App.this", "" + appData.toString());
                    // Each child overwrites the flag, so when there are several children, the last
                    // one that maps without error decides the value.
                    activity.consentFlag = appData.isIs_show_welcome();
                } catch (Exception e) {
                    // A child that cannot be mapped, or that maps to null so toString throws, is
                    // printed and skipped, and the loop goes on.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Cancellation is ignored, so consentFlag keeps whatever value it had.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
