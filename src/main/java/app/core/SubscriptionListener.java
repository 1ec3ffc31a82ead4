/*
 * Told of each new value of the remote config's installation it subscribed to.
 */
package app.core;

public interface SubscriptionListener {
    void onUpdate(Object value);
}
