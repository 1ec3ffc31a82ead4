/*
 * Single-method source of a value whose type depends on the implementation.
 */
package app.core;

public interface ValueSupplier {
    Object get2();
}
