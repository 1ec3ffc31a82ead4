/*
 * The state of the account connection that EventBus holds and hands to its listeners: Starting,
 * Waiting or Stopped.
 */
package app.core;

public interface EventBusHolder {
}
