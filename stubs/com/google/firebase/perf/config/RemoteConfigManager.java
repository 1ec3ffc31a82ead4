/*
 * Stand-in for Firebase Performance's RemoteConfigManager (the library is not served by Maven
 * Central). There is no remote config service here, so it keeps the defaults: it records whether
 * the last fetch activated new values and the last fetch error.
 */
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    private boolean activated;
    private Exception lastFetchError;

    /** A fetch failed: the defaults stay in force. */
    public static void l(RemoteConfigManager manager, Exception exception) {
        manager.lastFetchError = exception;
    }

    /** A fetch finished; a null result counts as nothing activated. */
    public static void I(RemoteConfigManager manager, Boolean activated) {
        manager.activated = activated != null && activated;
        manager.lastFetchError = null;
    }
}
