/*
 * What a finished run of a piece of work asks TaskCallable to do with the work's record: finish it
 * with the worker's result (RequestHolder), finish it with a given result (RetryAction) or put it
 * back as stopped (FailureAction).
 */
package app.core;

public abstract class WorkAction {
}
