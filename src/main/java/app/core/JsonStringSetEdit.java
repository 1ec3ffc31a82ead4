/*
 * The performance transport's log step that MultiTaskRunnable kind 11 runs on its executor: it
 * logs one pending metric, with the application process state it was recorded in.
 */
package app.core;

public interface JsonStringSetEdit {
    void applyValues(DelegatingWrapper metric, ProcessState processState);
}
