/*
 * A transform invoked with a value and a continuation, plus a resume method that takes one result.
 */
package app.core;

import kotlin.coroutines.Continuation;

public interface SuspendTransform {
    Object invoke(Object obj, Continuation continuation);

    Object resume(Object obj);
}
