/*
 * Told when a built service client connects or its connection is suspended.
 */
package app.core;

public interface ClientCallbacks {
}
