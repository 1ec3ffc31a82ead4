/*
 * Gives a value on each get, for a provider that builds or looks it up.
 */
package app.core;

public interface Supplier {
    Object get();
}
