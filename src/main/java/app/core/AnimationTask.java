/*
 * Adds a running flag, a start time and abstract start and finish hooks.
 */
package app.core;

public abstract class AnimationTask extends BaseAnimation {
    public boolean running;

    public long startTime;

    public abstract void onFinish();

    public abstract void onStart();
}
