// Stand-in internals: the JSON document that plays the Firebase server's content (Realtime Database
// nodes, and Remote Config values under "remote_config"). Read from the file named by the system
// property firebase.database.file, else from firebase-database.json on the class path.
package com.google.firebase;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public final class StandInData {
    public static final String FILE_PROPERTY = "firebase.database.file";

    private StandInData() {
    }

    public static JsonElement load() throws IOException {
        String file = System.getProperty(FILE_PROPERTY);
        InputStream in = file != null ? new FileInputStream(file)
                : StandInData.class.getClassLoader().getResourceAsStream("firebase-database.json");
        if (in == null) throw new IOException("firebase-database.json not on the class path");
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (RuntimeException e) {
            throw new IOException("Bad database JSON: " + e.getMessage(), e);
        }
    }
}
