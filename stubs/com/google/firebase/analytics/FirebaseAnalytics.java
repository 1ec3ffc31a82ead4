/*
 * Stand-in for Firebase Analytics' FirebaseAnalytics (the library's class can't serve the
 * project's copies of its internals, and no analytics server is reachable here). No measurement
 * SDK runs, so l stays null and an event handed to it is not logged: the caller reports that.
 */
package com.google.firebase.analytics;

import android.content.Context;

import app.core.MeasurementSdk;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The measurement SDK behind analytics; none runs here. */
    public MeasurementSdk l;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
