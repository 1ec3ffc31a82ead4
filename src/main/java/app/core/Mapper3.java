/*
 * Declares one apply method that takes an op continuation.
 */
package app.core;

import kotlin.coroutines.Continuation;

public interface Mapper3 extends CancellableTask
{
    Object apply(final Continuation continuation);
}
