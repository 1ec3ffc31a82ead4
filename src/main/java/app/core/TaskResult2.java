/*
 * Work that yields one value or throws; the task that runs it hands the value or the exception
 * to its task source.
 */
package app.core;

public interface TaskResult2 {
    Object getValue() throws Exception;
}
