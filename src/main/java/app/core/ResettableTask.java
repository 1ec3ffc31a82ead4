/*
 * Base for tasks that subclasses run through execute, with reset as an optional hook that does
 * nothing by default.
 */
package app.core;

public abstract class ResettableTask {
    public abstract void execute();

    public void reset() {
    }
}
