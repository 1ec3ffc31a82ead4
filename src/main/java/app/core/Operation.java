/*
 * Something a fragment registers before it is created and starts later with an input; cancel
 * drops it.
 */
package app.core;

public abstract class Operation {
    public abstract void start(Object input);

    public abstract void cancel();
}
