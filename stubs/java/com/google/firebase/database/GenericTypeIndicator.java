// Stand-in for Firebase Realtime Database's GenericTypeIndicator (firebase-database is not served):
// an anonymous subclass carries the generic type that DataSnapshot.getValue maps to.
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class GenericTypeIndicator<T> {
    Type type() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new DatabaseException("GenericTypeIndicator must be subclassed with its type argument");
        }
        return ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }
}
