/*
 * Forwards start and cancel to an Operation held in a shared AtomicReference. start needs the
 * reference to be filled and otherwise throws IllegalStateException. cancel removes the operation
 * with getAndSet, so a stored operation is cancelled at most once, and any start after that
 * throws.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class DelegatingOperation extends Operation {
  public final AtomicReference pending;

  public DelegatingOperation(AtomicReference atomicReference) {
    this.pending = atomicReference;
  }

  @Override
  public final void cancel() {
    Operation operation;
    operation = (Operation) this.pending.getAndSet(null);
    if (operation != null) {
        operation.cancel();
    }
  }

  @Override
  public final void start(Object obj) {
    Operation op = (Operation) this.pending.get();
    if (op == null) {
      throw new IllegalStateException("Operation cannot be started before fragment is in created state");
    }
    op.start(obj);
  }
}
