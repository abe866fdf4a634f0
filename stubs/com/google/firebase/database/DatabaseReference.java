// Stand-in for Firebase's DatabaseReference: a path ("a/b") into the local JSON document; listeners get
// a snapshot of that node, posted on the main looper, unless removed before it arrives.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.StandInData;
import com.google.gson.JsonElement;

import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {
    private final String path;
    private final Set<ValueEventListener> removed = new HashSet<>();

    DatabaseReference(String path) {
        this.path = path == null ? "" : path.replaceAll("^/+|/+$", "");
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        // Fires once here; Firebase keeps calling onDataChange on each later change until the
        // listener is removed.
        addListenerForSingleValueEvent(listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        removed.add(listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        removed.remove(listener);
        JsonElement root;
        try {
            root = StandInData.load();
        } catch (Exception e) {
            DatabaseError error = new DatabaseError(e.getMessage());
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!removed.contains(listener)) listener.onCancelled(error);
            });
            return;
        }
        DataSnapshot snapshot = new DataSnapshot(null, root).child(path);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!removed.contains(listener)) listener.onDataChange(snapshot);
        });
    }

    @Override
    public String toString() {
        // Firebase returns the full database URL of the location instead.
        return "/" + path;
    }
}
