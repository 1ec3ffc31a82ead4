/*
 * Shared follow-ups of the messaging requests. UNWRAP follows a request sent through the
 * messenger: a failed request is logged, and the request's task keeps its outcome for the caller.
 */
package app.core;

import android.util.Log;

public final class Continuations {
    public static final CompletionListener2 UNWRAP =
            exception -> Log.d("Rpc", "Error making request: " + exception);

    private Continuations() {
    }
}
