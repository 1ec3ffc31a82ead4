/*
 * Declares one apply method that takes an op continuation.
 */
package app.core;

public interface Mapper3 extends CancellableTask
{
    Object apply(final op continuation);
}
