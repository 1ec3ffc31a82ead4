/*
 * The events a lifecycle passes through, in the order a lifecycle goes up and down; ON_ANY stands
 * for every event.
 */
package app.core;

public enum LifecycleEvent {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
    ON_ANY
}
