// Stand-in for RxFirebase's RxFirebaseDataException (com.kelvinapps:rxfirebase is not served): the
// error of an RxFirebaseDatabase observable whose read was refused, carrying the DatabaseError.
package com.kelvinapps.rxfirebase.exceptions;

import com.google.firebase.database.DatabaseError;

public class RxFirebaseDataException extends Exception {
    private final DatabaseError error;

    public RxFirebaseDataException(DatabaseError error) {
        super(error.getMessage());
        this.error = error;
    }

    public DatabaseError getError() {
        return error;
    }
}
