/*
 * Supplier-style callback whose get takes no arguments and returns an untyped value.
 */
package app.core;

public interface ValueGetter {
    Object get();
}
