/*
 * Supplies a value on demand through a no-argument get; implementations are mostly singletons that
 * hand out a lazily built value.
 */
package app.core;

public interface Provider {
    Object get();
}
