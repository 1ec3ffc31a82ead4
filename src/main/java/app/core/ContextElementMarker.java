/*
 * Marker subtype of ContextElement that adds no members of its own.
 */
package app.core;

public interface ContextElementMarker extends ContextElement {
}
