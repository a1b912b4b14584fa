// Stand-in for a Firebase Realtime Database reference: a key of the JSON document in the file
// named by the system property firebase.database.file.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * One read: on the main thread, onDataChange with the array at this key of the document, or
     * onCancelled when the file or the array is missing or unreadable.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONArray node;
                try {
                    String file = System.getProperty("firebase.database.file");
                    node = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), "UTF-8")).getJSONArray(path);
                } catch (Exception e) {
                    listener.onCancelled(new DatabaseError(e.toString()));
                    return;
                }
                listener.onDataChange(new DataSnapshot(node));
            }
        });
    }
}
