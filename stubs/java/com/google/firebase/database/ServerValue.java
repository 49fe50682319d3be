// Part of the Firebase Realtime Database stand-in (firebase-database is not served): the placeholder
// a write puts where the database should store its own clock; ClassMapper.toTree resolves it.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
