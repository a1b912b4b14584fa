// Stand-in for a Firebase Realtime Database reference: a "/"-separated path into the JSON document
// in the file named by the system property firebase.database.file.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * Single value read (addListenerForSingleValueEvent): on the main thread, onDataChange with
     * the node at this path, or onCancelled when the file or the node is missing or unreadable.
     */
    public void a(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Object node;
                try {
                    String file = System.getProperty("firebase.database.file");
                    node = new JSONTokener(new String(Files.readAllBytes(Paths.get(file)), "UTF-8")).nextValue();
                    for (String key : path.split("/")) {
                        if (key.isEmpty()) continue;
                        if (node instanceof JSONObject) node = ((JSONObject) node).opt(key);
                        else if (node instanceof JSONArray) node = ((JSONArray) node).opt(Integer.parseInt(key));
                        else node = null;
                        if (node == null) throw new IllegalStateException("no node at " + path);
                    }
                } catch (Exception e) {
                    listener.onCancelled(new DatabaseError(e.toString()));
                    return;
                }
                listener.onDataChange(new DataSnapshot(node));
            }
        });
    }
}
