/*
 * Marker interface extending Listener6 with no members of its own.
 */
package app.core;

public interface TypedMarker extends Listener6 {
}
