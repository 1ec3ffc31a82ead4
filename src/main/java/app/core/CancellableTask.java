/*
 * Contract for a cancellable job held in a context. It covers starting the job, cancelling it with
 * a cause and querying its completed and cancelled state. It also covers linking it to a parent
 * and registering completion callbacks, both of which return disposable handles.
 */
package app.core;

import java.util.concurrent.CancellationException;

public interface CancellableTask extends ContextElement {
  DisposableHandle attachParent(Mapper parent);

  CancellationException getCancellationException();

  boolean isCompleted();

  boolean isCancelled();

  boolean start();

  CancelHandler registerHandler(IT job);

  void cancelWith(CancellationException cause);

  DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, ActionCallback handler);
}
