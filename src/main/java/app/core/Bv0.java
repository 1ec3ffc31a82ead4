/*
 * Turns a successful task's result into the next task to wait for.
 */
package app.core;

public interface Bv0 {
    PendingTask then(Object result) throws Exception;
}
