/*
 * A backend that transport events are sent through, registered under its name.
 */
package app.core;

public interface TransportBackend {
}
