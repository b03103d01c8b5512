/*
 * Stand-in for the Firebase Realtime Database client: a node of FirebaseDatabase's tree,
 * addressed by its '/'-separated path. Objects are stored as subtrees of their fields' names.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    /** Stores the value's fields as the subtree of this node (not the root); null removes the node. */
    public void setValue(Object value) {
        JsonElement tree = new Gson().toJsonTree(value);
        List<String> names = names();
        JsonObject parent = database.root;
        for (String name : names.subList(0, names.size() - 1)) {
            JsonElement next = parent.get(name);
            if (next == null || !next.isJsonObject()) {
                next = new JsonObject();
                parent.add(name, next);
            }
            parent = next.getAsJsonObject();
        }
        String last = names.get(names.size() - 1);
        if (tree.isJsonNull()) {
            parent.remove(last);
        } else {
            parent.add(last, tree);
        }
    }

    /** Delivers a snapshot of this node, as it is now, on the main thread. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        JsonElement node = database.root;
        for (String name : names()) {
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(name) : null;
        }
        final DataSnapshot snapshot = new DataSnapshot(node == null ? null : node.deepCopy());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (String name : path.split("/")) {
            if (!name.isEmpty()) {
                names.add(name);
            }
        }
        return names;
    }
}
