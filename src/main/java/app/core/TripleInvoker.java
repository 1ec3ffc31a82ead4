/*
 * Callback contract that takes three arbitrary arguments and returns one result.
 */
package app.core;

public interface TripleInvoker extends kotlin.Function<Object> {
    public Object invokeTriple(Object first, Object second, Object third);
}
