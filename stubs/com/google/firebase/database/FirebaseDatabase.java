// Stand-in for the Firebase Realtime Database: serves the JSON document in the file named by the
// system property firebase.database.file.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
