/*
 * Told as a task goes through its life: when it starts, when it finishes and when it is reset
 * for another run.
 */
package app.core;

public interface LifecycleListener {
    void onStart();

    void onFinish();

    void onReset();
}
