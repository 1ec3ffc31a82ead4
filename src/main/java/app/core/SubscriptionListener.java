/*
 * A subscriber that the remote config keeps in its listener set and calls back once its
 * installation task succeeds.
 */
package app.core;

public interface SubscriptionListener {
}
