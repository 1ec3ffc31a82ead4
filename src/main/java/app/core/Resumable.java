/*
 * The continuation of a suspended call: the context it runs in, and resumeWith, which hands it the
 * call's result (a value, or a failure wrapper) so that it carries on from where it stopped.
 */
package app.core;

public interface Resumable {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
