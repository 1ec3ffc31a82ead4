/*
 * The lock a player controller's callers hold while they change it; a task that must not overlap
 * such a change waits on it.
 */
package app.core;

public final class ControllerLock {
}
