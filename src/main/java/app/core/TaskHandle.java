/*
 * Lifecycle contract for a task that can be started, paused, resumed, cleared and compared with
 * another handle.
 */
package app.core;

public interface TaskHandle {
    void clear();
    boolean isComplete();
    boolean isCancelled();
    boolean isRunning();

    boolean isPaused();

    boolean isSameTask(TaskHandle other);
    void resume();

    void start();
}
