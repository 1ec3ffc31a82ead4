/*
 * Told when the app list has loaded and when it changes; a screen that shows apps overrides what
 * it needs.
 */
package app.core;

public interface AppListListener {
    default void onAppListReady() {
    }

    default void onAppListChanged() {
    }
}
