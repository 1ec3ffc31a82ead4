/*
 * Listener that adds a single completion callback, onFinished, to BaseListener2.
 */
package app.core;

public interface TaskListener extends BaseListener2
{
    void onFinished();
}
