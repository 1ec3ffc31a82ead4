/*
 * Marker interface extending kotlin.Function with no members of its own.
 */
package app.core;

public interface TypedMarker extends kotlin.Function<Object> {
}
