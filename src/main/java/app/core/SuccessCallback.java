/*
 * Run when a checked billing future found no override: the client goes on as normal.
 */
package app.core;

public interface SuccessCallback {
    void run();
}
