/*
 * Told the result of a task that succeeded.
 */
package app.core;

public interface SuccessListener {
    void onSuccess(Object result);
}
