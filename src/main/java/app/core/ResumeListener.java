/*
 * Hands a finished status request's answer to the coroutine waiting in
 * AppUtils7.awaitBooleanResult: true only when the request succeeded with a true result.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class ResumeListener {
    public final StatusCheck source;
    public final Continuation<? super Boolean> continuation;

    public ResumeListener(StatusCheck source, Continuation<? super Boolean> continuation) {
        this.source = source;
        this.continuation = continuation;
    }

    public void onComplete(StatusCheck.Request request) {
        continuation.resumeWith(request.isSuccessful() && Boolean.TRUE.equals(request.getResult()));
    }
}
