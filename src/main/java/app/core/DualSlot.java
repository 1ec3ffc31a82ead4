/*
 * A holder of two untyped slots whose meaning depends on the role the holder was built for.
 */
package app.core;

public interface DualSlot {
}
