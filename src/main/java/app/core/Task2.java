/*
 * A piece of work that is run once its turn comes; subclasses say what run does.
 */
package app.core;

public abstract class Task2 implements Runnable {
    @Override
    public abstract void run();
}
