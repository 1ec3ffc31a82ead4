/*
 * Hears the app's activities resume (event 1) and pause (event 2), as ActivityLifecycleTracker
 * forwards them to its static listener.
 */
package app.core;

public interface MessagingService2 {
    void onLifecycleEvent(int event);
}
