/*
 * Told the message of a failed fetch.
 */
package app.core;

public interface ErrorCallback {
    void invoke(String message);
}
