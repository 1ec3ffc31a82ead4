/*
 * Supplier with a single method that takes no arguments and returns an untyped value.
 */
package app.core;

public interface ValueSupplier4 {
    Object get();
}
