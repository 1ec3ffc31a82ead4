/*
 * Handles the failure of a messaging task; kind 26 logs that an upstream message could not be
 * sent through its RailContext.
 */
package app.core;

import android.util.Log;

public final class ResponseHandler implements CompletionListener2 {
    public final int kind;
    public final Object owner;

    public ResponseHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception exception) {
        Log.w("FirebaseMessaging", "Failed to send the upstream message", exception);
    }
}
