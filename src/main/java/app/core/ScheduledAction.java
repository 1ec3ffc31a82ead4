/*
 * Base task type whose subclasses supply their work in execute.
 */
package app.core;

public abstract class ScheduledAction extends TaskBase {
    public abstract void execute();
}
