/*
 * Told once that a piece of work has finished; the work gives no value.
 */
package app.core;

public interface ResultCallback {
    void onResult(Void result);
}
