/*
 * Marker interface that adds no members to kotlin.Function.
 */
package app.core;

public interface Dismissible extends kotlin.Function<Object> {
}
