/*
 * Stand-in for the Firebase Realtime Database client, which is not served here: one tree of
 * values for the process, held in memory, with only the members the app calls.
 */
package com.google.firebase.database;

import com.google.gson.JsonObject;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    final JsonObject root = new JsonObject();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** A reference to the node at a '/'-separated path below the root. */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
