/*
 * The component container's event publisher, a type that components may ask the container for.
 */
package app.core;

public interface EventPublisher {
}
