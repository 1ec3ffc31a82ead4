/*
 * The payload of an event that a SignalListener receives.
 */
package app.core;

public final class ResultPayload {
}
