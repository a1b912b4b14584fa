// Stand-in for a Firebase Realtime Database snapshot: one node of the stand-in's JSON document.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DataSnapshot {
    private final Object node;

    DataSnapshot(Object node) {
        this.node = node;
    }

    /**
     * A JSON array comes back as a List of its elements' strings (null for JSON null); any other
     * node as org.json gives it.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(GenericTypeIndicator<T> type) {
        if (node instanceof JSONArray) {
            JSONArray array = (JSONArray) node;
            List<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(array.isNull(i) ? null : array.opt(i).toString());
            return (T) list;
        }
        return node == JSONObject.NULL ? null : (T) node;
    }
}
