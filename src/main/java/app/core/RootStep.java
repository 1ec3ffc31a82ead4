/*
 * A coroutine frame whose resumes are dispatched: the walk from a resumed frame towards an
 * undispatched coroutine stops there, since no thread context of that coroutine can lie beyond it.
 */
package app.core;

public interface RootStep extends Step {
}
