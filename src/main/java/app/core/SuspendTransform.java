/*
 * A transform invoked with a value and a continuation, plus a resume method that takes one result.
 */
package app.core;

public interface SuspendTransform {
    Object invoke(Object obj, Continuation continuation);

    Object resume(Object obj);
}
