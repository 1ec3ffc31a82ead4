/*
 * A piece of work as it is enqueued: its stored spec, with the constraints it waits for.
 */
package app.core;

public class WorkItem {
    public final WorkSpec2 workSpec;

    public WorkItem(WorkSpec2 workSpec) {
        this.workSpec = workSpec;
    }
}
