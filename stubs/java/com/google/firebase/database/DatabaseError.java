// Stand-in for Firebase Realtime Database's DatabaseError (firebase-database is not served): the
// error a listener or a write gets when FirebaseDatabase refuses a path.
package com.google.firebase.database;

public class DatabaseError {
    public static final int PERMISSION_DENIED = -3;

    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    static DatabaseError permissionDenied() {
        return new DatabaseError(PERMISSION_DENIED, "Permission denied");
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
