/*
 * Stand-in for Firebase Performance's FirebasePerfUrlConnection (the library is not served by
 * Maven Central). With performance monitoring off, instrument hands back the connection as it is.
 */
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
