// Stand-in for Firebase Realtime Database's DatabaseException (firebase-database is not served):
// thrown when a value can't be mapped to a class, and the exception of a refused operation.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    DatabaseException(String message) {
        super(message);
    }

    DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
