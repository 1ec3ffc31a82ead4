/*
 * The result a cancellable future completed with, when the resume carried more than the plain
 * value: idempotentResume is the token of a resume that may be repeated (non-null means the future
 * is already done with), cancelCause the cause once it was cancelled afterwards.
 */
package app.core;

public final class CompletedContinuation {
    public final Object result;
    public final Object idempotentResume;
    public final Throwable cancelCause;

    public CompletedContinuation(Object result, Object idempotentResume, Throwable cancelCause) {
        this.result = result;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }
}
