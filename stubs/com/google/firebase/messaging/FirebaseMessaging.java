/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging (the library's class can't serve the
 * project's copies of its internals, and no push server is reachable here). It answers as a device
 * without the messaging service: no token is stored or fetched, and topic subscriptions fail with
 * "SERVICE_NOT_AVAILABLE". The fields are the ones the project's messaging code reads.
 */
package com.google.firebase.messaging;

import android.content.Context;

import app.core.AppContainer;
import app.core.Callback3;
import app.core.RailContext;
import app.core.UpdateManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    /** Shared by the project's token tasks; no messaging runs here, so none is set. */
    public static Callback3 sharedCallback;
    /** The app, its context, its services and its auto-init setting; unset with no messaging. */
    public AppContainer firebaseApp;
    public Context I;
    public RailContext ll;
    public UpdateManager Il;
    /** Set while a token sync is scheduled. */
    public boolean O0;

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    public String blockingGetToken() throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    /** The stored token; none is ever stored here. */
    public Object lI() {
        return null;
    }

    /** Whether the stored token must be fetched again: a missing one must. */
    public boolean O(Object token) {
        return token == null;
    }

    /** Schedules a token sync after the delay; with no server to sync with, only marks it. */
    public synchronized void l1(long delaySeconds) {
        O0 = true;
    }

    /** Whether messages may be proxied through the platform; never here. */
    public boolean II() {
        return false;
    }

    /** Turns on proxied delivery; II() is never true here, so nothing calls it. */
    public void Il() {
    }
}
