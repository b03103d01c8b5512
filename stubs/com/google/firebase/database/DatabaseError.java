/*
 * Stand-in for the Firebase Realtime Database client: an error reported to a listener. The
 * in-memory stand-in has no server to fail, so it reports none itself.
 */
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
