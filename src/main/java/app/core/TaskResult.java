/*
 * The result a background task hands its task source: the value that TaskAdapter converts.
 */
package app.core;

public final class TaskResult {
    public final Object value;

    public TaskResult(Object value) {
        this.value = value;
    }
}
