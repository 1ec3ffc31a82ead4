/*
 * A transport backend that adds its own details to an event before the event is stored.
 */
package app.core;

public interface DecoratingBackend extends TransportBackend {
    EventPayload decorate(EventPayload event);
}
