// Stand-in for a Firebase Realtime Database snapshot: one node of the stand-in's JSON document.
package com.google.firebase.database;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class DataSnapshot {
    private final JSONArray node;

    DataSnapshot(JSONArray node) {
        this.node = node;
    }

    /** The array node as a List of its elements' strings. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(GenericTypeIndicator<T> type) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < node.length(); i++) list.add(node.optString(i));
        return (T) list;
    }
}
