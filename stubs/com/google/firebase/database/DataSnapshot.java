// Stand-in for Firebase's DataSnapshot: one node of the local JSON document; Gson maps it onto models.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private static final Gson gson = new Gson();
    private final String key;
    private final JsonElement value;

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value == null || value.isJsonNull() ? null : value;
    }

    /**
     * Unlike Firebase's public child, which throws on paths holding '.', '#', '$', '[' or ']',
     * this package-private one takes any path.
     */
    DataSnapshot child(String path) {
        DataSnapshot node = this;
        for (String name : path.split("/")) {
            if (name.isEmpty()) continue;
            JsonElement next = null;
            if (node.value instanceof JsonObject) {
                next = ((JsonObject) node.value).get(name);
            } else if (node.value instanceof JsonArray && name.matches("\\d{1,9}")) {
                JsonArray array = (JsonArray) node.value;
                int i = Integer.parseInt(name);
                next = i < array.size() ? array.get(i) : null;
            }
            node = new DataSnapshot(name, next);
        }
        return node;
    }

    public boolean exists() {
        return value != null;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JsonObject) {
            // Children come in the document's own order here, while Firebase gives them sorted by
            // key.
            for (Map.Entry<String, JsonElement> e : ((JsonObject) value).entrySet()) {
                if (!e.getValue().isJsonNull()) children.add(new DataSnapshot(e.getKey(), e.getValue()));
            }
        } else if (value instanceof JsonArray) {
            JsonArray array = (JsonArray) value;
            for (int i = 0; i < array.size(); i++) {
                if (!array.get(i).isJsonNull()) children.add(new DataSnapshot(String.valueOf(i), array.get(i)));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : gson.fromJson(value, valueType);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
