/*
 * Stand-in for Firebase Performance's SessionManager (the library is not served by Maven Central):
 * the one holder of the current performance session.
 */
package com.google.firebase.perf.session;

import android.content.Context;

import app.core.SessionSnapshot;

public class SessionManager {
    private static final SessionManager instance = new SessionManager();

    private SessionSnapshot perfSession;

    public static SessionManager getInstance() {
        return instance;
    }

    /** Makes the snapshot the current session; the context is the app's. */
    public static void I(SessionManager manager, Context context, SessionSnapshot session) {
        synchronized (manager) {
            manager.perfSession = session;
        }
    }
}
