/*
 * Something told when the app comes to the foreground (onStart) and leaves it (onStop).
 */
package app.core;

public interface Lifecycle {
    void onStart();

    void onStop();
}
