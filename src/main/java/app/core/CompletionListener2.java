/*
 * Told when a task ends with an exception.
 */
package app.core;

public interface CompletionListener2 {
    void onFailure(Exception exception);
}
