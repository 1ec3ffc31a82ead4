/*
 * Marker interface that adds no members to Listener6.
 */
package app.core;

public interface DiagnosticsSource extends Listener6 {
}
