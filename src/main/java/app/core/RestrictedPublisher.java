/*
 * The publisher a restricted component gets in place of the container's own EventPublisher.
 */
package app.core;

public final class RestrictedPublisher implements EventPublisher {
}
