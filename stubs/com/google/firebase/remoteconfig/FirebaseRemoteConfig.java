// Stand-in for Firebase Remote Config: values come from the "remote_config" object of the local JSON
// document (see com.google.firebase.StandInData); fetchAndActivate() reads it again.
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.StandInData;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private JsonObject values;
    private FirebaseRemoteConfigSettings settings;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public synchronized Task<Boolean> fetchAndActivate() {
        try {
            JsonElement root = StandInData.load();
            JsonElement config = root.isJsonObject() ? root.getAsJsonObject().get("remote_config") : null;
            values = config != null && config.isJsonObject() ? config.getAsJsonObject() : new JsonObject();
            // Always true here; Firebase gives false when nothing new was activated.
            return Tasks.forResult(true);
        } catch (Exception e) {
            Log.e("FirebaseRemoteConfig", "fetch failed", e);
            return Tasks.forException(e);
        }
    }

    public synchronized String getString(String key) {
        // Unlike Firebase, whose getString never fetches, the first read here loads the document.
        if (values == null) fetchAndActivate();
        JsonElement value = values == null ? null : values.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }
}
