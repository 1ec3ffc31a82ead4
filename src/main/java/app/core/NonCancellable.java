/*
 * Provides a job that ignores cancellation and reports itself never completed and never cancelled:
 * cancelWith does nothing and start returns false. invokeOnCompletion, attachParent and
 * registerHandler all return NonDisposableHandle.INSTANCE without storing their callback.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class NonCancellable extends BaseRequest implements CancellableTask {
  public static final NonCancellable INSTANCE;
  
  static {
    // Keyed by CatalogHelper.KIND_SEVENTH; the public constructor still allows other instances.
    NonCancellable nonCancellable = new NonCancellable(CatalogHelper.KIND_SEVENTH);
    INSTANCE = nonCancellable;
  }
  
  @Override
  public final void cancelWith(CancellationException paramCancellationException) {}
  
  @Override
  public final DisposableHandle invokeOnCompletion(boolean paramBoolean1, boolean paramBoolean2, ActionCallback paramActionCallback) {
    return NonDisposableHandle.INSTANCE;
  }
  
  @Override
  public final boolean isCancelled() {
    return false;
  }
  
  @Override
  public final boolean isCompleted() {
    return false;
  }
  
  @Override
  public final DisposableHandle attachParent(Mapper paramCallback) {
    return NonDisposableHandle.INSTANCE;
  }
  
  @Override
  public final CancellationException getCancellationException() {
    // Throws on every call instead of returning an exception, so callers must not ask this job for
    // a cancellation cause.
    throw new IllegalStateException("This job is always active");
  }
  
  @Override
  public final CancelHandler registerHandler(IT paramChildJob) {
    return NonDisposableHandle.INSTANCE;
  }
  
  @Override
  public final boolean start() {
    return false;
  }
  
  @Override
  public final String toString() {
    return "NonCancellable";
  }

  public NonCancellable(ContextKey key) {
    super(key);
  }
}
