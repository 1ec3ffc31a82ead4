/*
 * Marker interface that adds no members to kotlin.Function.
 */
package app.core;

public interface DiagnosticsSource extends kotlin.Function<Object> {
}
