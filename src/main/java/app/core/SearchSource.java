/*
 * Hands out a fresh value on each call.
 */
package app.core;

public interface SearchSource {
    Object get();
}
