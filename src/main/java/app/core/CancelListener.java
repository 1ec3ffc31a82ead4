/*
 * Told that a task was canceled.
 */
package app.core;

public interface CancelListener {
    void onComplete();
}
