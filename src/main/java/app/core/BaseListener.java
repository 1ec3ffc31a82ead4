/*
 * Marks an observer of a lifecycle; the interfaces that extend it declare the events they take.
 */
package app.core;

public interface BaseListener extends androidx.lifecycle.LifecycleObserver {
}
